package galileo.base.prnacional.maestras.manager.localizacion;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.data.localizacion.ILocalizacionDAO;
import galileo.base.value.Value;

/**
 * Location manager. Takes the DAO registered as "LocalizacionDAO" from the caller's factory,
 * delegates to it, and wraps DAOException and FactoryDAOException in MgrException.
 */
public class MgrLocalizacion implements IMgrLocalizacion {

	public Value listarCentrosOperacion(DAOfactory factory) throws MgrException {
		try {
			// A bean of another type throws ClassCastException, which is not wrapped.
			ILocalizacionDAO dao = (ILocalizacionDAO) factory.getDao("LocalizacionDAO");
			// The DAO runs on the caller's connection. Committing and closing are left to the
			// caller.
			return dao.listarCentrosOperacion(factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
