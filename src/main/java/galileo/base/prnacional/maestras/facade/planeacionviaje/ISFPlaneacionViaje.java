package galileo.base.prnacional.maestras.facade.planeacionviaje;

import galileo.base.exception.SFException;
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
import java.util.HashMap;

/**
 * Facade for trip planning.
 */
public interface ISFPlaneacionViaje {

    /**
     * Devuelve la fecha actual del servidor
     * @param withTime
     * @return
     */
    public IValue obtenerFechaActual(boolean withTime)throws SFException;
    /**
     * Lista la información de un viaje
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue listar(PlaneacionViaje planeacionViaje)throws SFException;
    /**
     * Lista las asignaciones de viajes
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue listar(PlaneacionViajeFld planeacionViaje)throws SFException;
    /**
     * Lista las asignaciones de viajes Activos
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue listarActivos(PlaneacionViaje planeacionViaje)throws SFException;
    /**
     * Lista un viaje específico
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue listarXCodigo(PlaneacionViaje planeacionViaje)throws SFException;
    /**
     * Modifica la información de un viaje
     * @param planeacionViaje
     * @param listVE
     * @param listDest
     * @return
     * @throws SFException
     */
    public IValue modificarViaje(PlaneacionViaje planeacionViaje, ArrayList<ViajeEstibas> listVE, ArrayList<ViajeDestinos> listDest)throws SFException;
    /**
     * Elimina un viaje
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue eliminarViaje(PlaneacionViaje planeacionViaje)throws SFException;
    /**
     * Obtener viajes de salida o llegada para asignar manifiestos
     * @param locaIdInt
     * @param usuario
     * @param listarSoloAsignados
     * @return
     * @throws SFException
     */
    public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario, boolean listarSoloAsignados)throws SFException;
    /**
     * Metodo que indica el inicio o final de un viaje
     * @param planeacionViaje
     * @param listarSoloAsignados
     * @return
     */
    public IValue iniciarFinalizarViaje(PlaneacionViaje planeacionViaje, boolean listarSoloAsignados) throws SFException;

    /**
     * Utilizado para listar viaje de salida en Traslado de Unidades
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listarViajeSalida(IValue parametros)throws SFException;

    /**
     * Takes and returns generic IValue containers; keys and object types are set by the
     * implementation.
     */
    public IValue listarCombo(IValue parametros)throws SFException;
    /**
     * Utilizado para listar viaje de llegada en Traslado de Unidades
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listarViajeLlegada(IValue parametros)throws SFException;

    /**
     * Takes and returns generic IValue containers.
     */
    public IValue listar_x_tipo(IValue parametros)throws SFException;
    /**
     * Grabar viaje de estibas
     * @param listaViajes
     * @return
     * @throws SFException
     */
    public IValue grabar(ArrayList listaViajes)throws SFException;
    /**
     * Grabar viaje de flete
     * @param listaViajes
     * @return
     * @throws SFException
     */
    public IValue grabarFld(ArrayList listaViajes)throws SFException;

    /**
     * Acts on the trip passed in and returns the outcome in an IValue.
     */
    public IValue actualizarViajeSalidaLlegada(PlaneacionViaje planeacionViaje)throws SFException;

    public IValue listarViajesComponente(IValue parametros)throws SFException;
    /**
     * Permite listar las rutas de una planeación de viaje.
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listarPC_x_Viaje(IValue parametros)throws SFException;
    /**
     * retorna lista de PC con indicadores
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listarReportesPC_x_Viaje(IValue parametros)throws SFException;
    /**
     * Lista las unidades de Acuerdo a la planeacion de viaje
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listar_tipo_unidades (IValue parametros) throws SFException;
    
    /**
     * Takes and returns generic IValue containers.
     */
    public IValue listarComboPlanesViaje(IValue parametros)throws SFException;
    
    public IValue listar_x_tipo2(IValue parametros)throws SFException;
    
    public IValue listarTiposUnidades(IValue parametros)throws SFException;
    
    public IValue listar_No_Disponibilidades(IValue parametros)throws SFException;
    
    public IValue listarCentrosDisCiudad(IValue parametros)throws SFException;

    public IValue listarSellosViaje(IValue parametros)throws SFException;
    /**
     * Permite Listar estados de los viajes.
     * @param parametros
     * @return
     * @throws SFException
     */
    public IValue listarEstadosViaje(IValue parametros)throws SFException;

	/**
	 * fechaActual is passed along with the trip to generate the card.
	 */
	public Value  generarTarjetaViaje(PlaneacionViaje viaje, String fechaActual) throws SFException;

    /**
     * The raw HashMap carries export parameters untyped; keys must match what the implementation
     * reads.
     */
    public IValue exportarPlaneacionExcel(HashMap params, ArrayList<PlaneacionViaje> list)throws SFException;

    public IValue obtenerFechasDestinos(PlaneacionViaje planeacionViaje)throws SFException;

    /**
     * The raw ArrayList is unchecked; element types are fixed only by the implementation.
     */
    public IValue guardarManifiestos(ArrayList list)throws SFException;

    public IValue listarManifiestos(PlaneacionViajeFld planeacionViaje)throws SFException;

    public IValue eliminarManifiesto(Manifiesto manifiesto)throws SFException;
    /**
     * Lista Operación Nacional de Acuerdo a la planeación de Viaje
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue listarOperacionNacional(PlaneacionViaje planeacionViaje)throws SFException;
    /**
     * Exporta información de la operación Nacional a Excel.
     * @param params
     * @param list
     * @return
     * @throws SFException
     */
    public IValue exportarOperNalExcel(HashMap params,ArrayList<PlaneacionViaje> list)throws SFException;
    
    /**
     * Realiza la insercion de un linealizador
     * @param planilla
     * @return
     * @throws SFException
     */
    public IValue generarPlanillaViaje(PlanillaViaje planilla)throws SFException;
    /**
     * Obtiene el valor de flete de un manifiesto
     * @param manifiesto
     * @return
     * @throws SFException
     */
    public IValue obtenerFleteManifiesto(Manifiesto manifiesto)throws SFException;

    /**
     * Método que permite consultar los segmentos de la ruta dependiendo de la ruta - tipoEnvio.
     * @param planeacionViaje
     * @return
     * @throws SFException
     */
    public IValue obtenerTrayectosRutaNueva(PlaneacionViaje planeacionViaje)throws SFException;
    
    /**
     * Método que permite modificar un viaje de Terceros en LTL
     * @param planeacionViaje
     * @param listVE
     * @param listDest
     * @return
     * @throws SFException
     */
    public IValue modificarRutaNueva(PlaneacionViaje planeacionViaje, ArrayList<ViajeEstibas> listVE, ArrayList<ViajeDestinos> listDest)throws SFException;
    
    /**
     * Grabar viaje de ruta local
     * @param list
     * @return
     * @throws SFException
     */
    public Value grabarRutaLocal(ArrayList<PlaneacionViaje> list)throws SFException;


	 /**
     * Lista las asignaciones de Rutas Local
     * @param datos Contiene los datos que se van a listar.
     * @return Value Bean con el resultado de la operacion.
     * @throws SFException Excepcion personalizada en la capa facade.
     */
    public Value listarRutaLocal(PlaneacionViaje datos) throws SFException;

	/**
	 * Route-local variant of generarTarjetaViaje; it takes no date argument.
	 */
	public Value  generarTarjetaViajeRutaLocal(PlaneacionViaje viaje) throws SFException;
}
