/*
 * Carries out route persistence by calling Oracle stored procedures, mostly in PRN_VIAS_API, over
 * the connection taken from DAOfactory. Every method follows the same path: prepare an
 * OracleCallableStatement, bind a Ruta, Tarifa or scalar keys, register an OBJ_MENSAJES_T out
 * parameter, execute, then turn that out value into Mensajes through StructAdapter. A nonzero
 * system code puts the message on the returned IValue and no data. Otherwise cursor rows become
 * Ruta, Trayecto or Tarifa beans in the IValue list, or a generated id or cost becomes its object.
 * The statement and cursor are closed in finally, while the connection is left open.
 */
package galileo.base.prnacional.maestras.data.ruta;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.prnacional.maestras.common.trayecto.Trayecto;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Has no fields, so all state lives in the locals of each call, including a fresh StructAdapter
 * and statement.
 */
public class RutaDAO implements IRutaDAO {

    public RutaDAO() {
    }

    /**
     * Sends the Ruta whole as an OBJ struct filter and maps every cursor row to a fully populated
     * Ruta. An empty cursor gives an empty list with size 0.
     */
    public IValue consultar(Ruta ruta, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.consultar_prc(?, ?, ?) }");
            comd.setObject(1, ruta, OracleTypes.STRUCT);
            comd.registerOutParameter(2, OracleTypes.CURSOR);
            // The message type is registered by its SQL name, OBJ_MENSAJES_T; each method in this
            // class registers it before execute so it can be read afterwards.
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            // The message is checked before the cursor is touched. On a nonzero code the method
            // returns at once, rs is still null, and finally closes only the statement.
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
                return returnValue;
            }
            rs = (ResultSet) comd.getObject(2);
            ArrayList listaReturn = new ArrayList();
            // Holds TOTAL_REGISTROS from the last row read, not the number of rows: rows that each
            // carry 57 give size 57 even if the list holds 20 beans.
            long totalReg = 0;
            while (rs.next()) {
                Ruta objRuta = new Ruta();
                objRuta.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
                // getLong, getInt and getDouble return 0 for SQL NULL, so a missing unit, trip
                // type, fuel, cost or toll count arrives as 0 rather than null.
                objRuta.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
                objRuta.setRutaIdInt(rs.getBigDecimal("RUTA_ID_INT"));
                // The operation type comes from the column LIVA_ID_INT_OPERACION, whose name
                // differs from the setter's.
                objRuta.setTipoOperIdInt(rs.getBigDecimal("LIVA_ID_INT_OPERACION"));
                objRuta.setViasCodigoExterno(rs.getString("VIAS_CODIGO_EXTERNO"));
                objRuta.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
                objRuta.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
                objRuta.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
                objRuta.setViasCodigo(rs.getString("VIAS_CODIGO"));
                objRuta.setViasIdTipoViaje(rs.getLong("VIAS_ID_TIPO_VIAJE"));
                objRuta.setViasEstado(rs.getString("VIAS_ESTADO"));
                objRuta.setViasUsuario(rs.getString("VIAS_USUARIO"));
                objRuta.setViasCantEstimCombust(rs.getDouble("VIAS_CANT_ESTIM_COMBUST"));
                objRuta.setViasCostoProveedor(rs.getDouble("VIAS_COSTO_PROVEEDOR"));
                objRuta.setDescLocaOrig(rs.getString("LOCA_ORIG_DESC"));
                objRuta.setDescLocaDest(rs.getString("LOCA_DEST_DESC"));
                objRuta.setNumPeajes(rs.getInt("NUM_PEAJES"));
                objRuta.setViasHoraSalida(rs.getTimestamp("VIAS_HORA_SALIDA"));
                objRuta.setViasHoraLlegada(rs.getTimestamp("VIAS_HORA_LLEGADA"));
                // Read on every row, so only the value from the final row survives the loop.
                totalReg = rs.getLong("TOTAL_REGISTROS");
                listaReturn.add(objRuta);
            }
            // setSize is only reached on success; the early error return leaves size unset.
            returnValue.setSize(totalReg);
            returnValue.setList(listaReturn);
            return returnValue;
        } catch (SQLException ex) {
            ex.printStackTrace(System.out);
            throw new DAOException(ex);
        } catch (Throwable te) {
            te.printStackTrace(System.out);
            te.printStackTrace();
            throw new DAOException(te);
        } finally {
            try {
                // Cursor then statement are closed here on both the normal and exception paths; a
                // close failure is printed, not thrown, so the result or DAOException already
                // under way is kept.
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
    }

    /**
     * Lists the routes between an origin and a destination for a unit, through
     * WRAPPER_VIAJES_RN_API rather than PRN_VIAS_API. Each Ruta carries only name, code, id, trip
     * type id and trip type name, and no size is set.
     */
    public IValue listar(IValue value, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call WRAPPER_VIAJES_RN_API.obtenerRutasViaje(?, ?, ?, ?, ?) }");
            // value.getObject() must hold a Ruta. Any other type, or a null value, raises a
            // ClassCastException or NullPointerException that the Throwable branch rethrows as
            // DAOException.
            Ruta ruta = (Ruta) value.getObject();
            // Unlike consultar, the filter is bound as three scalar parameters rather than a
            // struct, so only origin, destination and unit take part.
            comd.setBigDecimal(1, ruta.getLocaIdIntOrigen());
            comd.setBigDecimal(2, ruta.getLocaIdIntDestino());
            comd.setLong(3, ruta.getUnneIdInt());
            comd.registerOutParameter(4, OracleTypes.CURSOR);
            comd.registerOutParameter(5,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            // Here the message is the fifth parameter and the cursor the fourth, so these indexes
            // must move together with the procedure signature.
            msg.setStruct(structAdapter.Struct(con, comd.getObject(5)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
                return returnValue;
            }
            rs = (ResultSet) comd.getObject(4);
            ArrayList listaReturn = new ArrayList();
            while (rs.next()) {
                Ruta objRuta = new Ruta();
                objRuta.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
                objRuta.setViasCodigo(rs.getString("VIAS_CODIGO"));
                objRuta.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
                objRuta.setViasIdTipoViaje(rs.getLong("VIAS_ID_TIPO_VIAJE"));
                objRuta.setNombreTipoViaje(rs.getString("NOMBRE_TIPO_VIAJE"));
                listaReturn.add(objRuta);
            }
            returnValue.setList(listaReturn);
            return returnValue;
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
    }

    /**
     * Creates a route from the Ruta struct. On success the id from out parameter 2 is written into
     * the caller's own Ruta instance, which is then returned as the object. On error the Ruta is
     * left unchanged and no object is set.
     */
    public IValue insertar(Ruta ruta, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.grabar_prc(?, ?, ?) }");
            comd.setObject(1, ruta, OracleTypes.STRUCT);
            // The generated key comes back as a NUMBER and is read with getBigDecimal only after
            // the message reports code 0.
            comd.registerOutParameter(2, OracleTypes.NUMBER);
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
            } else {
                // Mutates the argument, so a caller holding the same Ruta sees its new id even
                // without reading the returned IValue.
                ruta.setViasIdInt(comd.getBigDecimal(2));
                returnValue.setObject(ruta);
            }
            return returnValue;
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
    }

    /**
     * Updates from the Ruta struct and, on success, hands back the same unchanged instance as the
     * object; nothing is read back from the database.
     */
    public IValue actualizar(Ruta ruta, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall("{ call PRN_VIAS_API.actualizar_prc(?, ?) }");
            comd.setObject(1, ruta, OracleTypes.STRUCT);
            comd.registerOutParameter(2,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
            } else {
                returnValue.setObject(ruta);
            }
            return returnValue;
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
    }

    /**
     * Turns each Trayecto into an OBJ_TRAYECTOS_T struct, wraps them in a TAB_TRAYECTO_T
     * collection and sends it with idRuta. A successful call returns a Value with neither message
     * nor list.
     */
    public IValue grabarTrayectos(BigDecimal idRuta, ArrayList listaTrayectos,
            DAOfactory conexion) throws DAOException {
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            // Type descriptors are looked up by SQL name on this very connection, so the type must
            // be visible to the connection's schema. A struct built against one connection is tied
            // to it.
            StructDescriptor structDescriptor = StructDescriptor.createDescriptor("OBJ_TRAYECTOS_T", con);
            //se obtiene el array de trayectos
            Object trayStructArray[] = new Object[listaTrayectos.size()];
            for (int i = 0; i < trayStructArray.length; i++) {
                // Every element must be a Trayecto, and the data from getDescriptorData must line
                // up with the attributes of OBJ_TRAYECTOS_T or the STRUCT constructor throws.
                trayStructArray[i] = new STRUCT(structDescriptor, con, ( (Trayecto)listaTrayectos.get(i)).getDescriptorData());
            }
            ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor("TAB_TRAYECTO_T", con);
            // The collection is built before the call is prepared. A failure while building it
            // leaves comd null, so finally has nothing to close.
            ARRAY trayectosArray = new ARRAY(arrayDescriptor, con, trayStructArray);

            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.actualizarViasTrayectos_prc(?, ?, ?) }");
            comd.setBigDecimal(1, idRuta);
            comd.setARRAY(2, trayectosArray);
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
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
        // Reached only when no exception was thrown; the message, if any, was already set inside
        // the try.
        return returnValue;
    }

    /**
     * Same flow as grabarTrayectos, using OBJ_TARIFAS_T structs in a TAB_TARIFA_T collection, with
     * each element required to be a Tarifa.
     */
    public IValue grabarTarifas(BigDecimal idRuta, ArrayList listaTarifas,
            DAOfactory conexion) throws DAOException {
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            StructDescriptor structDescriptor = StructDescriptor.createDescriptor("OBJ_TARIFAS_T", con);
            //se obtiene el array de tarifas
            Object tarStructArray[] = new Object[listaTarifas.size()];
            for (int i = 0; i < tarStructArray.length; i++) {
                tarStructArray[i] = new STRUCT(structDescriptor, con, ( (
                        Tarifa)
                        listaTarifas.get(i)).getDescriptorData());
            }
            ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor("TAB_TARIFA_T", con);
            ARRAY tarifasArray = new ARRAY(arrayDescriptor, con, tarStructArray);
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.actualizarViasTarifas_prc(?, ?, ?) }");
            comd.setBigDecimal(1, idRuta);
            comd.setARRAY(2, tarifasArray);
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();

            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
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

    /**
     * Fetches the trayectos for the Ruta used as a struct filter and maps each row to a Trayecto.
     */
    public IValue obtenerTrayectos(Ruta ruta, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            // A null argument is replaced by an empty Ruta, so the procedure always receives a
            // struct instead of a null parameter.
            ruta = (ruta == null ? new Ruta() : ruta);
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.obtenerTrayectosRuta_prc(?, ?, ?) }");
            comd.setObject(1, ruta, OracleTypes.STRUCT);
            comd.registerOutParameter(2, OracleTypes.CURSOR);
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();

            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
                return returnValue;
            }

            rs = (ResultSet) comd.getObject(2);
            ArrayList listaReturn = new ArrayList();
            Trayecto trayecto = null;
            while (rs.next()) {
                trayecto = new Trayecto();
                trayecto.setTrayIdInt(rs.getBigDecimal("TRAY_ID_INT"));
                trayecto.setTrayCodigoTrayecto(rs.getString("CODIGO"));
                trayecto.setTrayNombreTrayecto(rs.getString("NOMBRE"));
                trayecto.setDescVia(rs.getString("VIA"));
                // SECUENCIA values of 10000 or more become 0, while smaller values pass through:
                // 9999 stays 9999 and 10000 becomes 0. A NULL column also reads as 0.
                trayecto.setSecuencia(
                        rs.getInt("SECUENCIA") < 10000 ? rs.getInt(
                        "SECUENCIA") : 0);
                // SELECCIONADO is stored as the raw string the procedure returns, with no
                // conversion to a boolean.
                trayecto.setSeleccionado(rs.getString("SELECCIONADO"));
                trayecto.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
                trayecto.setDescLocaOrig(rs.getString("DESC_ORIGEN"));
                trayecto.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
                trayecto.setDescLocaDest(rs.getString("DESC_DESTINO"));
                // Distance and toll count read 0 when NULL; duration comes through getFloat with
                // the same rule.
                trayecto.setTrayDistancia(rs.getInt("TRAY_DISTANCIA"));
                trayecto.setTrayDuracionTraye(rs.getFloat("TRAY_DURACION_TRAYE"));
                trayecto.setNumPeajes(rs.getInt("NUM_PEAJES"));
                listaReturn.add(trayecto);
            }
            returnValue.setList(listaReturn);
            return returnValue;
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
    }

    /**
     * Reads the tarifas of one route by its id and maps each row to a Tarifa with client,
     * recipient, vehicle and trailer details.
     */
    public IValue consultarTarifas(BigDecimal idRuta, DAOfactory conexion) throws
            DAOException {
        ResultSet rs = null;
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.obtenerTarifasRuta_prc(?, ?, ?) }");
            // The id is bound with setObject as NUMBER rather than as a struct, since this
            // procedure takes only the key.
            comd.setObject(1, idRuta, OracleTypes.NUMBER);
            comd.registerOutParameter(2, OracleTypes.CURSOR);
            comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
            msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
            if (msg.getMens_codigo_sistema() != 0) {
                System.err.println(msg.getMens_descrip_sistema());
                returnValue.setMsg(msg);
                return returnValue;
            }
            rs = (ResultSet) comd.getObject(2);
            ArrayList listaReturn = new ArrayList();
            Tarifa tarifa = null;
            while (rs.next()) {
                tarifa = new Tarifa();
                tarifa.setDescCliente(rs.getString("VITC_DESC_CLIENTE"));
                tarifa.setDescDestinatario(rs.getString("VITC_DESC_DESTINATARIO"));
                tarifa.setIdIntCliente(rs.getBigDecimal("TERC_ID_INT"));
                tarifa.setIdIntDestinatario(rs.getBigDecimal("DEST_ID_INT"));
                // Tariff value and axle count go through getInt, so a NULL column becomes 0.
                tarifa.setTarifa(rs.getInt("VITC_TARIFA"));
                tarifa.setTarifaClienteIdInt(rs.getBigDecimal("VITC_ID_INT"));
                tarifa.setNumEjes(rs.getInt("VITC_NUM_EJES"));
                tarifa.setTipoVehiIdInt(rs.getBigDecimal("VITC_TIPO_VEHICULO"));
                tarifa.setTipoTrailerIdInt(rs.getBigDecimal("VITC_TIPO_TRAILER"));
                tarifa.setTipoVehiDescripcion(rs.getString("VEHI_DESCRIPCION"));
                tarifa.setTipoTrailerDescripcion(rs.getString("TRAI_DESCRIPCION"));
                listaReturn.add(tarifa);
            }
            returnValue.setList(listaReturn);
            return returnValue;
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
    }

    /**
     * Deletes the route given as a struct. Success returns an empty Value; only a nonzero code
     * fills the message.
     */
    public IValue eliminar(Ruta ruta, DAOfactory conexion) throws
            DAOException {
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.eliminar_prc(?, ?) }");
            comd.setObject(1, ruta, OracleTypes.STRUCT);
            comd.registerOutParameter(2,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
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

    /**
     * Removes a single tarifa, sending the whole Tarifa as a struct. The result follows the same
     * message-only pattern as eliminar.
     */
    public IValue eliminarTarifa(Tarifa tarifa, DAOfactory conexion) throws
            DAOException {
        OracleCallableStatement comd = null;
        StructAdapter structAdapter = new StructAdapter();
        IValue returnValue = new Value();
        try {
            Connection con = conexion.getConexion();
            comd = (OracleCallableStatement) con.prepareCall(
                    "{ call PRN_VIAS_API.eliminarTarifa_prc(?, ?) }");
            comd.setObject(1, tarifa, OracleTypes.STRUCT);
            comd.registerOutParameter(2,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
            comd.execute();
            Mensajes msg = new Mensajes();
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

		/**
		 * Asks the procedure for the route's cost. On success the NUMBER out parameter becomes a
		 * BigDecimal object; on a nonzero code only the message is set.
		 */
		public IValue obtenerCostoRuta(Ruta ruta, DAOfactory conexion) throws
		      DAOException {
		  
		    OracleCallableStatement comd = null;
		    StructAdapter structAdapter = new StructAdapter();
		    IValue returnValue = new Value();
		    try {
		      Connection con = conexion.getConexion();
		      comd = (OracleCallableStatement) con.prepareCall(
		          "{ call PRN_VIAS_API.obtenerCostoRuta_prc(?, ?, ?) }");
		      comd.setObject(1, ruta, OracleTypes.STRUCT);
		      comd.registerOutParameter(2, OracleTypes.NUMBER);
		      comd.registerOutParameter(3,OracleTypes.STRUCT, "OBJ_MENSAJES_T");
		      comd.execute();
		      Mensajes msg = new Mensajes();
		      msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
		      if (msg.getMens_codigo_sistema() != 0) {
		        System.err.println(msg.getMens_descrip_sistema());
		        returnValue.setMsg(msg);
		      } else {
		        // getBigDecimal yields null when the cost comes back as SQL NULL, so the object
		        // can be null even with code 0.
		        returnValue.setObject(comd.getBigDecimal(2));
		      }
		      return returnValue;
		    } catch (SQLException ex) {
		      ex.printStackTrace(System.out);
		      throw new DAOException(ex);
		    } catch (Throwable te) {
		      te.printStackTrace(System.out);
		      te.printStackTrace();
		      throw new DAOException(te);
		    } finally {
		      // Only the statement is closed here, since no cursor is opened. A close failure is
		      // discarded without being printed.
		      if (comd != null) {
		        try {
		          comd.close();
		        } catch (Exception e) {
		        }
		      }
		    }
		  }

}
