/*
 * Declares manager operations over a Recurso: listing, querying, saving and checking its
 * assignment, plus listing resource states and obtenerTipoRecConductor. All of them return IValue
 * and fail with MgrException.
 */
package galileo.base.prnacional.maestras.manager.recursos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.value.IValue;

public interface IMgrRecursos {

	public IValue obtenerRecursos(Recurso recurso,DAOfactory factory) throws MgrException;

	public IValue obtenerRecursosFld(Recurso recurso,DAOfactory factory) throws MgrException;

	public IValue obtenerEstadosRecurso(Recurso recurso,DAOfactory factory) throws MgrException;

	public IValue consultar(Recurso recurso,DAOfactory factory) throws MgrException;
	
	/**
	 * This is the only method here that takes no Recurso, just the DAOfactory.
	 */
	public IValue obtenerTipoRecConductor(DAOfactory factory) throws MgrException;
	
	public IValue guardar(Recurso recurso,DAOfactory factory) throws MgrException;

	public IValue verificarAsignacion(Recurso recurso, DAOfactory factory) throws MgrException;


}
