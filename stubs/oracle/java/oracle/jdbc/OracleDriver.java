// Stand-in for the Oracle JDBC driver (and so for the Oracle server): it takes
// jdbc:oracle:thin:@//HOST:PORT/DB and opens the PostgreSQL database DB at HOST:PORT, whose
// schemas hold the PL/SQL packages as functions (stubs/oracle/sql). prepareCall gives an
// OracleCall; every other call goes to the PostgreSQL connection.
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver {
	private static final String PREFIX = "jdbc:oracle:thin:@//";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Properties props = new Properties();
		props.putAll(info);
		props.setProperty("stringtype", "unspecified");
		Connection pg = new org.postgresql.Driver().connect(
				"jdbc:postgresql://" + url.substring(PREFIX.length()), props);
		InvocationHandler handler = (proxy, method, args) -> {
			if (method.getName().equals("prepareCall")) {
				return OracleCall.create(pg, (String) args[0]);
			}
			try {
				return method.invoke(pg, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		};
		return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
				new Class<?>[] { Connection.class }, handler);
	}

	/**
	 * Only the //HOST:PORT/DB form is accepted. Oracle's driver also takes forms such as
	 * host:port:SID, which get null here.
	 */
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() {
		return Logger.getLogger("oracle.jdbc");
	}
}
