/*
 * Lists operation centres by calling CENTRO_DISTRIBUCION_API.LISTAR_PRC, which takes no inputs and
 * returns a cursor and an OBJ_MENSAJES_T message struct. The message is read first: a non-zero
 * system code is printed and returned as the Value's message. Otherwise each cursor row becomes a
 * Localizacion in the Value's list. SQL and other failures are both printed and rethrown as
 * DAOException.
 */
package galileo.base.prnacional.maestras.data.localizacion;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.localizacion.Localizacion;
import galileo.base.value.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class LocalizacionDAO implements ILocalizacionDAO {
	
	@Override
	public Value listarCentrosOperacion(DAOfactory dao) throws DAOException {

		Connection con = null;
		ResultSet rs = null;
		OracleCallableStatement comd = null;		
		StructAdapter sa = new StructAdapter();
		Value returnValue = new Value();
		
		try
		{
			con = dao.getConexion();
			// The cursor is out parameter 1 and the message struct is 2, matching the getObject
			// indexes below.
			comd=(OracleCallableStatement)con.prepareCall("{ call CENTRO_DISTRIBUCION_API.LISTAR_PRC(?, ?) }");
			comd.registerOutParameter(1, OracleTypes.CURSOR);
			comd.registerOutParameter(2, OracleTypes.STRUCT,"OBJ_MENSAJES_T");
			comd.execute();

			// Leo los mensajes
			Mensajes msg = new Mensajes();
			msg.setStruct(sa.Struct(con,comd.getObject(2)));
			
			if(msg.getMens_codigo_sistema() != 0)
			{
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);	
				return returnValue;
			}
			
			// Leo el cursor
			rs = ((ResultSet)comd.getObject(1));
			ArrayList<Localizacion> listaReturn = new ArrayList<Localizacion>();
			
			while (rs.next())
			{
				Localizacion objLocalizacion = new Localizacion();
				
				objLocalizacion.setLocaIdInt(rs.getBigDecimal("LOCA_ID_INT"));
				objLocalizacion.setLocaDescripcion(rs.getString("LOCA_DESCRIPCION"));
				
				// City and address ids are read with getBigDecimal, so a SQL NULL column leaves
				// them null.
				objLocalizacion.setCiudIdInt(rs.getBigDecimal("CIUD_ID_INT"));
				objLocalizacion.setDireIdInt(rs.getBigDecimal("DIRE_ID_INT"));
				
				
				// The id and description are copied into the second pair of fields, so both pairs
				// hold the same values. For example, a row with LOCA_ID_INT 12 gives 12 in both
				// locaIdInt and idLocalizacion.
				objLocalizacion.setIdLocalizacion(objLocalizacion.getLocaIdInt());
				objLocalizacion.setDescripcion(objLocalizacion.getLocaDescripcion());
				
				listaReturn.add(objLocalizacion);
			}
			
			returnValue.setList(listaReturn);
			
	    }
		catch (SQLException ex){
			ex.printStackTrace();
			throw new DAOException(ex);
	    }
		catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		}
		finally {
			try{
				// The statement is closed whenever it was created, including after the early
				// return on an error message; the cursor itself is not closed explicitly.
				if (comd != null)
				comd.close();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return returnValue;
	}

}
