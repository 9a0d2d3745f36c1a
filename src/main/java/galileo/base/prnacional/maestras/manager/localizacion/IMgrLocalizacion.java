/*
 * Declares a single manager operation that lists operation centres as a Value, failing with
 * MgrException.
 */
package galileo.base.prnacional.maestras.manager.localizacion;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.value.Value;

public interface IMgrLocalizacion {

	public Value listarCentrosOperacion(DAOfactory factory) throws MgrException;
	
}
