/*
 * Holds six parameter values and maps them to the database object type named by sqlType through
 * JDBC's SQLData contract, while Serializable lets instances be serialized. printR renders every
 * declared field as text.
 */
package galileo.base.prnacional.maestras.common.lista;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

public class ParametrosLista implements SQLData, Serializable {
	private long uen;
	private BigDecimal centroOperacion;
	private String usuario;
	private String tipoLista;
	private BigDecimal idInt;
	private String descripcion;

	public long getUen() {
		return uen;
	}

	public void setUen(long uen) {
		this.uen = uen;
	}

	public BigDecimal getCentroOperacion() {
		return centroOperacion;
	}

	public void setCentroOperacion(BigDecimal centroOperacion) {
		this.centroOperacion = centroOperacion;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getTipoLista() {
		return tipoLista;
	}

	public void setTipoLista(String tipoLista) {
		this.tipoLista = tipoLista;
	}

	public BigDecimal getIdInt() {
		return idInt;
	}

	public void setIdInt(BigDecimal idInt) {
		this.idInt = idInt;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Defaults to "OBJ_PARAMETROS_LISTA_T". getSQLTypeName reports this value, and readSQL
	 * replaces it with the type name the driver passes in.
	 */
	private String sqlType = "OBJ_PARAMETROS_LISTA_T";

	public String getSqlType() {
		return sqlType;
	}

	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}

	public String getSQLTypeName() throws SQLException {
		return sqlType;
	}

	public void readSQL(SQLInput stream, String typeName) throws SQLException {
		sqlType = typeName;
	}

	/**
	 * Writes uen, centroOperacion, usuario and tipoLista in that order. JDBC matches written
	 * values to the type's attributes by position, so reordering these calls changes which
	 * attribute receives each value. idInt and descripcion are not written.
	 */
	public void writeSQL(SQLOutput stream) throws SQLException {
		stream.writeLong(this.uen);
		stream.writeBigDecimal(this.centroOperacion);
		stream.writeString(this.usuario);
		stream.writeString(this.tipoLista);
	}

	/**
	 * Builds one "name : value" line per declared field, sqlType included, for example "uen : 5".
	 * Java does not guarantee the order getDeclaredFields returns, and an unreadable field prints
	 * its exception instead of a line.
	 */
	public String printR() {

		String result = "";
		Field[] fields = this.getClass().getDeclaredFields();

		for (Field field : fields) {
			try {
				result += field.getName() + " : " + field.get(this) + "\n";
			} catch (IllegalAccessException ex) {
				System.out.println(ex);
			}
		}
		return result;
	}
}
