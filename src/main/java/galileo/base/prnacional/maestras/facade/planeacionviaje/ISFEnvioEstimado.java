/*
 * Facade contract for dispatch queries: three methods take and return Value criteria, while the
 * vehicle-state and plate lookups use IValue; every method declares SFException for its failures.
 */
package galileo.base.prnacional.maestras.facade.planeacionviaje;

import galileo.base.exception.SFException;
import galileo.base.value.IValue;
import galileo.base.value.Value;

public interface ISFEnvioEstimado {
	
	public Value  listarunidadesestimadasdespachar (Value criterios)throws SFException ;
	public Value  listarvanesdisponibles(Value criterios) throws SFException;	
	public Value listarconductodisponible(Value criterios)throws SFException;
	
	public IValue listarEstadoVehiDispo(IValue value)throws SFException;
    /**
     * Lista vehiculo por placa
     * @param value
     * @return
     */
    public IValue listarVehiculoPorPlaca(IValue value)throws SFException;
		
}
