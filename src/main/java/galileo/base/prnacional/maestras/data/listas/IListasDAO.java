/*
 * Declares the list lookups (lists, system parameters, characteristic values and list ids). Each
 * takes a DAOfactory that supplies the connection, returns a Value and reports database failures
 * as DAOException.
 */
package galileo.base.prnacional.maestras.data.listas;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.value.Value;

import java.util.HashMap;

public interface IListasDAO {

	public Value obtenerLista(ParametrosLista parametros, DAOfactory dao) throws DAOException;
	public Value obtenerListaDos(ParametrosListaDos parametros, DAOfactory dao) throws DAOException;
	public Value obtenerParametrosSistema(String codigoParametro, DAOfactory dao) throws DAOException;
	/**
	 * The implementation reads this map by the keys idCaracteristica and idCaracPadre.
	 */
	public Value obtenerValoresCaracteristica(HashMap<String, Object> parametros, DAOfactory dao) throws DAOException;
	public Value obtenerIdLista(String codLista, DAOfactory dao) throws DAOException;
	
}
