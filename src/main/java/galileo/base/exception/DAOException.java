/*
 * Checked exception the DAOs throw, built from a cause or a plain message.
 */
package galileo.base.exception;

public class DAOException extends Exception {

	public DAOException(Throwable causa) {
		super(causa);
	}

	public DAOException(String mensaje) {
		super(mensaje);
	}
}
