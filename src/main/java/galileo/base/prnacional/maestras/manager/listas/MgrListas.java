/*
 * Passes list lookups from the facade layer to the list DAO, one method per lookup. Each call
 * fetches the bean again from the factory it is given and hands that same factory to the DAO, so
 * the DAO can work on the factory's connection. Results come back exactly as the DAO returns them.
 * No method here commits, rolls back or closes anything.
 */
package galileo.base.prnacional.maestras.manager.listas;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.prnacional.maestras.data.listas.IListasDAO;
import galileo.base.value.Value;

import java.util.HashMap;

/**
 * Lists manager. Every method takes the DAO registered as "ListasDAO" from the caller's factory,
 * delegates to it, and wraps DAOException and FactoryDAOException in MgrException.
 */
public class MgrListas implements IMgrListas {

	public Value obtenerLista(ParametrosLista parametros, DAOfactory factory) throws MgrException {
		try {
			// A bean under that name that does not implement IListasDAO fails here with a
			// ClassCastException, which neither catch block wraps.
			IListasDAO dao = (IListasDAO) factory.getDao("ListasDAO");
			return dao.obtenerLista(parametros, factory);
		} catch (DAOException daoe) {
			// Both catch blocks keep the original exception as the cause, so callers can tell a
			// query failure from a factory failure through getCause.
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes the list type as a plain string instead of a parameters object.
	 */
	public Value obtenerIdLista(String dscTipolist, DAOfactory factory) throws MgrException {
		try {
			IListasDAO dao = (IListasDAO) factory.getDao("ListasDAO");
			return dao.obtenerIdLista(dscTipolist, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * When ParametrosListaDos is bound as its SQL type, its writeSQL sends only tipoLista; idInt
	 * and descripcion are not sent.
	 */
	public Value obtenerListaDos(ParametrosListaDos parametros, DAOfactory factory) throws MgrException {
		try {
			IListasDAO dao = (IListasDAO) factory.getDao("ListasDAO");
			return dao.obtenerListaDos(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Looks up a single system parameter by name; the string is forwarded unchanged.
	 */
	public Value obtenerParametrosSistema(String nombreParametro, DAOfactory factory) throws MgrException {
		try {
			IListasDAO dao = (IListasDAO) factory.getDao("ListasDAO");
			return dao.obtenerParametrosSistema(nombreParametro, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The map's keys and values reach the DAO as given; nothing at this layer checks them.
	 */
	public Value obtenerValoresCaracteristica(HashMap<String, Object> parametros, DAOfactory factory) throws MgrException {
		try {
			IListasDAO dao = (IListasDAO) factory.getDao("ListasDAO");
			return dao.obtenerValoresCaracteristica(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
