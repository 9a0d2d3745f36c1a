/*
 * Passes each resource request to the resources DAO and turns its two checked failures into
 * MgrException. No state is kept between calls. The DAO is looked up again on every call, and the
 * same factory is then handed to that DAO call. Lookup and query therefore both use whatever the
 * caller's factory provides.
 */
package galileo.base.prnacional.maestras.manager.recursos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.prnacional.maestras.data.recursos.IRecursosDAO;
import galileo.base.value.IValue;

/**
 * Resource manager. Every method takes the DAO registered as "RecursosDAO" from the caller's
 * factory, delegates to it, and wraps DAOException and FactoryDAOException in MgrException.
 */
public class MgrRecursos implements IMgrRecursos {

	/**
	 * Returns the same IValue reference the DAO returned, without reading or changing it.
	 */
	public IValue obtenerRecursos(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			// The cast is not checked at compile time. An object registered under this name that
			// is not an IRecursosDAO fails with ClassCastException, and the catch blocks below do
			// not wrap it.
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.obtenerRecursos(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue obtenerRecursosFld(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.obtenerRecursosFld(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue obtenerEstadosRecurso(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.obtenerEstadosRecurso(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue consultar(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.consultar(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Unlike the other methods it takes no Recurso, so the DAO call gets only the factory.
	 */
	public IValue obtenerTipoRecConductor(DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.obtenerTipoRecConductor(factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The save runs through the same lookup and delegation as the reads, and this method adds no
	 * commit or rollback of its own around it.
	 */
	public IValue guardar(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.guardar(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The DAO's answer to the assignment check is returned as is, and a failure of the check
	 * reaches the caller only as MgrException.
	 */
	public IValue verificarAsignacion(Recurso recurso, DAOfactory factory) throws MgrException {
		try {
			IRecursosDAO dao = (IRecursosDAO) factory.getDao("RecursosDAO");
			return dao.verificarAsignacion(recurso, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
