package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Declares the manager contract for trip planning: listing and querying trips, saving and
 * modifying them together with their ViajeEstibas and ViajeDestinos lists, starting and finishing
 * trips, generating trip cards and planillas, and handling manifests and RutaLocal data. Every
 * operation takes the DAOfactory as its last argument and reports failure as MgrException. Most
 * methods return IValue. generarTarjetaViaje and the three RutaLocal methods return the concrete
 * Value, consultar returns a PlaneacionViaje itself, and actualizarViajeSalidaLlegada returns
 * nothing.
 */
public interface IMgrPlaneacionViaje {

	/**
	 * The fechaHora flag keeps the time of day in the returned current date.
	 */
	public IValue obtenerFechaActual(boolean fechaHora, DAOfactory factory) throws MgrException;
	
	/**
	 * listar and grabar are each overloaded on PlaneacionViaje and PlaneacionViajeFld, and the
	 * static type of the argument picks the overload at compile time.
	 */
	public IValue listar(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public IValue listar(PlaneacionViajeFld parametros,DAOfactory factory) throws MgrException;
	public IValue listarActivos(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public IValue listarXCodigo(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	/**
	 * The trip and both of its lists travel in one call, so a caller changing only one list still
	 * has to supply the other.
	 */
	public IValue modificarViaje(PlaneacionViaje parametros,ArrayList<ViajeEstibas> listaEstibas,ArrayList<ViajeDestinos> listaDestinos,DAOfactory factory) throws MgrException;
	public IValue eliminarViaje(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	/**
	 * Lists the trips of the user's CE/OP location; listarSoloAsignados keeps only the trips
	 * assigned to that user.
	 */
	public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario, boolean listarSoloAsignados, DAOfactory factory) throws MgrException;
	/**
	 * One entry point serves both start and finish; the trip's state chooses which transition is
	 * applied, and listarSoloAsignados is handed on to the refreshed list.
	 */
	public IValue iniciarFinalizarViaje(PlaneacionViaje parametros,boolean listarSoloAsignados,DAOfactory factory) throws MgrException;
	/**
	 * From here on most methods take a generic IValue of parameters instead of a typed trip, so
	 * the entries it must carry are not fixed by these signatures.
	 */
	public IValue listarViajeSalida(IValue parametros,DAOfactory factory) throws MgrException;
	public IValue listarCombo(IValue parametros,DAOfactory factory) throws MgrException;
	public IValue listarViajeLlegada(IValue parametros,DAOfactory factory) throws MgrException;
	public IValue listar_x_tipo(IValue parametros,DAOfactory factory) throws MgrException;
	
	public IValue grabar(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public IValue grabar(PlaneacionViajeFld parametros,DAOfactory factory) throws MgrException;
	/**
	 * consultar hands back the PlaneacionViaje directly rather than wrapping it in an IValue.
	 * actualizarViajeSalidaLlegada returns nothing, so MgrException is its only failure signal.
	 */
	public PlaneacionViaje consultar(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public void actualizarViajeSalidaLlegada(PlaneacionViaje viaje, DAOfactory factory) throws MgrException;
	
    public IValue listarViajesComponente(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listarPC_x_Viaje(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listarReportesPC_x_Viaje(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listar_tipo_unidades(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listarComboPlanesViaje(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listar_x_tipo2(IValue parametros,DAOfactory factory) throws MgrException;
    public IValue listarTiposUnidades(IValue parametros,DAOfactory factory)throws MgrException;
    public IValue listar_No_Disponibilidades(IValue parametros,DAOfactory factory)throws MgrException;
    public IValue listarCentrosDisCiudad(IValue parametros,DAOfactory factory)throws MgrException;
    public IValue listarSellosViaje(IValue parametros,DAOfactory factory)throws MgrException;
    public IValue listarEstadosViaje(IValue parametros,DAOfactory factory)throws MgrException;
    /**
     * fechaActual is handed on with the trip to the card's DAO.
     */
    public Value generarTarjetaViaje(PlaneacionViaje viaje,String fechaActual,DAOfactory factory)throws MgrException;
    public IValue obtenerFechasDestinos(PlaneacionViaje viaje,DAOfactory factory)throws MgrException;
    /**
     * The manifests arrive as a raw ArrayList, so their element type is not checked at compile
     * time. The neighbouring manifest methods take a single Manifiesto.
     */
    public IValue guardarManifiestos(ArrayList manifiestos,DAOfactory factory)throws MgrException;
    public IValue listarManifiestos (PlaneacionViajeFld planeacionViaje,DAOfactory factory)throws MgrException;
    public IValue eliminarManifiesto (Manifiesto manifiesto, DAOfactory factory)throws MgrException;
    public IValue listarOperacionNacional (PlaneacionViaje viaje,DAOfactory factory)throws MgrException;
    public IValue generarPlanillaViaje(PlanillaViaje oPlanillaViaje, DAOfactory factory) throws MgrException;
    public IValue obtenerFleteManifiesto(Manifiesto manifiesto,DAOfactory factory) throws MgrException;
    public IValue obtenerTrayectosRutaNueva(PlaneacionViaje viaje, DAOfactory factory) throws MgrException;
    /**
     * Unlike modificarViaje, this method takes only a ViajeDestinos list and no ViajeEstibas list.
     */
    public IValue modificarRutaNueva(PlaneacionViaje viaje, ArrayList<ViajeDestinos> listaDestinos, DAOfactory factory) throws MgrException;
    /**
     * The three RutaLocal methods return the concrete Value type rather than IValue.
     */
    public Value grabarRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException;
    public Value listarRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException;
    public Value generarTarjetaViajeRutaLocal(PlaneacionViaje oPlaneacionViaje, DAOfactory factory) throws MgrException;
} //Fin IMgrPlaneacionViaje
