package galileo.base.prnacional.maestras.data.viajesellos;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.msg.Mensajes;
import galileo.base.oracle.StructAdapter;
import galileo.base.prnacional.maestras.common.viajesellos.ViajeSellos;
import galileo.base.value.IValue;
import galileo.base.value.Value;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * The seals of a trip, read with PRN_VIAJES_SELLOS_API. Used directly by the trip card, not
 * through the DAO factory.
 */
public class ViajeSellosDAO {

	/**
	 * Este metodo consulta los sellos de un viaje.
	 * @param viajeSellos lleva el <code>viajIdInt</code> del viaje
	 * @return Value con la lista de <code>ViajeSellos</code>, o con el mensaje si el procedimiento
	 * lo rechaza
	 */
	public IValue obtenerSellosViaje(ViajeSellos viajeSellos, DAOfactory dao) throws DAOException {
		ResultSet rs = null;
		OracleCallableStatement comd = null;
		StructAdapter structAdapter = new StructAdapter();
		IValue returnValue = new Value();
		try {
			// The connection belongs to the caller's factory and is not closed here. The caller
			// commits or rolls back.
			Connection con = dao.getConexion();
			String sql = "{ call PRN_VIAJES_SELLOS_API.consultarSellosViaje_prc(?, ?, ?) }";
			comd = (OracleCallableStatement) con.prepareCall(sql);
			// A null viajIdInt is sent as SQL NULL.
			comd.setBigDecimal(1, viajeSellos.getViajIdInt());
			comd.registerOutParameter(2, OracleTypes.CURSOR);
			comd.registerOutParameter(3, OracleTypes.STRUCT, "OBJ_MENSAJES_T");
			comd.execute();
			Mensajes msg = new Mensajes();
			// If the message comes back null, setStruct fails on it. That ends in DAOException
			// through the Throwable catch.
			msg.setStruct(structAdapter.Struct(con, comd.getObject(3)));
			if (msg.getMens_codigo_sistema() != 0) {
				System.err.println(msg.getMens_descrip_sistema());
				returnValue.setMsg(msg);
				// No list is set on this path, so callers must check the message before the list.
				return returnValue;
			}
			rs = (ResultSet) comd.getObject(2);
			ArrayList<ViajeSellos> listaSellos = new ArrayList<ViajeSellos>();
			// An empty cursor gives an empty list, not null.
			while (rs.next()) {
				ViajeSellos sello = new ViajeSellos();
				sello.setViajIdInt(rs.getBigDecimal("VIAJ_ID_INT"));
				sello.setViseNumero(rs.getString("VISE_NUMERO"));
				listaSellos.add(sello);
			}
			returnValue.setList(listaSellos);
			return returnValue;
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new DAOException(ex);
		} catch (Throwable te) {
			te.printStackTrace();
			throw new DAOException(te);
		} finally {
			// A close failure is only printed. It never replaces the result or the exception
			// thrown above.
			if (comd != null) {
				try {
					comd.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
