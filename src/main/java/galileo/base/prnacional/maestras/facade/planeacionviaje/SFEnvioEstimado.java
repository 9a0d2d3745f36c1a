/*
 * Exposes dispatch queries by running each through the MgrEnvioEstimado bean on a freshly opened
 * DAOfactory connection that the finally block closes. The three Value-based methods wrap any
 * Exception in SFException and, on a failed close, attach only a message. The two IValue-based
 * methods catch just FactoryDAOException and MgrException, mark the local value false with the
 * exception text before rethrowing, and on a failed close set both a message and object false.
 * Callers therefore detect a close failure by checking the message, and in the last two methods
 * also the false object.
 */
package galileo.base.prnacional.maestras.facade.planeacionviaje;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.manager.planeacionviaje.IMgrEnvioEstimado;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

public class SFEnvioEstimado implements ISFEnvioEstimado {
	
	public SFEnvioEstimado(){

	}
	public Value  listarunidadesestimadasdespachar(Value criterios)throws SFException {
		// Null until the factory is obtained, so the finally block never calls close on a factory
		// that was not created.
		DAOfactory dao = null;
		Value returnValue = new Value();

		try{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrEnvioEstimado mgrEnvioEstimado =  (IMgrEnvioEstimado) SpringLoad.getBeanFactory().getBean("MgrEnvioEstimado");
			// The criteria Value is forwarded unchanged together with the open dao; the manager's
			// Value becomes the result.
			returnValue = mgrEnvioEstimado.listarunidadesestimadasdespachar(criterios, dao);

		}catch(FactoryDAOException fdaoe){
			throw new SFException(fdaoe);
		}catch(MgrException me){
		    throw new SFException(me);
		}catch(Exception ex){
			// Any remaining Exception, runtime ones included, is wrapped, so this method surfaces
			// those failures only as SFException.
			throw new SFException(ex);
		}finally{
			if(dao != null){
				try{
					dao.closeConexion();
				}catch(Throwable t){
					// A close failure is recorded on the returned value instead of thrown, and
					// only reaches the caller if the try block completed.
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");					
					returnValue.setMsg(mensaje);
				}
			}
		}

			return returnValue;

	}
	public Value  listarvanesdisponibles( Value criterios) throws SFException{
		
		DAOfactory dao = null;
		Value returnValue = new Value();

		try{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrEnvioEstimado mgrEnvioEstimado =  (IMgrEnvioEstimado) SpringLoad.getBeanFactory().getBean("MgrEnvioEstimado");
			// Same open, delegate, close sequence as the method above with a different manager
			// call.
			returnValue = mgrEnvioEstimado.listarvanesdisponibles(criterios, dao);

		}catch(FactoryDAOException fdaoe){
			throw new SFException(fdaoe);
		}catch(MgrException me){
		    throw new SFException(me);
		}catch(Exception ex){
			throw new SFException(ex);
		}finally{
			if(dao != null){
				try{
					dao.closeConexion();
				}catch(Throwable t){
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");					
					returnValue.setMsg(mensaje);
				}
			}
		}

			return returnValue;
		
	}

	public Value listarconductodisponible(Value criterios)throws SFException{

		DAOfactory dao = null;
		Value returnValue = new Value();

		try{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrEnvioEstimado mgrEnvioEstimado =  (IMgrEnvioEstimado) SpringLoad.getBeanFactory().getBean("MgrEnvioEstimado");
			returnValue = mgrEnvioEstimado.listarconductodisponible(criterios, dao);

		}catch(FactoryDAOException fdaoe){
			throw new SFException(fdaoe);
		}catch(MgrException me){
		    throw new SFException(me);
		}catch(Exception ex){
			throw new SFException(ex);
		}finally{
			if(dao != null){
				try{
					dao.closeConexion();
				}catch(Throwable t){
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");					
					returnValue.setMsg(mensaje);
				}
			}
		}

			return returnValue;
	}

	@Override
    public IValue listarEstadoVehiDispo( IValue value) throws SFException {
    	DAOfactory dao = null;
		// Typed as IValue so the manager's IValue result can be assigned directly.
		IValue returnValue = new Value();

		try{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrEnvioEstimado iMgrEnvioEstimado =  (IMgrEnvioEstimado) SpringLoad.getBeanFactory().getBean("MgrEnvioEstimado");
			returnValue = iMgrEnvioEstimado.listarEstadoVehiDispo(value, dao);
		}catch(FactoryDAOException  fdaoe){
			// This marking happens on the local value just before the throw; only exceptions of
			// these two types are wrapped, others pass through.
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
    		mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}catch(MgrException me){
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
    		mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}finally{
			if(dao != null){
				try{
					dao.closeConexion();
				}catch(Throwable t){
					// Unlike the first three methods, a failed close also sets the object to
					// false, replacing the manager's result.
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}

		return returnValue;
    }

    @Override
    public IValue listarVehiculoPorPlaca(IValue value) throws SFException {
        DAOfactory dao = null;
        IValue returnValue = new Value();

        try{
            dao = DAOfactory.getDAOFactory();
            dao.beginConexion();
            IMgrEnvioEstimado iMgrEnvioEstimado =  (IMgrEnvioEstimado) SpringLoad.getBeanFactory().getBean("MgrEnvioEstimado");
            // Forwards the caller's IValue unchanged with the open dao.
            returnValue = iMgrEnvioEstimado.listarVehiculoPorPlaca(value, dao);

        }catch(FactoryDAOException  fdaoe){
            returnValue.setObject(false);
            Mensajes mensaje = new Mensajes();
            mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
            returnValue.setMsg(mensaje);
            throw new SFException(fdaoe);
        }catch(MgrException me){
            returnValue.setObject(false);
            Mensajes mensaje = new Mensajes();
            mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
            returnValue.setMsg(mensaje);
            throw new SFException(me);
        }finally{
            if(dao != null){
                try{
                    dao.closeConexion();
                }catch(Throwable t){
                    Mensajes mensaje = new Mensajes();
                    mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
                    returnValue.setMsg(mensaje);
                    returnValue.setObject(false);
                }
            }
        }

        return returnValue;
    }

}
