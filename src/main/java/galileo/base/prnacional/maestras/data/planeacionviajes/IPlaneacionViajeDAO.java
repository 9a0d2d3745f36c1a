/*
 * Declares the data-access contract for trip planning: listing, querying, inserting, updating and
 * deleting trips, plus operations on their destinations, manifests, trip cards, planillas and
 * local routes. Every operation receives the DAOfactory to work through and reports failure as
 * DAOException. Most results come wrapped in IValue or the concrete Value; consultar instead
 * returns a PlaneacionViaje directly, and actualizarViajeSalidaLlegada returns nothing.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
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

public interface IPlaneacionViajeDAO {
    public IValue obtenerFechaActual(boolean conHora, DAOfactory dao) throws DAOException;

    /**
     * Overloaded: one form takes a single PlaneacionViaje and the other a PlaneacionViajeFld. Java
     * picks the form from the argument's static type, so a literal null argument needs a cast to
     * compile.
     */
    public IValue listar(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    public IValue listar(PlaneacionViajeFld criterios, DAOfactory dao) throws DAOException;
    public IValue listarActivos(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException;
    public IValue listarXCodigo(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    /**
     * Takes the trip together with typed lists of ViajeEstibas and ViajeDestinos, so the trip, its
     * estibas and its destinos travel in one call.
     */
    public IValue modificarViaje(PlaneacionViaje viaje, ArrayList<ViajeEstibas> estibas, ArrayList<ViajeDestinos> destinos, DAOfactory dao) throws DAOException;
    public IValue eliminarViaje(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException;
    /**
     * Lists the trips of the user's CE/OP location; listarSoloAsignados keeps only the trips
     * assigned to that user.
     */
    public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario, boolean listarSoloAsignados, DAOfactory dao) throws DAOException;
    /**
     * The trip's state selects starting or finishing it; listarSoloAsignados is handed on to the
     * refreshed Salida/Llegada list.
     */
    public IValue iniciarFinalizarViaje(PlaneacionViaje planeacionViaje, boolean listarSoloAsignados, DAOfactory dao) throws DAOException;
    /**
     * These IValue-in, IValue-out lookups carry their criteria inside the IValue wrapper rather
     * than as typed parameters, so each implementation sets which object type it expects.
     */
    public IValue listarViajeSalida(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarCombo(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarViajeLlegada(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listar_x_tipo(IValue criterios, DAOfactory dao) throws DAOException;
    /**
     * Overloaded on PlaneacionViaje versus PlaneacionViajeFld, like listar and insertar. Both
     * forms return IValue, so callers tell them apart only by argument type.
     */
    public IValue actualizar(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    public IValue actualizar(PlaneacionViajeFld planViajeFld, DAOfactory dao) throws DAOException;
    /**
     * Unlike its neighbours, it returns the PlaneacionViaje itself rather than a wrapper, so the
     * result carries no Value message or list, and failures can surface only as DAOException or
     * through the returned object.
     */
    public PlaneacionViaje consultar(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    public IValue insertar(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    public IValue insertar(PlaneacionViajeFld viajeFld, DAOfactory dao) throws DAOException;

    /**
     * Returns void, so a caller learns of failure only through DAOException.
     */
    public void actualizarViajeSalidaLlegada(PlaneacionViaje obj, DAOfactory dao) throws DAOException;
    public IValue listarViajesComponente(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarPC_x_Viaje(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarReportesPC_x_Viaje(IValue criterios, DAOfactory dao) throws DAOException;
    
    public IValue listar_tipo_unidades (IValue criterios, DAOfactory dao) throws DAOException; 
    public IValue listarComboPlanesViaje(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listar_x_tipo2(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarTiposUnidades(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listar_No_Disponibilidades(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarCentrosDisCiudad(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarSellosViaje(IValue criterios, DAOfactory dao) throws DAOException;
    public IValue listarEstadosViaje(IValue criterios, DAOfactory dao) throws DAOException;

    /**
     * fechaActual is the client's current date; the card is built without reading it.
     */
    public Value generarTarjetaViaje(PlaneacionViaje viaje, String fechaActual, DAOfactory dao) throws DAOException;

    public IValue obtenerFechasDestinos(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
   
    /**
     * Takes a raw ArrayList, so the compiler checks no element type; the implementation decides
     * what the elements must be.
     */
    public IValue guardarManifiestos(ArrayList manifiestos, DAOfactory dao) throws DAOException;
   
    public IValue listarManifiestos(PlaneacionViajeFld criterios, DAOfactory dao) throws DAOException;
   
    public IValue eliminarManifiesto(Manifiesto manifiesto, DAOfactory dao) throws DAOException;

    public IValue listarOperacionNacional(PlaneacionViaje planeacionViaje, DAOfactory dao)throws DAOException;
    
    public IValue generarPlanillaViaje(PlanillaViaje planillaViaje, DAOfactory dao)throws DAOException;
    
    public IValue obtenerFleteManifiesto(Manifiesto manifiesto, DAOfactory dao)throws DAOException;
    
    public IValue obtenerTrayectosRutaNueva(PlaneacionViaje viaje, DAOfactory dao) throws DAOException;
    
    public IValue modificarRutaNueva(PlaneacionViaje viaje, ArrayList<ViajeDestinos> destinos, DAOfactory dao)throws DAOException;
    
    /**
     * These three local-route operations return the concrete Value rather than IValue, as
     * generarTarjetaViaje does.
     */
    public Value insertarRutaLocal(PlaneacionViaje planeacionViaje, DAOfactory dao)throws DAOException;
    public Value listarRutaLocal(PlaneacionViaje planeacionViaje, DAOfactory dao)throws DAOException;
    public Value generarTarjetaViajeRutaLocal(PlaneacionViaje viaje, DAOfactory dao)throws DAOException;
}
