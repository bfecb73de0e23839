/*
 * Connects to an Oracle database as "sys as sysdba" through the thin driver on port 1521, prints
 * every row of the version banner query, then runs an anonymous PL/SQL block that gathers
 * optimizer statistics for the deanza schema. SQL errors in either step are printed to stderr and
 * not rethrown, but connection failures propagate out of main.
 */
package com.talvaria.mes.systemsetup.defaultdata.ifc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This CLI gathers optimizer statistics for the 'deanza' schema
 * using DBMS_STATS, after printing the database version banner.
 *
 */
public class GenerateStatisics {
	private static final String BANNER = "select banner from v$version";
 	/**
 	 * The whole block is sent as one call through Statement.execute, so it needs no trailing slash
 	 * or separate statements.
 	 */
 	private static final String STATISTIC = "BEGIN "
                  + "dbms_stats.gather_schema_stats("
         		  + "ownname=>'deanza',"
                  + "options=>'GATHER AUTO');"
         		  + "END;";
	private static final int THREE = 3;

    public static void main (final String[] args) throws SQLException, ClassNotFoundException {
    	// Any argument count other than three prints the usage and exits with status 1.
    	if (args.length != THREE) {
    		System.err.println("Please provide the arguments in following order:");
    		System.err.println("1. database server");
    		System.err.println("2. database SID");
    		System.err.println("3. password for 'sys as sysdba'");
    		System.exit(1);
    	}
    	final String dbServer = args[0];
    	final String sid = args[1];
    	final String password = args[2];
    	// Throws ClassNotFoundException if the Oracle driver is not on the classpath.
    	Class.forName("oracle.jdbc.driver.OracleDriver");
        // With server db1 and SID ORCL the URL becomes jdbc:oracle:thin:@db1:1521:ORCL; the
        // connection closes after both steps.
        try (final Connection connection =
        		DriverManager.getConnection(
                        "jdbc:oracle:thin:@" + dbServer + ":1521:" + sid,
                        "sys as sysdba",password)) {
        	// Because each helper catches its own SQLException, a failed banner query still lets
        	// the statistics run.
        	executeQuery(connection, BANNER);
        	executeStatement(connection, STATISTIC);
		}

    }

    private static void executeQuery(final Connection connection, final String statement) {
    	try (final Statement st = connection.createStatement()) {
           try (final ResultSet resultSet = st.executeQuery(statement)) {
                final ResultSetMetaData rsmd = resultSet.getMetaData();
                int columnsNumber = rsmd.getColumnCount();
                while (resultSet.next()) {
                   // JDBC columns are 1-based; each value is printed followed by its column name,
                   // with pairs separated by a comma and two spaces.
                   for (int i = 1; i <= columnsNumber; i++) {
                       if (i > 1) System.out.print(",  ");
                       String columnValue = resultSet.getString(i);
                       System.out.print(columnValue + " " + rsmd.getColumnName(i));
                   }
                   System.out.println("");
                 }
            }
        } catch (SQLException e) {
				System.err.println("Execution not succesfull: " + e.getMessage());
        }
    }

    private static void executeStatement(final Connection connection, final String statement) {
        try (final Statement st = connection.createStatement()) {
           // Echoes the full PL/SQL text before running it.
           System.out.println("Execute + '" + statement + "'");
           st.execute(statement);
           System.out.println("Execution succesfull");
        } catch (SQLException e) {
           System.err.println("Execution not succesfull: " + e.getMessage());
		}
    }
}
