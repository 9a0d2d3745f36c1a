package galileo.base.prnacional;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;
import galileo.base.value.Value;

/**
 * Starts the web app once on a free port and calls its destinations the way the Flex client
 * does; writes reference rows straight into the stand-in database.
 */
public final class Servidor {
	/**
	 * Set once; every test class in the JVM shares the one server, which nothing here stops.
	 */
	private static String url;

	private Servidor() {
	}

	/**
	 * Synchronized so that tests on several threads do not start two servers.
	 */
	private static synchronized String url() throws Exception {
		if (url == null) {
			// Port 0 lets the system pick a free port, read back from the connector once started.
			Server server = new Server(0);
			WebAppContext app = new WebAppContext("src/main/webapp", "/prnacional");
			// Classes load from the test classpath before the web app's own.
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
		// Only classes under galileo and java may be built from a reply; set before every call.
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		validator.addAllowClassPattern("galileo\\..*");
		validator.addAllowClassPattern("java\\..*");
		SerializationContext.getSerializationContext().setDeserializationValidator(validator);
		// A new connection per call, closed even when the call throws, so calls share no
		// connection.
		AMFConnection amf = new AMFConnection();
		amf.connect(url());
		try {
			return amf.call(operacion, argumentos);
		} finally {
			amf.close();
		}
	}

	private static PreparedStatement sentencia(Connection con, String sentencia, Object... valores) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sentencia);
		for (int i = 0; i < valores.length; i++) {
			ps.setObject(i + 1, valores[i]);
		}
		return ps;
	}

	private static Connection conexion() throws SQLException {
		return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/prnacional", "postgres", "");
	}

	public static void sql(String sentencia, Object... valores) throws Exception {
		// Each statement runs on its own connection in JDBC's default auto-commit, so the web app
		// sees it at once.
		try (Connection con = conexion(); PreparedStatement ps = sentencia(con, sentencia, valores)) {
			ps.execute();
		}
	}

	/** The first column of the first row of the query. */
	public static Object valor(String consulta, Object... valores) throws Exception {
		try (Connection con = conexion(); PreparedStatement ps = sentencia(con, consulta, valores);
				ResultSet rs = ps.executeQuery()) {
			rs.next();
			return rs.getObject(1);
		}
	}

	/** The cells of the first sheet of the XLS in the value's object, separated by "|". */
	public static String celdas(Value value) throws Exception {
		StringBuilder texto = new StringBuilder();
		DataFormatter formato = new DataFormatter();
		try (HSSFWorkbook libro = new HSSFWorkbook(new ByteArrayInputStream((byte[]) value.getObject()))) {
			for (Row fila : libro.getSheetAt(0)) {
				for (Cell celda : fila) {
					// The row iterator skips cells that were never created, so they add no "|";
					// rows get no separator of their own.
					texto.append(formato.formatCellValue(celda)).append('|');
				}
			}
		}
		return texto.toString();
	}

	/** How many files this process (and so the web app) holds open whose path ends with the given one. */
	public static int abiertos(String ruta) throws Exception {
		int abiertos = 0;
		// Linux only: each entry is a link to the file that descriptor has open.
		try (DirectoryStream<Path> descriptores = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptores) {
				try {
					// Path.endsWith compares whole names: "a/b.xls" matches "/tmp/a/b.xls", but
					// "b.xls" does not match "ab.xls".
					if (Files.readSymbolicLink(descriptor).endsWith(ruta)) {
						abiertos++;
					}
				} catch (IOException cerradoYa) {
					// closed while listing
				}
			}
		}
		return abiertos;
	}
}
