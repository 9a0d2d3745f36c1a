/*
 * Checked exception the managers throw around DAO and factory failures.
 */
package galileo.base.exception;

public class MgrException extends Exception {

	public MgrException(Throwable causa) {
		super(causa);
	}
}
