/*
 * Delegates trip work to the bean registered as "PlaneacionViajeDAO" in the caller's DAOfactory,
 * with one method per operation. The operations cover listing, reading, saving and deleting trips,
 * starting and finishing them, manifests, cards and forms, and route changes. The only logic of
 * its own is in the two grabar methods, which choose between insert and update from the trip id.
 * No method begins or ends a transaction; each runs on the connection the passed factory holds, so
 * commit and rollback are the caller's job.
 */
package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.prnacional.maestras.data.planeacionviajes.IPlaneacionViajeDAO;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Land trip planning manager. Every method takes the DAO registered as "PlaneacionViajeDAO" from
 * the caller's factory, delegates to it, and wraps DAOException and FactoryDAOException in
 * MgrException.
 */
public class MgrPlaneacionViaje implements IMgrPlaneacionViaje {

	/**
	 * The fechaHora flag is handed to the DAO unchanged; this layer gives it no meaning.
	 */
	public IValue obtenerFechaActual(boolean fechaHora, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.obtenerFechaActual(fechaHora, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Overloaded by the PlaneacionViajeFld version below. Java chooses the overload from the
	 * argument's static type at compile time.
	 */
	public IValue listar(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Same listing for the PlaneacionViajeFld form, sent to the DAO's matching overload.
	 */
	public IValue listar(PlaneacionViajeFld parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Which trips count as active is decided by the DAO, not here.
	 */
	public IValue listarActivos(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarActivos(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip parameters to the DAO method of the same name.
	 */
	public IValue listarXCodigo(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarXCodigo(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The trip and both lists go to the DAO in one call on the factory's single connection, so
	 * they are committed or rolled back together by the caller.
	 */
	public IValue modificarViaje(PlaneacionViaje parametros, ArrayList<ViajeEstibas> listaEstibas, ArrayList<ViajeDestinos> listaDestinos, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.modificarViaje(parametros, listaEstibas, listaDestinos, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The returned IValue carries the DAO's outcome; nothing is committed here.
	 */
	public IValue eliminarViaje(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.eliminarViaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes a location id, a user and a flag instead of a trip object; all three are forwarded as
	 * given.
	 */
	public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario, boolean listarSoloAsignados, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarViajesSalidaLlegada(locaIdInt, usuario, listarSoloAsignados, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue iniciarFinalizarViaje(PlaneacionViaje parametros, boolean listarSoloAsignados, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			// The DAO starts or finishes by the trip's estadoViaje; the flag only filters the
			// refreshed list.
			return dao.iniciarFinalizarViaje(parametros, listarSoloAsignados, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes a generic IValue; the entries it must hold are decided by the DAO.
	 */
	public IValue listarViajeSalida(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarViajeSalida(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * No caching at this layer; every call goes to the DAO again.
	 */
	public IValue listarCombo(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarCombo(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwarded exactly like listarViajeSalida, to its own DAO method.
	 */
	public IValue listarViajeLlegada(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarViajeLlegada(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * listar_x_tipo2 further down is a separate DAO method, not an alias of this one.
	 */
	public IValue listar_x_tipo(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar_x_tipo(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue grabar(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			// A null or zero id means a new trip: "NU" inserts it, "VC" updates an existing one.
			if(parametros.getViajIdInt()==null || parametros.getViajIdInt().longValue()==0){
				// Example: ids null and 0, and 0.4 (which longValue truncates to 0), all reach
				// insertar, while 57 reaches actualizar.
				return dao.insertar(parametros, factory);
			}else{
				return dao.actualizar(parametros, factory);
			}
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Same insert-or-update rule as the grabar above, applied to the PlaneacionViajeFld form.
	 */
	public IValue grabar(PlaneacionViajeFld parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			// A null or zero id means a new trip: "NU" inserts it, "VC" updates an existing one.
			if(parametros.getViajIdInt()==null || parametros.getViajIdInt().longValue()==0){
				return dao.insertar(parametros, factory);
			}else{
				return dao.actualizar(parametros, factory);
			}
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Returns the trip object itself rather than an IValue, as the DAO's consultar does.
	 */
	public PlaneacionViaje consultar(PlaneacionViaje parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.consultar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Returns nothing; on failure the caller sees only a MgrException.
	 */
	public void actualizarViajeSalidaLlegada(PlaneacionViaje viaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			dao.actualizarViajeSalidaLlegada(viaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the given parameters to the DAO method of the same name.
	 */
	public IValue listarViajesComponente(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarViajesComponente(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * listarPC_x_Viaje and listarReportesPC_x_Viaje below reach two separate DAO methods.
	 */
	public IValue listarPC_x_Viaje(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarPC_x_Viaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue listarReportesPC_x_Viaje(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarReportesPC_x_Viaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * listar_tipo_unidades and listarTiposUnidades further down are separate DAO calls; a caller
	 * must keep using the one it depends on.
	 */
	public IValue listar_tipo_unidades(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar_tipo_unidades(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Delegates straight to the DAO's listarComboPlanesViaje.
	 */
	public IValue listarComboPlanesViaje(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarComboPlanesViaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	public IValue listar_x_tipo2(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar_x_tipo2(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Its own DAO method, distinct from listar_tipo_unidades above.
	 */
	public IValue listarTiposUnidades(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarTiposUnidades(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the parameters unchanged to listar_No_Disponibilidades.
	 */
	public IValue listar_No_Disponibilidades(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listar_No_Disponibilidades(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the parameters unchanged to listarCentrosDisCiudad.
	 */
	public IValue listarCentrosDisCiudad(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarCentrosDisCiudad(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * This seal listing goes through the factory's PlaneacionViajeDAO bean, which is separate from
	 * ViajeSellosDAO.
	 */
	public IValue listarSellosViaje(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarSellosViaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the parameters unchanged to listarEstadosViaje.
	 */
	public IValue listarEstadosViaje(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarEstadosViaje(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Returns the concrete Value; fechaActual reaches the DAO as the caller formatted it.
	 */
	public Value generarTarjetaViaje(PlaneacionViaje viaje, String fechaActual, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.generarTarjetaViaje(viaje, fechaActual, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip to obtenerFechasDestinos unchanged.
	 */
	public IValue obtenerFechasDestinos(PlaneacionViaje viaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.obtenerFechasDestinos(viaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * A raw ArrayList, so element types are not checked at compile time; an unsuitable element
	 * fails only inside the DAO.
	 */
	public IValue guardarManifiestos(ArrayList manifiestos, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.guardarManifiestos(manifiestos, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes the PlaneacionViajeFld form, while the other manifest methods take a Manifiesto or a
	 * list.
	 */
	public IValue listarManifiestos(PlaneacionViajeFld planeacionViaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarManifiestos(planeacionViaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The deletion runs on the factory's connection and stays pending until the caller commits.
	 */
	public IValue eliminarManifiesto(Manifiesto manifiesto, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.eliminarManifiesto(manifiesto, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip to listarOperacionNacional unchanged.
	 */
	public IValue listarOperacionNacional(PlaneacionViaje viaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarOperacionNacional(viaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Takes a PlanillaViaje instead of a trip and forwards it unchanged.
	 */
	public IValue generarPlanillaViaje(PlanillaViaje oPlanillaViaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.generarPlanillaViaje(oPlanillaViaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the Manifiesto to obtenerFleteManifiesto unchanged.
	 */
	public IValue obtenerFleteManifiesto(Manifiesto manifiesto, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.obtenerFleteManifiesto(manifiesto, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip to obtenerTrayectosRutaNueva unchanged.
	 */
	public IValue obtenerTrayectosRutaNueva(PlaneacionViaje viaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.obtenerTrayectosRutaNueva(viaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * The trip and its destination list are sent in one call, so they share the caller's
	 * transaction.
	 */
	public IValue modificarRutaNueva(PlaneacionViaje viaje, ArrayList<ViajeDestinos> listaDestinos, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.modificarRutaNueva(viaje, listaDestinos, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Maps to the DAO's insertarRutaLocal and always inserts; unlike grabar, it makes no id check.
	 */
	public Value grabarRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.insertarRutaLocal(oPlaneacionViaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip to listarRutaLocal and returns the concrete Value.
	 */
	public Value listarRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.listarRutaLocal(oPlaneacionViaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

	/**
	 * Forwards the trip to generarTarjetaViajeRutaLocal and returns the concrete Value.
	 */
	public Value generarTarjetaViajeRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException {
		try {
			IPlaneacionViajeDAO dao = (IPlaneacionViajeDAO) factory.getDao("PlaneacionViajeDAO");
			return dao.generarTarjetaViajeRutaLocal(oPlaneacionViaje, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
