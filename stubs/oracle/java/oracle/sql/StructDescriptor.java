// Stand-in for the Oracle JDBC driver's oracle.sql.StructDescriptor: the name of an object type.
package oracle.sql;

import java.sql.Connection;

public class StructDescriptor {
	private final String name;

	private StructDescriptor(String name) {
		this.name = name;
	}

	/**
	 * Unknown type names pass here; Oracle's lookup throws SQLException.
	 */
	public static StructDescriptor createDescriptor(String name, Connection con) {
		return new StructDescriptor(name);
	}

	public String getName() {
		return name;
	}
}
