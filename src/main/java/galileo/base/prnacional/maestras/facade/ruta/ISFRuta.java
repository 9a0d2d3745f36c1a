package galileo.base.prnacional.maestras.facade.ruta;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.value.IValue;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Facade over the route manager. Each call opens its own connection, delegates to the bean
 * "MgrRuta" and closes the connection before returning. Manager and factory failures reach the
 * caller as SFException.
 */
public interface ISFRuta {

	/**
	 * Listar las rutas segun lo requerido
	 * 
	 */
	public IValue listar(IValue requerimiento) throws SFException;

	/**
	 * Metodo para obtener la ruta requerida por una aplicacion.
	 * 
	 */
	public IValue consultar(Ruta ruta) throws SFException;

	/**
	 * Metodo para poder insertar o actualizar una ruta
	 * 
	 */
	public IValue grabar(Ruta ruta, ArrayList trayectoList, ArrayList tarifasList) throws SFException;

	/**
	 * Metodo para obtener un trayecto (via)
	 * 
	 */
	public IValue obtenerTrayectos(Ruta ruta) throws SFException;

	/**
	 * Metodo para poder listar todas las tarifas correspondientes a una ruta.
	 * 
	 */
	public IValue consultarTarifas(BigDecimal idRuta) throws SFException;

	/**
	 * Metodo para borrar una ruta
	 * 
	 */
	public IValue eliminar(Ruta ruta) throws SFException;

	/**
	 * Metodo para borrar una tarifa de una ruta
	 * 
	 */
	public IValue eliminarTarifa(Tarifa tarifa) throws SFException;

	/**
	 * Metodo utilizado para obtener costo de la ruta .
	 * 
	 */
	public IValue obtenerCostoRuta(Ruta ruta) throws SFException;

}
