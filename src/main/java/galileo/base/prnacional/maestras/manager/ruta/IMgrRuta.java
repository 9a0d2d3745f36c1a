/*
 * Declares the route manager contract: listing, querying, saving and deleting a Ruta, saving and
 * reading its trayectos and tarifas, deleting a single Tarifa and obtaining a route's cost.
 * MgrRuta below implements it.
 */
package galileo.base.prnacional.maestras.manager.ruta;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.value.IValue;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IMgrRuta {
	
	public IValue listar(IValue parametros,DAOfactory factory) throws MgrException;
	
	public IValue consultar(Ruta parametros,DAOfactory factory) throws MgrException;
	
	/**
	 * The route id arrives as a bare BigDecimal, and MgrRuta passes it to the DAO unchanged.
	 */
	public IValue consultarTarifas(BigDecimal viasId,DAOfactory factory) throws MgrException;
	
	public IValue grabar(Ruta parametros,DAOfactory factory) throws MgrException;
	
	/**
	 * grabarTrayectos and grabarTarifas pair a route id with a raw ArrayList, so the list element
	 * types are not checked at compile time.
	 */
	public IValue grabarTrayectos(BigDecimal idRuta,ArrayList listaTrayectos,DAOfactory factory) throws MgrException;
	
	public IValue grabarTarifas(BigDecimal idRuta,ArrayList listaTarifas,DAOfactory factory) throws MgrException;
	
	public IValue obtenerTrayectos(Ruta parametros,DAOfactory factory) throws MgrException;
	
	public IValue eliminar(Ruta parametros,DAOfactory factory) throws MgrException;

    public IValue eliminarTarifa(Tarifa parametros,DAOfactory factory) throws MgrException;
    public IValue obtenerCostoRuta(Ruta parametros,DAOfactory factory) throws MgrException;
}
