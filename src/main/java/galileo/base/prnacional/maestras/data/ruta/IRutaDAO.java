/*
 * Declares the route persistence contract: looking up, listing, inserting, updating and deleting
 * routes, saving and reading a route's trayectos and tarifas, removing one tarifa, and getting a
 * route's cost. Every operation takes the DAOfactory that supplies the connection and answers with
 * an IValue. Failures surface as DAOException.
 */
package galileo.base.prnacional.maestras.data.ruta;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.value.IValue;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IRutaDAO {
  public IValue consultar(Ruta ruta, DAOfactory conexion) throws
      DAOException;

  public IValue listar(IValue value, DAOfactory conexion) throws
      DAOException;

  public IValue insertar(Ruta ruta, DAOfactory conexion) throws
      DAOException;

  public IValue actualizar(Ruta ruta, DAOfactory conexion) throws
      DAOException;

  /**
   * The trayectos list is saved as a whole against the route identifier given in idRuta.
   */
  public IValue grabarTrayectos(BigDecimal idRuta, ArrayList trayectos,
                                DAOfactory conexion) throws DAOException;

  /**
   * Counterpart of grabarTrayectos for tarifas: the whole list is sent against the route in
   * idRuta.
   */
  public IValue grabarTarifas(BigDecimal idRuta, ArrayList tarifas,
                              DAOfactory conexion) throws DAOException;

  public IValue obtenerTrayectos(Ruta filtro, DAOfactory conexion) throws
      DAOException;

  public IValue consultarTarifas(BigDecimal idRuta, DAOfactory conexion) throws
      DAOException;

  public IValue eliminar(Ruta ruta, DAOfactory conexion) throws
      DAOException;
  
  public IValue eliminarTarifa(Tarifa tarifa, DAOfactory conexion) throws
      DAOException;
	
	public IValue obtenerCostoRuta(Ruta ruta, DAOfactory conexion) throws
	      DAOException;
}
