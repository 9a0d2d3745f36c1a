// Stand-in for the Oracle JDBC driver's internal statement interface; the same statement as
// oracle.jdbc.OracleCallableStatement.
package oracle.jdbc.internal;

public interface OracleCallableStatement extends oracle.jdbc.OracleCallableStatement {
}
