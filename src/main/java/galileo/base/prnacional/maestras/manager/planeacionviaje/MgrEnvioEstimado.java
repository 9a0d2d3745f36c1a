/*
 * Delegates five query methods to the bean registered as "EnvioEstimadoDAO" in the caller's
 * factory. Each method looks up the bean, calls the DAO method of the same name with the
 * parameters and the factory, and returns its result. Each call therefore runs on the factory's
 * current connection. The first three methods take and return the concrete Value, and the last two
 * the IValue interface, matching the DAO's signatures.
 */
package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.data.planeacionviajes.IEnvioEstimadoDAO;
import galileo.base.value.IValue;
import galileo.base.value.Value;

/**
 * Estimated shipment manager. Every method takes the DAO registered as "EnvioEstimadoDAO" from the
 * caller's factory, delegates to it, and wraps DAOException and FactoryDAOException in MgrException.
 */
public class MgrEnvioEstimado implements IMgrEnvioEstimado {

	public Value listarunidadesestimadasdespachar(Value parametros, DAOfactory factory) throws MgrException {
		try {
			// The bean is fetched on every call rather than kept in a field, so it always comes
			// from the factory the caller passes.
			IEnvioEstimadoDAO dao = (IEnvioEstimadoDAO) factory.getDao("EnvioEstimadoDAO");
			return dao.listarunidadesestimadasdespachar(parametros, factory);
		} catch (DAOException daoe) {
			// DAO failures and bean-lookup failures both become MgrException, with the original
			// exception kept as the cause.
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public Value listarvanesdisponibles(Value parametros, DAOfactory factory) throws MgrException {
		try {
			IEnvioEstimadoDAO dao = (IEnvioEstimadoDAO) factory.getDao("EnvioEstimadoDAO");
			return dao.listarvanesdisponibles(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public Value listarconductodisponible(Value parametros, DAOfactory factory) throws MgrException {
		try {
			IEnvioEstimadoDAO dao = (IEnvioEstimadoDAO) factory.getDao("EnvioEstimadoDAO");
			return dao.listarconductodisponible(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes and returns IValue, unlike the three Value methods above, so any IValue implementation
	 * can be passed in.
	 */
	public IValue listarEstadoVehiDispo(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IEnvioEstimadoDAO dao = (IEnvioEstimadoDAO) factory.getDao("EnvioEstimadoDAO");
			return dao.listarEstadoVehiDispo(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Same delegation as above; the parameters are not checked at this layer.
	 */
	public IValue listarVehiculoPorPlaca(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IEnvioEstimadoDAO dao = (IEnvioEstimadoDAO) factory.getDao("EnvioEstimadoDAO");
			return dao.listarVehiculoPorPlaca(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
