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
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listar(PlaneacionViaje arg0)throws SFException;
    /**
     * Lista las asignaciones de viajes
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listar(PlaneacionViajeFld arg0)throws SFException;
    /**
     * Lista las asignaciones de viajes Activos
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarActivos(PlaneacionViaje arg0)throws SFException;
    /**
     * Lista un viaje específico
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarXCodigo(PlaneacionViaje arg0)throws SFException;
    /**
     * Modifica la información de un viaje
     * @param arg0
     * @param listVE
     * @param listDest
     * @return
     * @throws SFException
     */
    public IValue modificarViaje(PlaneacionViaje arg0, ArrayList<ViajeEstibas> listVE, ArrayList<ViajeDestinos> listDest)throws SFException;
    /**
     * Elimina un viaje
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue eliminarViaje(PlaneacionViaje arg0)throws SFException;
    /**
     * Obtener viajes de salida o llegada para asignar manifiestos
     * @param arg0
     * @param arg1
     * @param arg2
     * @return
     * @throws SFException
     */
    public IValue listarViajesSalidaLlegada(BigDecimal arg0, String arg1, boolean arg2)throws SFException;
    /**
     * Metodo que indica el inicio o final de un viaje
     * @param archivoViaje
     * @param action
     * @return
     */
    public IValue iniciarFinalizarViaje(PlaneacionViaje archivoViaje, boolean action) throws SFException;

    /**
     * Utilizado para listar viaje de salida en Traslado de Unidades
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarViajeSalida(IValue arg0)throws SFException;

    /**
     * Takes and returns generic IValue containers; keys and object types are set by the
     * implementation.
     */
    public IValue listarCombo(IValue arg0)throws SFException;
    /**
     * Utilizado para listar viaje de llegada en Traslado de Unidades
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarViajeLlegada(IValue arg0)throws SFException;

    /**
     * Takes and returns generic IValue containers.
     */
    public IValue listar_x_tipo(IValue arg0)throws SFException;
    /**
     * Grabar viaje de estibas
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue grabar(ArrayList arg0)throws SFException;
    /**
     * Grabar viaje de flete
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue grabarFld(ArrayList arg0)throws SFException;

    /**
     * Acts on the trip passed in and returns the outcome in an IValue.
     */
    public IValue actualizarViajeSalidaLlegada(PlaneacionViaje arg0)throws SFException;

    public IValue listarViajesComponente(IValue arg0)throws SFException;
    /**
     * Permite listar las rutas de una planeación de viaje.
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarPC_x_Viaje(IValue arg0)throws SFException;
    /**
     * retorna lista de PC con indicadores
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarReportesPC_x_Viaje(IValue arg0)throws SFException;
    /**
     * Lista las unidades de Acuerdo a la planeacion de viaje
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listar_tipo_unidades (IValue arg0) throws SFException;
    
    /**
     * Takes and returns generic IValue containers.
     */
    public IValue listarComboPlanesViaje(IValue arg0)throws SFException;
    
    public IValue listar_x_tipo2(IValue arg0)throws SFException;
    
    public IValue listarTiposUnidades(IValue arg0)throws SFException;
    
    public IValue listar_No_Disponibilidades(IValue arg0)throws SFException;
    
    public IValue listarCentrosDisCiudad(IValue arg0)throws SFException;

    public IValue listarSellosViaje(IValue arg0)throws SFException;
    /**
     * Permite Listar estados de los viajes.
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarEstadosViaje(IValue arg0)throws SFException;

	/**
	 * nombre is passed along with the trip to generate the card.
	 */
	public Value  generarTarjetaViaje(PlaneacionViaje viaje, String nombre) throws SFException;

    /**
     * The raw HashMap carries export parameters untyped; keys must match what the implementation
     * reads.
     */
    public IValue exportarPlaneacionExcel(HashMap params, ArrayList<PlaneacionViaje> list)throws SFException;

    public IValue obtenerFechasDestinos(PlaneacionViaje arg0)throws SFException;

    /**
     * The raw ArrayList is unchecked; element types are fixed only by the implementation.
     */
    public IValue guardarManifiestos(ArrayList list)throws SFException;

    public IValue listarManifiestos(PlaneacionViajeFld arg0)throws SFException;

    public IValue eliminarManifiesto(Manifiesto arg0)throws SFException;
    /**
     * Lista Operación Nacional de Acuerdo a la planeación de Viaje
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue listarOperacionNacional(PlaneacionViaje arg0)throws SFException;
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
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue generarPlanillaViaje(PlanillaViaje arg0)throws SFException;
    /**
     * Obtiene el valor de flete de un manifiesto
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue obtenerFleteManifiesto(Manifiesto arg0)throws SFException;

    /**
     * Método que permite consultar los segmentos de la ruta dependiendo de la ruta - tipoEnvio.
     * @param arg0
     * @return
     * @throws SFException
     */
    public IValue obtenerTrayectosRutaNueva(PlaneacionViaje arg0)throws SFException;
    
    /**
     * Método que permite modificar un viaje de Terceros en LTL
     * @param arg0
     * @param listVE
     * @param listDest
     * @return
     * @throws SFException
     */
    public IValue modificarRutaNueva(PlaneacionViaje arg0, ArrayList<ViajeEstibas> listVE, ArrayList<ViajeDestinos> listDest)throws SFException;
    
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
	 * Route-local variant of generarTarjetaViaje; it takes no name argument.
	 */
	public Value  generarTarjetaViajeRutaLocal(PlaneacionViaje viaje) throws SFException;
}
