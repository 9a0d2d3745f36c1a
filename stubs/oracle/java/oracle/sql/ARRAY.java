// Stand-in for the Oracle JDBC driver's oracle.sql.ARRAY: a table type's name and its elements.
package oracle.sql;

import java.sql.Connection;

public class ARRAY {
	private final String typeName;
	private final Object[] elements;

	public ARRAY(ArrayDescriptor descriptor, Connection con, Object elements) {
		this.typeName = descriptor.getName();
		// Primitive arrays throw ClassCastException here; Oracle's ARRAY accepts them.
		this.elements = (Object[]) elements;
	}

	public String getSQLTypeName() {
		return typeName;
	}

	public Object[] getArray() {
		return elements;
	}
}
