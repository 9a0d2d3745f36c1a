/*
 * Forwards each list and parameter query to the "SFListas" bean, which it looks up again from the
 * Spring bean factory on every call. It turns any failure into a message on the returned Value
 * instead of an exception. Each method passes its argument unchanged to the facade method of the
 * same name and returns the facade's Value on success. On failure the caller gets a fresh empty
 * Value whose message carries user code 1 and the exception text, so callers must inspect that
 * message rather than rely on a catch.
 */
package galileo.base.prnacional.command.listas;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.prnacional.maestras.facade.listas.ISFListas;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

import java.util.HashMap;

/**
 * Servicio que invoca a los metodos del SF de listas y devuelve el error
 * en el mensaje del resultado
 */
public class CmdListas {

	/**
	 * If the facade call throws, the assignment never completes, so the fresh Value created first
	 * is what comes back in the error case, carrying only the message.
	 */
	public Value obtenerLista(ParametrosLista parametros) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerLista(parametros);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
	
	/**
	 * The list type name goes to the facade without any check here, so a null or empty string
	 * reaches it as given.
	 */
	public Value obtenerIdLista(String tipoLista) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerIdLista(tipoLista);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
	
	public Value obtenerListaDos(ParametrosListaDos parametros) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerListaDos(parametros);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
	
	/**
	 * The array of parameter names is passed through unchecked; a null or empty array reaches the
	 * facade as given, and any error comes back only as the user message.
	 */
	public Value obtenerParametrosSistema(String[] nombreParametros) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerParametrosSistema(nombreParametros);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
	
	public Value obtenerParametrosLocal(String[] nombreParametros) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerParametrosLocal(nombreParametros);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
	
	/**
	 * The params map is passed through unchecked, and failures are marked with the same user code
	 * 1 as in the other methods. From that code alone, callers cannot tell which query failed.
	 */
	public Value obtenerValoresCaracteristica(HashMap<String, Object> params) throws CmdException {
		Value returnValue = new Value();
		Mensajes msg = new Mensajes();
		try {
		    //Obtiene la interfaz de la session facade a invocar
			ISFListas facade = (ISFListas) SpringLoad.getBeanFactory().getBean("SFListas");
			returnValue= facade.obtenerValoresCaracteristica(params);
		} catch (SFException sfe) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(sfe.getMessage());
			returnValue.setMsg(msg);
		} catch (Throwable the) {
			msg.setMens_codigo_usuario(1L);
			msg.setMens_descrip_usuario(the.getMessage());
			returnValue.setMsg(msg);
		}
		
		return returnValue;
	}
}
