// Stand-in for the Oracle JDBC driver's oracle.sql.ArrayDescriptor: the name of a table type.
package oracle.sql;

import java.sql.Connection;

public class ArrayDescriptor {
	private final String name;

	private ArrayDescriptor(String name) {
		this.name = name;
	}

	/**
	 * Unknown type names pass here; Oracle's lookup throws SQLException.
	 */
	public static ArrayDescriptor createDescriptor(String name, Connection con) {
		return new ArrayDescriptor(name);
	}

	public String getName() {
		return name;
	}
}
