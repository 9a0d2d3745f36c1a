/*
 * Declares save, query and delete operations on a PlaneacionViaje, each returning a Value;
 * MgrPlaneacionAereo below implements them by delegating to a DAO.
 */
package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.value.Value;

public interface IMgrPlaneacionAereo {


	public Value grabar(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public Value consultar(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;
	public Value eliminarViaje(PlaneacionViaje parametros,DAOfactory factory) throws MgrException;

}
