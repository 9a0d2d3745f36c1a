/*
 * Runs the list lookups by calling stored procedures of the UTIL_LISTAS package over a connection
 * taken from the given DAOfactory. Every method follows the same order: prepare the call, bind
 * inputs, register out parameters for the result and an OBJ_MENSAJES_T message struct, execute,
 * and read the message struct before the result. A non-zero system code in that struct is printed
 * to standard error and returned as the Value's message with no result. Otherwise the cursor rows
 * or the string become the Value's list or object. Failures are rethrown as DAOException, and the
 * statement and any cursor are closed in finally blocks.
 */
package galileo.base.prnacional.maestras.data.listas;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.value.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.internal.OracleCallableStatement;

public class ListasDAO implements IListasDAO {

	/**
	 * Returns the rows of the list chosen by parametros as ParametrosLista objects that hold only
	 * id and description. For example, a cursor with rows (7, "A") and (9, "B") gives a list of
	 * two objects in that order.
	 */
	@Override
	public Value obtenerLista(ParametrosLista parametros, DAOfactory dao) throws DAOException {

		Connection con = null;
		ResultSet rs = null;
		Value returnValue = new Value();
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();
		
		try
		{
			con = dao.getConexion();
			
			// The three markers are, in order, the input object, the output cursor and the output
			// message struct, and the indexes used below must match this order.
			comd = (OracleCallableStatement) con.prepareCall("{ call UTIL_LISTAS.obtenerLista_prc(?, ?, ?) }");
			comd.setObject(1, parametros);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			// The message struct is converted through StructAdapter on the same connection, and
			// the cursor is read only after this code is found to be zero.
			msg.setStruct(sa.Struct(con, comd.getObject(3)));
			
			// Any non-zero code, such as 1 or -1, ends the call here. The finally block still
			// runs, but rs is still null, so only the statement is closed, and the caller gets a
			// Value with a message and no list.
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}

			ArrayList valoresLista = new ArrayList();
		
			// Leo el cursor
			rs = ((ResultSet)comd.getObject(2));
			ParametrosLista objLista = null;

			while (rs.next()) {

				objLista = new ParametrosLista();
				
				objLista.setIdInt(rs.getBigDecimal("ID_INT"));
				objLista.setDescripcion(rs.getString("DESCRIPCION"));
				
				valoresLista.add(objLista);
				
			}
				
			returnValue.setList(valoresLista);
		}
		catch (SQLException ex) {
			throw new DAOException(ex);
		}
		catch (Throwable te)
		{
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally 
		{
			// Close failures are only printed, so they cannot replace the result or an exception
			// already on its way out.
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (comd != null)
				{
					comd.close();
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}
	
	@Override
	public Value obtenerIdLista(String codLista, DAOfactory dao) throws DAOException {

		Connection con = null;
		Value returnValue = new Value();
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();
		
		try
		{
			con = dao.getConexion();
			
			comd = (OracleCallableStatement) con.prepareCall("{ call UTIL_LISTAS.obtenerIdLista_prc(?, ?, ?) }");
			comd.setString(1, codLista);
			comd.registerOutParameter(2, OracleTypes.VARCHAR);
			comd.registerOutParameter(3, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			msg.setStruct(sa.Struct(con, comd.getObject(3)));
			
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}
				
			// The id is read from out parameter 2 only after a zero message code, and is stored as
			// returned, null included when the procedure leaves it SQL NULL.
			returnValue.setObject(comd.getString(2));
			
		}
		catch (SQLException ex) {
			throw new DAOException(ex);
		}
		catch (Throwable te)
		{
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally 
		{
			try
			{
				comd.close();
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}

	@Override
	public Value obtenerListaDos(ParametrosListaDos parametros, DAOfactory dao) throws DAOException {
		
		Connection con = null;
		ResultSet rs = null;
		Value returnValue = new Value();
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();
		
		try
		{
			con = dao.getConexion();
			
			comd = (OracleCallableStatement) con.prepareCall("{ call UTIL_LISTAS.obtenerListaDos_prc(?, ?, ?) }");
			comd.setObject(1, parametros);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			msg.setStruct(sa.Struct(con, comd.getObject(3)));
			
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}

			ArrayList<ParametrosListaDos> valoresLista = new ArrayList<ParametrosListaDos>();
		
			// Leo el cursor
			rs = ((ResultSet)comd.getObject(2));
			ParametrosListaDos objListaDos = null;

			while (rs.next()) {

				objListaDos = new ParametrosListaDos();
				
				objListaDos.setIdInt(rs.getBigDecimal("ID_INT"));
				objListaDos.setDescripcion(rs.getString("DESCRIPCION"));
				
				valoresLista.add(objListaDos);
				
			}
				
			returnValue.setList(valoresLista);
		}
		catch (SQLException ex) {
			throw new DAOException(ex);
		}
		catch (Throwable te)
		{
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally 
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (comd != null)
				{
					comd.close();
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}	

	@Override
	public Value obtenerParametrosSistema(String codigoParametro, DAOfactory dao) throws DAOException {

		Connection con = null;
		ResultSet rs = null;
		Value returnValue = new Value();
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();

		try
		{
			con = dao.getConexion();
			
			comd = (OracleCallableStatement) con.prepareCall("{ call UTIL_LISTAS.OBTENER_PARAM_SISTEMA_PRC(?, ?, ?) }");
			comd.setObject(1, codigoParametro);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			msg.setStruct(sa.Struct(con, comd.getObject(3)));
			
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}

			// Leo el cursor
			rs = ((ResultSet)comd.getObject(2));
			
			// Only the first row is read. If the cursor is empty, this method sets neither an
			// object nor a message on the Value.
			if (rs.next()) {
				
				returnValue.setObject(rs.getString("PARAMETRO"));
				
			}
		}
		catch (SQLException ex) {
			throw new DAOException(ex);
		}
		catch (Throwable te)
		{
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally 
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (comd != null)
				{
					comd.close();
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		return returnValue;
		
	}

	@Override
	public Value obtenerValoresCaracteristica(HashMap<String, Object> parametros, DAOfactory dao) throws DAOException {

		Connection con = null;
		ResultSet rs = null;
		Value returnValue = new Value();
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();
		
		try
		{
			con = dao.getConexion();
			
			comd = (OracleCallableStatement) con.prepareCall("{ call UTIL_LISTAS.obtenerValCaracteristica_prc(?, ?, ?, ?) }");
			// A key missing from the map yields null from get, and that null is what is passed to
			// setObject.
			comd.setObject(1, parametros.get("idCaracteristica"));
			comd.setObject(2, parametros.get("idCaracPadre"));
			comd.registerOutParameter(3, OracleTypes.CURSOR);
			comd.registerOutParameter(4, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			msg.setStruct(sa.Struct(con, comd.getObject(4)));
			
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}

			// Rows become maps keyed idInt, descripcion and abreviatura, taken from the CAVA_
			// columns, so callers read them by these keys and not by column name.
			ArrayList<HashMap<String, Object>> valoresLista = new ArrayList<HashMap<String, Object>>();
		
			// Leo el cursor
			rs = ((ResultSet)comd.getObject(3));
			HashMap<String, Object> objReturn = null;

			while (rs.next()) {

				objReturn = new HashMap<String, Object>();
				
				objReturn.put("idInt", rs.getBigDecimal("CAVA_ID_INT"));
				objReturn.put("descripcion", rs.getString("CAVA_DESCRIPCION"));
				objReturn.put("abreviatura", rs.getString("CAVA_ABREVIATURA"));
				
				valoresLista.add(objReturn);
				
			}
				
			returnValue.setList(valoresLista);
		}
		catch (SQLException ex) {
			throw new DAOException(ex);
		}
		catch (Throwable te)
		{
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally 
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
				if (comd != null)
				{
					comd.close();
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}

}
