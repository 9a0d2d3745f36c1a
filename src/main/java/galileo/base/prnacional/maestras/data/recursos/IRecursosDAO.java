/*
 * Declares the resource operations: listing resources and their states, querying, saving, and
 * checking assignment. Each operation takes a DAOfactory connection source and returns an IValue
 * that carries results or an error message.
 */
package galileo.base.prnacional.maestras.data.recursos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.value.IValue;

public interface IRecursosDAO {
    public IValue obtenerRecursos(Recurso recurso, DAOfactory dao) throws DAOException;
    public IValue obtenerRecursosFld(Recurso recurso, DAOfactory dao) throws DAOException;
    public IValue obtenerEstadosRecurso(Recurso recurso, DAOfactory dao) throws DAOException;
    public IValue consultar(Recurso recurso, DAOfactory dao) throws DAOException;
    /**
     * This is the only operation that takes no Recurso argument.
     */
    public IValue obtenerTipoRecConductor(DAOfactory dao) throws DAOException;
    public IValue guardar(Recurso recurso, DAOfactory dao) throws DAOException;
    public IValue verificarAsignacion(Recurso recurso, DAOfactory dao) throws DAOException;
    
}
