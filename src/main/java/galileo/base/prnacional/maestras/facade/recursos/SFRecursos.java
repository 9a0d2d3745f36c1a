/*
 * Facade for resources. Each of its seven operations opens its own DAOfactory connection, looks up
 * the Spring bean "MgrRecursos" and calls the manager method of the same name with that
 * connection. Every operation commits as soon as the manager returns, whatever message its Value
 * carries, so lookups and guardar alike end their transaction there. FactoryDAOException and
 * MgrException are wrapped in SFException without a rollback call. The finally block closes the
 * connection, and a close failure puts a message and object false on the Value about to be
 * returned.
 */
package galileo.base.prnacional.maestras.facade.recursos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.prnacional.maestras.manager.recursos.IMgrRecursos;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

/**
*
*<p>Descripción: Se maneja la lógica de obtencion de informacion para el objeto Recurso </p>
*
**/
public class SFRecursos implements ISFRecursos
{

	@Override
	public IValue obtenerRecursos(Recurso recurso) throws SFException 
	{
		DAOfactory dao		= null;
		// Typed as the interface because the manager returns IValue. The fresh Value is replaced
		// by the manager's result once the call succeeds.
		IValue     returnValue	= new Value();
		try
		{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRecursos  manager  = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			returnValue = manager.obtenerRecursos(recurso, dao);
			// Commits without checking the Value's message.
			dao.commit();
			
		}
		catch (FactoryDAOException fdaoe)
		{
			// No rollback is issued on this path before the exception is wrapped; the connection
			// is still closed in finally.
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			// dao is null only when getDAOFactory failed, in which case there is no connection to
			// close.
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
					// This replaces any message the manager put on the Value, so the caller sees
					// only the close failure.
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
	public IValue obtenerRecursosFld(Recurso recurso) throws SFException 
	{
		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// Same flow as obtenerRecursos, with the manager's filtered lookup in place of the
			// plain one.
			returnValue = manager.obtenerRecursosFld(recurso, dao);
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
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
	public IValue obtenerEstadosRecurso(Recurso recurso) throws SFException 
	{
		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// Returns the states the manager computes for this resource, after the same open,
			// delegate and commit steps.
			returnValue = manager.obtenerEstadosRecurso(recurso, dao);
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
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
	public IValue consultar(Recurso recurso) throws SFException 
	{

		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// Main query for the resource list. Its Value comes straight from the manager, and the
			// facade adds nothing unless closing fails.
			returnValue = manager.consultar(recurso, dao);
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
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
	public IValue obtenerTipoRecConductor() throws SFException 
	{
		
		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// The only operation that passes the manager no Recurso, just the connection.
			returnValue = manager.obtenerTipoRecConductor(dao);
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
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
	public IValue guardar(Recurso recurso) throws SFException 
	{
		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// This write commits right after the manager returns. A Value that carries a message
			// still ends in a commit, unlike the save in the travel planning facade, which rolls
			// back on a message.
			returnValue = manager.guardar(recurso, dao);
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					// A failure here comes after the commit, so what guardar wrote stays stored
					// even though the returned Value reports an error.
					dao.closeConexion();
				}
				catch (Throwable t)
				{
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
	public IValue verificarAsignacion(Recurso recurso) throws SFException 
	{
		DAOfactory dao		= null;
		IValue     returnValue	= new Value();
		try
		{
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrRecursos manager = (IMgrRecursos) SpringLoad.getBeanFactory().getBean("MgrRecursos");
			// Whether the resource is assigned is reported in the manager's Value; the facade does
			// not inspect it.
			returnValue = manager.verificarAsignacion(recurso, dao);
			// Commits even though this call only checks a condition, keeping every method on the
			// same open, delegate, commit and close sequence.
			dao.commit();
		}
		catch (FactoryDAOException fdaoe)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		}
		catch (MgrException me)
		{
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		}
		finally
		{
			if (dao != null)
			{
				try
				{
					dao.closeConexion();
				}
				catch (Throwable t)
				{
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
					
				}
			}
	    }
		// Reached only when no exception escaped. The Value is either the manager's result or,
		// after a close failure, that result with the close message and object false.
		return returnValue;
	}

}
