/*
 * Runs listarCentrosOperacion through the MgrLocalizacion bean: opens a DAOfactory connection,
 * delegates with the open dao, and closes it in the finally block.
 */
package galileo.base.prnacional.maestras.facade.localizacion;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.manager.localizacion.IMgrLocalizacion;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

public class SFLocalizacion implements ISFLocalizacion {
	
	public SFLocalizacion(){

	}
	

	public Value  listarCentrosOperacion() throws SFException{
		DAOfactory dao = null;
		Value returnValue = new Value();

		try{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrLocalizacion iMgrLocalizacion =  (IMgrLocalizacion) SpringLoad.getBeanFactory().getBean("MgrLocalizacion");
			returnValue = iMgrLocalizacion.listarCentrosOperacion(dao);
		}catch(FactoryDAOException fdaoe){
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
					// A failed close does not throw; the returned value gets object false and a
					// system description, replacing the manager's object.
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
