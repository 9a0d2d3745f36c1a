/*
 * Serves list, list-id, characteristic and parameter lookups for the layer above the managers.
 * Each method obtains a DAOfactory, opens its connection, fetches the MgrListas bean from
 * SpringLoad's bean factory and passes the open dao to the manager, so each call runs its queries
 * on one connection. Exceptions from that sequence are rethrown wrapped in SFException, and the
 * finally block closes the connection; a failed close does not throw but attaches a Mensajes with
 * system code 1 to the value being returned. The system-parameter method calls the manager once
 * per name and gathers the answers into an array, while the local-parameter method reads them from
 * LoadProperties.
 */
package galileo.base.prnacional.maestras.facade.listas;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.prnacional.maestras.manager.listas.IMgrListas;
import galileo.base.start.LoadProperties;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

import java.util.HashMap;

public class SFListas implements ISFListas {


    /**
     * Creates a new instance of SFListas.
     */
    public SFListas() {
    }


	@Override
    public Value obtenerLista(ParametrosLista parametros) throws SFException {
        // Stays null until getDAOFactory returns, so the finally block only tries to close a
        // factory that was actually obtained.
        DAOfactory dao = null;
        Value returnValue = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            // The connection is opened before the manager is looked up and stays open until the
            // finally block, because the manager receives this dao and runs its queries through
            // it.
            dao.beginConexion();
            // Fetched by name on every call; a failed lookup or cast ends in the generic catch and
            // becomes SFException.
            IMgrListas mgrListas =
                (IMgrListas) SpringLoad.getBeanFactory().getBean(
                    "MgrListas");
            returnValue = mgrListas.obtenerLista(parametros,dao);
        }
        catch (FactoryDAOException fdaoe) {
            throw new SFException(fdaoe);
        }
        catch (MgrException me) {
            throw new SFException(me);
        }
        catch (Exception ex) {
            // Any other Exception, runtime ones included, is wrapped the same way as the two
            // specific types above.
            throw new SFException(ex);
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    // A failed close is reported, not thrown: system code 1 and a user description
                    // go onto returnValue. This only reaches the caller when the try block
                    // completed; if an exception is already leaving the method, the message goes
                    // with the discarded local value.
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
        return returnValue;
    }

	@Override
    public Value obtenerIdLista(String tipoLista) throws SFException {
        DAOfactory dao = null;
        Value returnValue = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();
            IMgrListas mgrListas =
                (IMgrListas) SpringLoad.getBeanFactory().getBean(
                    "MgrListas");
            returnValue = mgrListas.obtenerIdLista(tipoLista,dao);
        }
        catch (FactoryDAOException fdaoe) {
            throw new SFException(fdaoe);
        }
        catch (MgrException me) {
            throw new SFException(me);
        }
        catch (Exception ex) {
            throw new SFException(ex);
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
        return returnValue;
    }
    
	@Override
    public Value obtenerListaDos (ParametrosListaDos parametros) throws SFException {
        DAOfactory dao      = null;
        Value returnValue   = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();
            IMgrListas mgrListas = ( IMgrListas ) SpringLoad.getBeanFactory().getBean( "MgrListas" );
            // Delegates with the ParametrosListaDos object unchanged; the result, message
            // included, is returned as the manager built it.
            returnValue = mgrListas.obtenerListaDos(parametros,dao);
        }
        catch (FactoryDAOException e) {
            throw new SFException(e);
        }
        catch (MgrException me) {
            throw new SFException(me);
        }
        catch (Exception e) {
            throw new SFException(e);
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
//**************** FIN SE RETORNA EL VALUE ****************//

        return returnValue;
    }

	@Override
    public Value obtenerParametrosSistema( String [] nombreParametros ) throws SFException {
        DAOfactory dao      = null;
        Value returnValue   = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();
            IMgrListas mgrListas = ( IMgrListas ) SpringLoad.getBeanFactory().getBean( "MgrListas" );

            // A null array fails here with NullPointerException, which the generic catch wraps in
            // SFException.
            int numElementos = nombreParametros.length;
            String [] listaValores = null;
            if( numElementos > 0 ){
                listaValores = new String[ numElementos ];
                for( int i = 0; i < numElementos; i++ ){
                    // Each name is a separate manager call on the same connection, and returnValue
                    // is overwritten every time, so after the loop it holds the last manager
                    // result.
                    returnValue = mgrListas.obtenerParametrosSistema( nombreParametros[ i ] , dao );
                    // The first result carrying a message stops the loop; that result is returned
                    // as is and the later names are not queried.
                    if( returnValue.getMsg() != null ) break;
                    // The manager's object is cast to String; any other type raises
                    // ClassCastException, which ends as SFException.
                    listaValores[ i ] = ( String ) returnValue.getObject();
                }
            }
            // For names {A, B} with no message, listaValores becomes [valueA, valueB] in request
            // order and replaces the object of the last manager result. With an empty array no
            // call is made, and the fresh Value gets a null object if it has no message.
            if( returnValue.getMsg() == null )
            {
                returnValue.setObject(listaValores);
            }

        }
        catch ( FactoryDAOException fdaoe ) {
            throw new SFException( fdaoe );
        }
        catch ( MgrException me ) {
            throw new SFException( me );
        }
        catch ( Exception e ) {
            throw new SFException( e );
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
        return returnValue;
    }


	@Override
    public Value obtenerParametrosLocal( String [] nombreParametros ) throws SFException {
        DAOfactory dao      = null;
        Value returnValue   = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();

            // Values come from LoadProperties rather than the manager, yet the connection is still
            // opened and closed around the loop.
            int numElementos = nombreParametros.length;
            String [] listaValores = null;
            if( numElementos > 0 ){
                listaValores = new String[ numElementos ];
                for( int i = 0; i < numElementos; i++ ){
                    // Looked up in request order, so index i of the result matches
                    // nombreParametros[i].
                    listaValores[ i ] = LoadProperties.getInstance().getProperties( nombreParametros[ i ] );
                }
                // Set only when at least one name was given; an empty array leaves the fresh
                // Value's object untouched.
                returnValue.setObject(listaValores);
            }

        }
        catch ( FactoryDAOException fdaoe ) {
            throw new SFException( fdaoe );
        }
        catch ( Exception e ) {
            throw new SFException( e );
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
        return returnValue;
    }
    
	@Override
    public Value obtenerValoresCaracteristica ( HashMap<String, Object> params ) throws SFException {
        DAOfactory dao      = null;
        Value returnValue   = new Value();

        try {
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();
            IMgrListas mgrListas = ( IMgrListas ) SpringLoad.getBeanFactory().getBean( "MgrListas" );
            // The HashMap is passed to the manager as received, together with the open dao.
            returnValue = mgrListas.obtenerValoresCaracteristica( params, dao);
        }
        catch ( FactoryDAOException e ) {
            throw new SFException(e);
        }
        catch ( MgrException me ) {
            throw new SFException(me);
        }
        catch ( Exception e ) {
            throw new SFException(e);
        }
        finally {
            if (dao != null) {
                try {
                    dao.closeConexion();
                } catch (Throwable t) {
                    Mensajes msg = new Mensajes();
                    msg.setMens_codigo_sistema(1L);
                    msg.setMens_descrip_usuario("La conexion no se pudo cerrar.");
                    returnValue.setMsg(msg);
                }
            }
        }
//**************** FIN SE RETORNA EL VALUE ****************//

        return returnValue;
    }
}
