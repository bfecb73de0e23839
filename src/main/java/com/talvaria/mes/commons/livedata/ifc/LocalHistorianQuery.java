/*
 * Runs historian SQL over JDBC in the local JVM. Each call looks up the connector registered under
 * the provider name, opens a new connection, runs one prepared query and closes everything before
 * returning. Results are wrapped in SerializableResultSet, and SQLExceptions from connecting,
 * preparing or executing propagate to the caller.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Queries a historian directly through its JDBC connector. The provider names the
 * {@link IHistorianJDBCConnector} implementation (e.g. PiConnector).
 */
public class LocalHistorianQuery implements IHistorianQuery {

  public LocalHistorianQuery() {
    super();
  }

  /**
   * Constructor used when the connector is created for a configured AutomationIntegration server
   * name; the name is not needed for local access.
   */
  public LocalHistorianQuery(final String aiServerName) {
    this();
  }

  private static IHistorianJDBCConnector getConnector(final String provider) {
    // Fetched anew on every call from the singletons of ObjectFactory, keyed by the connector
    // interface and the provider name.
    return ObjectFactory.getInstance().getSingletonInstance(IHistorianJDBCConnector.class, provider);
  }

  @Override
  public SerializableResultSet connectAndExecute(final String provider, final String datacAccessServerName,
      final String histServerName, final String user, final String password, final String preparedStatement,
      final List<Object> parameters) throws SQLException {
    try (Connection connection =
        getConnector(provider).getConnection(datacAccessServerName, histServerName, user, password);
        PreparedStatement statement = connection.prepareStatement(preparedStatement)) {
      if (parameters != null) {
        // Binds the parameters in list order to 1-based JDBC indexes, e.g. [a, 5] sets index 1 to
        // a and index 2 to 5; a null list binds nothing.
        for (int i = 0; i < parameters.size(); i++) {
          statement.setObject(i + 1, parameters.get(i));
        }
      }
      try (ResultSet resultSet = statement.executeQuery()) {
        // The wrapper is built inside this block while the result set is still open. The result
        // set, statement and connection then close in reverse order as the blocks end.
        return new SerializableResultSet(resultSet);
      }
    }
  }

  /**
   * @return the data type of the historian tag, 0 if the tag does not exist or its type is not
   *         supported
   */
  @Override
  public short getDataType(final String provider, final String datacAccessServerName, final String histServerName,
      final String user, final String password, final String tagName) throws SQLException {
    final IHistorianJDBCConnector connector = getConnector(provider);
    try (Connection connection = connector.getConnection(datacAccessServerName, histServerName, user, password);
        PreparedStatement statement = connection.prepareStatement(connector.getDataTypeStatement())) {
      statement.setString(1, tagName);
      try (ResultSet resultSet = statement.executeQuery()) {
        // Reads only the first column of the first row and maps it through the connector; no row
        // gives 0.
        return resultSet.next() ? connector.tagType2DataType(resultSet.getString(1)) : 0;
      }
    }
  }
}
