/*
 * Declares manager operations that return list data and system parameters as Value objects, each
 * receiving the DAOfactory to work with and signalling failure through MgrException.
 */
package galileo.base.prnacional.maestras.manager.listas;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.value.Value;

import java.util.HashMap;

public interface IMgrListas {

	public Value obtenerLista(ParametrosLista parametros, DAOfactory factory) throws MgrException;

	public Value obtenerIdLista(String dscTipolist, DAOfactory factory) throws MgrException;

	public Value obtenerListaDos(ParametrosListaDos parametros,	DAOfactory factory) throws MgrException;

	public Value obtenerParametrosSistema(String nombreParametro, DAOfactory factory) throws MgrException;

	/**
	 * Unlike the other methods, the filter arrives as a raw HashMap of String keys to Object
	 * values, so the caller and the implementation must agree on the key names.
	 */
	public Value obtenerValoresCaracteristica(HashMap<String, Object> parametros, DAOfactory factory) throws MgrException;
}
