// Part of the Oracle stand-in: runs "{ call PKG.PROC(?, ...) }" on PostgreSQL as
// "select * from pkg.proc(<IN args>)". A parameter that was set is IN, one registered is OUT,
// both is INOUT; OUT values are the function's result columns in index order. A REF CURSOR comes
// back as a cursor name and is read with FETCH ALL; an object type comes back as text and is
// parsed into a STRUCT. SQLData and STRUCT arguments are bound as ROW(...)::type, an ARRAY as
// ARRAY[...]::tab_type; Java numbers are bound as BigDecimal.
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLOutput;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

class OracleCall implements InvocationHandler {
	private static final Pattern CALL = Pattern.compile("\\{\\s*call\\s+([\\w.$]+)\\s*\\((.*)\\)\\s*\\}",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final Connection pg;
	private final String procedure;
	private final int parameters;
	private final Map<Integer, Object> in = new HashMap<>();
	private final Map<Integer, Integer> out = new TreeMap<>();
	private final Map<Integer, Object> results = new HashMap<>();
	private final List<Statement> cursors = new ArrayList<>();

	private OracleCall(Connection pg, String sql) throws SQLException {
		Matcher m = CALL.matcher(sql);
		if (!m.matches()) {
			throw new SQLException("Not a procedure call: " + sql);
		}
		this.pg = pg;
		this.procedure = m.group(1);
		this.parameters = m.group(2).length() - m.group(2).replace("?", "").length();
	}

	static Object create(Connection pg, String sql) throws SQLException {
		return Proxy.newProxyInstance(OracleCall.class.getClassLoader(),
				new Class<?>[] { oracle.jdbc.internal.OracleCallableStatement.class }, new OracleCall(pg, sql));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		// The type name of the three-argument registerOutParameter is ignored here. Object and
		// cursor types are taken from PostgreSQL's result columns instead, whereas the Oracle
		// driver uses the type name it is given for STRUCT and ARRAY outputs.
		if (name.equals("registerOutParameter")) {
			out.put((Integer) args[0], (Integer) args[1]);
			return null;
		}
		if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
			in.put((Integer) args[0], args[1]);
			return null;
		}
		switch (name) {
		case "execute":
			run();
			return false;
		case "getObject":
			return result((Integer) args[0]);
		case "getString":
			Object s = result((Integer) args[0]);
			return s == null ? null : s.toString();
		case "getBigDecimal":
			return result((Integer) args[0]);
		case "getLong":
			Object l = result((Integer) args[0]);
			return l == null ? 0L : ((Number) l).longValue();
		case "getInt":
			Object i = result((Integer) args[0]);
			return i == null ? 0 : ((Number) i).intValue();
		// Closes only the statements that result opened for cursors. The proxy keeps answering
		// afterwards, unlike a JDBC statement, whose methods throw SQLException once it is closed.
		case "close":
			for (Statement st : cursors) {
				st.close();
			}
			return null;
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		case "toString":
			return "{ call " + procedure + " }";
		// Any other method, wasNull among them, throws SQLFeatureNotSupportedException in this
		// stub, while the Oracle driver's callable statement supports it.
		default:
			throw new SQLFeatureNotSupportedException(name);
		}
	}

	private void run() throws SQLException {
		List<Object> binds = new ArrayList<>();
		StringBuilder arguments = new StringBuilder();
		for (int i = 1; i <= parameters; i++) {
			if (in.containsKey(i)) {
				arguments.append(arguments.length() == 0 ? "" : ", ").append(bind(in.get(i), binds));
			}
		}
		// A single OUT of an object type would be spread into its attributes by "select *".
		String sql = out.size() == 1 ? "select " + procedure + "(" + arguments + ")"
				: "select * from " + procedure + "(" + arguments + ")";
		results.clear();
		try (PreparedStatement ps = pg.prepareStatement(sql)) {
			for (int i = 0; i < binds.size(); i++) {
				ps.setObject(i + 1, binds.get(i));
			}
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				int column = 1;
				for (Map.Entry<Integer, Integer> o : out.entrySet()) {
					Object value = o.getValue() == OracleTypes.CURSOR ? rs.getString(column) : rs.getObject(column);
					if (o.getValue() == OracleTypes.STRUCT && value != null) {
						value = struct(value.toString(), rs.getMetaData().getColumnTypeName(column));
					}
					results.put(o.getKey(), value);
					column++;
				}
			}
		}
	}

	private Object result(int index) throws SQLException {
		Object value = results.get(index);
		if (value != null && out.get(index) == OracleTypes.CURSOR && !(value instanceof ResultSet)) {
			Statement st = pg.createStatement();
			cursors.add(st);
			value = st.executeQuery("FETCH ALL FROM \"" + value + "\"");
			results.put(index, value);
		}
		return value;
	}

	private String bind(Object value, List<Object> binds) throws SQLException {
		if (value instanceof SQLData) {
			SQLData data = (SQLData) value;
			List<Object> attributes = new ArrayList<>();
			data.writeSQL((SQLOutput) Proxy.newProxyInstance(OracleCall.class.getClassLoader(),
					new Class<?>[] { SQLOutput.class }, (p, m, a) -> attributes.add(a[0])));
			return row(data.getSQLTypeName(), attributes.toArray(), binds);
		}
		if (value instanceof STRUCT) {
			STRUCT struct = (STRUCT) value;
			return row(struct.getSQLTypeName(), struct.getAttributes(), binds);
		}
		if (value instanceof ARRAY) {
			ARRAY array = (ARRAY) value;
			if (array.getArray().length == 0) {
				return "CAST('{}' AS " + array.getSQLTypeName() + ")";
			}
			StringBuilder sql = new StringBuilder("ARRAY[");
			for (Object element : array.getArray()) {
				sql.append(sql.length() == 6 ? "" : ", ").append(bind(element, binds));
			}
			return sql.append("]::").append(array.getSQLTypeName()).toString();
		}
		binds.add(jdbcValue(value));
		return "?";
	}

	private String row(String type, Object[] attributes, List<Object> binds) {
		StringBuilder sql = new StringBuilder("ROW(");
		for (int i = 0; i < attributes.length; i++) {
			sql.append(i == 0 ? "?" : ", ?");
			binds.add(jdbcValue(attributes[i]));
		}
		return sql.append(")::").append(type).toString();
	}

	private static Object jdbcValue(Object value) {
		if (value instanceof Double || value instanceof Float) {
			return BigDecimal.valueOf(((Number) value).doubleValue());
		}
		if (value instanceof Number && !(value instanceof BigDecimal)) {
			return BigDecimal.valueOf(((Number) value).longValue());
		}
		if (value instanceof java.util.Date && !(value instanceof java.sql.Date || value instanceof Timestamp)) {
			return new Timestamp(((java.util.Date) value).getTime());
		}
		return value;
	}

	/**
	 * Parses a composite value's text, such as (0,"a b",,), with the attribute types of the catalog:
	 * numeric to BigDecimal, date and timestamp to Timestamp, the rest to String.
	 */
	private STRUCT struct(String text, String type) throws SQLException {
		List<String> fields = fields(text);
		Object[] attributes = new Object[fields.size()];
		try (PreparedStatement ps = pg.prepareStatement("select t.typcategory from pg_attribute a"
				+ " join pg_type t on t.oid = a.atttypid where a.attrelid = (select typrelid from pg_type"
				+ " where oid = ?::regtype) and a.attnum > 0 and not a.attisdropped order by a.attnum")) {
			ps.setString(1, type);
			try (ResultSet rs = ps.executeQuery()) {
				for (int i = 0; i < attributes.length && rs.next(); i++) {
					String field = fields.get(i);
					String category = rs.getString(1);
					if (field != null && category.equals("N")) {
						attributes[i] = new BigDecimal(field);
					} else if (field != null && category.equals("D")) {
						attributes[i] = Timestamp.valueOf(field.length() == 10 ? field + " 00:00:00" : field);
					} else {
						attributes[i] = field;
					}
				}
			}
		}
		return new STRUCT(type.toUpperCase(), attributes);
	}

	private static List<String> fields(String text) {
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		boolean wasQuoted = false;
		for (int i = 1; i < text.length() - 1; i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				field.append(text.charAt(++i));
			} else if (quoted && c == '"' && text.charAt(i + 1) == '"') {
				field.append(c);
				i++;
			} else if (c == '"') {
				quoted = !quoted;
				wasQuoted = true;
			} else if (c == ',' && !quoted) {
				fields.add(field.length() == 0 && !wasQuoted ? null : field.toString());
				field.setLength(0);
				wasQuoted = false;
			} else {
				field.append(c);
			}
		}
		fields.add(field.length() == 0 && !wasQuoted ? null : field.toString());
		return fields;
	}
}
