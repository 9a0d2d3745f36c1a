package galileo.base.prnacional.maestras.facade.recursos;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.value.IValue;

/**
*
*<p>Descripción: Interface que define los metodos para el SFRecursos </p>
*
**/
public interface ISFRecursos
{
	
	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Metodo que trae los recursos del traffic
	 */
	public abstract IValue obtenerRecursos(Recurso recurso) throws SFException;
	

	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Metodo que trae los recursos del traffic mediante un filtro especial
	 */
	public abstract IValue obtenerRecursosFld(Recurso recurso) throws SFException;
	
	
	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Metodo usado para recargar el combo con los nuevos estados luego de fijar los recursos que se esten modificando
	 */
	public abstract IValue obtenerEstadosRecurso(Recurso recurso) throws SFException;
	
	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	metodo que obtiene la lista principal para hacer la consulta
	 */
	public abstract IValue consultar(Recurso recurso) throws SFException;
	
	
	
	/**
	 * 
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Metodo que trae el tipo de recurso definido como tipo conductor
	 */
	public abstract IValue obtenerTipoRecConductor() throws SFException;
	
	
	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Método que guarda la información
	 */
	public abstract IValue guardar(Recurso recurso) throws SFException;
	
	
	/**
	 * 
	 * @param 		recurso
	 * @return 		IValue
	 * @throws 		SFException
	 * @description	Método que verifica si esta asignado
	 */
	public abstract IValue verificarAsignacion(Recurso recurso) throws SFException;
}
