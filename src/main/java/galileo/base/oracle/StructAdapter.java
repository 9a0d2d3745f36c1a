package galileo.base.oracle;

import java.sql.Connection;

import oracle.sql.STRUCT;

/**
 * Turns the value the driver gives for an OUT object type into an oracle.sql.STRUCT.
 */
public class StructAdapter {

	/**
	 * Only a cast. A value that is not a STRUCT throws ClassCastException.
	 */
	public static STRUCT Struct(Connection con, Object objeto) {
		return (STRUCT) objeto;
	}
}
