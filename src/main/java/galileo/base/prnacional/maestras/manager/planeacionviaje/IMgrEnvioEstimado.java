package galileo.base.prnacional.maestras.manager.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.value.IValue;
import galileo.base.value.Value;

/**
 * Declares manager lookups for estimated dispatch units, available vans, drivers and vehicles,
 * each taking its parameters with a DAOfactory.
 */
public interface IMgrEnvioEstimado {
	
	public Value listarunidadesestimadasdespachar(Value parametros,DAOfactory factory)throws MgrException;
	public Value listarvanesdisponibles(Value parametros,DAOfactory factory)throws MgrException;
	public Value listarconductodisponible(Value parametros,DAOfactory factory)throws MgrException;
	/**
	 * These two methods take and return the IValue interface, whereas the three above use the
	 * concrete Value.
	 */
	public IValue listarEstadoVehiDispo (IValue parametros,DAOfactory factory)throws MgrException;
	public IValue listarVehiculoPorPlaca (IValue parametros,DAOfactory factory)throws MgrException;

}
