// Stand-in for the Oracle JDBC driver's oracle.jdbc.OracleCallableStatement; OracleCall runs it
// on PostgreSQL.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.ARRAY;

public interface OracleCallableStatement extends CallableStatement {

	void setARRAY(int parameterIndex, ARRAY array) throws SQLException;
}
