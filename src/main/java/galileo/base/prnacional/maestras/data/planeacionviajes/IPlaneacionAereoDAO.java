/*
 * Declares three operations on a PlaneacionViaje: insert, consult and delete a trip. Each is given
 * the DAOfactory to work through, returns a concrete Value, and reports failure as DAOException.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.value.Value;

public interface IPlaneacionAereoDAO {
    public Value insertar(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException;
    public Value consultar(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException;
    public Value eliminarViaje(PlaneacionViaje planeacionViaje, DAOfactory dao)throws DAOException;
}
