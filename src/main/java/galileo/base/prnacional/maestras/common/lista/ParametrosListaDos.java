package galileo.base.prnacional.maestras.common.lista;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

/**
 * Parameters of the second list lookup, sent to the database as the SQL object type
 * "OBJ_PARAMETROS_LISTA_DOS_T"; idInt and descripcion carry the values of the list back.
 */
public class ParametrosListaDos implements SQLData, Serializable {
	/**
	 * The only value written to the database stream.
	 */
	private String tipoLista;
	private BigDecimal idInt;
	private String descripcion;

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
	 * The driver matches the object to the database type by this exact name.
	 */
	public String getSQLTypeName() throws SQLException {
		return "OBJ_PARAMETROS_LISTA_DOS_T";
	}

	public void readSQL(SQLInput stream, String typeName) throws SQLException {
	}

	public void writeSQL(SQLOutput stream) throws SQLException {
		// Only tipoLista is written. idInt and descripcion never go to the stream.
		stream.writeString(this.tipoLista);
	}
}
