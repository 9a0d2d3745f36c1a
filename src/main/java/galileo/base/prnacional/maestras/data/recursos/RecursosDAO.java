/*
 * Reads and updates resource data through Oracle stored procedures in WRAPPER_VIAJES_RN_API,
 * WRAPPER_VIAJES_RN_FLD_API and PRN_RECURSOS_API. Every method follows the same order: take the
 * connection from DAOfactory, prepare the call, bind inputs, register outputs, execute, and then
 * turn the OBJ_MENSAJES_T output into a Mensajes and check its system code. A nonzero code is
 * printed and returned on the IValue with no list. Code 0 lets the query methods map cursor rows
 * into Recurso or EstadoRecurso objects. The two resource-list methods share one private helper
 * that differs only in the package it calls. Failures become DAOException, and open JDBC objects
 * are closed in finally blocks.
 */
package galileo.base.prnacional.maestras.data.recursos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.command.estadorecurso.EstadoRecurso;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Stateless: it holds no fields, so each call works only on its arguments and the connection from
 * the DAOfactory.
 */
public class RecursosDAO implements IRecursosDAO {

    public IValue obtenerRecursos(Recurso recurso, DAOfactory dao) throws DAOException {
        // The helper never compares against PAQ; any value other than FLD selects the default
        // package.
        return _obtenerRecursos(recurso, "PAQ", dao);
    }

    /**
     * Same procedure and mapping as obtenerRecursos, only called in the FLD package.
     */
    public IValue obtenerRecursosFld(Recurso recurso, DAOfactory dao) throws DAOException{
        return _obtenerRecursos(recurso, "FLD", dao);
    }
    
    /**
     * Lists the resources of the recurso's type at its localization id, taking the package from
     * tipoWrapper; the procedure name obtenerRecursos is the same in both packages.
     */
    private IValue _obtenerRecursos(Recurso recurso, String tipoWrapper, DAOfactory dao)
                                    throws DAOException { 

    ResultSet rs = null;
    OracleCallableStatement comd = null;
    StructAdapter structAdapter = new StructAdapter();
    IValue returnValue = new Value();
    try {
      Connection con = dao.getConexion();
      
      String wrapper = "WRAPPER_VIAJES_RN_API";
      // The comparison is null-safe and case-sensitive: null, PAQ or fld all give
      // WRAPPER_VIAJES_RN_API, and only the exact string FLD gives WRAPPER_VIAJES_RN_FLD_API.
      if(tipoWrapper != null && tipoWrapper.equals("FLD")){
        wrapper = "WRAPPER_VIAJES_RN_FLD_API";
      }
      
      comd = (OracleCallableStatement)con.prepareCall("{ call " + wrapper + ".obtenerRecursos(?, ?, ?, ?) }");
      // recurso must not be null; a null raises NullPointerException here, which the Throwable
      // handler wraps into DAOException.
      comd.setString(1, recurso.getTipoRecurso());
      comd.setBigDecimal(2, recurso.getIdLocalizacion());
      comd.registerOutParameter(3, OracleTypes.CURSOR);
      comd.registerOutParameter(4, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();
      
      Mensajes msg = new Mensajes();
      msg.setStruct(structAdapter.Struct(con, comd.getObject(4)));
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
        // Returning inside try still runs the finally block, so the statement is closed; rs is
        // still null at this point and is skipped.
        return returnValue;
      }
      // The cursor is taken only after the success check, because on error its contents are not
      // used.
      rs = (ResultSet)comd.getObject(3);
      Recurso objRecurso = null;
      ArrayList listaReturn = new ArrayList<Recurso>();
      while (rs.next()) {
        objRecurso = new Recurso();
        objRecurso.setRecuIdInt(rs.getBigDecimal("RECU_ID_INT"));
        objRecurso.setRecuDescripcion(rs.getString("RECU_DESCRIPCION"));
        objRecurso.setIdIntConductor(rs.getString("ID_INT_CONDUCTOR"));
        objRecurso.setUnneIdInt(rs.getBigDecimal("UNNE_ID_INT"));
        listaReturn.add(objRecurso);
      }
      // Unlike consultar, no size is set here; the count is only the list length.
      returnValue.setList(listaReturn);
    } catch (SQLException ex) {
        ex.printStackTrace(System.out);
        throw new DAOException(ex);
    } catch (Throwable te) {
        // Throwables other than SQLException are printed to both standard output and standard
        // error before being wrapped.
        te.printStackTrace(System.out);
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        try {
            // The result set is closed before the statement that produced it.
            if (rs != null) {
                rs.close();
            }
            if (comd != null) {
                comd.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }    
    return returnValue;

} 
    /**
     * Lists the states available to a resource, sending its type and its internal id rather than a
     * localization id.
     */
    public IValue obtenerEstadosRecurso(Recurso recurso, DAOfactory dao) throws DAOException { 

    ResultSet rs = null;
    OracleCallableStatement comd = null;
    StructAdapter structAdapter = new StructAdapter();
    IValue returnValue = new Value();
    try {
      Connection con = dao.getConexion();
      comd = (OracleCallableStatement)con.prepareCall("{ call " + 
                                                      "WRAPPER_VIAJES_RN_API.obtenerEstadosRecurso_prc(?, ?, ?, ?) }");
      
      // Parameter order must match the procedure: type first, then resource id, then the cursor
      // and message outputs.
      comd.setString(1, recurso.getTipoRecurso());
      comd.setBigDecimal(2, recurso.getRecuIdInt());
      comd.registerOutParameter(3, OracleTypes.CURSOR);
      comd.registerOutParameter(4, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();
      
      Mensajes msg = new Mensajes();
      msg.setStruct(structAdapter.Struct(con, comd.getObject(4)));
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
        return returnValue;
      }
      rs = (ResultSet)comd.getObject(3);
      EstadoRecurso objEstadoRecurso = null;
      ArrayList listaReturn = new ArrayList<EstadoRecurso>();
      while (rs.next()) {
        // Each row becomes an EstadoRecurso with id, description and abbreviation; the other
        // fields are left as created.
        objEstadoRecurso = new EstadoRecurso();
        objEstadoRecurso.setEstaIdInt(rs.getBigDecimal("ESTA_ID_INT"));
        objEstadoRecurso.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
        objEstadoRecurso.setEstaAbreviatura(rs.getString("ESTA_ABREVIATURA"));
        listaReturn.add(objEstadoRecurso);
      }
      returnValue.setList(listaReturn);
    } catch (SQLException ex) {
        ex.printStackTrace(System.out);
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace(System.out);
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        try {
            if (rs != null) {
                rs.close();
            }
            if (comd != null) {
                comd.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }   
    return returnValue;
} 

    
    /**
     * Queries resources by sending the whole Recurso as a STRUCT filter and maps every column of
     * each cursor row into a new Recurso.
     */
    public IValue consultar(Recurso recurso, DAOfactory dao) throws DAOException { 

    ResultSet rs = null;
    OracleCallableStatement comd = null;
    StructAdapter structAdapter = new StructAdapter();
    IValue returnValue = new Value();
    try {
      Connection con = dao.getConexion();
      comd = (OracleCallableStatement)con.prepareCall("{ call " +
                                                      "PRN_RECURSOS_API.consultar_prc(?, ?, ?) }");

      comd.setObject(1, recurso, Types.STRUCT);
      comd.registerOutParameter(2, OracleTypes.CURSOR);
      comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();

      Mensajes msg = new Mensajes();
      msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
        return returnValue;
      }
      rs = (ResultSet)comd.getObject(2);
      Recurso objRecurso = null;
      ArrayList<Recurso> listaReturn = new ArrayList<Recurso>();
      // totalRegs is overwritten on each row with TOTAL_REGISTROS rather than counted, so the last
      // row's value wins. For example, three rows that each carry 42 give size 42 with three
      // listed objects. With zero rows it stays 0.
      long totalRegs = 0;
      while (rs.next()) {
        objRecurso = new Recurso();
        objRecurso.setRecuIdInt(rs.getBigDecimal("RECU_ID_INT"));
        objRecurso.setRecuEstado(rs.getString("RECU_ESTADO"));
        objRecurso.setRecuUsuario(rs.getString("RECU_USUARIO"));
        // getInt and getLong give 0 when these columns are SQL NULL.
        objRecurso.setRecuIdRegistro(rs.getInt("RECU_ID_REGISTRO"));
        objRecurso.setRecuAbreviatura(rs.getString("RECU_ABREVIATURA"));
        objRecurso.setEstaIdInt(rs.getBigDecimal("ESTA_ID_INT"));
        objRecurso.setRecuIdTipo(rs.getLong("RECU_ID_TIPO"));
        objRecurso.setLocaIdInt(rs.getBigDecimal("LOCA_ID_INT"));
        objRecurso.setRecuId(rs.getBigDecimal("RECU_ID"));
        objRecurso.setDescEstado(rs.getString("ESTA_DESCRIPCION"));
        // LIVA_DESCRIPCION fills tipoRecurso, the same field that obtenerRecursos and
        // obtenerEstadosRecurso send as their type input.
        objRecurso.setTipoRecurso(rs.getString("LIVA_DESCRIPCION"));
        objRecurso.setDescLocaId(rs.getString("LOCA_DESCRIPCION"));
        objRecurso.setTipoAbreviatura(rs.getString("TIPO_ABREVIATURA"));
        objRecurso.setUnneIdInt(rs.getBigDecimal("UNNE_ID_INT"));
        objRecurso.setUnneDescripcion(rs.getString("UNNE_DESCRIPCION"));
        objRecurso.setRecuDescripcion(rs.getString("RECU_DESCRIPCION"));
        objRecurso.setReesFechaIniNoDisp(rs.getTimestamp("REES_FECHA_INI_NO_DISP"));
        objRecurso.setReesFechaFinNoDisp(rs.getTimestamp("REES_FECHA_FIN_NO_DISP"));
        objRecurso.setReesObservacionesNoDisp(rs.getString("REES_OBSERVACIONES_NO_DISP"));
        totalRegs = rs.getLong("TOTAL_REGISTROS");
        listaReturn.add(objRecurso);
      }
      returnValue.setSize(totalRegs);
      returnValue.setList(listaReturn);
    } catch (SQLException ex) {
        ex.printStackTrace(System.out);
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace(System.out);
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        try {
            if (rs != null) {
                rs.close();
            }
            if (comd != null) {
                comd.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }   
    return returnValue;
} 
    
    /**
     * Fetches a single number from the procedure and takes no input beyond the connection.
     */
    public IValue obtenerTipoRecConductor(DAOfactory dao) throws DAOException {            
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
          Connection con = dao.getConexion();
          
          comd = (OracleCallableStatement)con.prepareCall("{ call " +
                                                          "PRN_RECURSOS_API.obtenerTipoRecConductor_prc(?, ?) }");
          
          // Registered as NUMERIC so that getLong(1) can read it after execute.
          comd.registerOutParameter(1,Types.NUMERIC);  //salida
          comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");        			
          comd.execute();

          Mensajes msg = new Mensajes();
          msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
          if (msg.getMens_codigo_sistema() != 0) {
            System.err.println(msg.getMens_descrip_sistema());
            returnValue.setMsg(msg);
          }else{
             // getLong returns 0 when the output is SQL NULL; the value is stored on the IValue as
             // a boxed Long.
             returnValue.setObject(comd.getLong(1));   
          }
        } catch (SQLException ex) {
            ex.printStackTrace(System.out);
            throw new DAOException(ex);
        } catch (Throwable te) {
            te.printStackTrace(System.out);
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
     * Sends the whole Recurso to actualizar_prc; success leaves the IValue empty, and only a
     * nonzero code adds the message.
     */
    public IValue guardar(Recurso recurso, DAOfactory dao) throws DAOException {            
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
          Connection con = dao.getConexion();
          
          comd = (OracleCallableStatement)con.prepareCall("{ call " + 
                                                          "PRN_RECURSOS_API.actualizar_prc(?, ?) }");
          
          comd.setObject(1, recurso, Types.STRUCT);
          comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
          comd.execute();

          Mensajes msg = new Mensajes();
          msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
          if (msg.getMens_codigo_sistema() != 0) {
            System.err.println(msg.getMens_descrip_sistema());
            returnValue.setMsg(msg);
          }
        } catch (SQLException ex) {
            ex.printStackTrace(System.out);
            throw new DAOException(ex);
        } catch (Throwable te) {
            te.printStackTrace(System.out);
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
 * Checks a resource against a trip; the outcome is carried only by the message, so code 0 returns
 * an empty IValue.
 */
public IValue verificarAsignacion(Recurso recurso, DAOfactory dao) throws DAOException { 

    ResultSet rs = null;
    OracleCallableStatement comd = null;
    StructAdapter structAdapter = new StructAdapter();
    IValue returnValue = new Value();
    try {
      Connection con = dao.getConexion();
      comd = (OracleCallableStatement)con.prepareCall("{ call " +
          "WRAPPER_VIAJES_RN_API.verificarAsigRecurso_prc(?, ?, ?) }");

      // Binds the resource's internal id and the trip id taken from the same Recurso, in that
      // order, before the message output.
      comd.setBigDecimal(1, recurso.getRecuIdInt());
      comd.setBigDecimal(2, recurso.getViajIdInt());    
      comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
      comd.execute();

      Mensajes msg = new Mensajes();
      msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
      if (msg.getMens_codigo_sistema() != 0) {
        System.err.println(msg.getMens_descrip_sistema());
        returnValue.setMsg(msg);
      }     
    } catch (SQLException ex) {
        ex.printStackTrace(System.out);
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace(System.out);
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        try {
            if (rs != null) {
                rs.close();
            }
            if (comd != null) {
                comd.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }   
    return returnValue;
} 

}
