/*
 * Saves, queries and deletes air trip plans by calling Oracle stored procedures in
 * WRAPPER_VIAJES_RN_AE_API. Each method takes the connection from the given DAOfactory and
 * prepares a call. It binds the PlaneacionViaje as a STRUCT input, executes the call, and then
 * turns the OBJ_MENSAJES_T output into a Mensajes. A nonzero system code is printed and placed on
 * the returned Value. A zero code means success, and only the query then fills the Value with a
 * list and a row count. SQL and other failures are rethrown as DAOException, and the statement is
 * closed in a finally block.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.value.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Holds no fields, so every call depends only on its arguments and the DAOfactory connection.
 */
public class PlaneacionAereoDAO implements IPlaneacionAereoDAO {

  /**
   * Returns an empty Value on success; the caller can tell a failure only from the message set on
   * it or from a DAOException.
   */
  public Value insertar(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException {
    Value returnValue = new Value();

    StructAdapter structAdapter = new StructAdapter();
    OracleCallableStatement comd = null;
    try {
      Connection con = dao.getConexion();
      Mensajes msg = new Mensajes();
      // The cast needs a connection from the Oracle JDBC driver; any other driver raises
      // ClassCastException, which the Throwable handler wraps into DAOException.
      comd = (OracleCallableStatement)con.prepareCall("{ call " +
                                                      "WRAPPER_VIAJES_RN_AE_API.grabarViajeAereo_prc(?, ?, ?) }");
      comd.setObject(1, planeacionViaje, Types.STRUCT);
      // The second argument is the same fixed literal NU on every save made through this method.
      comd.setString(2, "NU");
      // Output parameters must be registered before execute; the type name OBJ_MENSAJES_T lets
      // getObject(3) return the message struct afterwards.
      comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();

      msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
      // Code 0 leaves the Value without a message; any other code prints the description to
      // standard error and attaches the whole Mensajes.
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw new DAOException(ex);
    } catch (Throwable te) {
      te.printStackTrace();
      throw new DAOException(te);
    } finally {
      // comd is still null if getConexion or prepareCall failed, hence the check; a failure while
      // closing is only printed, so it cannot replace the thrown DAOException or the result.
      if (comd != null) {
        try {
          comd.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    return returnValue;
  }

  /**
   * Returns the matching trips as a list plus a count, or only a message when the procedure
   * reports an error.
   */
  public Value consultar(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException {

    ResultSet rs = null;
    OracleCallableStatement comd = null;
    StructAdapter structAdapter = new StructAdapter();
    Value returnValue = new Value();
    try {
      Connection con = dao.getConexion();
      comd = (OracleCallableStatement)con.prepareCall("{ call " +
                                                      "WRAPPER_VIAJES_RN_AE_API.consultarViajes_prc(?, ?, ?) }");

      comd.setObject(1, planeacionViaje, Types.STRUCT);
      // The trip rows come back through this cursor, so it must be registered before execute like
      // the message output.
      comd.registerOutParameter(2, OracleTypes.CURSOR);
      comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();

      Mensajes msg = new Mensajes();
      msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
      // The cursor is read only after the message reports code 0; on any other code, list and size
      // stay unset on the Value.
      if (msg.getMens_codigo_sistema() == 0) {
        rs = (ResultSet)comd.getObject(2);
        PlaneacionViaje objPlanViaje = null;
        List<PlaneacionViaje> listaReturn = new ArrayList<PlaneacionViaje>();
        // totalReg counts the rows actually read: three rows give size 3, and an empty cursor
        // gives size 0 with an empty list.
        long totalReg = 0;
        while (rs.next()) {
          objPlanViaje = new PlaneacionViaje();
          objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
          // getLong columns yield 0 for SQL NULL, while the getBigDecimal and getTimestamp columns
          // yield null.
          objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
          objPlanViaje.setViajFechaCreacion(rs.getTimestamp("VIAJ_FECHA_CREACION"));
          objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));                              
          objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
          objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
          objPlanViaje.setIdRecursoVan(rs.getBigDecimal("RECU_ID"));
          objPlanViaje.setDescVan((rs.getString("RECU_DESCRIPCION")));          
          objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_AEROLINEA"));          
          objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));         
          objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));                 
          objPlanViaje.setDescLocaOrigen((rs.getString("LOCA_ORIGEN_DESCRIPCION")));          
          objPlanViaje.setDescLocaDestino((rs.getString("LOCA_DESTINO_DESCRIPCION")));
          objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));  
          objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));  
          objPlanViaje.setObservaciones(rs.getString("VIAJ_OBSERVACIONES"));
          totalReg += 1;
          listaReturn.add(objPlanViaje);
        }
        returnValue.setSize(totalReg);
        returnValue.setList(listaReturn);
      } else {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw new DAOException(ex);
    } catch (Throwable te) {
      te.printStackTrace();
      throw new DAOException(te);
    } finally {
      if (comd != null) {
        try {
          comd.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    return returnValue;
  }

  /**
   * Deletes the trip identified by the bound STRUCT; like insertar, it returns an empty Value on
   * success.
   */
  public Value eliminarViaje(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException {  

    Value returnValue = new Value();
    StructAdapter structAdapter = new StructAdapter();
    OracleCallableStatement comd = null;
    try {
      Connection con = dao.getConexion();
      Mensajes msg = new Mensajes();
      comd = (OracleCallableStatement)con.prepareCall("{ call " +
                                                      "WRAPPER_VIAJES_RN_AE_API.eliminarViaje_prc(?, ?) }");
      comd.setObject(1, planeacionViaje, Types.STRUCT);      
      // Only two parameters here, so the message is output index 2 and is read from index 2 after
      // execute.
      comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();

      msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw new DAOException(ex);
    } catch (Throwable te) {
      te.printStackTrace();
      throw new DAOException(te);
    } finally {
      if (comd != null) {
        try {
          comd.close();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    return returnValue;
  }
}
