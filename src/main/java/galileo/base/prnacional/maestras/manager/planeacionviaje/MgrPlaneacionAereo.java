/*
 * Implements IMgrPlaneacionAereo by fetching the DAO registered as "PlaneacionAereoDAO" from the
 * supplied DAOfactory, casting it to IPlaneacionAereoDAO and forwarding the call along with that
 * same factory. Each method repeats the lookup on every call and keeps no state. DAOException and
 * FactoryDAOException are both rethrown wrapped in MgrException, so callers handle a single
 * checked type.
 */
package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.data.planeacionviajes.IPlaneacionAereoDAO;
import galileo.base.value.Value;

public class MgrPlaneacionAereo implements IMgrPlaneacionAereo {

	public Value grabar(PlaneacionViaje parametros, DAOfactory factory)
			throws MgrException {
		try {	
			
			// If the registered DAO does not implement IPlaneacionAereoDAO, this cast throws
			// ClassCastException. That exception is not among the ones caught, so it propagates
			// unwrapped.
			IPlaneacionAereoDAO dao = (IPlaneacionAereoDAO) factory.getDao("PlaneacionAereoDAO");			
			return dao.insertar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

		public Value consultar(PlaneacionViaje parametros, DAOfactory factory)
				throws MgrException {
			try {
				IPlaneacionAereoDAO dao = (IPlaneacionAereoDAO) factory.getDao("PlaneacionAereoDAO");
				return dao.consultar(parametros, factory);
			} catch (DAOException daoe) {
				throw new MgrException(daoe);
			} catch (FactoryDAOException fdaoe) {
				throw new MgrException(fdaoe);
			}
	}
		public Value eliminarViaje(PlaneacionViaje parametros, DAOfactory factory)
				throws MgrException {
			try {
				IPlaneacionAereoDAO dao = (IPlaneacionAereoDAO) factory.getDao("PlaneacionAereoDAO");
				return dao.eliminarViaje(parametros, factory);
			} catch (DAOException daoe) {
				throw new MgrException(daoe);
			} catch (FactoryDAOException fdaoe) {
				throw new MgrException(fdaoe);
			}
	}
}
