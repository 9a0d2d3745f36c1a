package galileo.base.prnacional;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;

/**
 * Starts the web app once on a free port and calls its destinations the way the Flex client
 * does; writes reference rows straight into the stand-in database.
 */
public final class Servidor {
	private static String url;

	private Servidor() {
	}

	private static synchronized String url() throws Exception {
		if (url == null) {
			Server server = new Server(0);
			WebAppContext app = new WebAppContext("src/main/webapp", "/prnacional");
			app.setParentLoaderPriority(true);
			server.setHandler(app);
			server.start();
			url = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
					+ "/prnacional/messagebroker/amf";
		}
		return url;
	}

	/** Calls "Destination.method" with the arguments and returns the reply. */
	public static Object llamar(String operacion, Object... argumentos) throws Exception {
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		validator.addAllowClassPattern("galileo\\..*");
		validator.addAllowClassPattern("java\\..*");
		SerializationContext.getSerializationContext().setDeserializationValidator(validator);
		AMFConnection amf = new AMFConnection();
		amf.connect(url());
		try {
			return amf.call(operacion, argumentos);
		} finally {
			amf.close();
		}
	}

	public static void sql(String sentencia, Object... valores) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/prnacional", "postgres", "");
				PreparedStatement ps = con.prepareStatement(sentencia)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ps.execute();
		}
	}
}
