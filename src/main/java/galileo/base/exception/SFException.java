/*
 * Checked exception the facades throw, for example when an alert mail fails to send.
 */
package galileo.base.exception;

public class SFException extends Exception {

	public SFException(Throwable causa) {
		super(causa);
	}
}
