/*
 * Runs each route operation through the manager bean registered as "MgrRuta", giving it one
 * DAOfactory connection per call. Every method follows the same steps: obtain the factory, begin
 * the connection, delegate to the manager with the dao, end the transaction, and close the
 * connection in finally. A FactoryDAOException or MgrException rolls back where the method had
 * opened work, then leaves as an SFException. Most methods commit unconditionally after the
 * manager returns. listar never commits or rolls back, and grabar chains three manager calls in
 * one transaction, committing only when none of them reported a message.
 */
package galileo.base.prnacional.maestras.facade.ruta;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.prnacional.maestras.manager.ruta.IMgrRuta;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds no fields, so calls share no state here; each method looks up the manager bean again and
 * opens its own connection.
 */
public class SFRuta implements ISFRuta {

	/**
	 * Obtiene una ruta solicitada.
	 * 
	 */
	public IValue consultar(Ruta ruta) throws SFException {
		// Starts as null so the catch and finally blocks can tell whether a factory was obtained
		// before rolling back or closing.
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			// The connection must be begun before the manager receives the dao, because every
			// manager call runs on it.
			dao.beginConexion();
			// Fetched by name from the Spring bean factory; if that bean does not implement
			// IMgrRuta, the cast throws ClassCastException, which no catch here handles.
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			returnValue = iMgrRuta.consultar(ruta, dao);
			// Commits even though this is a read, so the connection's transaction is ended before
			// it is closed.
			dao.commit();

		} catch (FactoryDAOException fdaoe) {
			// dao is still null when getDAOFactory itself failed; a failing rollback is only
			// printed so the original exception is the one rethrown.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// Marks the result as failed and attaches the localized exception text before wrapping
			// the exception in SFException; the caller receives the exception rather than this
			// value.
			returnValue.setObject(Boolean.valueOf(false));
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			// Other runtime exceptions are not caught, so they skip the rollback but still reach
			// the finally block that closes the connection.
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(me);
		} finally {
			if (dao != null) {
				try {
					// A close failure does not throw; the method still returns normally, but the
					// result object is replaced with false and the fixed close-failure message is
					// set.
					dao.closeConexion();
				} catch (Throwable t) {
					Mensajes mensaje = new Mensajes();
					mensaje.setMens_descrip_sistema("La conexion no se pudo cerrar.");
					returnValue.setMsg(mensaje);
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Lista todas las tarifas correspondientes a una ruta.
	 * 
	 */
	public IValue consultarTarifas(BigDecimal idRuta) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();
		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// The id goes to the manager unchanged; the manager alone decides what a null or
			// unknown id returns.
			returnValue = iMgrRuta.consultarTarifas(idRuta, dao);
			dao.commit();

		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Lista las rutas segun lo requerido.
	 * 
	 */
	public IValue listar(IValue value) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// Unlike the other methods, neither commit nor rollback runs here; the connection is
			// only closed in finally.
			returnValue = iMgrRuta.listar(value, dao);
		} catch (FactoryDAOException fdaoe) {
			// No rollback is attempted in either catch, matching the read-only path above.
			returnValue.setObject(Boolean.valueOf(false));
			Mensajes mensaje = new Mensajes();
			mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
			returnValue.setMsg(mensaje);
			throw new SFException(fdaoe);
		} catch (MgrException me) {
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Metodo para poder grabar una ruta con sus trayectos y sus tarifas.
	 * 
	 */
	public IValue grabar(Ruta ruta, ArrayList listaTrayectos, ArrayList listaTarifas) throws SFException {
		DAOfactory dao = null;
		// The two extra values keep the step results apart, so only their messages are copied into
		// returnValue.
		IValue returnValue = new Value();
		IValue valueTrayectos = new Value();
		IValue valueTarifas = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// Saves the route first because its trayectos and tarifas need the id it produces.
			returnValue = iMgrRuta.grabar(ruta, dao);

			// A null message is the success signal used throughout this method; any message stops
			// the later steps.
			if (returnValue.getMsg() == null) {
				// On success the manager must return the saved Ruta as the object; its
				// getViasIdInt value becomes the key for the child rows.
				BigDecimal idRuta = ((Ruta) returnValue.getObject()).getViasIdInt();
				valueTrayectos = iMgrRuta.grabarTrayectos(idRuta, listaTrayectos, dao);

				if (valueTrayectos.getMsg() == null) {
					// Tarifas are saved only when the trayectos step reported no message, so at
					// most one step's message reaches returnValue.
					valueTarifas = iMgrRuta.grabarTarifas(idRuta, listaTarifas, dao);
					if (valueTarifas.getMsg() != null) {
						// The route's own result object is kept and only the message is taken from
						// the tarifa step.
						returnValue.setMsg(valueTarifas.getMsg());
					}
				} else {
					returnValue.setMsg(valueTrayectos.getMsg());
				}
				valueTarifas = null;
			}
			valueTrayectos = null;

			// Commit or rollback covers all three steps together. For example, if grabarTrayectos
			// returns a message, grabarTarifas is skipped, returnValue carries that message, and
			// the rollback also undoes the route saved at the start.
			if (returnValue.getMsg() == null) {
				dao.commit();
			} else {
				dao.rollback();
			}
		} catch (FactoryDAOException fdaoe) {
			// Reached when the factory or a manager call throws; that rollback undoes any route or
			// trayecto rows already written.
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Metodo utilizado para obtener las vias o trayectos correspondientes a una
	 * ruta.
	 * 
	 */
	public IValue obtenerTrayectos(Ruta ruta) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// The route is passed whole; which of its fields select the trayectos is up to the
			// manager.
			returnValue = iMgrRuta.obtenerTrayectos(ruta, dao);
			dao.commit();

		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Metodo para borrar una ruta.
	 * 
	 */
	public IValue eliminar(Ruta ruta) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			returnValue = iMgrRuta.eliminar(ruta, dao);
			// The delete becomes permanent only at this commit; if the manager throws, the catch
			// blocks roll it back.
			dao.commit();
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Metodo para borrar una tarifa de una ruta.
	 * 
	 */
	public IValue eliminarTarifa(Tarifa tarifa) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// Only the given tarifa is passed, so the delete runs independently of any route call
			// in the same session.
			returnValue = iMgrRuta.eliminarTarifa(tarifa, dao);
			dao.commit();
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}

	/**
	 * Metodo para obtener el costo correspondiente a la ruta buscada.
	 * 
	 */
	public IValue obtenerCostoRuta(Ruta ruta) throws SFException {
		DAOfactory dao = null;
		IValue returnValue = new Value();

		try {
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrRuta iMgrRuta = (IMgrRuta) SpringLoad.getBeanFactory().getBean("MgrRuta");
			// The cost comes back in the manager's IValue as is; this method only wraps it in the
			// transaction and error handling.
			returnValue = iMgrRuta.obtenerCostoRuta(ruta, dao);
			dao.commit();
		} catch (FactoryDAOException fdaoe) {
			if (dao != null) {
				try {
					dao.rollback();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			returnValue.setObject(Boolean.valueOf(false));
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
			returnValue.setObject(Boolean.valueOf(false));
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
					returnValue.setObject(Boolean.valueOf(false));
				}
			}
		}
		return returnValue;
	}
}
