// Stand-in for the Oracle JDBC driver's oracle.sql.STRUCT: an object type's name and attributes.
package oracle.sql;

import java.sql.Connection;

public class STRUCT {
	private final String typeName;
	private final Object[] attributes;

	public STRUCT(StructDescriptor descriptor, Connection con, Object[] attributes) {
		this(descriptor.getName(), attributes);
	}

	public STRUCT(String typeName, Object[] attributes) {
		this.typeName = typeName;
		this.attributes = attributes;
	}

	public String getSQLTypeName() {
		return typeName;
	}

	public Object[] getAttributes() {
		return attributes;
	}
}
