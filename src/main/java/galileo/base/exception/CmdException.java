/*
 * Checked exception that carries only a wrapped cause, with no message of its own.
 */
package galileo.base.exception;

public class CmdException extends Exception {

	public CmdException(Throwable causa) {
		super(causa);
	}
}
