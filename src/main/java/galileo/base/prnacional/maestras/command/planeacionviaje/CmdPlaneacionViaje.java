/*
 * Passes each trip-planning request to the service bean registered as "SFPlaneacionViaje" and
 * hands back that bean's answer. Every public method runs the same steps. It looks the bean up in
 * SpringLoad's bean factory, casts it to ISFPlaneacionViaje, and calls the facade method of the
 * same name with the caller's arguments. On SFException it prints the stack trace and throws
 * CmdException wrapping it. The class holds no fields, so instances share no state and the class
 * needs no call order; any ordering between saving, listing and reporting is left to the facade.
 */
package galileo.base.prnacional.maestras.command.planeacionviaje;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.prnacional.maestras.facade.planeacionviaje.ISFPlaneacionViaje;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has only the implicit no-argument constructor, so a caller may create one per request or keep
 * one; either way each method resolves the facade again on every call.
 */
public class CmdPlaneacionViaje {

	/*
	 * Obtiene Fecha&Hora Actual
	 */

	public IValue obtenerFechaActual(boolean fechaHora) throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			// The cast needs the bean registered under this name to implement ISFPlaneacionViaje.
			// If it does not, a ClassCastException escapes without wrapping, because only
			// SFException is caught.
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The fechaHora flag is forwarded untouched; how it shapes the returned date value is
			// decided entirely by the facade.
			return facade.obtenerFechaActual(fechaHora);

		} catch (SFException sfe) {
			// The trace goes to standard error before wrapping, so each facade failure shows up
			// there as well as wherever the caller reports the CmdException.
			sfe.printStackTrace();
			// Wrapping means callers of this class only need to handle CmdException for facade
			// failures. Unchecked exceptions from the lookup or the facade pass through as they
			// are, since the method declares no other checked type.
			throw new CmdException(sfe);
		}
	}

	/**
	 * One of two listar overloads. Java picks between this one and the PlaneacionViajeFld one by
	 * the argument's declared type at compile time. Each forwards to the facade overload with the
	 * same parameter type.
	 */
	public IValue listar(PlaneacionViaje planeacionViaje) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The facade's result replaces the Value created above and is returned as is, with no
			// filtering or copying here.
			ivalue = facade.listar(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * The PlaneacionViajeFld form of listar. The facade overload with the matching parameter type
	 * receives the argument as passed.
	 */
	public IValue listar(PlaneacionViajeFld planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			ivalue = facade.listar(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * Which trips count as active is decided by the facade's listarActivos; this method adds no
	 * filter of its own.
	 */
	public IValue listarActivos(PlaneacionViaje planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			ivalue = facade.listarActivos(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * The lookup key is whatever the caller has set on planeacionViaje; no field is checked or
	 * defaulted before forwarding.
	 */
	public IValue listarXCodigo(PlaneacionViaje planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			ivalue = facade.listarXCodigo(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Modificar Viaje Madre e Hijo
	 */

	public IValue modificarViaje(PlaneacionViaje planeacionViaje,
			ArrayList<ViajeEstibas> listViajeEstibas,
			ArrayList<ViajeDestinos> listViajeDestinos) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The trip and both lists go to the facade in one call. Whether the trip, its estibas
			// and its destinos are saved together or not at all depends on the facade, not on this
			// method.
			ivalue = facade.modificarViaje(planeacionViaje, listViajeEstibas,
					listViajeDestinos);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Eliminar Viaje Madre e Hijo
	 */

	public IValue eliminarViaje(PlaneacionViaje planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The facade receives the same trip object the caller built. Any child trips removed
			// with it are found by the facade, not here.
			ivalue = facade.eliminarViaje(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Reporte Planillas de Vehiculos que estan saliendo y llegando al
	 * Centro
	 */

	public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt,
			String usuario, boolean listarSoloAsignados) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// locaIdInt, usuario and listarSoloAsignados are forwarded as received. None is
			// checked for null here, so a null reaches the facade unchanged.
			ivalue = facade.listarViajesSalidaLlegada(locaIdInt, usuario,
					listarSoloAsignados);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Inicia, finaliza plan viaje y despacha vehiculo
	 */
	public IValue iniciarFinalizarViaje(PlaneacionViaje planeacionViaje,
			boolean listarSoloAsignados) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The same call covers starting, finishing and dispatching. The facade chooses which
			// of these happens, presumably from the state held in planeacionViaje, since no other
			// input tells them apart.
			ivalue = facade.iniciarFinalizarViaje(planeacionViaje,
					listarSoloAsignados);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Reporte Planillas Activas que han salido del Centro (Salida) y
	 * llegan a este Centro (Llegada)
	 */
	public IValue listarViajeSalida(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The filter arrives as a generic IValue. Which keys it must contain is set by the
			// facade's listarViajeSalida, not checked here.
			ivalue = facade.listarViajeSalida(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarComboPlanesViaje(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Builds no combo data itself; the IValue returned by the facade goes straight back to
			// the caller.
			ivalue = facade.listarComboPlanesViaje(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarCombo(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// A separate facade entry point from listarComboPlanesViaje, even though the signature
			// is the same; the two are not interchangeable from this class's point of view.
			ivalue = facade.listarCombo(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarViajeLlegada(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Counterpart of listarViajeSalida, with the same IValue-in, IValue-out shape and the
			// same error wrapping.
			ivalue = facade.listarViajeLlegada(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listar_x_tipo(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The type criterion travels inside the IValue argument; this method does not read or
			// validate it.
			ivalue = facade.listar_x_tipo(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listar_x_tipo2(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// A distinct facade method from listar_x_tipo with the same parameter shape; which one
			// to call is the caller's choice.
			ivalue = facade.listar_x_tipo2(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Grabar Box
	public IValue grabar(ArrayList<PlaneacionViaje> listaViajes)
			throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The list is handed over as is. An empty or null list is not intercepted here, so its
			// handling rests with the facade.
			return facade.grabar(listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Grabar Box & Despacho
	public IValue grabarFld(ArrayList listaViajes) throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// listaViajes is a raw ArrayList, so element types are not checked at compile time.
			// The caller must supply whatever element type the facade's grabarFld expects.
			return facade.grabarFld(listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public PlaneacionViaje actualizarViajeSalidaLlegada(
			PlaneacionViaje planeacionViaje) throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Any result the facade returns is not used by this method.
			facade.actualizarViajeSalidaLlegada(planeacionViaje);
			// Returns the same instance the caller passed in, not a new object. The caller sees
			// whatever state that object holds after the facade call.
			return planeacionViaje;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Mostrar Viajes Hijos
	public IValue listarViajesComponente(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The criteria inside value select which child trips come back; the facade does the
			// selection.
			ivalue = facade.listarViajesComponente(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarPC_x_Viaje(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Forwards to listarPC_x_Viaje, which shares the IValue parameter shape with
			// listarReportesPC_x_Viaje below but is a separate facade call.
			ivalue = facade.listarPC_x_Viaje(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarReportesPC_x_Viaje(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Report variant of the call above. Both take and return IValue, and both wrap
			// SFException the same way.
			ivalue = facade.listarReportesPC_x_Viaje(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Tipo de unidades por porte vehiculo y viaje.
	public IValue listar_tipo_unidades(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// listar_tipo_unidades and listarTiposUnidades below both exist on the facade with the
			// same signature and are forwarded separately.
			ivalue = facade.listar_tipo_unidades(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarTiposUnidades(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Forwards unchanged to the facade method of the same name; no result is merged with
			// listar_tipo_unidades.
			ivalue = facade.listarTiposUnidades(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// No Disponibilidades de viajes
	public IValue listar_No_Disponibilidades(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The facade works out which trips are not available; this method only passes the
			// IValue through and returns the answer.
			ivalue = facade.listar_No_Disponibilidades(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	//Centros Actuales Distribuidos
	public IValue listarCentrosDisCiudad(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			// Same bean lookup as the other methods, split across lines; the name must stay
			// identical to the one used elsewhere in this class.
			facade = (ISFPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean(
							"SFPlaneacionViaje");
			ivalue = facade.listarCentrosDisCiudad(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}				
	
	// Listar Sellos
	public IValue listarSellosViaje(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The seal list for a trip is read by the facade from the criteria in value.
			ivalue = facade.listarSellosViaje(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Listar Estados
	public IValue listarEstadosViaje(IValue value) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Returns the facade's state list without change; no caching, so each call reaches the
			// facade again.
			ivalue = facade.listarEstadosViaje(value);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Reporte planeacion viaje
	 */
	public Value generarTarjetaViaje(PlaneacionViaje planeacionViaje,
			String fechaActual) throws CmdException {
		// Declared as Value rather than IValue. The facade's generarTarjetaViaje must return Value
		// or a subclass for the assignment below to compile.
		Value value = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// fechaActual is a String forwarded without parsing, so its format must match what the
			// facade expects.
			value = facade.generarTarjetaViaje(planeacionViaje, fechaActual);
			return value;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * parametrosEncabezado is a raw HashMap. Its keys and value types are not checked here and go
	 * to the facade together with the trip list.
	 */
	public IValue exportarPlaneacionExcel(HashMap parametrosEncabezado,
			ArrayList<PlaneacionViaje> listaViajes) throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			return facade.exportarPlaneacionExcel(parametrosEncabezado,
					listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue obtenerFechasDestinos(PlaneacionViaje planeacionViaje)
			throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Destination dates come from the facade for the given trip; this method returns them
			// in the facade's IValue as is.
			return facade.obtenerFechasDestinos(planeacionViaje);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// **************** MANIFIESTOS ****************/
	public IValue guardarManifiestos(ArrayList manifiestos) throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// manifiestos is a raw ArrayList, so nothing here checks that its elements are
			// Manifiesto objects before the facade receives them.
			return facade.guardarManifiestos(manifiestos);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarManifiestos(PlaneacionViajeFld planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Uses the PlaneacionViajeFld type, like the second listar overload, rather than
			// PlaneacionViaje.
			ivalue = facade.listarManifiestos(planeacionViaje);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue eliminarManifiesto(Manifiesto manifiesto)
			throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Forwards the single Manifiesto to the facade, which decides which record it
			// identifies.
			return facade.eliminarManifiesto(manifiesto);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue listarOperacionNacional(PlaneacionViaje planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The facade builds the national operation listing from planeacionViaje. The result
			// can feed exportarOperNalExcel below, which takes a PlaneacionViaje list.
			ivalue = facade.listarOperacionNacional(planeacionViaje);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue exportarOperNalExcel(HashMap parametrosEncabezado,
			ArrayList<PlaneacionViaje> listaViajes) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Like exportarPlaneacionExcel, it takes a raw HashMap of header parameters and a
			// typed trip list, both forwarded unchanged.
			ivalue = facade.exportarOperNalExcel(parametrosEncabezado,
					listaViajes);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Imprimir Planilla Viaje
	public IValue generarPlanillaViaje(PlanillaViaje planilla)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The PlanillaViaje object is passed as built by the caller; the printable result
			// comes back inside the facade's IValue.
			ivalue = facade.generarPlanillaViaje(planilla);
			return ivalue;
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue obtenerFleteManifiesto(Manifiesto manifiesto)
			throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The freight figure is computed by the facade. This method adds no rounding or
			// defaulting to the returned IValue.
			return facade.obtenerFleteManifiesto(manifiesto);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue obtenerTrayectosRutaNueva(PlaneacionViaje planeacionViaje)
			throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Only the trip object is sent. The new route's segments are derived by the facade,
			// not assembled here.
			ivalue = facade.obtenerTrayectosRutaNueva(planeacionViaje);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	public IValue modificarRutaNueva(PlaneacionViaje planeacionViaje,
			ArrayList<ViajeEstibas> listViajeEstibas,
			ArrayList<ViajeDestinos> listViajeDestinos) throws CmdException {
		IValue ivalue = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Takes the same three arguments as modificarViaje but calls the facade's
			// modificarRutaNueva, so the two are not substitutes for each other.
			ivalue = facade.modificarRutaNueva(planeacionViaje,
					listViajeEstibas, listViajeDestinos);
			return ivalue;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/*
	 * Grabar Ruta LOCAL
	 */
	public Value grabarRutaLocal(ArrayList<PlaneacionViaje> listaViajes)
			throws CmdException {
		ISFPlaneacionViaje facade;
		try {
			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Returns Value directly, so the facade's grabarRutaLocal must be declared to return
			// Value or a subclass.
			return facade.grabarRutaLocal(listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	// Listar Ruta Local
	public Value listarRutaLocal(PlaneacionViaje planeacionViaje)
			throws CmdException {
		Value value = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// The facade's Value result replaces the one created above. On SFException nothing is
			// returned and CmdException is thrown instead.
			value = facade.listarRutaLocal(planeacionViaje);
			return value;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}
	
	public Value generarTarjetaViajeRutaLocal(PlaneacionViaje planeacionViaje)
			throws CmdException {
		Value value = new Value();
		ISFPlaneacionViaje facade = null;
		try {

			facade = (ISFPlaneacionViaje) SpringLoad.getBeanFactory().getBean(
					"SFPlaneacionViaje");
			// Local-route counterpart of generarTarjetaViaje. It takes no date string, so any date
			// on the card comes from the facade or from planeacionViaje.
			value = facade.generarTarjetaViajeRutaLocal(planeacionViaje);
			return value;

		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}
	

}
