package galileo.base.prnacional.maestras.facade.listas;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.value.Value;

import java.util.HashMap;

/**
 * Facade for list and parameter lookups; each implementation opens its own connection per call and
 * closes it before returning.
 */
public interface ISFListas {


    /**
     * Este metodo consulta una lista y devuelve el valor.
     * @param parametros objeto <code>ParametrosLista</code> con
     * la informacion de la lista de objetos a consultar.
     * @throws SFException
     * @return Value con el el <em>ArrayList</em> que contiene la lista de objetos.
     */
    public Value obtenerLista(ParametrosLista parametros) throws SFException;


    /**
     * Este metodo consulta el id de una lista dado un nombre.
     * @param tipoLista nombre de la lista a obtener su id
     * @throws SFException
     * @return Value con el <code>id</code> de la lista solicitada
     */
    public Value obtenerIdLista(String tipoLista) throws SFException;


    /**
     * Same contract as obtenerLista but driven by ParametrosListaDos; the result comes straight
     * from the manager's obtenerListaDos.
     */
    public Value obtenerListaDos ( ParametrosListaDos parametros ) throws SFException;


    /**
     * Este metodo obtiene los parametros de sistema de la base de datos.
     * @param nombreParametros Arreglo con los nombres de los parametros
     * @throws SFException
     * @return Value con el <em>arreglo</em> que contiene los
     * parametros de sistema.
     */
    public Value obtenerParametrosSistema(String[] nombreParametros) throws SFException;
    
    /**
     * Este metodo obtiene los parametros locales definidos en las propiedades y
     * devuelve un <em>arreglo</em> con los <em>valores</em> en el mismo
     * orden en que fueron solicitados.
     * @param nombreParametros Arreglo con los nombres de los parametros
     * @throws SFException
     * @return Value con el <em>arreglo</em> que contiene los
     * parametros locales.
     */
    public Value obtenerParametrosLocal(String[] nombreParametros) throws SFException;
    
	/** Permite retornar los valores de una caracteristica dada.
	 * @param params parametros utilizados por obtenerValoresCaracteristica.
	 * @throws SFException Excepcion personalizada.
	 * @return Value valores de la caracteristica.
	 */
	public Value  obtenerValoresCaracteristica(HashMap<String, Object> params) throws SFException;
    
}
