/*
 * Holds the result message that a stored procedure returns as an Oracle object, and is filled from
 * that object's STRUCT by setStruct. After executing a call, the DAOs read it and treat any system
 * code other than 0 as a rejection, returning the message instead of data. The setters also let a
 * message be built by hand.
 */
package galileo.base.msg;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.sql.STRUCT;

/**
 * Message of a procedure, the OBJ_MENSAJES_T object type: a system code and text, and a user code
 * and text. System code 0 is success.
 */
public class Mensajes implements Serializable {
	private long mens_codigo_sistema;
	private String mens_descrip_sistema;
	private long mens_codigo_usuario;
	private String mens_descrip_usuario;

	/**
	 * Reads OBJ_MENSAJES_T(mens_codigo_sistema, mens_descrip_sistema, mens_codigo_usuario,
	 * mens_descrip_usuario) in that order.
	 */
	public void setStruct(STRUCT struct) throws SQLException {
		// getAttributes returns the object's fields in the type's declared order, so the indexes 0
		// to 3 below depend on that order.
		Object[] atributos = struct.getAttributes();
		mens_codigo_sistema = codigo(atributos[0]);
		mens_descrip_sistema = (String) atributos[1];
		mens_codigo_usuario = codigo(atributos[2]);
		mens_descrip_usuario = (String) atributos[3];
	}

	private static long codigo(Object valor) {
		// A null NUMBER becomes 0, which reads as success for the system code. A non-null value is
		// a BigDecimal and is truncated to long, so 12.7 gives 12.
		return valor == null ? 0 : ((BigDecimal) valor).longValue();
	}

	public long getMens_codigo_sistema() {
		return mens_codigo_sistema;
	}

	public void setMens_codigo_sistema(long mens_codigo_sistema) {
		this.mens_codigo_sistema = mens_codigo_sistema;
	}

	public String getMens_descrip_sistema() {
		return mens_descrip_sistema;
	}

	public void setMens_descrip_sistema(String mens_descrip_sistema) {
		this.mens_descrip_sistema = mens_descrip_sistema;
	}

	public long getMens_codigo_usuario() {
		return mens_codigo_usuario;
	}

	public void setMens_codigo_usuario(long mens_codigo_usuario) {
		this.mens_codigo_usuario = mens_codigo_usuario;
	}

	public String getMens_descrip_usuario() {
		return mens_descrip_usuario;
	}

	public void setMens_descrip_usuario(String mens_descrip_usuario) {
		this.mens_descrip_usuario = mens_descrip_usuario;
	}
}
