/*
 * Fetches the operation centers through the "SFLocalizacion" bean from the Spring bean factory and
 * returns the facade's Value unchanged.
 */
package galileo.base.prnacional.maestras.command.localizacion;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.facade.localizacion.ISFLocalizacion;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

public class CmdLocalizacion {
	
	public Value listarCentrosOperacion() throws CmdException {
		
		Value value = new Value();
		
		try {
			ISFLocalizacion facade = (ISFLocalizacion) SpringLoad
					.getBeanFactory().getBean("SFLocalizacion");
			
			value = facade.listarCentrosOperacion();
			
		} catch (SFException sfe) {
			// Only SFException is caught; its trace is printed and it leaves wrapped in
			// CmdException. Other runtime failures, such as a missing bean, propagate unchanged.
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		
		return value;
	}

}
