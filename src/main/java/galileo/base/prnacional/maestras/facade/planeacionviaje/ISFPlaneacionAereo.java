/*
 * Facade contract over PlaneacionViaje: one method takes a list, one a list with a String-keyed
 * parameter map, two a single record; each returns Value and declares SFException.
 */
package galileo.base.prnacional.maestras.facade.planeacionviaje;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.value.Value;

import java.util.ArrayList;
import java.util.HashMap;

public interface ISFPlaneacionAereo {
    public Value grabar(ArrayList<PlaneacionViaje> list)throws SFException;
    public Value consultar(PlaneacionViaje datos) throws SFException;
    public Value exportarPlaneacionExcel(HashMap<String, Object> params, ArrayList<PlaneacionViaje> list)throws SFException;
    public Value eliminarViaje(PlaneacionViaje datos) throws SFException;
}
