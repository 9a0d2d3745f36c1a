/*
 * Maps trip-planning operations onto Oracle stored procedures. Beans go in as object-type
 * parameters, results come back as REF CURSORs or in-out objects, and every call also returns an
 * OBJ_MENSAJES_T message. A non-zero system code in that message is returned inside the IValue in
 * place of data, while JDBC and other exceptions are printed and rethrown as DAOException;
 * actualizarViajeSalidaLlegada instead throws on a refusal. Each method takes its connection from
 * the DAOfactory argument and closes only its own statement, so the caller owns the connection and
 * transaction. Many list queries share _listar with a per-row reader, and the two card generators
 * fill JasperReports templates and write PDFs into the web root's view_module folder, pruning
 * cards older than VIGENCIA_TARJETA.
 */
package galileo.base.prnacional.maestras.data.planeacionviajes;

import flex.messaging.FlexContext;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.alertaevento.DetalleAlertaRuta;
import galileo.base.prnacional.maestras.common.dashboard.LapWs;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.prnacional.maestras.common.localizacion.Localizacion;
import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.prnacional.maestras.common.viajeliquidaciondetalle.ViajeLiquidacionDetalle;
import galileo.base.prnacional.maestras.common.viajesellos.ViajeSellos;
import galileo.base.prnacional.maestras.data.listas.ListasDAO;
import galileo.base.prnacional.maestras.data.viajesellos.ViajeSellosDAO;
import galileo.base.prnacional.util.Util;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Keeps no per-instance fields, only the VIGENCIA_TARJETA constant. Every method works on the
 * connection of the DAOfactory it receives, so two calls share nothing but that connection and
 * whatever transaction is open on it.
 */
public class PlaneacionViajeDAO implements IPlaneacionViajeDAO {

	/** How long, in ms, a written card is kept for its download before a later print removes it. */
	private static final long VIGENCIA_TARJETA = 60 * 60 * 1000;

	/**
	 * Obtiene la fecha actual de la base de datos.
	 * @param fechaHora true para incluir la hora, false solo la fecha
	 */
	public IValue obtenerFechaActual(boolean fechaHora, DAOfactory dao)
			throws DAOException {
		// The procedure takes no input: position 1 is the cursor and position 2 the message.
		// Because the date comes from the database, it follows the server clock and not the JVM
		// clock.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.obtenerFechaActual_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.registerOutParameter(1, OracleTypes.CURSOR);
			comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			// A non-zero system code means the procedure refused. The message goes back in place
			// of a date, and the cursor is never read.
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(1);
				if(rs != null && rs.next()){
					// fechaHora picks the JDBC getter. getTimestamp keeps the time of day, while
					// getDate yields a date-only java.sql.Date. For a value taken at 14:35, true
					// returns 14:35 on that day and false returns just the day.
					Date fechaActual = fechaHora ? rs.getTimestamp("FECHA_ACTUAL") : rs.getDate("FECHA_ACTUAL");
					returnValue.setObject(fechaActual);
				} else {
					// When the cursor has no row, the object is Boolean false rather than a Date,
					// so a caller must check the type before casting.
					returnValue.setObject(false);
				}
				return returnValue;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DAOException(ex);
		} catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		} finally {
			// Only the statement is closed here. The connection belongs to the DAOfactory and
			// stays open for the caller's further work.
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Saves changes to an existing trip through grabarViaje_prc with action code "VC"; insertar
	 * calls the same procedure with "NU". Position 1 is bound as input and also registered for
	 * output, but on success the bean passed in is returned as it was sent, without reading the
	 * output struct.
	 */
	public IValue actualizar(PlaneacionViaje planeacionViaje, DAOfactory dao)
			throws DAOException {
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES_RN_API.grabarViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// The bean is bound to an object parameter, and the next line registers the same
			// position as OBJ_VIAJES_T output, which makes it an IN OUT argument of the procedure.
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter (1, Types.STRUCT, "OBJ_VIAJES_T");
			comd.setString(2, "VC");
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			// A refusal does not throw. The caller finds it in getMsg, and getObject stays unset
			// in that case.
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			else{
				//Popular el objeto
				returnValue.setObject(planeacionViaje);
			}		
			return returnValue;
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
	}
	
	/**
	 * Same flow as the PlaneacionViaje overload, but on
	 * WRAPPER_VIAJES_RN_FLD_API.grabarViajeFld_prc with OBJ_VIAJES_FLD_T as the in-out type. "VC"
	 * again marks an update, and on success the bean sent in is returned unchanged.
	 */
	public IValue actualizar(PlaneacionViajeFld planeacionViaje, DAOfactory dao)
			throws DAOException {
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES_RN_FLD_API.grabarViajeFld_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter (1, Types.STRUCT, "OBJ_VIAJES_FLD_T");
			comd.setString(2, "VC");
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			else{
				returnValue.setObject(planeacionViaje);
			}		
			return returnValue;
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
	}

	/**
	 * Updates departure and arrival data for a trip. Unlike the other writers it returns nothing,
	 * so the only way it reports a refusal is by throwing.
	 */
	public void actualizarViajeSalidaLlegada(PlaneacionViaje planeacionViaje,DAOfactory dao) throws DAOException {
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		Mensajes msg = new Mensajes();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.actualizarViajeSalidaLlegada_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			// The message is only captured here. The check runs after the finally block, so the
			// statement is already closed when a DAOException for a refusal is thrown.
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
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
		// Nothing is returned, so a refusal reaches the facade as an exception and is rolled back.
		if(msg.getMens_codigo_sistema()!=0){
			System.err.println(msg.getMens_descrip_sistema());
			// The exception carries the user-facing description, while the system description only
			// goes to standard error.
			throw new DAOException(msg.getMens_descrip_usuario());
		}
	}//actualizarViajeSalidaLlegada

	public PlaneacionViaje consultar(PlaneacionViaje planeacionViaje,
			DAOfactory dao) throws DAOException {
		return null;
	}

	/**
	 * Metodo que inserta un viaje
	 * @param planeacionViaje
	 * @return IValue con el viaje insertado
	 */
	public IValue insertar(PlaneacionViaje planeacionViaje, DAOfactory dao)
			throws DAOException {
		// Creates a trip with grabarViaje_prc and action code "NU", then copies the keys the
		// database assigned back into the caller's bean, so the returned object is the same
		// instance that was passed in.
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES_RN_API.grabarViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter (1, Types.STRUCT, "OBJ_VIAJES_T");
			// "NU" selects insertion in the procedure. The update methods send "VC" to the same
			// procedure with the same parameter layout.
			comd.setString(2, "NU");
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			else{
				// The returned OBJ_VIAJES_T is read by attribute position: index 0 is stored as
				// the internal id and index 7 as the trip code. These indexes follow the attribute
				// order of the database type, so reordering that type shifts which values land in
				// the bean.
				if(comd.getObject(1) != null){
					STRUCT stru = StructAdapter.Struct(con, comd.getObject(1));
					Object[] attributes = stru.getAttributes();
					if(attributes[0] != null)
						planeacionViaje.setViajIdInt((BigDecimal) attributes[0]);
					if(attributes[7] != null)
						planeacionViaje.setViajCodigo(((BigDecimal) attributes[7]).longValue());
					
					// If the output struct is null, the object stays unset even though the message
					// reported success, so callers should not assume getObject is filled.
					returnValue.setObject(planeacionViaje);
				}
			}		
			return returnValue;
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
	}
	
	
	/**
	 * Inserts through the FLD package with "NU". The returned OBJ_VIAJES_FLD_T is read at the same
	 * positions 0 and 7 as OBJ_VIAJES_T, so both types must keep the id and the code in those
	 * slots for this mapping to hold.
	 */
	public IValue insertar(
			PlaneacionViajeFld planeacionViaje, DAOfactory dao)
			throws DAOException {
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES_RN_FLD_API.grabarViajeFld_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter (1, Types.STRUCT, "OBJ_VIAJES_FLD_T");
			comd.setString(2, "NU");
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			else{
				if(comd.getObject(1) != null){
					STRUCT stru = StructAdapter.Struct(con, comd.getObject(1));
					Object[] attributes = stru.getAttributes();
					if(attributes[0] != null)
						planeacionViaje.setViajIdInt((BigDecimal) attributes[0]);
					if(attributes[7] != null)
						planeacionViaje.setViajCodigo(((BigDecimal) attributes[7]).longValue());
					
					returnValue.setObject(planeacionViaje);
				}
			}		
			return returnValue;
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
	}

	/**
	 * Delegates to _listar with the PlaneacionViaje inside value as the filter; each row becomes a
	 * Recurso carrying its start and end of unavailability and the observations.
	 */
	public IValue listar_No_Disponibilidades(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listar_No_Disponibilidades_prc(?, ?, ?) }", value, this::_leerNoDisponibilidad, dao);
	}

	/**
	 * Each row becomes an ID_INT/DESCRIPCION pair through _leerParametro, with the trip in value
	 * as the filter.
	 */
	public IValue listar_tipo_unidades(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listar_tipo_unidades_prc(?, ?, ?) }", value, this::_leerParametro, dao);
	}

	/**
	 * Reads rows with _leerViaje, so the cursor of listar_x_tipo_prc must expose every column that
	 * reader asks for, or JDBC raises SQLException for the absent name.
	 */
	public IValue listar_x_tipo(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listar_x_tipo_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}

	/**
	 * Same reader and filter as listar_x_tipo; only the procedure differs, and its cursor must
	 * carry the same columns.
	 */
	public IValue listar_x_tipo2(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listar_x_tipo2_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}

	/**
	 * Metodo que consulta en la tabla PLANEACION DE VIAJES
	 * @param planeacionViaje filtros de la consulta
	 * @return IValue con la lista de viajes y el total de registros
	 */
	public IValue listar(PlaneacionViaje planeacionViaje, DAOfactory dao)
			throws DAOException {
		// Paged search of trips. The filter bean goes in, and the cursor comes back with one row
		// per trip plus a TOTAL_REGISTROS column used as the overall count.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.consultarViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				long totalReg = 0;
				// totalReg is overwritten on every row, so the size set after the loop is the
				// TOTAL_REGISTROS of the last row read. With an empty cursor, the size is 0 and
				// the list is empty.
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					// getLong and getDouble turn SQL NULL into 0, while the getBigDecimal columns
					// stay null. A NULL code therefore looks the same as a code of 0 on the bean.
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setViajIdTipoViaje(rs.getLong("VIAJ_ID_TIPO_VIAJE"));
					objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
					objPlanViaje.setDescLocaDestino(rs.getString("LOCA_DESTINO_DESCRIPCION"));
					objPlanViaje.setDescCategoria(rs.getString("LIVA_DESCRIPCION"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					// The display name joins code and name with " - ". For example, code R12 and
					// name NORTE give "R12 - NORTE".
					objPlanViaje.setViasNombreVia( objPlanViaje.getViasCodigo() + " - " + rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setPorcPlaneado(rs.getDouble("PORC_PLANEADO"));
					objPlanViaje.setPorcReal(rs.getDouble("PORC_REAL"));
					objPlanViaje.setDescTipoViaje(rs.getString("DESC_TIPO_VIAJE"));
					objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
					objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setLocaIdConductor(rs.getBigDecimal("LOCA_ID_CONDUCTOR"));
					// The flag columns hold text, and only an exact "S" becomes true. Any other
					// value, such as "N" or a lowercase "s", yields false.
					objPlanViaje.setRelacionado(rs.getString("ES_RELACIONADO").equals("S"));
					objPlanViaje.setEstaCreado(rs.getString("ES_CREADO").equals("S"));
					objPlanViaje.setEstaFinManual(rs.getString("ES_FIN_MANUAL").equals("S"));
					objPlanViaje.setViajFechaViajeListo(rs.getTimestamp("VIAJ_FECHA_LISTO"));
					objPlanViaje.setUsuaNombreOperador(rs.getString("USUA_NOMBRE_OPERADOR"));
					totalReg = rs.getLong("TOTAL_REGISTROS");
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setSize(totalReg);
				returnValue.setList(listaReturn);
				return returnValue;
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
	}

	/**
	 * Calls the same WRAPPER_VIAJES_RN_API.consultarViaje_prc as the other listar, binding the FLD
	 * bean instead. It builds PlaneacionViajeFld objects that add manifest and guide numbers but
	 * not the finish-manual, ready-date or operator fields.
	 */
	public IValue listar(PlaneacionViajeFld planeacionViaje,
			DAOfactory dao) throws DAOException {
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.consultarViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViajeFld objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				long totalReg = 0;
				while (rs.next()){
					objPlanViaje = new PlaneacionViajeFld();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setViajIdTipoViaje(rs.getLong("VIAJ_ID_TIPO_VIAJE"));
					objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
					objPlanViaje.setDescLocaDestino(rs.getString("LOCA_DESTINO_DESCRIPCION"));
					objPlanViaje.setDescCategoria(rs.getString("LIVA_DESCRIPCION"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					objPlanViaje.setViasNombreVia( objPlanViaje.getViasCodigo() 
							+ " - " + rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setPorcPlaneado(rs.getDouble("PORC_PLANEADO"));
					objPlanViaje.setPorcReal(rs.getDouble("PORC_REAL"));
					objPlanViaje.setDescTipoViaje(rs.getString("DESC_TIPO_VIAJE"));
					objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
					objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setLocaIdConductor(rs.getBigDecimal("LOCA_ID_CONDUCTOR"));
					objPlanViaje.setRelacionado(rs.getString("ES_RELACIONADO").equals("S"));
					objPlanViaje.setEstaCreado(rs.getString("ES_CREADO").equals("S"));
					// These two columns exist only in this overload's mapping; the PlaneacionViaje
					// version reads ES_FIN_MANUAL, VIAJ_FECHA_LISTO and USUA_NOMBRE_OPERADOR in
					// their place.
					objPlanViaje.setNumManifiesto(rs.getString("VIAJ_NUM_MANIFIESTO"));
					objPlanViaje.setNumGuia(rs.getString("VIAJ_NUM_GUIA"));
					totalReg = rs.getLong("TOTAL_REGISTROS");
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setSize(totalReg);
				returnValue.setList(listaReturn);
				return returnValue;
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
	}

	/**
	 * Lists the active trips that match the filter bean, through consultarViajesActivos_prc,
	 * mapping route, resources, percentages and the cities of the legs.
	 */
	public IValue listarActivos(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.consultarViajesActivos_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				long totalReg = 0;
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					// The origin is copied from the filter rather than read from the cursor, so
					// every returned trip carries the origin that was searched for.
					objPlanViaje.setLocaIdIntOrigen(planeacionViaje.getLocaIdIntOrigen());
					objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
					// The LOCA_LOCA origin and destination columns are stored in their own fields,
					// apart from the plain origin and destination ids above.
					objPlanViaje.setLocaLocaIdIntOrigen(rs.getBigDecimal("LOCA_LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setLocaLocaIdIntDestino(rs.getBigDecimal("LOCA_LOCA_ID_INT_DESTINO"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
					objPlanViaje.setDescLocaDestino(rs.getString("LOCA_DESTINO_DESCRIPCION"));
					objPlanViaje.setDescCategoria(rs.getString("LIVA_DESCRIPCION"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					// The display name is built only when a route code is present. Otherwise
					// viasNombreVia stays unset instead of becoming a string with an empty code
					// before the dash.
					if(objPlanViaje.getViasCodigo() != null && !objPlanViaje.getViasCodigo().equals(""))
						objPlanViaje.setViasNombreVia( objPlanViaje.getViasCodigo() + " - " + rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setPorcPlaneado(rs.getDouble("PORC_PLANEADO"));
					objPlanViaje.setPorcReal(rs.getDouble("PORC_REAL"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setLocaIdConductor(rs.getBigDecimal("LOCA_ID_CONDUCTOR"));
					objPlanViaje.setCiudTrayectos(rs.getString("CIUD_TRAYECTOS"));
					// Only "S" marks an air trip; any other text is false.
					objPlanViaje.setEsAereo(rs.getString("ES_AEREO").equals("S"));
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setSize(totalReg);
				returnValue.setList(listaReturn);
				return returnValue;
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
	}

	/**
	 * Metodo para consultar un viaje por su codigo<br/>
	 * Se obtiene un SYS_REFCURSOR funcion de WRAPPER_VIAJES_RN_API. 
	 */
	public IValue listarXCodigo(PlaneacionViaje planeacionViaje, DAOfactory dao) 
	throws DAOException{
		 
		// Looks a trip up by its code through consultarViajeXCod_prc. The result is still a list,
		// and unlike listar no total size is set.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter  structAdapter= new StructAdapter();
		IValue returnValue = new Value();
		try{
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.consultarViajeXCod_prc(?, ?, ?) }" ;
			comd = (OracleCallableStatement) con.prepareCall(sql);
	        comd.setObject(1, planeacionViaje, Types.STRUCT); 
			comd.registerOutParameter (2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				//Popular el objeto
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					// This cursor names the trip type NOMBRE_TIPO_VIAJE, not DESC_TIPO_VIAJE as in
					// listar, although both fill descTipoViaje.
					objPlanViaje.setDescTipoViaje(rs.getString("NOMBRE_TIPO_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setCcConductor(rs.getString("CC_CONDUCTOR"));
					objPlanViaje.setLocaIdConductor(rs.getBigDecimal("LOCA_ID_CONDUCTOR"));
					objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					// Here the route name is kept as the cursor gives it, without the "code - "
					// prefix that listar adds.
					objPlanViaje.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setDescLocaDestino(rs.getString("LOCA_DESTINO_DESCRIPCION"));
					objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					// Toll value and toll count come from getLong and getInt, so a NULL in either
					// column reads as 0.
					objPlanViaje.setValPeajes(rs.getLong("VAL_PEAJES"));
					objPlanViaje.setCantPeajes(rs.getInt("CANT_PEAJES"));
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setList(listaReturn);
				return returnValue;
			}//else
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
	}
	
	/**
	 * Este metodo modifica un viaje junto con sus estibas y destinos.
	 * Si el viaje ya tiene fecha de llegada y no se permite modificar
	 * finalizado, solo graba las estibas y las fechas de los destinos.
	 */
	public IValue modificarViaje(PlaneacionViaje planeacionViaje, 
			ArrayList<ViajeEstibas> listViajeEstibas,
			ArrayList<ViajeDestinos> listViajeDestinos,
			DAOfactory dao) throws DAOException{
		// Both collections are converted to Oracle arrays before a path is chosen, so whichever
		// branch runs receives them already built on this connection.
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			//Array de estibas
			StructDescriptor structDescriptor = StructDescriptor.createDescriptor("OBJ_VIAJE_ESTIBAS_T", con);
			// One STRUCT is built per estiba from getDescriptorData, whose values must follow the
			// attribute order of OBJ_VIAJE_ESTIBAS_T. An empty list gives an empty array rather
			// than null.
			Object [] structArray = new Object[listViajeEstibas.size()];
			for (int i = 0; i < structArray.length; i++) {
				structArray[i] = new oracle.sql.STRUCT(structDescriptor, con, listViajeEstibas.get(i).getDescriptorData());
			}//for
			
	        // TAB_VIAJE_ESTIBAS_T is the collection type whose elements are the
	        // OBJ_VIAJE_ESTIBAS_T structs just built.
	        ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor( "TAB_VIAJE_ESTIBAS_T", con );
	        ARRAY viajeEstibasArray = new ARRAY( arrayDescriptor, con, structArray );	
	        //Array de destinos
	        structDescriptor = StructDescriptor.createDescriptor("OBJ_VIAJE_DESTINOS_T", con);
			// The descriptor and the Object array are reused for destinations; the estibas ARRAY
			// already holds its own elements, so replacing structArray does not change it.
			structArray = new Object[listViajeDestinos.size()];
			for (int i = 0; i < structArray.length; i++) {
				structArray[i] = new oracle.sql.STRUCT(structDescriptor, con, listViajeDestinos.get(i).getDescriptorData());
			}//for
			
	        arrayDescriptor = ArrayDescriptor.createDescriptor( "TAB_VIAJE_DESTINOS_T", con );
	        ARRAY viajeDestinosArray = new ARRAY( arrayDescriptor, con, structArray );	
			
			//Graba las fechas de llegada si el viaje ya fue finalizado
			if(planeacionViaje.getViajFechaLlegada() != null && !planeacionViaje.isModificarFinalizado()){
				// A trip that already has an arrival date, when modifying a finished trip is not
				// allowed, takes the limited path. Estibas are saved first and then destination
				// dates, through _modificarEstibasViaje on the same connection, and the trip bean
				// itself is not sent.
				returnValue = _modificarEstibasViaje(viajeEstibasArray, viajeDestinosArray, con);
			} else { 
				//Obtiene los datos para enviar correo por ruta alterada
				Value valueRutas = _obtenerAlertaRuta(planeacionViaje, con);
				
				//Prepara procedimiento
				String sql = "{ call WRAPPER_VIAJES_RN_API.modificarViajeCurso_prc(?, ?, ?, ?) }";
				// Route-alert data is read just before, on this connection, so it reflects the
				// trip as stored before modificarViajeCurso_prc runs. Its failures never stop the
				// update, because _obtenerAlertaRuta reports them in its own message instead of
				// throwing.
				comd = (OracleCallableStatement) con.prepareCall(sql);
				comd.setObject(1, planeacionViaje, Types.STRUCT);
				comd.registerOutParameter(1, Types.STRUCT, "OBJ_VIAJES_T");
				// Estibas go in at position 2 and destinations at 3. The trip struct at 1 is also
				// registered as output, but its returned value is not read.
				comd.setARRAY(2, viajeEstibasArray);
				comd.setARRAY(3, viajeDestinosArray);
				comd.registerOutParameter(4, Types.STRUCT, "OBJ_MENSAJES_T");
				//Ejecuta
				comd.execute();
				msg.setStruct(structAdapter.Struct(con, comd.getObject(4)));
				if(msg.getMens_codigo_sistema()!=0){
					System.err.println(msg.getMens_descrip_sistema());
					returnValue.setMsg(msg);
				} else {
					// On success the object is the alert Value, not the trip, so callers look
					// inside it for the DetalleAlertaRuta or for its own message.
					returnValue.setObject(valueRutas);
				}
			}
			return returnValue;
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
	}

	/**
	 * Este metodo elimina un registro de la tabla
	 * <br/>
	 * Se usa el procedimiento de PRN_VIAJES_API.
	 */
	public IValue eliminarViaje(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		// Deletes through PRN_VIAJES_API.borrar_prc rather than the wrapper packages. A Value with
		// no message means the row was removed.
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			//Prepara procedimiento
			String sql = "{ call PRN_VIAJES_API.borrar_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, Types.STRUCT,
					"OBJ_MENSAJES_T");
			//Ejecuta
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}//if
			return returnValue;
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
	}

	/**
	 * Este metodo obtiene los viajes para Salida o Llegada.
	 * Filtrados por CE/OP asociado al usuario.
	 * @param locaIdInt
	 * @param usuario
	 * @param listarSoloAsignados
	 * @throws DAOException
	 */
	public IValue listarViajesSalidaLlegada(BigDecimal locaIdInt, String usuario,boolean listarSoloAsignados, DAOfactory dao) throws DAOException{
		// Lists the trips that depart from or arrive at a location for one user, including each
		// trip's state text and ready date.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_API.listarViajesCeOp_prc(?, ?, ?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setBigDecimal(1, locaIdInt);
			// The flag is sent as a short: 1 for true and 0 for false.
			comd.setShort(2, (short)(listarSoloAsignados ? 1:0));
			comd.setString(3, usuario);
			comd.registerOutParameter(4, OracleTypes.CURSOR);
			comd.registerOutParameter(5, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(5)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(4);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				long totalReg = 0;
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					// Creation date is read as a timestamp here, keeping the time of day, while
					// listar reads the same column with getDate.
					objPlanViaje.setViajFechaCreacion(rs.getTimestamp("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					objPlanViaje.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
					// This cursor names the destination description DESC_LOCA_DESTINO, unlike the
					// LOCA_DESTINO_DESCRIPCION column used by the other lists.
					objPlanViaje.setDescLocaDestino(rs.getString("DESC_LOCA_DESTINO"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViajFechaViajeListo(rs.getTimestamp("VIAJ_FECHA_LISTO"));
					// This state text is what iniciarFinalizarViaje later compares with "LLEGA" to
					// choose between starting and finishing the trip.
					objPlanViaje.setEstadoViaje(rs.getString("ESTADO_VIAJE"));
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setList(listaReturn);
				return returnValue;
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
	}

	/**
	 * Starts or finishes a trip depending on its estadoViaje, then returns the refreshed
	 * salida/llegada list for the location involved, built with the same user and flag.
	 */
	public IValue iniciarFinalizarViaje(PlaneacionViaje planeacionViaje, boolean listarSoloAsignados, DAOfactory dao)
			throws DAOException {
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			
			String procedure;
			
			
			// Only the exact text "LLEGA" selects finalizarViaje_prc; any other state, including
			// other casing, starts the trip. A null state ends in a DAOException through the
			// Throwable handler before any procedure runs.
			if (planeacionViaje.getEstadoViaje().equals("LLEGA")){
				// Procedimiento para finalizar un viaje
				procedure = "WRAPPER_VIAJES_RN_API.finalizarViaje_prc(?, ?)";
			} else {
				// Procedimiento para iniciar un viaje
				procedure = "WRAPPER_VIAJES_RN_API.iniciarViaje_prc(?, ?, ?)";
			}
			
			// The two procedures take different parameter counts: finishing has two placeholders
			// and starting three, which is why the third out parameter is registered only when
			// starting.
			String sql = "{ call " + procedure + " }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
			if (!planeacionViaje.getEstadoViaje().equals("LLEGA")){
				comd.registerOutParameter(3, Types.INTEGER);
			}
			comd.execute();
			// Position 2 holds the message in both variants, so one read covers both.
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}//if
			
			if (planeacionViaje.getEstadoViaje().equals("LLEGA")) {
				// After finishing, the list is reloaded for the destination location. The result
				// of that call replaces returnValue, including any message it carries.
				returnValue = this.listarViajesSalidaLlegada(
						planeacionViaje.getLocaIdIntDestino(), 
						planeacionViaje.getViajUsuario(), 
						listarSoloAsignados, dao);
			} else {
				// The integer from iniciarViaje_prc's third parameter is stored on the bean as
				// imprimirTarjeta. The origin's list is then loaded, and the updated bean is
				// attached as the object, so the caller receives both the list and that value.
				planeacionViaje.setImprimirTarjeta(comd.getInt(3));
				returnValue = this.listarViajesSalidaLlegada(
						planeacionViaje.getLocaIdIntOrigen(), 
						planeacionViaje.getViajUsuario(), 
						listarSoloAsignados, dao);
				// Se ingresa el siguiente parametro
				returnValue.setObject(planeacionViaje);
			}
			return returnValue;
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
	}
	
	
	/**
	 * Each row becomes a Localizacion with id, description, abbreviation and city, filtered by the
	 * trip in value.
	 */
	public IValue listarCentrosDisCiudad(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarCentrosDisCiudad_prc(?, ?, ?) }", value, this::_leerCentro, dao);
	}




	/**
	 * Combo rows are read with _leerViaje, so this cursor needs the full set of trip columns that
	 * reader uses.
	 */
	public IValue listarCombo(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarCombo_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}



	/**
	 * Same reader and filter layout as listarCombo, on listarComboPlanesViaje_prc.
	 */
	public IValue listarComboPlanesViaje(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarComboPlanesViaje_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}



	/**
	 * The value argument is ignored. Passing null to _listar puts the cursor at position 1 and the
	 * message at 2, matching the two placeholders of this procedure.
	 */
	public IValue listarEstadosViaje(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarEstadosViaje_prc(?, ?) }", null, this::_leerParametro, dao);
	}




	/**
	 * Builds the trip card PDF. It reads the destination dates, route costs, seals and protocol
	 * list, fills the compiled tarjeta.jasper with them, writes the PDF under view_module and
	 * returns only its file name as the object.
	 */
	public Value generarTarjetaViaje(PlaneacionViaje planeacionViaje, String fechaActual,DAOfactory dao) throws DAOException{
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		StructAdapter structAdapter = new StructAdapter();
		Value returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.obtener_loca_trans_vias_prc(?, ?, ?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setBigDecimal(1, planeacionViaje.getViajIdInt());
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			// Position 3 is the record count passed to the report as NUM_REGISTROS, and position 5
			// is the ready date already formatted as text, passed as FECHA_LISTO.
			comd.registerOutParameter(3, Types.NUMERIC);
			comd.registerOutParameter(4, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.registerOutParameter(5, Types.VARCHAR);
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(4)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			} else{
				// The destination cursor is taken here but read only after the costs, seals,
				// protocols and clean-up steps. It stays open until then and is closed in the
				// finally block.
				rs = (ResultSet)comd.getObject(2);
				int numRegistros = comd.getInt(3);
				String fechaHoraListo = comd.getString(5);
				
				// returnValue is replaced by the cost result. If that carries a message, it is
				// returned at once and no file is written.
				returnValue = this._obtenerCostosPlanilla(planeacionViaje, dao);
				
				if (returnValue.getMsg() != null){
					return returnValue;
				}
				
				@SuppressWarnings("unchecked")
				HashMap<String, Object> hashReturn = (HashMap<String, Object>) returnValue.getObject();
				// These unboxing casts depend on _obtenerCostosPlanilla always storing Long values
				// under kmRuta and cantPeajes, which it does from getLong and a long counter.
				long kmRuta = (Long) hashReturn.get("kmRuta");
				long cantPeajes = (Long) hashReturn.get("cantPeajes");
				String unneConductor = (String) hashReturn.get("unneConductor");
				String tiempoMeta = (String) hashReturn.get("tiempoMeta");
				
				@SuppressWarnings("unchecked")
				ArrayList<ViajeLiquidacionDetalle> listaLiqDetalle = (ArrayList<ViajeLiquidacionDetalle>) returnValue.getList();
				
				// Se obtienen los sellos 
				ViajeSellos viajeSellos = new ViajeSellos();
				ViajeSellosDAO viajeSellosDAO = new ViajeSellosDAO();
				viajeSellos.setViajIdInt(planeacionViaje.getViajIdInt());
				ArrayList<ViajeSellos> listaSellos = new ArrayList<ViajeSellos>();
				// A refusal while reading seals leaves the list empty, and the card is still
				// produced without seals. Exceptions from that DAO still propagate.
				Value valueListas = (Value) viajeSellosDAO.obtenerSellosViaje(viajeSellos, dao);
				if (valueListas.getMsg() == null){
					listaSellos = (ArrayList<ViajeSellos>) valueListas.getList();
				} 
				
				// Se obtienen los protocolos
				ParametrosListaDos listaDos = new ParametrosListaDos();
				ListasDAO listasDAO = new ListasDAO();
				// This list type selects which parameter list ListasDAO returns for the protocols
				// section. As with seals, a message leaves the list empty instead of stopping the
				// card.
				listaDos.setTipoLista("PROTOCOLO_ALIST_PRN");
				ArrayList<ParametrosListaDos> listaProtocolos = new ArrayList<ParametrosListaDos>();
				valueListas = listasDAO.obtenerListaDos(listaDos, dao);
				if (valueListas.getMsg() == null){
					listaProtocolos = (ArrayList<ParametrosListaDos>) valueListas.getList();
				} 
				
				Map<String, Object> parameters = new HashMap<String, Object>();
				String path = "";
				String pathLogo = "";
				byte[] content = null;
				JasperPrint jp = null;
				File filePdf = null, fileLogo = null;
				
				// Template, logo and output folder are all located under the web application's
				// real root path, taken from the Flex servlet context of the current request.
				path = FlexContext.getServletContext().getRealPath("/");
				fis = new FileInputStream(path + "/reportes/tarjeta.jasper");
				fileLogo = new File(path + "/reportes/logoTCC.jpg");
				// The name is made unique by the current time in milliseconds, giving names of the
				// form TarjetaViaje<millis>.pdf.
				String nombreArchivo = "TarjetaViaje" + new Date().getTime() + ".pdf";
				
				// Si el archivo existe
				if(fileLogo.exists()){
					// Without the logo file, RUTA_LOGO stays the empty string.
					pathLogo = fileLogo.getPath();
				}
				
				// Cards older than VIGENCIA_TARJETA are removed before writing the new one, and only
				// files the process can write are deleted. Route-local cards ("TarjetaViajeRL") are
				// left alone.
				File viewFile = new File(path + "/view_module");
		        // File.list returns null when the folder does not exist or cannot be read, which
		        // skips the clean-up entirely.
		        String[] archivos = viewFile.list();
		        // Se recorre la lista de archivos en la carpeta
		        if (archivos != null) {
		        	for (int i=0;i<archivos.length;i++) {
		        		// TarjetaViaje123.pdf matches this test, while TarjetaViajeRL123.pdf is
		        		// excluded by the second check even though it also starts with
		        		// TarjetaViaje.
		        		if (archivos[i].startsWith("TarjetaViaje") && !archivos[i].startsWith("TarjetaViajeRL")){
		        			// With the one-hour limit, a card modified 90 minutes ago is older
		        			// than now minus 3,600,000 ms and is deleted, while one modified 30
		        			// minutes ago stays for its download.
		        			filePdf = new File(path + "/view_module/" + archivos[i]);
		        			// Si tiene acceso de escritura se borra y elimina
		        			if(filePdf.canWrite() && filePdf.lastModified() < new Date().getTime() - VIGENCIA_TARJETA) filePdf.delete();
		        		}
		        	}
		        }
				
				ArrayList<PlaneacionViaje> listaCeOp = new ArrayList<PlaneacionViaje>();
				// Each destination row becomes a PlaneacionViaje holding only a description and
				// two dates, enough for the LISTA_CEOP subreport.
				while (rs.next()){
					PlaneacionViaje planViajeRet= new PlaneacionViaje();
					planViajeRet.setDescLocaDestino(rs.getString("LOCA_DESCRIPCION"));
					planViajeRet.setViajFechaLlegada(rs.getTimestamp("DEST_FECHA_LLEGADA"));
					planViajeRet.setViajFechaSalida(rs.getTimestamp("DEST_FECHA_SALIDA"));
					listaCeOp.add(planViajeRet);
				}//while
				// The new file is opened only after the clean-up, so it can never be a delete
				// candidate within the same call.
				fos = new FileOutputStream(path + "/view_module/" + nombreArchivo);
				// Parametros del reporte
				parameters.put("planViaje", planeacionViaje);
				// The parameter names must match those declared in tarjeta.jasper and its
				// subreports. Each list is wrapped in a JRBeanCollectionDataSource so the
				// subreports can iterate it, and an empty list yields an empty section.
				parameters.put("RUTA_LOGO", pathLogo);
				parameters.put("NUM_REGISTROS", numRegistros);
				parameters.put("FECHA_LISTO", fechaHoraListo);
				parameters.put("REPORT_DIR", path + "/reportes/");
				parameters.put("SUBREPORT_DIR", path + "/reportes/");
				parameters.put("KM_RUTA", kmRuta);
				parameters.put("CANT_PEAJES", cantPeajes);
				parameters.put("UNNE_CONDUCTOR", unneConductor);
				parameters.put("TIEMPO_META", tiempoMeta);
				parameters.put("LISTA_CEOP", new JRBeanCollectionDataSource(listaCeOp)); 
				parameters.put("LISTA_SELLOS", new JRBeanCollectionDataSource(listaSellos));
				parameters.put("LISTA_LIQ_DETALLE", new JRBeanCollectionDataSource(listaLiqDetalle));
				parameters.put("LISTA_PROTOCOLOS", new JRBeanCollectionDataSource(listaProtocolos));
				// The en_US locale fixes number and date formatting inside the report, regardless
				// of the server's default locale.
				parameters.put(JRParameter.REPORT_LOCALE, new Locale("en","US"));
				// llena reporte de tarjeta de viaje
				jp = JasperFillManager.fillReport(fis,parameters,new JREmptyDataSource());
				// The main report is filled from a JREmptyDataSource, so all it shows comes from
				// the parameters. The PDF is exported to memory and then written to the file in
				// one piece.
				content = JasperExportManager.exportReportToPdf(jp);
				fos.write(content);
				// The stream is closed here and again in the finally block; a second close on a
				// FileOutputStream has no effect.
				fos.close();
				// The caller receives only the bare file name inside view_module, not a path.
				returnValue.setObject(nombreArchivo);
			}//else
			return returnValue;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DAOException(ex);
		} catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		} finally {
			// This method closes the cursor, the statement and both file streams, each in its own
			// try so that one failing close does not skip the rest.
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}		
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads a trip's settlement lines, plus route kilometres, the driver's unit and the target
	 * time. It returns the lines as the list and the four scalars in a HashMap under kmRuta,
	 * cantPeajes, unneConductor and tiempoMeta.
	 */
	@SuppressWarnings("unchecked")
	private Value _obtenerCostosPlanilla(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException {
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		Value returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.obtenerCostosPlanillaViaje_prc(?, ?, ?, ?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setBigDecimal(1, planeacionViaje.getViajIdInt());
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			// Position 3 is the route kilometres, 4 the driver's unit text, 5 the target time
			// text, and 6 the message.
			comd.registerOutParameter(3, Types.NUMERIC);
			comd.registerOutParameter(4, Types.VARCHAR);
			comd.registerOutParameter(5, Types.VARCHAR);
			comd.registerOutParameter(6, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(6)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			} else{
				
				rs = (ResultSet)comd.getObject(2);
				long cantPeajes = 0;
				long cantPeajesMayor = 0;
				HashMap<String, Object> hashReturn = new HashMap<String, Object>();
				
				ArrayList<ViajeLiquidacionDetalle> listaLiqDetalle = new ArrayList<ViajeLiquidacionDetalle>();
				float subtotal = 0;
				while (rs.next()) {
				
					// cantPeajes keeps the largest CANT_PEAJES seen across rows rather than a sum;
					// rows with 3, 5 and 4 give 5.
					cantPeajes = rs.getLong("CANT_PEAJES");
					if (cantPeajes > cantPeajesMayor) cantPeajesMayor = cantPeajes;
					
					String concIdInt = rs.getString("CONC_ID_INT");
					ViajeLiquidacionDetalle viajeLiqDetalle = new ViajeLiquidacionDetalle();
					viajeLiqDetalle.setConcDescripcion(rs.getString("CONC_DESCRIPCION"));
					// A row without CONC_ID_INT gets observation "N" and no concept id, so the
					// total search below never picks it.
					if (concIdInt == null)
						viajeLiqDetalle.setVildObservaciones("N");
					else 
						viajeLiqDetalle.setConcIdInt(new BigDecimal(concIdInt));
					viajeLiqDetalle.setVildValorLiquidado(rs.getFloat("VILD_VALOR_LIQUIDADO"));
					
					// Every row is added, including the one that later receives the total, so that
					// row's own value from the cursor counts toward the subtotal. Values are
					// floats, so cents can round.
					subtotal += viajeLiqDetalle.getVildValorLiquidado();
					
					listaLiqDetalle.add(viajeLiqDetalle);
				}
				
				// Se actualiza el valor total a pagar en la lista de arriba
				int size = listaLiqDetalle.size();
				// The first line whose concept id is -1 receives the subtotal. For example, lines
				// of 100 and 250 plus a -1 line at 0 set that line to 350, and the break leaves
				// any later -1 line unchanged.
				for (int i = 0; i < size; i++) {
					if (listaLiqDetalle.get(i).getConcIdInt() != null){
						if (listaLiqDetalle.get(i).getConcIdInt().intValue() == -1){
							listaLiqDetalle.get(i).setVildValorLiquidado(subtotal);
							break;
						}
					}
				}
	
				// getLong maps a NULL kilometre value to 0, so the card then shows 0 km.
				hashReturn.put("kmRuta",comd.getLong(3));
				hashReturn.put("cantPeajes",cantPeajesMayor);
				hashReturn.put("unneConductor", comd.getString(4));
				hashReturn.put("tiempoMeta", comd.getString(5));
				returnValue.setObject(hashReturn);
				returnValue.setList(listaLiqDetalle);
			}//else
			return returnValue;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DAOException(ex);
		} catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}		
		}
	}
	
	/**
	 * Each row becomes a PlaneacionViaje with trip id, code, control point and target time,
	 * filtered by the trip in value.
	 */
	public IValue listarPC_x_Viaje(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarPC_x_Viaje_prc(?, ?, ?) }", value, this::_leerPuestoControl, dao);
	}




	/**
	 * Uses the report reader, which adds arrival time, deviation and colour to the four
	 * control-point columns.
	 */
	public IValue listarReportesPC_x_Viaje(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarReportesPC_x_Viaje_prc(?, ?, ?) }", value, this::_leerReportePuestoControl, dao);
	}




	/**
	 * Only the trip id from the PlaneacionViaje in value is copied into a new ViajeSellos, and the
	 * seal lookup is left to ViajeSellosDAO. Any other object type in value fails the cast and
	 * throws ClassCastException.
	 */
	public IValue listarSellosViaje(IValue value, DAOfactory dao)
			throws DAOException {
		ViajeSellos viajeSellos = new ViajeSellos();
		viajeSellos.setViajIdInt(((PlaneacionViaje) value.getObject()).getViajIdInt());
		return new ViajeSellosDAO().obtenerSellosViaje(viajeSellos, dao);
	}




	public IValue listarTiposUnidades(IValue value, DAOfactory dao)
			throws DAOException {
		// Like listarEstadosViaje, this ignores value and sends no filter, so the procedure has
		// only cursor and message parameters.
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarTiposUnidades_prc(?, ?) }", null, this::_leerParametro, dao);
	}




	/**
	 * Arrival list, read with the shared trip reader and filtered by the trip in value.
	 */
	public IValue listarViajeLlegada(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarViajeLlegada_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}




	/**
	 * Departure list, with the same reader and parameter layout as listarViajeLlegada.
	 */
	public IValue listarViajeSalida(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarViajeSalida_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}




	/**
	 * Component trips, again mapped by _leerViaje, so this cursor needs that reader's full column
	 * set.
	 */
	public IValue listarViajesComponente(IValue value, DAOfactory dao)
			throws DAOException {
		return _listar("{ call WRAPPER_VIAJES_RN_API.listarViajesComponente_prc(?, ?, ?) }", value, this::_leerViaje, dao);
	}

	/** Reads one row of a list's cursor into its bean. */
	private interface LectorFila {
		/**
		 * Called once per cursor row after rs.next has already positioned it, so implementations
		 * read columns only and must not move the cursor.
		 */
		Object leer(ResultSet rs) throws SQLException;
	}

	/**
	 * Runs a list of WRAPPER_VIAJES_RN_API: the PlaneacionViaje in the value's object is the filter
	 * (a null value sends none, for the calls with only the cursor and the message), and each row of
	 * the cursor is read by lector into the list. A message with a code other than 0 comes back alone.
	 */
	private IValue _listar(String sql, IValue value, LectorFila lector, DAOfactory dao) throws DAOException {
		// The SQL passed in must have exactly as many placeholders as this method binds: three
		// with a filter, two without.
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// i tracks parameter positions. With a filter it becomes 2 after binding, putting the
			// cursor at 2 and the message at 3; without one the cursor is at 1 and the message at
			// 2.
			int i = 1;
			if (value != null) {
				// value's object must be a PlaneacionViaje; any other type fails the cast and
				// surfaces as a DAOException.
				comd.setObject(i++, (PlaneacionViaje) value.getObject(), Types.STRUCT);
			}
			comd.registerOutParameter(i, OracleTypes.CURSOR);
			comd.registerOutParameter(i + 1, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(i + 1)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}
			// The cursor is read only when the message code is 0, so a refusal never walks the
			// rows.
			ResultSet rs = (ResultSet)comd.getObject(i);
			ArrayList listaReturn = new ArrayList();
			while (rs.next()){
				// The list is a raw ArrayList whose element type depends on the reader: trips,
				// parameters, resources or locations.
				listaReturn.add(lector.leer(rs));
			}
			returnValue.setList(listaReturn);
			return returnValue;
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
	}//_listar

	/**
	 * Shared by every trip list that goes through _listar. Each of those cursors must expose all
	 * twenty-one columns read here, because getting an absent column name raises SQLException and
	 * fails the whole list.
	 */
	private PlaneacionViaje _leerViaje(ResultSet rs) throws SQLException {
		PlaneacionViaje objPlanViaje = new PlaneacionViaje();
		objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
		objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
		objPlanViaje.setViajDescripcion(rs.getString("VIAJ_DESCRIPCION"));
		objPlanViaje.setViajIdTipoViaje(rs.getLong("VIAJ_ID_TIPO_VIAJE"));
		objPlanViaje.setDescTipoViaje(rs.getString("DESC_TIPO_VIAJE"));
		objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
		objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
		objPlanViaje.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
		objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
		objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
		objPlanViaje.setLocaIdIntDestino(rs.getBigDecimal("LOCA_ID_INT_DESTINO"));
		objPlanViaje.setDescLocaDestino(rs.getString("LOCA_DESTINO_DESCRIPCION"));
		objPlanViaje.setViajFechaEstSalida(rs.getTimestamp("VIAJ_FECHA_EST_SALIDA"));
		objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
		objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
		objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
		objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
		objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
		objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
		objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
		objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
		return objPlanViaje;
	}

	/**
	 * Reads only four columns, so it also fits the report cursor, which extends it.
	 */
	private PlaneacionViaje _leerPuestoControl(ResultSet rs) throws SQLException {
		PlaneacionViaje objPlanViaje = new PlaneacionViaje();
		objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
		objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
		objPlanViaje.setPuestoControl(rs.getString("PUESTO_CONTROL"));
		objPlanViaje.setHoraMeta(rs.getString("HORA_META"));
		return objPlanViaje;
	}

	/**
	 * Builds on _leerPuestoControl and adds three columns, so the report cursor needs all seven.
	 */
	private PlaneacionViaje _leerReportePuestoControl(ResultSet rs) throws SQLException {
		PlaneacionViaje objPlanViaje = _leerPuestoControl(rs);
		objPlanViaje.setTiempoLlegada(rs.getString("TIEMPO_LLEGADA"));
		objPlanViaje.setDesviacion(rs.getString("DESVIACION"));
		objPlanViaje.setColor(rs.getString("COLOR"));
		return objPlanViaje;
	}

	/**
	 * Generic id/description reader shared by unit types, trip states and listar_tipo_unidades.
	 */
	private ParametrosListaDos _leerParametro(ResultSet rs) throws SQLException {
		ParametrosListaDos parametro = new ParametrosListaDos();
		parametro.setIdInt(rs.getBigDecimal("ID_INT"));
		parametro.setDescripcion(rs.getString("DESCRIPCION"));
		return parametro;
	}

	/**
	 * Maps a resource together with its unavailability start, end and observations from one row.
	 */
	private Recurso _leerNoDisponibilidad(ResultSet rs) throws SQLException {
		Recurso recurso = new Recurso();
		recurso.setRecuIdInt(rs.getBigDecimal("RECU_ID_INT"));
		recurso.setRecuDescripcion(rs.getString("RECU_DESCRIPCION"));
		recurso.setLocaIdInt(rs.getBigDecimal("LOCA_ID_INT"));
		recurso.setTipoRecurso(rs.getString("TIPO_RECURSO"));
		recurso.setReesFechaIniNoDisp(rs.getTimestamp("REES_FECHA_INI_NO_DISP"));
		recurso.setReesFechaFinNoDisp(rs.getTimestamp("REES_FECHA_FIN_NO_DISP"));
		recurso.setReesObservacionesNoDisp(rs.getString("REES_OBSERVACIONES_NO_DISP"));
		return recurso;
	}

	/**
	 * Maps a distribution centre as a Localizacion with its city id.
	 */
	private Localizacion _leerCentro(ResultSet rs) throws SQLException {
		Localizacion centro = new Localizacion();
		centro.setLocaIdInt(rs.getBigDecimal("LOCA_ID_INT"));
		centro.setLocaDescripcion(rs.getString("LOCA_DESCRIPCION"));
		centro.setLocaAbreviatura(rs.getString("LOCA_ABREVIATURA"));
		centro.setCiudIdInt(rs.getBigDecimal("CIUD_ID_INT"));
		return centro;
	}
	
	/**
	 * Metodo que obtiene las fecha de salida y llegada de los destinos
	 * del origen o techo del viaje
	 */
	public IValue obtenerFechasDestinos(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		// Returns the arrival and departure dates of each destination of the trip as
		// ViajeDestinos, in the order of the cursor.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.obtener_fechas_destinos_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// The bean is bound without a SQL type hint, unlike most calls here, so the driver
			// chooses the type from the object itself.
			comd.setObject(1, planeacionViaje);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				ViajeDestinos viajDestinos = null;
				ArrayList<ViajeDestinos> listaReturn = new ArrayList<ViajeDestinos>();
				while (rs.next()){
					viajDestinos = new ViajeDestinos();
					// Each destination keeps its own row id in vjtrIdInt together with the trip
					// id, so a later save can address that row.
					viajDestinos.setVjtrIdInt(rs.getBigDecimal("VJTR_ID_INT"));
					viajDestinos.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					viajDestinos.setViajFechaLlegada(rs.getTimestamp("DEST_FECHA_LLEGADA"));
					viajDestinos.setViajFechaSalida(rs.getTimestamp("DEST_FECHA_SALIDA"));
					viajDestinos.setLocaIdInt(rs.getBigDecimal("DEST_LOCA_ID_INT"));
					viajDestinos.setLocaDescripcion(rs.getString("DEST_LOCA_DESCRIPCION"));
					viajDestinos.setCiudIdInt(rs.getBigDecimal("DEST_CIUD_ID_INT"));
					listaReturn.add(viajDestinos);
				}//while
				returnValue.setList(listaReturn);
				return returnValue;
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
	}

	/**
	 * Metodo que graba el array de manifiestos
	 * Se usa el procedimiento de PRN_MANIFIESTOS_API. 
	 */
	public IValue guardarManifiestos( ArrayList manifiestos, DAOfactory dao) throws DAOException{
		// Saves every manifest of the list in one call by sending an array of
		// OBJ_MANIFIESTO_PRN_T. The raw list must hold only Manifiesto objects, and an empty list
		// sends an empty array.
		OracleCallableStatement comd = null;
		StructAdapter  structAdapter= new StructAdapter();
		IValue returnValue = new Value();
		try{
			Connection con = dao.getConexion();
			//Array 
			StructDescriptor structDescriptor = StructDescriptor.createDescriptor("OBJ_MANIFIESTO_PRN_T", con);
			Object [] structArray = new Object[manifiestos.size()];
			for (int i = 0; i < structArray.length; i++) {
				 // getDescriptorData must return values in the attribute order of
				 // OBJ_MANIFIESTO_PRN_T.
				 structArray[i] = new oracle.sql.STRUCT(structDescriptor, con,((Manifiesto)manifiestos.get(i)).getDescriptorData());
			}//for   
	         ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor("TAB_MANIFIESTOS_PRN_T", con );
	         ARRAY manifiestosArray = new ARRAY( arrayDescriptor, con, structArray );				
			
	         String sql = "{ call PRN_MANIFIESTOS_API.grabar_prc(?, ?) }" ;
	         comd = (OracleCallableStatement) con.prepareCall(sql);
	         comd.setARRAY(1, manifiestosArray);
	         comd.registerOutParameter(2, Types.STRUCT,
	 				"OBJ_MENSAJES_T");		
	         comd.execute();
	         Mensajes msg = new Mensajes(); 
	         msg.setStruct(structAdapter.Struct(con, comd.getObject(2))); 
	         if(msg.getMens_codigo_sistema()!=0){
	        	 System.err.println("mensaje de error: "+msg.getMens_descrip_sistema());
	     		 returnValue.setMsg(msg);
	 		 }
	         return returnValue;
		} catch(SQLException ex){
	         ex.printStackTrace();
	         throw new DAOException(ex);
		} catch(java.lang.Throwable te){
	         te.printStackTrace();
	         throw new DAOException(te);
		} finally{
			if(comd!=null){
				try{ comd.close();}catch(Exception ex){ex.printStackTrace();}
			}
		}
	}

	 /**
	  * Este metodo selecciona manifiestos en la tabla 
	  * Se obtiene un SYS_REFCURSOR funcion de PRN_MANIFIESTOS_API. 
	  */
	 public IValue listarManifiestos(PlaneacionViajeFld planeacionViaje, DAOfactory dao) 
	 throws DAOException{
		// Lists the manifests of the trip given by the FLD bean through
		// PRN_MANIFIESTOS_API.listar_prc, with rates, gallons and totals as BigDecimal.
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call PRN_MANIFIESTOS_API.listar_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
		    	  rs = (ResultSet)comd.getObject(2);
				  Manifiesto manifiesto = null;
		    	  ArrayList listaReturn = new ArrayList(); 
		    	  while(rs.next()){
		    		  manifiesto = new Manifiesto();
		    		  manifiesto.setViclIdInt(rs.getBigDecimal("VICL_ID_INT"));
		    		  manifiesto.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
		    		  manifiesto.setTercIdInt(rs.getBigDecimal("TERC_ID_INT"));
		    		  manifiesto.setDestIdInt(rs.getBigDecimal("DEST_ID_INT"));
		    		  // The CIUD_ID_INT column is stored in locaIdIntOrigen, so on a manifest that
		    		  // field holds a city id.
		    		  manifiesto.setLocaIdIntOrigen(rs.getBigDecimal("CIUD_ID_INT"));
		    	      manifiesto.setViclNumManifiesto( rs.getString("VICL_NUM_MANIFIESTO"));
		    	      manifiesto.setViclNumGuia( rs.getString("VICL_NUM_GUIA"));
		    	      manifiesto.setViclTarifa( rs.getBigDecimal("VICL_TARIFA"));
		    	      manifiesto.setViclGalones( rs.getBigDecimal("VICL_GALONES"));
		    	      manifiesto.setViclTotalTarifa( rs.getBigDecimal("VICL_TOTAL_TARIFA"));
		    	      manifiesto.setTercDescripcion(rs.getString("VICL_DESC_CLIENTE"));
		    	      manifiesto.setDestRazonSocial(rs.getString("VICL_DESC_DESTINATARIO"));
		              manifiesto.setCiudDescripcion( rs.getString("LOCA_DESCRIPCION"));		    	
		              listaReturn.add(manifiesto);
		    	  }//while
		          returnValue.setList(listaReturn);
			}//else
			return returnValue;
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
	 }//listarManifiestos
	 
	/**
	 * Este metoo ELIMINA el registro de la entidad manifiesto.
	 * Se usa el procedimiento de PRN_MANIFIESTOS_API. 
	 */
	public IValue eliminarManifiesto(Manifiesto manifiesto, DAOfactory dao) throws DAOException{
		// Deletes one manifest through PRN_MANIFIESTOS_API.eliminar_prc. An empty Value with no
		// message means success.
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call PRN_MANIFIESTOS_API.eliminar_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, manifiesto, Types.STRUCT);
			comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			return returnValue;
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
	}//eliminarManifiesto
	
	/**
	 * Collects data for a route-change alert and never throws. A JDBC or other failure becomes a
	 * message with codes -1 and user text "Error enviando correo.", so modificarViaje can go on
	 * with the update. It uses the caller's connection rather than a DAOfactory.
	 */
	@SuppressWarnings("resource")
	private Value _obtenerAlertaRuta(PlaneacionViaje planeacionViaje, Connection con){
		Value returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		Mensajes msg = new Mensajes();
		try {
			String sql = "{ call WRAPPER_VIAJES2_RN_API.obtenerDatosRutaViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				// On a procedure refusal, the system code and description from the database are
				// kept, and only the user-facing text is replaced.
				msg.setMens_descrip_usuario("Error enviando correo.");
				returnValue.setMsg(msg);
			} else{
				rs = (ResultSet)comd.getObject(2);
				if(rs != null) {
					DetalleAlertaRuta detalleAlertaRuta = null;
					String correosAlerta = null;
					while (rs.next()){
						// Trip, route and resource fields come from the first row only; later rows
						// are read just for their e-mail column.
						if(detalleAlertaRuta == null) {
							detalleAlertaRuta = new DetalleAlertaRuta();
							detalleAlertaRuta.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
							detalleAlertaRuta.setViasIdIntAnt(rs.getLong("VIAS_ID_INT_ANT"));
							detalleAlertaRuta.setViasNombreViasAnt(rs.getString("VIAS_NOMBRE_VIAS_ANT"));
							detalleAlertaRuta.setViasIdInt(rs.getLong("VIAS_ID_INT"));
							detalleAlertaRuta.setViasNombreVia(rs.getString("VIAS_NOMBRE_VIA"));
							detalleAlertaRuta.setRecuVehiculo(rs.getString("RECU_VEHICULO"));
							detalleAlertaRuta.setRecuConductor(rs.getString("RECU_CONDUCTOR"));
							detalleAlertaRuta.setViajUsuario(rs.getString("VIAJ_USUARIO"));
						}
						// Addresses are joined with ", ", so three rows A, B and C give "A, B, C".
						if(correosAlerta == null){
							correosAlerta = rs.getString("ALEV_CORREO");
						} else {
							correosAlerta += ", " + rs.getString("ALEV_CORREO");
						}
					}
					// With no rows, the object is null and the message stays empty, which callers
					// read as no alert to send.
					if(detalleAlertaRuta != null){
						detalleAlertaRuta.setAlevCorreo(correosAlerta);
					}
					returnValue.setObject(detalleAlertaRuta);
				}
			}
		} catch(SQLException ex) {
			// Both codes are set to -1 so callers checking either the system or the user code see
			// a failure.
			msg.setMens_codigo_sistema(-1);
			msg.setMens_codigo_usuario(-1);
			msg.setMens_descrip_usuario("Error enviando correo.");
			returnValue.setMsg(msg);
			ex.printStackTrace();
		} catch (Throwable te) {
		    msg.setMens_codigo_sistema(-1);
			msg.setMens_codigo_usuario(-1);
			msg.setMens_descrip_usuario("Error enviando correo.");
			returnValue.setMsg(msg);
		    te.printStackTrace();
		}finally {
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return returnValue;
	}//_obtenerAlertaRuta
	
	/**
	 * Limited modification path: saves the estibas and, only if that succeeds, passes the
	 * destinations to _modificarFechasCeopViaje and returns its result.
	 */
	private IValue _modificarEstibasViaje(ARRAY viajeEstibasArray,
			ARRAY viajeDestinosArray, Connection con) throws DAOException{
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Mensajes msg = new Mensajes();
			//Graba estibas del viaje
			String sql = "{ call WRAPPER_VIAJES2_RN_API"
					+ ".modificarEstibasViaje_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setARRAY(1, viajeEstibasArray);
			comd.registerOutParameter(2,
					Types.STRUCT,
					"OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if (msg.getMens_codigo_sistema() != 0) {
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			} else {
				// The inner call opens its own statement while this one is still open, and each
				// closes its own in its own finally block.
				return _modificarFechasCeopViaje(viajeDestinosArray, con);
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
	}//_modificarEstibasViaje

	/**
	 * Saves arrival dates per destination from the array alone. A Value with no message means the
	 * dates were stored.
	 */
	private IValue _modificarFechasCeopViaje(ARRAY viajeDestinosArray, Connection con) throws DAOException{
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Mensajes msg = new Mensajes();
			//Graba fecha y hora de llegada a partir de un destino
			String sql = "{ call "
					+ "WRAPPER_VIAJES2_RN_API"
					+ ".modificarFechasLlegadaCeOp_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setARRAY(1, viajeDestinosArray);
			comd.registerOutParameter(2,
					Types.STRUCT,
					"OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if (msg.getMens_codigo_sistema() != 0) {
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			return returnValue;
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
	}//_modificarFechasCeopViaje

	/**
	 * National-operations view of trips, with target time, arrival time, deviation, colour and a
	 * live control point per vehicle.
	 */
	public IValue listarOperacionNacional(PlaneacionViaje planeacionViaje, DAOfactory dao)throws DAOException {
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.consultaOperacionNacional_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViasNombreVia(objPlanViaje.getViasCodigo() + " - " + rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					// The departure date is taken as text already formatted by the database and
					// stored in the string field, not as a timestamp.
					objPlanViaje.setStrViajFechaSalida(rs.getString("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setHoraMeta(rs.getString("HORA_META"));
					objPlanViaje.setTiempoLlegada(rs.getString("TIEMPO_LLEGADA"));
					objPlanViaje.setDesviacion(rs.getString("DESVIACION"));
					objPlanViaje.setIdRecursoVan(rs.getBigDecimal("ID_VAN"));
					objPlanViaje.setDescVan(rs.getString("DESC_VAN"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));					
					objPlanViaje.setLocaIdVan(rs.getBigDecimal("LOCA_ID_VAN"));
					objPlanViaje.setLocaIdVehiculo(rs.getBigDecimal("LOCA_ID_VEHICULO"));
					objPlanViaje.setLocaIdConductor(rs.getBigDecimal("LOCA_ID_CONDUCTOR"));
					objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
					objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
					objPlanViaje.setColor(rs.getString("COLOR"));
					// A GPS lookup is made for every row through _obtenerPtoCtrol, so the time to
					// build this list grows with the number of trips.
					objPlanViaje.setPuestoControl(_obtenerPtoCtrol(rs.getString("DESC_VEHICULO_PTO_CTRL")));
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setList(listaReturn);
				return returnValue;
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
	}//listarOperacionNacional

	/**
	 * Never lets a lookup failure escape. Any exception, a null answer or an empty array yields
	 * the fixed text "PUESTO DE CONTROL NO ENCONTRADO.".
	 */
	private String _obtenerPtoCtrol(String placaVehiculo) throws DAOException {
		String puestoControl = "";
		LapWs[] gps;
		try {
			gps = Util.obtenerUbicacionesLap(placaVehiculo, true);
			
			if (gps != null && gps.length > 0) {
				// Only the first location returned is used, for example the first of three
				// entries.
				puestoControl = gps[0].getUbicacion();
			}else{
				puestoControl = "PUESTO DE CONTROL NO ENCONTRADO.";
			}
		} catch (Exception ex) {
			System.err.println("Dashboard Error. Placa " + placaVehiculo + ": " + ex.getMessage());
			puestoControl = "PUESTO DE CONTROL NO ENCONTRADO.";
		}
		return puestoControl;
	}//_obtenerPtoCtrol

	/**
	 * Generates the trip's planilla from the PlanillaViaje struct through
	 * generarPlantillaViaje_prc. The return happens after the finally block, so the statement is
	 * closed first.
	 */
	public IValue generarPlanillaViaje(PlanillaViaje planilla, DAOfactory dao) throws DAOException {
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.generarPlantillaViaje_prc(?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planilla, Types.STRUCT);
			comd.registerOutParameter(2, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(2)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}//if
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
	}//generarPlanillaViaje

	/**
	 * Returns the freight rate for a manifest as a BigDecimal object. The manifest is bound
	 * without a SQL type hint.
	 */
	public IValue obtenerFleteManifiesto(Manifiesto manifiesto, DAOfactory dao) throws DAOException{
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call PRN_MANIFIESTOS_API.obtenerFleteViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, manifiesto);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				// Only the first row's TARIFA is used. With no rows, the object stays null and no
				// message is set, so callers get an empty Value.
				if(rs.next()){
					returnValue.setObject(rs.getBigDecimal("TARIFA"));
				}
			}
			return returnValue;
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
	}//obtenerFleteManifiesto

	/**
	 * Lists the legs of the route given by the bean's viasIdInt; only that id is sent to the
	 * procedure.
	 */
	public IValue obtenerTrayectosRutaNueva(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES2_RN_API.obtenerTrayectosRutaNueva_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setBigDecimal(1, planeacionViaje.getViasIdInt());
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				ViajeDestinos viajDestinos = null;
				ArrayList<ViajeDestinos> listaReturn = new ArrayList<ViajeDestinos>();
				while (rs.next()){
					viajDestinos = new ViajeDestinos();
					// VITR_SECUENCIA is stored in vjtrIdInt, and the trip id is copied from the
					// input bean because the cursor does not supply it.
					viajDestinos.setVjtrIdInt(rs.getBigDecimal("VITR_SECUENCIA"));
					viajDestinos.setTrayIdInt(rs.getBigDecimal("TRAY_ID_INT"));
					viajDestinos.setLocaIdInt(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					viajDestinos.setLocaDescripcion(rs.getString("LOCA_DESCRIP_ORI"));
					viajDestinos.setViajIdInt(planeacionViaje.getViajIdInt());
					listaReturn.add(viajDestinos);
				}//while
				returnValue.setList(listaReturn);
				return returnValue;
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
	}//obtenerTrayectosRutaNueva

	/**
	 * Switches a trip to a new route and saves its destinations in one call, sending the trip id,
	 * the new route id and the destinations array.
	 */
	public IValue modificarRutaNueva(PlaneacionViaje planeacionViaje, ArrayList<ViajeDestinos> listViajeDestinos, DAOfactory dao) throws DAOException{
		IValue returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			//Array de destinos
	        StructDescriptor structDescriptor = StructDescriptor.createDescriptor("OBJ_VIAJE_DESTINOS_T", con);
			Object [] structArray = new Object[listViajeDestinos.size()];
			for (int i = 0; i < structArray.length; i++) {
				structArray[i] = new oracle.sql.STRUCT(structDescriptor, con, listViajeDestinos.get(i).getDescriptorData());
			}//for
			
	        ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor( "TAB_VIAJE_DESTINOS_T", con );
	        ARRAY viajeDestinosArray = new ARRAY( arrayDescriptor, con, structArray );
	
			String sql = "{ call WRAPPER_VIAJES2_RN_API.modificarRutaNuevaViaje_prc(?, ?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// Only the two ids are sent, not the whole trip struct.
			comd.setBigDecimal(1, planeacionViaje.getViajIdInt());
			comd.setBigDecimal(2, planeacionViaje.getViasIdInt());
			comd.setARRAY(3, viajeDestinosArray);
			comd.registerOutParameter(4, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(4)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			return returnValue;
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
	}//modificarRutaNueva

	/**
	 * Creates a local-route trip through the CRL package with "NU".
	 */
	public Value insertarRutaLocal(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		Value returnValue = new Value();
		StructAdapter structAdapter = new StructAdapter();
		OracleCallableStatement comd = null;
		try {
			Connection con = dao.getConexion();
			Mensajes msg = new Mensajes();
			String sql = "{ call WRAPPER_VIAJES_RN_CRL_API.grabarViajeCrl_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// Unlike insertar, position 1 is input only, so no generated id or code comes back,
			// and the Value holds at most a message.
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.setString(2, "NU");
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			}
			return returnValue;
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
	}//insertarRutaLocal

	/**
	 * Searches local-route trips through the CRL package's consultarViaje_prc, with fewer columns
	 * than listar but the same TOTAL_REGISTROS rule.
	 */
	public Value listarRutaLocal(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		Value returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_CRL_API.consultarViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setObject(1, planeacionViaje, Types.STRUCT);
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				return returnValue;
			}else{
				rs = (ResultSet)comd.getObject(2);
				PlaneacionViaje objPlanViaje = null;
				ArrayList listaReturn = new ArrayList();
				long totalReg = 0;
				while (rs.next()){
					objPlanViaje = new PlaneacionViaje();
					objPlanViaje.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
					objPlanViaje.setViajCodigo(rs.getLong("VIAJ_CODIGO"));
					objPlanViaje.setViajIdCategoriaViaje(rs.getLong("VIAJ_ID_CATEGORIA_VIAJE"));
					objPlanViaje.setViasIdInt(rs.getBigDecimal("VIAS_ID_INT"));
					objPlanViaje.setLocaIdIntOrigen(rs.getBigDecimal("LOCA_ID_INT_ORIGEN"));
					objPlanViaje.setViajFechaCreacion(rs.getDate("VIAJ_FECHA_CREACION"));
					objPlanViaje.setViajFechaSalida(rs.getTimestamp("VIAJ_FECHA_SALIDA"));
					objPlanViaje.setUnneIdInt(rs.getLong("UNNE_ID_INT"));
					objPlanViaje.setViajFechaLlegada(rs.getTimestamp("VIAJ_FECHA_LLEGADA"));
					objPlanViaje.setIdRecursoVehiculo(rs.getBigDecimal("ID_VEHICULO"));
					objPlanViaje.setIdRecursoConductor(rs.getBigDecimal("ID_CONDUCTOR"));
					objPlanViaje.setViajIdTipoViaje(rs.getLong("VIAJ_ID_TIPO_VIAJE"));
					objPlanViaje.setDescLocaOrigen(rs.getString("LOCA_ORIGEN_DESCRIPCION"));
					objPlanViaje.setDescCategoria(rs.getString("LIVA_DESCRIPCION"));
					objPlanViaje.setDescVehiculo(rs.getString("DESC_VEHICULO"));
					objPlanViaje.setDescConductor(rs.getString("DESC_CONDUCTOR"));
					objPlanViaje.setViasCodigo(rs.getString("VIAS_CODIGO"));
					// Display name uses the same "code - name" join as listar.
					objPlanViaje.setViasNombreVia(objPlanViaje.getViasCodigo() + " - " + rs.getString("VIAS_NOMBRE_VIA"));
					objPlanViaje.setDescTipoViaje(rs.getString("DESC_TIPO_VIAJE"));
					objPlanViaje.setEstaIdInt(rs.getLong("ESTA_ID_INT"));
					objPlanViaje.setEstaDescripcion(rs.getString("ESTA_DESCRIPCION"));
					objPlanViaje.setRelacionado(rs.getString("ES_RELACIONADO").equals("S"));
					totalReg = rs.getLong("TOTAL_REGISTROS");
					listaReturn.add(objPlanViaje);
				}//while
				returnValue.setSize(totalReg);
				returnValue.setList(listaReturn);
				return returnValue;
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
	}//listarRutaLocal
	
	/**
	 * Builds the local-route card. One procedure returns three cursors (header, novelties and
	 * protocols) that feed the CRL report directly as JRResultSetDataSource, without copying rows
	 * into beans.
	 */
	public Value generarTarjetaViajeRutaLocal(PlaneacionViaje planeacionViaje, DAOfactory dao) throws DAOException{
		ResultSet rsEncabezado = null;
		ResultSet rsNovedades = null;
		ResultSet rsProtocolos = null;
		OracleCallableStatement comd = null;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		StructAdapter structAdapter = new StructAdapter();
		Value returnValue = new Value();
		try {
			Connection con = dao.getConexion();
			String sql = "{ call WRAPPER_VIAJES_RN_CRL_API.obtenerTarjetaViaje_prc(?, ?, ?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			comd.setBigDecimal(1, planeacionViaje.getViajIdInt());
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, OracleTypes.CURSOR);
			comd.registerOutParameter(4, OracleTypes.CURSOR);
			comd.registerOutParameter(5, Types.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			msg.setStruct(structAdapter.Struct(con, comd.getObject(5)));
			if(msg.getMens_codigo_sistema()!=0){
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
			} else{
				// All three cursors stay open until fillReport has finished, since the data
				// sources read them while filling. They are closed in the finally block.
				rsEncabezado = (ResultSet)comd.getObject(2);
				rsNovedades = (ResultSet)comd.getObject(3);
				rsProtocolos = (ResultSet)comd.getObject(4);
				
				Map<String, Object> parameters = new HashMap<String, Object>();
				String path = "";
				String pathLogo = "";
				byte[] content = null;
				JasperPrint jp = null;
				File filePdf = null, fileLogo = null;

				path = FlexContext.getServletContext().getRealPath("/");
				fis = new FileInputStream(path + "/reportes/CRL/tarjeta.jasper");
				fileLogo = new File(path + "/reportes/logoTCC.jpg");
				// The TarjetaViajeRL prefix keeps these cards apart: generarTarjetaViaje skips
				// them, and the clean-up below deletes only this prefix.
				String nombreArchivo = "TarjetaViajeRL" + new Date().getTime() + ".pdf";
				
				if(fileLogo.exists()){
					pathLogo = fileLogo.getPath();
				}
								
				File viewFile = new File(path + "/view_module");
		        String[] archivos = viewFile.list();
		        // Se recorre la lista de archivos en la carpeta
		        if (archivos != null) {
		        	for (int i=0;i<archivos.length;i++) {
		        		// Files with this prefix that are older than one hour are deleted, when
		        		// writable, before the new card is written.
		        		if (archivos[i].startsWith("TarjetaViajeRL")){
		        			filePdf = new File(path + "/view_module/" + archivos[i]);
		        			// Si tiene acceso de escritura se borra y elimina
		        			if(filePdf.canWrite() && filePdf.lastModified() < new Date().getTime() - VIGENCIA_TARJETA) filePdf.delete();
		        		}
		        	}
		        }				

				fos = new FileOutputStream(path + "/view_module/" + nombreArchivo);
				parameters.put("RUTA_LOGO", pathLogo);
				parameters.put("SUBREPORT_DIR", path + "/reportes/CRL/");
				parameters.put("RS_NOVEDADES", new JRResultSetDataSource(rsNovedades));
				parameters.put("RS_PROTOCOLOS", new JRResultSetDataSource(rsProtocolos));				
				parameters.put(JRParameter.REPORT_LOCALE, new Locale("en","US"));
				// The header cursor is the main data source, one report record per row, while the
				// other two go in as subreport parameters.
				jp = JasperFillManager.fillReport(fis,parameters,new JRResultSetDataSource(rsEncabezado));
				content = JasperExportManager.exportReportToPdf(jp);
				fos.write(content);
				fos.close();
				returnValue.setObject(nombreArchivo);
			}
			return returnValue;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DAOException(ex);
		} catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		} finally {
			if (rsEncabezado != null) {
				try {
					rsEncabezado.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (rsNovedades != null) {
				try {
					rsNovedades.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}	
			if (rsProtocolos != null) {
				try {
					rsProtocolos.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}		
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}//PlaneacionViajeDAO
