/*
 * Checked exception that DAOfactory throws around connection, transaction and bean-lookup
 * failures.
 */
package galileo.base.exception;

public class FactoryDAOException extends Exception {

	public FactoryDAOException(Throwable causa) {
		super(causa);
	}
}
