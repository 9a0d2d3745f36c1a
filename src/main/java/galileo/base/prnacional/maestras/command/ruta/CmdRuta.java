/*
 * Passes Ruta and Tarifa requests through to the ISFRuta facade registered as the "SFRuta" bean
 * and returns whatever IValue the facade produces. Each method looks the bean up again on every
 * call and keeps nothing between calls. An SFException is printed and rethrown as CmdException.
 * Any other exception, including a failed lookup or cast, propagates unwrapped because no method
 * catches more.
 */
package galileo.base.prnacional.maestras.command.ruta;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.prnacional.maestras.facade.ruta.ISFRuta;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CmdRuta {
	/**
	 * The empty constructor sets nothing up, so any instance behaves like any other.
	 */
	public CmdRuta() {
	}

	public IValue consultar(Ruta ruta) throws CmdException {
		// If the facade returns null, null reaches the caller; this method supplies no default
		// value.
		IValue value = null;
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			value = facade.consultar(ruta);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		return value;
	}

	public IValue listar(IValue filtro) throws CmdException {
		IValue value = new Value();
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");

			value = facade.listar(filtro);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		return value;
	}

	/**
	 * Both lists are raw ArrayLists and are handed to the facade as they are. Their element types
	 * are not checked in this method, so any mismatch surfaces only beyond it.
	 */
	public IValue grabar(Ruta ruta, ArrayList listaTrayectos,
			ArrayList listaTarifas) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.grabar(ruta, listaTrayectos, listaTarifas);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue obtenerTrayectos(Ruta ruta) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.obtenerTrayectos(ruta);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * Takes the bare identifier rather than a Ruta, and a null idRuta is passed on untouched.
	 */
	public IValue consultarTarifas(BigDecimal idRuta) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.consultarTarifas(idRuta);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue eliminar(Ruta ruta) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.eliminar(ruta);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue eliminarTarifa(Tarifa tarifa) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.eliminarTarifa(tarifa);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue obtenerCostoRuta(Ruta ruta) throws CmdException {
		try {
			ISFRuta facade = (ISFRuta) SpringLoad.getBeanFactory().getBean(
					"SFRuta");
			return facade.obtenerCostoRuta(ruta);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}
}
