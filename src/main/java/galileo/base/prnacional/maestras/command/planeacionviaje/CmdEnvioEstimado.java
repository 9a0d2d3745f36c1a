/*
 * Passes trip-planning queries for estimated dispatch units, vans, drivers and vehicles to the
 * "SFEnvioEstimado" bean, which it looks up from the Spring bean factory on each call. Two failure
 * styles coexist. The three Value methods catch everything and return an empty Value whose message
 * carries only the system description. The two IValue methods rethrow SFException as CmdException.
 * Callers therefore need to check the message for the first group and catch CmdException for the
 * second.
 */
package galileo.base.prnacional.maestras.command.planeacionviaje;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.facade.planeacionviaje.ISFEnvioEstimado;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

public class CmdEnvioEstimado {

	/**
	 * Metodo que lista las unidades estimadas a despachar
	 */
	public Value listarunidadesestimadasdespachar(Value criterios) throws CmdException {
		Value returnValue = new Value();

		try {

			// Obtiene la interface del session facade a invocar
			ISFEnvioEstimado facade = (ISFEnvioEstimado) SpringLoad.getBeanFactory().getBean("SFEnvioEstimado");
			returnValue = facade.listarunidadesestimadasdespachar(criterios);

		} catch (SFException sfe) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(sfe.getMessage());
			returnValue.setMsg(mensaje);
		} catch (Throwable the) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(the.getMessage());
			returnValue.setMsg(mensaje);
		}

		return returnValue;
	}

	/**
	 * Metodo que lista los vanes disponibles
	 */
	public Value listarvanesdisponibles(Value criterios) throws CmdException {
		Value returnValue = new Value();

		try {

			// Obtiene la interface del session facade a invocar
			ISFEnvioEstimado facade = (ISFEnvioEstimado) SpringLoad.getBeanFactory().getBean("SFEnvioEstimado");
			returnValue = facade.listarvanesdisponibles(criterios);

		} catch (SFException sfe) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(sfe.getMessage());
			returnValue.setMsg(mensaje);
		} catch (Throwable the) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(the.getMessage());
			returnValue.setMsg(mensaje);
		}

		return returnValue;
	}

	/**
	 * Metodo que lista los conductores disponibles
	 */
	public Value listarconductodisponible(Value criterios) throws CmdException {
		Value returnValue = new Value();

		try {

			// Obtiene la interface del session facade a invocar
			ISFEnvioEstimado facade = (ISFEnvioEstimado) SpringLoad.getBeanFactory().getBean("SFEnvioEstimado");
			returnValue = facade.listarconductodisponible(criterios);

		} catch (SFException sfe) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(sfe.getMessage());
			returnValue.setMsg(mensaje);
		} catch (Throwable the) {
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(the.getMessage());
			returnValue.setMsg(mensaje);
		}

		return returnValue;
	}

	/**
	 * Only SFException is converted: after its trace is printed it leaves as CmdException, and any
	 * other exception passes straight through to the caller.
	 */
	public IValue listarEstadoVehiDispo(IValue value) throws CmdException {
		IValue ivalue = new Value();

		try {

			// Obtiene la interface del session facade a invocar
			ISFEnvioEstimado facade = (ISFEnvioEstimado) SpringLoad.getBeanFactory().getBean("SFEnvioEstimado");
			ivalue = facade.listarEstadoVehiDispo(value);

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}

		return ivalue;
	}

	public IValue listarVehiculoPorPlaca(IValue value) throws CmdException {
		IValue ivalue = new Value();

		try {

			// Obtiene la interface del session facade a invocar
			ISFEnvioEstimado facade = (ISFEnvioEstimado) SpringLoad.getBeanFactory().getBean("SFEnvioEstimado");
			ivalue = facade.listarVehiculoPorPlaca(value);

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}

		return ivalue;
	}

}
