/*
 * Service facade for trip planning. Each method that uses the database opens a connection through
 * DAOfactory, looks up the manager bean named MgrPlaneacionViaje in SpringLoad's bean factory,
 * hands the connection to one or more manager calls, and closes the connection in a finally block.
 * Most query methods return the manager's IValue without committing. Methods that write commit
 * when the returned value carries no message and roll back when it does. FactoryDAOException and
 * MgrException are rethrown as SFException, after a rollback in most writing methods. The two
 * export methods open no connection: they fill a compiled JasperReports template with the given
 * trips and return the spreadsheet bytes.
 */
package galileo.base.prnacional.maestras.facade.planeacionviaje;

import flex.messaging.FlexContext;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.alertaevento.DetalleAlertaRuta;
import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.prnacional.maestras.facade.alertaevento.ISFAlertaEvento;
import galileo.base.prnacional.maestras.manager.planeacionviaje.IMgrPlaneacionViaje;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

/**
 * The class has no fields, so calls share no state. Each call gets its own factory and its own
 * manager lookup, and a transaction covers only the manager calls made inside that one facade
 * method. The IValue handed back is normally the manager's own object. A null getMsg() on it is
 * the success signal that the writing methods test before they commit.
 */
public class SFPlaneacionViaje implements ISFPlaneacionViaje {
	
	/**
	 * Returns the manager's current-date value, passing fechaHora through unchanged. Unlike the
	 * other query methods, it commits on success and rolls back on either checked failure.
	 */
	@Override
	public IValue obtenerFechaActual(boolean fechaHora) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			// dao is assigned before beginConexion runs. If opening the connection fails, the
			// catch and finally blocks therefore still see a non-null factory and try to roll back
			// and close it.
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			// The manager is looked up by bean name on every call rather than kept in a field.
			// Every database method below repeats this same lookup, so renaming the bean means
			// changing each of them.
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.obtenerFechaActual(fechaHora,dao);
			dao.commit();
		} catch (FactoryDAOException fdaoe) {
			// A failed rollback is only printed, not rethrown. That way the SFException built from
			// the original fdaoe is still what leaves the method.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			// The close runs on both the success path and the failure path. If close throws on the
			// success path, the manager's returned object itself gets a system message and object
			// false. A caller then sees a failure even though the commit above has already run.
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Read-only query: nothing is committed or rolled back, and the connection is simply closed in
	 * finally. The overload below, taking PlaneacionViajeFld, is chosen by the argument's static
	 * type at compile time.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listar(PlaneacionViaje planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar(planeacionViaje, dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Same read-only pattern as the overload above, but it forwards a PlaneacionViajeFld. The call
	 * on the next lines therefore resolves to the manager's matching overload.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listar(PlaneacionViajeFld planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar(planeacionViaje, dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to the manager's listarActivos. The returned IValue is whatever the
	 * manager built, unless closing the connection fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarActivos(PlaneacionViaje planeacionViaje)
			throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarActivos(planeacionViaje, dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarXCodigo. Exceptions other than FactoryDAOException and
	 * MgrException are not caught here, but the finally block still closes the connection.
	 */
	@Override
	public IValue listarXCodigo(PlaneacionViaje planeacionViaje)
			throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarXCodigo(planeacionViaje, dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Applies a trip change and its pallet and destination lists in one transaction. When the
	 * manager reports no message, the method commits and may then send a route alert.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue modificarViaje(PlaneacionViaje planeacionViaje,ArrayList<ViajeEstibas> listViajeEstibas,ArrayList<ViajeDestinos> listViajeDestinos) throws SFException{
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			// Both lists and the connection go to the manager together, so all of its writes
			// belong to the single transaction decided just below.
			returnValue = iMgrPlaneacionViaje.modificarViaje(planeacionViaje,listViajeEstibas,listViajeDestinos,dao);
			// A null message commits. Any message rolls back, so a partial change made by the
			// manager before it reported a problem is undone.
			if(returnValue.getMsg() == null){
				dao.commit();
				// Si el manager devolvio una alerta de ruta sin mensajes, se envia
				Value valueRutas = (Value)returnValue.getObject();
				if((valueRutas!=null)&&(valueRutas.getMsg()== null)){					
					// The alert facade is fetched only on this path. Because the commit has
					// already happened, a failure while sending the alert cannot undo the trip
					// change.
					ISFAlertaEvento sfAlerta = (ISFAlertaEvento)SpringLoad.getBeanFactory().getBean("SFAlertaEvento");
					// The nested Value's object is cast to DetalleAlertaRuta, so the manager must
					// place exactly that type there whenever it returns a nested Value without a
					// message.
					sfAlerta.enviarAlerta((DetalleAlertaRuta)valueRutas.getObject());
				}
				
			}else{
				// Rolling back on a business message keeps the database unchanged. The returned
				// value still carries the manager's message for the client to show.
				dao.rollback();
			}
			
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	/**
	 * Deletes a trip through the manager and commits only when no message comes back. When a
	 * message does come back, this method issues neither commit nor rollback and simply closes the
	 * connection in finally.
	 */
	@Override
	public IValue eliminarViaje(PlaneacionViaje planeacionViaje)throws SFException{
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.eliminarViaje(planeacionViaje,dao);
			// The message check is the only success test. An object the manager set to false
			// without a message would still be committed.
			if(returnValue.getMsg() == null)
				dao.commit();
			
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only listing filtered by locaIdInt, usuario and listarSoloAsignados, all forwarded
	 * unchanged. It never commits, but unlike most queries it rolls back before rethrowing a
	 * checked failure.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario, boolean listarSoloAsignados)throws SFException{
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarViajesSalidaLlegada(locaIdInt, usuario, listarSoloAsignados,dao);
			
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Inicia o finaliza viaje de acuerdo al estado del mismo
	 * @param planeacionViaje
	 * @param listarSoloAsignados
	 * @throws SFException 
	 */
	@Override
	public IValue iniciarFinalizarViaje(PlaneacionViaje planeacionViaje, boolean listarSoloAsignados)throws SFException{
		// The manager decides the trip's new state from planeacionViaje and receives
		// listarSoloAsignados unchanged. The facade only turns the returned message into a commit
		// or a rollback.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.iniciarFinalizarViaje(planeacionViaje, listarSoloAsignados,dao);
			//commit - rollback - throw
			if(returnValue.getMsg()==null){
				dao.commit();
			}else{
				dao.rollback();
			}
			
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Lista los viajes de salida
	 * @param parametros parametros de la consulta
	 * @return IValue con el resultado del manager
	 */
	@Override
	public IValue listarViajeSalida(IValue parametros) throws SFException{
		// Read-only query whose filters travel inside the parametros IValue. The connection
		// variable is named fDAO here but follows the same open, delegate and close order as dao
		// elsewhere.
		DAOfactory fDAO = null;
		IValue returnValue = new Value();
		try {
			fDAO = DAOfactory.getDAOFactory();
			fDAO.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarViajeSalida(parametros,fDAO);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (fDAO != null) {
				try {
					fDAO.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through that fills a selection list of trip plans from parametros. It
	 * performs no commit or rollback.
	 */
	@Override
	public IValue listarComboPlanesViaje(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarComboPlanesViaje(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to the manager's listarCombo, using the same open, delegate and close
	 * sequence.
	 */
	@Override
	public IValue listarCombo(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarCombo(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Listar viajes de llegada
	 * @param parametros parametros de la consulta
	 * @return IValue 
	 */
	@Override
	public IValue listarViajeLlegada(IValue parametros) throws SFException {
		// Read-only query for arriving trips. Filters come in parametros, and the manager's IValue
		// is returned as is.
		DAOfactory fDAO = null;
		IValue returnValue = new Value();
		try {
			fDAO = DAOfactory.getDAOFactory();
			fDAO.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarViajeLlegada(parametros,fDAO);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (fDAO != null) {
				try {
					fDAO.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listar_x_tipo. Whatever type filter applies travels inside
	 * parametros.
	 */
	@Override
	public IValue listar_x_tipo(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar_x_tipo(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Listar los viajes 2do tramo realizados cuando el origen es split 
	 */
	@Override
	public IValue listar_x_tipo2(IValue parametros) throws SFException {
		// Read-only pass-through to listar_x_tipo2. It follows the same error wrapping and
		// connection closing as the other queries.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar_x_tipo2(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Guarda los viajes en la base de datos
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	public IValue grabar(ArrayList listaViajes) throws SFException {
		// Saves trips one at a time over a single connection, and each trip commits or rolls back
		// on its own. A failure therefore never undoes trips already committed. For example, with
		// trips A, B and C where B returns message M: A is committed, B is rolled back, C is
		// committed, and the result is C's value with M set as its message.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		Mensajes msgError = null;
		int i = 0;
		int nViajes = 0;
		try
		{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			// The size is read once, so the list must not change while the loop runs. With an
			// empty list the loop is skipped and the fresh Value created above is returned with
			// nothing committed.
			nViajes = listaViajes.size();
			
			for(i=0;i<nViajes; i++)
			{
				// Each element is cast to PlaneacionViaje, which selects the manager's grabar
				// overload for that type. An element of another class throws ClassCastException,
				// which is not caught here, although finally still closes the connection.
				returnValue = iMgrPlaneacionViaje.grabar((PlaneacionViaje) listaViajes.get(i),dao);
				
				// No hubo error se continua grabando los demas viajes
				if (null == returnValue.getMsg()) {
					dao.commit();	
				}
				// Error al grabar el viaje
				else {
					dao.rollback();
					// Only the first failing trip's message is kept. If trips two and four both
					// fail, the message from trip two is the one reported at the end.
					if (msgError == null) {
						msgError = returnValue.getMsg();
					}
				}
			}
			
			// The value returned is the last trip's result, with the first failed trip's message
			// when any trip failed.
			if (msgError != null) {
				returnValue.setMsg(msgError);
			}
			// The return runs before finally. A failed close still marks this same object, so the
			// caller can receive a close message in place of msgError.
			return returnValue;
		} catch (FactoryDAOException fdaoe) {
			// A checked exception from one trip stops the loop there. This rollback affects only
			// that trip's uncommitted work, because earlier trips were already committed and later
			// ones are never attempted.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
	}

	/**
	 * Graba los viajes en la base de datos
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public IValue grabarFld(ArrayList listaViajes) throws SFException {
		// Same per-trip commit and rollback loop as grabar, for PlaneacionViajeFld elements. Each
		// trip is saved on its own, and the last result is returned with the first failure's message.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		Mensajes msgError = null;
		int i = 0;
		int nViajes = 0;
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			// Elements here must be PlaneacionViajeFld. The cast on the next line selects the
			// manager's grabar overload for that type, and any other class throws
			// ClassCastException.
			nViajes = listaViajes.size();
			
			for(i=0;i<nViajes; i++)
			{
				returnValue = iMgrPlaneacionViaje.grabar((PlaneacionViajeFld) listaViajes.get(i),dao);
				
				// No hubo error se continua grabando los demas viajes
				if (null == returnValue.getMsg()) {
					dao.commit();	
				}
				// Error al grabar el viaje
				else {
					dao.rollback();
					if (msgError == null) {
						msgError = returnValue.getMsg();
					}
				}
			}
			
			// Replacing the message on the last result keeps the first failure visible. If only
			// the last trip failed, the message is already its own and is simply set again.
			if (msgError != null) {
				returnValue.setMsg(msgError);
			}
			return returnValue;
		} catch (FactoryDAOException fdaoe) {
			// The loop stops on the first checked exception. Trips before it stay committed, and
			// only the current trip's pending work is rolled back.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
	}

	/**
	 * Actualiza la informacion del viaje en la salida o llegada de un viaje 
	 */
	@Override
	public IValue actualizarViajeSalidaLlegada(PlaneacionViaje viaje)throws SFException {
		// Updates a trip's departure or arrival data. Whatever the manager call returns is not
		// read, so success means only that no checked exception was thrown.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			iMgrPlaneacionViaje.actualizarViajeSalidaLlegada(viaje,dao);
			// The commit is unconditional once the manager call returns. Validation that should
			// block the update therefore has to surface as an MgrException to trigger the rollback
			// below.
			dao.commit();
			// Object true is the success flag the client receives. The message stays unset unless
			// closing the connection fails.
			returnValue.setObject(true);
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarViajesComponente with the filters in parametros. The
	 * connection variable is fDAO, with the same close-in-finally rule.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarViajesComponente(IValue parametros) throws SFException {
		DAOfactory fDAO = null;
		IValue returnValue = new Value();
		try {
			fDAO = DAOfactory.getDAOFactory();
			fDAO.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarViajesComponente(parametros,fDAO);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (fDAO != null) {
				try {
					fDAO.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarPC_x_Viaje. The manager's IValue is returned unless the
	 * close fails.
	 */
	@Override
	public IValue listarPC_x_Viaje(IValue parametros) throws SFException {
		DAOfactory fDAO = null;
		IValue returnValue = new Value();
		try {
			fDAO = DAOfactory.getDAOFactory();
			fDAO.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarPC_x_Viaje(parametros,fDAO);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (fDAO != null) {
				try {
					fDAO.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarReportesPC_x_Viaje, using the same lifecycle as the other
	 * queries in this class.
	 */
	@Override
	public IValue listarReportesPC_x_Viaje(IValue parametros)
			throws SFException {
		DAOfactory fDAO = null;
		IValue returnValue = new Value();
		try {
			fDAO = DAOfactory.getDAOFactory();
			fDAO.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarReportesPC_x_Viaje(parametros,fDAO);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (fDAO != null) {
				try {
					fDAO.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listar_tipo_unidades. Note that listarTiposUnidades below calls a
	 * separately named manager method.
	 */
	@Override
	public IValue listar_tipo_unidades(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar_tipo_unidades(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Read-only pass-through to the manager's listarTiposUnidades. It is kept apart from
	 * listar_tipo_unidades above because each calls its own manager method.
	 */
	@Override
	public IValue listarTiposUnidades(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarTiposUnidades(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listar_No_Disponibilidades, with no commit or rollback.
	 */
	@Override
	public IValue listar_No_Disponibilidades(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listar_No_Disponibilidades(parametros,dao);			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarCentrosDisCiudad, with the filters carried in parametros.
	 */
	@Override
	public IValue listarCentrosDisCiudad(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarCentrosDisCiudad(parametros,dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarSellosViaje. The connection is closed whether the call
	 * succeeds or throws.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarSellosViaje(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarSellosViaje(parametros,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarEstadosViaje, using the same error wrapping as the other
	 * queries.
	 */
	@Override
	public IValue listarEstadosViaje(IValue parametros) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			
			returnValue = iMgrPlaneacionViaje.listarEstadosViaje(parametros,dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Builds the trip card through the manager and returns the concrete Value type rather than
	 * IValue. fechaActual is forwarded as the caller formatted it, and nothing is committed.
	 */
	@Override
	public Value generarTarjetaViaje(PlaneacionViaje planeacionViaje, String fechaActual) throws SFException {
		DAOfactory dao = null;
		Value returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");			
			returnValue = iMgrPlaneacionViaje.generarTarjetaViaje(planeacionViaje, fechaActual, dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Exporta la lista de viajes a excel
	 * @param parametrosEncabezado parametros del reporte 
	 * @param listaViajes listado de los viajes para la planeacion
	 * @return Value con la informacion del reporte a enviar a flex
	 */	
	@SuppressWarnings("rawtypes")
	@Override
	public IValue exportarPlaneacionExcel(HashMap parametrosEncabezado, ArrayList<PlaneacionViaje> listaViajes) throws SFException {
		// Builds an Excel file from the trips without opening any database connection. It needs a
		// Flex request context, because the template and logo are found under the web
		// application's root through FlexContext. The caller's map is changed by adding RUTA_LOGO.
		String path = null;
		String pathLogo = null;
		FileInputStream fis = null;
		File fileLogo = null;
		IValue returnValue = new Value();
		try {
			
			//Obtiene el path actual
			path = FlexContext.getServletContext().getRealPath("/");
			
			//Obtiene el reporte
			fis= new FileInputStream(path + "/reportes/planeacionViajes.jasper");
			
			//Obtiene la ruta de la imagen para el encabezado
			fileLogo = new File(path + "/reportes/logoTCC.jpg");
			// When the logo file is missing, pathLogo stays null and RUTA_LOGO is still put with a
			// null value, so the template must tolerate an absent image path.
			if (fileLogo.exists()) {
            	pathLogo = fileLogo.getPath();
            }
			
			//Agrega el path la imagen del parametro
			parametrosEncabezado.put("RUTA_LOGO", pathLogo);
			
			//Llena el reporte con la informacion de los viajes
			JasperPrint jp= JasperFillManager.fillReport(fis, parametrosEncabezado, new JRBeanCollectionDataSource(listaViajes));				
						
			// The whole spreadsheet is built in memory. Very large trip lists therefore grow this
			// buffer before anything is returned.
			ByteArrayOutputStream output = new ByteArrayOutputStream();    
			
			//Exporta el reporte
			JRXlsExporter exporter = new JRXlsExporter();
	    	// The filled print and the output stream have to be set before exportReport is called,
	    	// because those two parameters are what the exporter reads from and writes to.
	    	exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp );
	    	exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);    	
	    	// FALSE places every report page on a single worksheet instead of starting a new sheet
	    	// per page.
	    	exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			// Drops the blank rows that layout gaps between bands would otherwise produce in the
			// sheet.
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			// FALSE leaves cells without a forced white fill, so the sheet keeps the spreadsheet's
			// default background.
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			// TRUE makes numeric and date fields become typed cells rather than text, so totals
			// and sorting work in the spreadsheet.
			exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			// The remaining flags keep cell borders and images and leave row spans uncollapsed, so
			// the layout stays close to the template.
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_CELL_BORDER, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, Boolean.FALSE);
			
			
	    	exporter.exportReport();
			// The Value's object becomes the byte array and the message is left unset. Client code
			// must read the bytes from getObject.
			returnValue.setObject(output.toByteArray());
			
		} catch (Exception e) {
			// Every Exception is caught here: a missing template, a fill or export error, or a
			// null map. The method then throws SFException and returns no partial bytes.
			e.printStackTrace();
			throw new SFException(e);
		} finally {
			// Only the template stream needs closing. A failure while closing it is printed and
			// does not replace an SFException already thrown.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through that asks the manager for the destination dates of planeacionViaje.
	 */
	@Override
	public IValue obtenerFechasDestinos(PlaneacionViaje planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.obtenerFechasDestinos(planeacionViaje, dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Saves the given manifests in one transaction, committing only when the manager returns no
	 * message. On a checked exception this method rethrows without calling rollback, and finally
	 * closes the connection.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public IValue guardarManifiestos(ArrayList manifiestos) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.guardarManifiestos(manifiestos,dao);
			// The message alone decides the outcome. A partial save reported through a message is
			// rolled back as a whole.
			if(returnValue.getMsg() == null){
				dao.commit();				
			}else{
				dao.rollback();
			}
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only listing of the manifests for a PlaneacionViajeFld, with no commit.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarManifiestos(PlaneacionViajeFld planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarManifiestos(planeacionViaje, dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Deletes one manifest and commits only when no message is returned. Like guardarManifiestos,
	 * its catch blocks rethrow without an explicit rollback.
	 */
	@Override
	public IValue eliminarManifiesto(Manifiesto manifiesto) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.eliminarManifiesto(manifiesto, dao);
			if(returnValue.getMsg() == null){
				dao.commit();				
			}else{
				dao.rollback();
			}
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only pass-through to listarOperacionNacional for the given trip filter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue listarOperacionNacional(PlaneacionViaje planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
			.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarOperacionNacional(planeacionViaje, dao);
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Exporta la lista de viajes de operacion nacional a excel
	 * @param parametrosEncabezado parametros del reporte 
	 * @param listaViajes listado de los viajes para la planeacion
	 * @return Value con la informacion del reporte a enviar a flex
	 */	
	@SuppressWarnings("rawtypes")
	@Override
	public IValue exportarOperNalExcel(HashMap parametrosEncabezado, ArrayList<PlaneacionViaje> listaViajes) throws SFException {
		// Same export sequence as exportarPlaneacionExcel, but it fills the consultaOperNal
		// template. The exporter flags match that method, so any change to the sheet layout has to
		// be made in both places.
		String path = null;
		String pathLogo = null;
		FileInputStream fis = null;
		File fileLogo = null;
		IValue returnValue = new Value();
		try {
			
			//Obtiene el path actual
			path = FlexContext.getServletContext().getRealPath("/");
			
			//Obtiene el reporte
			fis= new FileInputStream(path + "/reportes/consultaOperNal.jasper");
			
			//Obtiene la ruta de la imagen para el encabezado
			fileLogo = new File(path + "/reportes/logoTCC.jpg");
			// A missing logo file leaves RUTA_LOGO null in the caller's map rather than removing
			// the key.
			if (fileLogo.exists()) {
            	pathLogo = fileLogo.getPath();
            }
			
			//Agrega el path la imagen del parametro
			parametrosEncabezado.put("RUTA_LOGO", pathLogo);
			
			//Llena el reporte con la informacion de los viajes
			JasperPrint jp= JasperFillManager.fillReport(fis, parametrosEncabezado, new JRBeanCollectionDataSource(listaViajes));				
						
			// The spreadsheet is built in memory and handed back as a byte array inside the
			// Value's object.
			ByteArrayOutputStream output = new ByteArrayOutputStream();    
			
			//Exporta el reporte
			JRXlsExporter exporter = new JRXlsExporter();
	    	exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp );
	    	exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, output);    	
	    	exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_CELL_BORDER, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, Boolean.FALSE);
			
			
	    	exporter.exportReport();
			returnValue.setObject(output.toByteArray());
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SFException(e);
		} finally {
			// Closing the template stream is the only cleanup needed, because the byte-array
			// output holds no external resource.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return returnValue;
	}

	@Override
	public IValue generarPlanillaViaje(PlanillaViaje planilla)throws SFException {
		// Generates the trip sheet. A business message rolls back what the manager wrote.
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			// The manager may write several rows while building the sheet. The single commit or
			// rollback below applies to all of them together.
			returnValue = iMgrPlaneacionViaje.generarPlanillaViaje(planilla, dao);
			if(returnValue.getMsg() == null){
				dao.commit();
			}else{
				dao.rollback();
			}
			
		} catch (FactoryDAOException fdaoe) {
			// A checked failure rolls back whatever the manager had written. A rollback failure is
			// only printed, so the SFException still reaches the caller.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only query for a manifest's freight value, with no commit or rollback.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue obtenerFleteManifiesto(Manifiesto manifiesto) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad
					.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.obtenerFleteManifiesto(manifiesto, dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only query for the legs of a new route for the given trip.
	 */
	@Override
	public IValue obtenerTrayectosRutaNueva(PlaneacionViaje planeacionViaje) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.obtenerTrayectosRutaNueva(planeacionViaje, dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Runs two manager steps in one transaction: first the new route with its destinations, then
	 * the trip update with the pallets. The commit happens only if both return no message. Unlike
	 * modificarViaje above, it sends no route alert.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public IValue modificarRutaNueva(PlaneacionViaje planeacionViaje, ArrayList<ViajeEstibas> listViajeEstibas,
			ArrayList<ViajeDestinos> listViajeDestinos) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {			
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			// The first step receives the caller's destination list. If it returns a message, the
			// second step is skipped and that message is what the caller sees.
			returnValue = iMgrPlaneacionViaje.modificarRutaNueva(planeacionViaje,listViajeDestinos,dao);
			if(returnValue.getMsg() == null){
				// Only the local parameter is replaced. The caller's list is untouched, and
				// modificarViaje receives an empty destination list because the destinations were
				// already handled in the first step.
				listViajeDestinos = new ArrayList<ViajeDestinos>();
				// This reassignment means that after a successful first step, the returned value
				// is the second step's result, message included.
				returnValue = iMgrPlaneacionViaje.modificarViaje(planeacionViaje,listViajeEstibas,listViajeDestinos,dao);
				// One commit covers both steps. A message from the second step rolls back the
				// route change from the first step as well.
				if(returnValue.getMsg() == null){
					dao.commit();
				}else{
					dao.rollback();
				}
			}else{
				dao.rollback();
			}
			
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Saves local-route trips all or nothing over one connection, unlike grabar's per-trip
	 * commits. For example, with trips A, B and C where B returns a message, C is never attempted,
	 * A and B are rolled back together, and B's value is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Value grabarRutaLocal(ArrayList<PlaneacionViaje> listaViajes) throws SFException {
		
		DAOfactory dao = null;
		Value returnValue = new Value();
		
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			// The size is read once, and each element is passed to the manager as typed. The list
			// must not change while the loop runs.
			int numViajes = listaViajes.size();
			for(int i=0;i<numViajes; i++){
				returnValue = iMgrPlaneacionViaje.grabarRutaLocal(listaViajes.get(i),dao);
				// Stopping at the first message leaves returnValue holding the failing trip's
				// result, which the check below then turns into a rollback.
				if(returnValue.getMsg() != null){
					break;
				}
			}
			
			// A single commit or rollback follows the loop. With an empty list, the decision rests
			// on the message of the freshly created Value.
			if(returnValue.getMsg() == null){
				dao.commit();
			}else{
				dao.rollback();
			}
			
		} catch (FactoryDAOException fdaoe) {
			// A checked exception from any trip rolls back every trip already processed in this
			// call, since none has been committed yet.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Read-only query for a trip's local route. It returns the concrete Value produced by the
	 * manager.
	 */
	@Override
	public Value listarRutaLocal(PlaneacionViaje planeacionViaje) throws SFException {
		DAOfactory dao = null;
		Value returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");
			returnValue = iMgrPlaneacionViaje.listarRutaLocal(planeacionViaje,dao);
			
		} catch (FactoryDAOException fdaoe) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(false);
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);		
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(false);
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Builds the trip card for a local route without committing. The connection is closed in
	 * finally, and a close failure marks the returned Value.
	 */
	@Override
	public Value generarTarjetaViajeRutaLocal(PlaneacionViaje planeacionViaje)throws SFException{
		DAOfactory dao = null;
		Value returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
				
			IMgrPlaneacionViaje iMgrPlaneacionViaje = (IMgrPlaneacionViaje) SpringLoad.getBeanFactory().getBean("MgrPlaneacionViaje");			
			returnValue = iMgrPlaneacionViaje.generarTarjetaViajeRutaLocal(planeacionViaje, dao);
				
			} catch (FactoryDAOException fdaoe) {
				returnValue.setObject(false);
				Mensajes mensaje = new Mensajes();
				mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
				returnValue.setMsg(mensaje);		
				throw new SFException(fdaoe);
			} catch (MgrException me) {
				returnValue.setObject(false);
				Mensajes mensaje = new Mensajes();
				mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
				returnValue.setMsg(mensaje);		
				throw new SFException(me);
			} finally {
				if (dao != null) {
					try {
						dao.closeConexion();
					} catch (Throwable t) {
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
