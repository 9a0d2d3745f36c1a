/*
 * Facade contract: one parameterless listing returning a Value, failing with SFException.
 */
package galileo.base.prnacional.maestras.facade.localizacion;

import galileo.base.exception.SFException;
import galileo.base.value.Value;

public interface ISFLocalizacion {

	public Value  listarCentrosOperacion() throws SFException;

	
}
