// Stand-in for the Oracle JDBC driver's oracle.jdbc.OracleTypes: the type codes the DAOs use.
package oracle.jdbc;

public class OracleTypes {
	public static final int NUMBER = 2;
	public static final int VARCHAR = 12;
	public static final int CURSOR = -10;
	public static final int STRUCT = 2002;
}
