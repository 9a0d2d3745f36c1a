/*
 * Facade for air travel planning. The three data methods each open one DAOfactory connection, look
 * up the Spring bean "MgrPlaneacionAereo" and pass it that connection, so every manager call in a
 * request runs in one transaction. Saving and deleting commit only when the returned Value carries
 * no message and roll back otherwise, while the query always commits. FactoryDAOException and
 * MgrException are rolled back and rethrown as SFException. The Excel export uses no connection:
 * it fills a compiled Jasper report from the given list and returns the workbook bytes.
 */
package galileo.base.prnacional.maestras.facade.planeacionviaje;

import flex.messaging.FlexContext;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.exception.SFException;
import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.manager.planeacionviaje.IMgrPlaneacionAereo;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

@SuppressWarnings("unchecked")
public class SFPlaneacionAereo implements ISFPlaneacionAereo
{

	@Override
	public Value grabar(ArrayList<PlaneacionViaje> listaViajes) throws SFException
	{
		
		// Stays null until the factory returns, so the catch and finally blocks can tell whether
		// there is a connection to roll back or close.
		DAOfactory dao			= null;
		Value      returnValue  = new Value();
		try
		{
		   dao = DAOfactory.getDAOFactory();
		   dao.beginConexion();
		   
		   // Every trip is saved through this one manager with the same dao, so all of them share
		   // the transaction that is committed or rolled back below.
		   IMgrPlaneacionAereo iMgrPlaneacionAereo = (IMgrPlaneacionAereo) SpringLoad.getBeanFactory().getBean("MgrPlaneacionAereo");
		   // A null list throws NullPointerException here; neither catch block handles it, so it
		   // propagates unwrapped while finally still closes the connection.
		   int                 numViajes           = listaViajes.size();
		   
		   for(int i = 0; i < numViajes; i++)
		   {
		    returnValue = iMgrPlaneacionAereo.grabar(listaViajes.get(i), dao);
		    // Stops at the first trip whose Value carries a message, and returnValue keeps that
		    // failing Value. Example: with three trips and a message on the second, the third is
		    // never attempted and the first is rolled back too.
		    if(returnValue.getMsg() != null)
		    {
		     break;
		    }
		   }
		   
		   // Looks only at the last Value, which is either the failing one or the final trip's.
		   // With an empty list the loop never runs and the Value created at the top is tested.
		   if(returnValue.getMsg() == null)
		   {
		    dao.commit();
		   }
		   else
		   {
		    dao.rollback();
		   }
		  }
		  catch (FactoryDAOException fdaoe)
		  {
		   // dao is null when getDAOFactory itself failed, so there is nothing to roll back. A
		   // rollback failure is only printed, so the original exception is the one wrapped and
		   // thrown.
		   if (dao != null)
		   {
		    try
		    {
		     dao.rollback();
		    }
		    catch(Throwable t)
		    {
		     t.printStackTrace();
		    }
		   }
		   returnValue.setObject(false);
		   Mensajes mensaje = new Mensajes();
		   mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
		   returnValue.setMsg(mensaje);
		   throw new SFException(fdaoe);
		  }
		  catch (MgrException me)
		  {
		   if (dao != null)
		   {
		    try
		    {
		     dao.rollback();
		    }
		    catch(Throwable t)
		    {
		     t.printStackTrace();
		    }
		   }
		   returnValue.setObject(false);
		   Mensajes mensaje = new Mensajes();
		   mensaje.setMens_descrip_sistema(me.getLocalizedMessage());
		   returnValue.setMsg(mensaje);
		   throw new SFException(me);
		  }
		  finally
		  {
		   // Runs on success and on the rethrown exceptions alike. If closing fails after a
		   // commit, the data stays saved but the caller still gets a message and object false.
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
	public Value consultar(PlaneacionViaje planeacionViaje) throws SFException
	{
		   DAOfactory dao      = null;
		   Value  returnValue    = new Value();
		   try
		   {
		    dao = DAOfactory.getDAOFactory();
		    dao.beginConexion();
		    IMgrPlaneacionAereo  iMgrPlaneacionAereo = (IMgrPlaneacionAereo) SpringLoad.getBeanFactory().getBean("MgrPlaneacionAereo");
		    returnValue = iMgrPlaneacionAereo.consultar(planeacionViaje, dao);
		    // Commits even when the manager's Value carries a message, unlike grabar and
		    // eliminarViaje.
		    dao.commit();
		   }
		   catch (FactoryDAOException fdaoe)
		   {
		    if (dao != null)
		    {
		     try
		     {
		      dao.rollback();
		     }
		     catch (Throwable t)
		     {
		        t.printStackTrace();
		     }
		    }
		    returnValue.setObject(false);
		    Mensajes mensaje = new Mensajes();
		    mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
		    returnValue.setMsg(mensaje);
		    throw new SFException(fdaoe);
		   }
		   catch (MgrException me)
		   {
		    if (dao != null)
		    {
		     try
		     {
		      dao.rollback();
		     }
		     catch (Throwable t)
		     {
		        t.printStackTrace();
		     }
		    }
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
	
	/**
	* @param 		parametrosEncabezado
	* @param 		listaViajes
	* @return 		Value
	* @throws 		SFException
	* @description	Método que exporta la planeación de viajes aéreos a Excel. 
	* 
	*/
	
	@Override
	public Value exportarPlaneacionExcel(HashMap<String, Object> parametrosEncabezado, ArrayList<PlaneacionViaje> listaViajes) throws SFException
	{
		String            path        = null;
		FileInputStream   fis         = null;
		Value             returnValue = new Value();	
		try
		{					

			// obtener la ruta real del jasper	
			path = FlexContext.getServletContext().getRealPath("/");
			// The compiled report is read from reportes/Plan_Aereo under the path the servlet
			// context resolves for its root, so the file must be deployed with the web
			// application. It is then filled with the header parameters and one bean per trip.
			fis = new FileInputStream(path+"/reportes/Plan_Aereo/planeacionViajesAereos.jasper");			
			// configurar jaspersoft
			JasperPrint jp = JasperFillManager.fillReport(fis, parametrosEncabezado, new JRBeanCollectionDataSource(listaViajes));
			// The whole workbook is built in memory and returned as a byte array.
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// All pages go onto a single sheet and blank gaps between rows are dropped. The page
			// background is not forced white, and cell values are typed as numbers or dates where
			// they parse. Borders, graphics and row spans are kept.
			JRXlsExporter exporter = new JRXlsExporter();						
			exporter.setParameter(JRExporterParameter.JASPER_PRINT,   jp     );
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM,  output );
            exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
            exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_CELL_BORDER, Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_COLLAPSE_ROW_SPAN, Boolean.FALSE);
			exporter.exportReport();		
			// The bytes become the Value's object; no message is set on success.
			returnValue.setObject(output.toByteArray());
			
			return returnValue;
		}
		catch (Exception e)
		{
			// Any failure, such as a missing .jasper file or a fill or export error, is printed
			// and wrapped. No message is put on a Value on this path.
			e.printStackTrace();
			throw new SFException(e);
		}
		finally
		{
			// fis stays null if the file could not be opened. Otherwise it is closed here, after
			// fillReport has consumed it.
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
    }

	@Override
	public Value eliminarViaje(PlaneacionViaje planeacionViaje)throws SFException 
	{
		DAOfactory dao				= null;
		Value      returnValue		= new Value();
		try
		{
			dao = DAOfactory.getDAOFactory();
			dao.beginConexion();
			IMgrPlaneacionAereo  iMgrPlaneacionAereo = (IMgrPlaneacionAereo) SpringLoad.getBeanFactory().getBean("MgrPlaneacionAereo");
			returnValue = iMgrPlaneacionAereo.eliminarViaje(planeacionViaje, dao);
			// Same rule as grabar: a message from the manager means the delete is rolled back and
			// that Value is returned to the caller.
			if (returnValue.getMsg() == null)
			{
				dao.commit();
			}
			else
			{
				dao.rollback();
			}
		}
		catch (FactoryDAOException fdaoe)
		{
			if (dao != null)
			{
	            try
	            {
	            	dao.rollback();
	            }
	            catch (Throwable t)
	            {
	            	t.printStackTrace();
	            }
			}
			returnValue.setObject(false);
	        Mensajes mensaje = new Mensajes();
	        mensaje.setMens_descrip_sistema(fdaoe.getLocalizedMessage());
	        returnValue.setMsg(mensaje);
	        throw new SFException(fdaoe);
		}
	    catch (MgrException me)
	    {
	    	if (dao != null)
	        {
	    	  	try
	          	{
	    	  		dao.rollback();
	          	}
	          	catch (Throwable t)
	          	{
	        	  t.printStackTrace();
	          	}
	        }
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
}
