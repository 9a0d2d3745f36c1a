/*
 * Gives each facade call its own JDBC connection and looks up DAO beans by name. getDAOFactory
 * returns a fresh instance on every call, so instances never share a connection. beginConexion
 * must succeed before getConexion, commit, rollback or closeConexion are used; until then the
 * connection is null and those calls fail with a wrapped NullPointerException. Every failure,
 * checked or runtime, is rethrown as FactoryDAOException with the original as its cause.
 */
package galileo.base.conexion;

import galileo.base.exception.FactoryDAOException;
import galileo.base.start.LoadProperties;
import galileo.base.start.SpringLoad;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * One database connection for one facade call, opened with auto-commit off, and the DAO beans.
 * The connection settings are the keys db.driver, db.url, db.user and db.password of the settings.
 */
public class DAOfactory {
	/**
	 * Null until beginConexion succeeds; every DAO given this factory works on this one
	 * connection.
	 */
	private Connection conexion;

	public static DAOfactory getDAOFactory() throws FactoryDAOException {
		return new DAOfactory();
	}

	public void beginConexion() throws FactoryDAOException {
		try {
			LoadProperties props = LoadProperties.getInstance();
			// Loads the driver class named in the settings so that DriverManager can find a driver
			// for db.url.
			Class.forName(props.getProperties("db.driver"));
			conexion = DriverManager.getConnection(props.getProperties("db.url"),
					props.getProperties("db.user"), props.getProperties("db.password"));
			// With auto-commit off, nothing written on this connection is kept until commit is
			// called, so all DAO calls sharing the factory form one transaction.
			conexion.setAutoCommit(false);
		} catch (Exception e) {
			throw new FactoryDAOException(e);
		}
	}

	public Connection getConexion() {
		return conexion;
	}

	public void commit() throws FactoryDAOException {
		try {
			conexion.commit();
		} catch (Exception e) {
			throw new FactoryDAOException(e);
		}
	}

	public void rollback() throws FactoryDAOException {
		try {
			conexion.rollback();
		} catch (Exception e) {
			throw new FactoryDAOException(e);
		}
	}

	public void closeConexion() throws FactoryDAOException {
		try {
			conexion.close();
		} catch (Exception e) {
			throw new FactoryDAOException(e);
		}
	}

	public Object getDao(String nombre) throws FactoryDAOException {
		try {
			// Lookup is by registered bean name; the managers cast the result to their DAO
			// interface, for example "ListasDAO" to IListasDAO.
			return SpringLoad.getBeanFactory().getBean(nombre);
		} catch (Exception e) {
			throw new FactoryDAOException(e);
		}
	}
}
