/*
 * Declares the lookup of operation centres, which returns a Value or raises DAOException.
 */
package galileo.base.prnacional.maestras.data.localizacion;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.value.Value;

public interface ILocalizacionDAO {

	public Value listarCentrosOperacion(DAOfactory dao) throws DAOException;
	
}
