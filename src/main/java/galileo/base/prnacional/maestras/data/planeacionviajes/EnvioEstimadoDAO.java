/*
 * Runs Oracle stored procedures through JDBC to list units estimated for dispatch, available vans
 * and available drivers (all paged), vehicle availability states, and a vehicle found by plate and
 * location. Each method takes its connection from the DAOfactory argument, binds inputs, registers
 * out parameters and executes. It then checks the procedure's status output before reading the
 * cursor, maps rows to value objects, and closes cursor and statement in finally while leaving the
 * connection open. The paged methods report a nonzero status as a message inside the Value, while
 * the last two throw DAOException with the procedure's text instead. There are no fields, so calls
 * share no state.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.planeacionviaje.ConductoresDisponibles;
import galileo.base.prnacional.maestras.common.planeacionviaje.EnvioEstimado;
import galileo.base.prnacional.maestras.common.planeacionviaje.VanesDisponibles;
import galileo.base.prnacional.maestras.common.vehiculo.Vehiculo;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import oracle.jdbc.OracleTypes;

public class EnvioEstimadoDAO implements IEnvioEstimadoDAO {
    /**
     * Expects criterios.getObject() to hold an EnvioEstimado and getBegin/getUntil to give the
     * page bounds. The result Value carries the page's EnvioEstimado list plus a size, or only the
     * procedure's message when its status code is nonzero.
     */
    @Override
    public Value listarunidadesestimadasdespachar(Value criterios, DAOfactory dao) throws DAOException {
    // Stays 0 when the cursor has no rows, so an empty page reports size 0.
    long totalReg= 0;
    Value returnValue = new Value();
    ArrayList returnList = null;
    ResultSet results = null;
    EnvioEstimado objEnvioEstimado = null;
    CallableStatement stmt = null;
    try {   
        Connection conn = dao.getConexion();
        stmt = conn.prepareCall( "{ call ENVIO_ESTIMADO_API.LISTAR_ENVIO_ESTIMADO_PAG_PRC(?, ?, ?, ?, ?, ?) }" );

        // Obtener valores de paginación
        long numPagInicio = criterios.getBegin();
        long numPagFin = criterios.getUntil();

        // Obtener parámetros de filtrado
        long idCentroOrigen = 0;
        long idTipoTransporte = 0;
        
        // A wrong type here throws ClassCastException, and a null object fails with
        // NullPointerException on the next check. Both reach the Throwable handler and come out as
        // DAOException.
        EnvioEstimado envioEstimado = (EnvioEstimado) criterios.getObject();
        
        // Asignar los parámetros de filtrado (si existen)
        if (envioEstimado.getCentro_distrib_origen() != 0) {
            idCentroOrigen = envioEstimado.getCentro_distrib_origen();
        }
        
        // Each check copies only a nonzero value, and the variable already starts at 0, so the
        // bound value always equals the getter's result. When no filter is set, the procedure
        // receives 0.
        if (envioEstimado.getTipotransporte_id_int() != 0) {
            idTipoTransporte = envioEstimado.getTipotransporte_id_int();
        }
        
        // Configurar parámetros en el orden del procedimiento almacenado
        stmt.setLong(1, idTipoTransporte);                    // Tipo Transporte
        // Transport type goes into slot 1 and origin centre into slot 2, the reverse of the order
        // they are read above. For example, tipo 7 with centro 0 binds 7 then 0, and swapping the
        // two lines sends each id in the other's place.
        stmt.setLong(2, idCentroOrigen);                      // Centro Origen
        stmt.setLong(3, numPagInicio);                        // num_pag_inicio
        stmt.setLong(4, numPagFin);                           // num_pag_fin
        // The cursor and the OBJ_MENSAJES_T struct are read back after execute by these same
        // indexes, 5 and 6, so adding a placeholder to the call means renumbering both places.
        stmt.registerOutParameter(5, OracleTypes.CURSOR);     // Cursor para registros
        stmt.registerOutParameter(6, OracleTypes.STRUCT, "OBJ_MENSAJES_T"); // Mensajes
        
        // Ejecutar el procedimiento almacenado
        stmt.execute();
        
        // Procesar mensajes si hay errores
        Mensajes msg = new Mensajes();
        msg.setStruct(StructAdapter.Struct(conn, stmt.getObject(6)));
        // The status is checked before the cursor is fetched. On a nonzero code, results stays
        // null, finally closes only the statement, and the caller gets a Value with the message
        // but with no list or size set by this method.
        if (msg.getMens_codigo_sistema() != 0) {
            returnValue.setMsg(msg);
            return returnValue;
        }
        
        // Obtener resultados
        results = (ResultSet) stmt.getObject(5);
        returnList = new ArrayList();
        
        // Procesar cada fila del resultado
        while (results.next()) {
            objEnvioEstimado= new EnvioEstimado();
            // Setear los datos del cursor en el objeto EnvioEstimado
            objEnvioEstimado.setViaj_id_int(results.getLong("VIAJ_ID_INT"));
            objEnvioEstimado.setIpid_id_int(results.getLong("IPID_ID_INT"));
            objEnvioEstimado.setIpid_kilos_reales(results.getDouble("IPID_KILOS_REALES"));
            objEnvioEstimado.setIpid_largo(results.getDouble("IPID_LARGO"));
            objEnvioEstimado.setIpid_alto(results.getDouble("IPID_ALTO"));
            objEnvioEstimado.setIpid_ancho(results.getDouble("IPID_ANCHO"));
            objEnvioEstimado.setIpid_volumen(results.getDouble("IPID_VOLUMEN"));
            objEnvioEstimado.setIpid_numero_unidad(results.getString("IPID_NUMERO_UNIDAD"));
            objEnvioEstimado.setIpid_valor_mercancia(results.getDouble("IPID_VALOR_MERCANCIA"));
            objEnvioEstimado.setCiud_descripcion(results.getString("CIUD_DESCRIPCION"));
            objEnvioEstimado.setVanes_aproximados(results.getDouble("VANES_APROXIMADOS"));
            // Overwritten on every row, so the reported size is the TOTAL_REGISTROS of the last
            // row read, which can differ from the number of rows in the returned list.
            totalReg = results.getLong("TOTAL_REGISTROS");
            returnList.add(objEnvioEstimado);
        }
        returnValue.setSize(totalReg);
        returnValue.setList(returnList);
        
        return returnValue;
    } catch (SQLException ex) {
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        // Close failures are printed and swallowed so they cannot replace the returned Value or an
        // exception already in flight. The connection comes from the DAOfactory and is not closed
        // here.
        if (results != null) {
            try {
                results.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    }
    
    /**
     * Same flow as the estimated-units listing, but with a VanesDisponibles criteria object and
     * only the origin-centre filter, so every out index shifts down by one: cursor at 4, message
     * struct at 5. Each row becomes a VanesDisponibles with id, plate, description, abbreviation,
     * state, trip id, seal and its length, height and width.
     */
    @Override
    public Value listarvanesdisponibles(Value criterios, DAOfactory dao) throws DAOException {
    long totalReg= 0;
    Value returnValue = new Value();
    ArrayList returnList = null;
    ResultSet results = null;
    VanesDisponibles objVanesDisponibles = null;
    CallableStatement stmt = null;
    try {   
        Connection conn = dao.getConexion();
        stmt = conn.prepareCall( "{ call ENVIO_ESTIMADO_API.LISTAR_VANES_DISPONIB_PAG_PRC(?, ?, ?, ?, ?) }" );

        // Obtener valores de paginación
        long numPagInicio = criterios.getBegin();
        long numPagFin = criterios.getUntil();

        // Obtener parámetros de filtrado
        long idCentroOrigen = 0;
        
        VanesDisponibles vanesDisponibles = (VanesDisponibles) criterios.getObject();
        
        // Asignar los parámetros de filtrado (si existen)
        if (vanesDisponibles.getCentro_distrib_origen() != 0) {
            idCentroOrigen = vanesDisponibles.getCentro_distrib_origen();
        }
        
        // Configurar parámetros en el orden del procedimiento almacenado
        stmt.setLong(1, idCentroOrigen);                      // Centro Origen
        stmt.setLong(2, numPagInicio);                        // num_pag_inicio
        stmt.setLong(3, numPagFin);                           // num_pag_fin
        stmt.registerOutParameter(4, OracleTypes.CURSOR);     // Cursor para registros
        stmt.registerOutParameter(5, OracleTypes.STRUCT, "OBJ_MENSAJES_T"); // Mensajes
        
        // Ejecutar el procedimiento almacenado
        stmt.execute();
        
        // Procesar mensajes si hay errores
        Mensajes msg = new Mensajes();
        // A nonzero code returns the message alone.
        msg.setStruct(StructAdapter.Struct(conn, stmt.getObject(5)));
        if (msg.getMens_codigo_sistema() != 0) {
            returnValue.setMsg(msg);
            return returnValue;
        }
        
        // Obtener resultados
        results = (ResultSet) stmt.getObject(4);
        returnList = new ArrayList();
        
        // Procesar cada fila del resultado
        while (results.next()) {
            objVanesDisponibles = new VanesDisponibles();
            // Setear los datos del cursor en el objeto VanesDisponibles
            objVanesDisponibles.setVehi_id_int(results.getLong("VEHI_ID_INT"));
            objVanesDisponibles.setVehi_placa(results.getString("VEHI_PLACA"));
            objVanesDisponibles.setVehi_descripcion(results.getString("VEHI_DESCRIPCION"));
            objVanesDisponibles.setVehi_abreviatura(results.getString("VEHI_ABREVIATURA"));
            objVanesDisponibles.setEsta_descripcion(results.getString("ESTA_DESCRIPCION"));
            objVanesDisponibles.setViaj_id_int(results.getLong("VIAJ_ID_INT"));
            objVanesDisponibles.setViaj_sello(results.getString("VIAJ_SELLO"));
            objVanesDisponibles.setLargo(results.getDouble("LARGO"));
            objVanesDisponibles.setAlto(results.getDouble("ALTO"));
            objVanesDisponibles.setAncho(results.getDouble("ANCHO"));
            // Same last-row-wins rule as the other paged lists; an empty cursor leaves size 0.
            totalReg = results.getLong("TOTAL_REGISTROS");
            returnList.add(objVanesDisponibles);
        }
        returnValue.setSize(totalReg);
        returnValue.setList(returnList);
        
        return returnValue;
    } catch (SQLException ex) {
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        if (results != null) {
            try {
                results.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    }
    
    /**
     * Third paged listing, identical in shape to the vans one. ConductoresDisponibles criteria
     * supply only the origin centre, the cursor sits at index 4 and the message struct at 5, and
     * each row yields the driver's id, description, state, trip id and seal.
     */
    @Override
    public Value listarconductodisponible(Value criterios, DAOfactory dao) throws DAOException {
    long totalReg= 0;
    Value returnValue = new Value();
    ArrayList returnList = null;
    ResultSet results = null;
    ConductoresDisponibles objConductoresDisponibles = null;
    CallableStatement stmt = null;
    try {   
        Connection conn = dao.getConexion();
        stmt = conn.prepareCall( "{ call ENVIO_ESTIMADO_API.LISTAR_CONDUCT_DISPON_PAG_PRC(?, ?, ?, ?, ?) }" );

        // Obtener valores de paginación
        long numPagInicio = criterios.getBegin();
        long numPagFin = criterios.getUntil();

        // Obtener parámetros de filtrado
        long idCentroOrigen = 0;
        
        ConductoresDisponibles conductoresDisponibles = (ConductoresDisponibles) criterios.getObject();
        
        // Asignar los parámetros de filtrado (si existen)
        if (conductoresDisponibles.getCentro_distrib_origen() != 0) {
            idCentroOrigen = conductoresDisponibles.getCentro_distrib_origen();
        }
        
        // Configurar parámetros en el orden del procedimiento almacenado
        stmt.setLong(1, idCentroOrigen);                      // Centro Origen
        stmt.setLong(2, numPagInicio);                        // num_pag_inicio
        stmt.setLong(3, numPagFin);                           // num_pag_fin
        stmt.registerOutParameter(4, OracleTypes.CURSOR);     // Cursor para registros
        stmt.registerOutParameter(5, OracleTypes.STRUCT, "OBJ_MENSAJES_T"); // Mensajes
        
        // Ejecutar el procedimiento almacenado
        stmt.execute();
        
        // Procesar mensajes si hay errores
        Mensajes msg = new Mensajes();
        msg.setStruct(StructAdapter.Struct(conn, stmt.getObject(5)));
        if (msg.getMens_codigo_sistema() != 0) {
            returnValue.setMsg(msg);
            return returnValue;
        }
        
        // Obtener resultados
        results = (ResultSet) stmt.getObject(4);
        returnList = new ArrayList();
        
        // Procesar cada fila del resultado
        while (results.next()) {
            objConductoresDisponibles = new ConductoresDisponibles();
            // Setear los datos del cursor en el objeto ConductoresDisponibles
            objConductoresDisponibles.setCond_id_int(results.getLong("COND_ID_INT"));
            objConductoresDisponibles.setCond_descripcion(results.getString("COND_DESCRIPCION"));
            objConductoresDisponibles.setEsta_descripcion(results.getString("ESTA_DESCRIPCION"));
            objConductoresDisponibles.setViaj_id_int(results.getLong("VIAJ_ID_INT"));
            objConductoresDisponibles.setViaj_sello(results.getString("VIAJ_SELLO"));
            // Same last-row-wins rule; size stays 0 when no driver rows come back.
            totalReg = results.getLong("TOTAL_REGISTROS");
            returnList.add(objConductoresDisponibles);
        }
        returnValue.setSize(totalReg);
        returnValue.setList(returnList);
        
        return returnValue;
    } catch (SQLException ex) {
        throw new DAOException(ex);
    } catch (Throwable te) {
        te.printStackTrace();
        throw new DAOException(te);
    } finally {
        if (results != null) {
            try {
                results.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    }
    
        
    /**
     * Takes no input from the value argument; the procedure returns a cursor at 1, a numeric
     * status at 2 and a text message at 3. Only SQLException is wrapped here, so the DAOException
     * thrown for a bad status, and any runtime exception, propagate as they are without being
     * printed.
     */
    @Override
    public IValue listarEstadoVehiDispo(IValue value, DAOfactory dao) throws DAOException {
    CallableStatement stmt = null;
    ResultSet results = null;
    try {
        IValue  returnValue = new Value();
        
        Connection conn = dao.getConexion();
        
        	stmt = conn.prepareCall("{ call  PRN_PLAN_RUTAS_API.estadoDispo_vehi_prc ( ?, ?, ?) }");

		stmt.registerOutParameter(1, OracleTypes.CURSOR);
		stmt.registerOutParameter(2, Types.NUMERIC);
		stmt.registerOutParameter(3, Types.VARCHAR);

		stmt.execute();
		
        // Validando el código de error devuelto por la bd
		if (stmt.getObject(2) != null && Integer.parseInt(stmt.getObject(2).toString()) != 0) {
		    // A null status counts as success. Any other status is parsed as an int, and a nonzero
		    // value throws with the procedure's message text before the cursor is opened.
		    throw new DAOException(stmt.getObject(3).toString());
		}
		
        // obteniendo el cursor de resultados
		results = (ResultSet)stmt.getObject(1);       		

		// Each row becomes a ParametrosLista that keeps the state id as a BigDecimal along with
		// its description. Unlike the paged methods, no size is set on the returned Value.
		ArrayList estados = new ArrayList();
		while (results.next()) {        
			ParametrosLista estado = new ParametrosLista();
			estado.setIdInt(results.getBigDecimal("ESTA_ID_INT"));
			estado.setDescripcion(results.getString("ESTA_DESCRIPCION"));
			estados.add(estado);
		}
		returnValue.setList(estados);
		return returnValue;
	} catch (SQLException sqle) {
		throw new DAOException(sqle);
	} finally {
        if (results != null) {
            try {
                results.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}
    }
    
    /**
     * Reads the plate and location id from a Vehiculo in value.getObject() and binds them in that
     * order, with cursor, numeric status and message at out indexes 3 to 5. Status handling
     * matches the vehicle-state listing.
     */
    @Override
    public IValue listarVehiculoPorPlaca(IValue value, DAOfactory dao) throws DAOException {
    CallableStatement stmt = null;
    ResultSet results = null;
    try {
        
        Vehiculo vehiculoParameter = (Vehiculo)value.getObject();
        Vehiculo vehiculoRespuesta = null;
        
        IValue  returnValue = new Value();
        
        Connection conn = dao.getConexion();
        
        	stmt = conn.prepareCall("{ call  PRN_PLAN_RUTAS_API.listarVehiculoPlaca_prc(?, ?, ?, ?, ?) }");

		stmt.setString(1, vehiculoParameter.getVehiPlaca());
		stmt.setLong(2, vehiculoParameter.getLocaIdInt());
		stmt.registerOutParameter(3, OracleTypes.CURSOR);
		stmt.registerOutParameter(4, Types.NUMERIC);
		stmt.registerOutParameter(5, Types.VARCHAR);

		stmt.execute();
		
        // Validando el código de error devuelto por la bd
		if (stmt.getObject(4) != null && Integer.parseInt(stmt.getObject(4).toString()) != 0) {
		    throw new DAOException(stmt.getObject(5).toString());
		}
		
        // obteniendo el cursor de resultados
		results = (ResultSet)stmt.getObject(3);       		
		
		// Cargando la información obtenida en el objeto Vehiculo
		while (results.next()) {        
            // A fresh Vehiculo is built for every row, so with several matches only the last row
            // survives. With none, vehiculoRespuesta stays null and the returned Value carries a
            // null object, which callers must check.
            vehiculoRespuesta = new Vehiculo();
            vehiculoRespuesta.setVehiIdInt(results.getLong("VEHI_ID_INT"));
            vehiculoRespuesta.setVehiPlaca(results.getString("VEHI_PLACA"));
            vehiculoRespuesta.setVehiDescripcion(results.getString("VEHI_DESCRIPCION"));
            vehiculoRespuesta.setEstaDescripcion(results.getString("ESTA_DESCRIPCION"));
            vehiculoRespuesta.setLocaIdInt(results.getLong("LOCA_ID_INT"));
		}
        returnValue.setObject(vehiculoRespuesta);
		return returnValue;
	} catch (SQLException sqle) {
		throw new DAOException(sqle);
	} finally {
        if (results != null) {
            try {
                results.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (stmt != null) {
            try {
                stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
	}
    }

}
