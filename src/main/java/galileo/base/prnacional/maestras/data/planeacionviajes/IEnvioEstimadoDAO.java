/*
 * Contract implemented by EnvioEstimadoDAO for five planning lookups. The three paged ones take
 * and return a concrete Value, while the vehicle-state and plate lookups use the IValue type; all
 * report failure as DAOException.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.value.IValue;
import galileo.base.value.Value;

public interface IEnvioEstimadoDAO {
    public Value listarunidadesestimadasdespachar(Value criterios, DAOfactory dao) throws DAOException;
    public Value listarvanesdisponibles(Value criterios, DAOfactory dao) throws DAOException;
    public Value listarconductodisponible(Value criterios, DAOfactory dao) throws DAOException;
    public IValue listarEstadoVehiDispo(IValue value, DAOfactory dao) throws DAOException;
    public IValue listarVehiculoPorPlaca(IValue value, DAOfactory dao) throws DAOException;
}
