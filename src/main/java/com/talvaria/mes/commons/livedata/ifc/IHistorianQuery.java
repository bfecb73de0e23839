package com.talvaria.mes.commons.livedata.ifc;

import java.sql.SQLException;
import java.util.List;

/**
 * Historian access through JDBC. Every call carries the full connection data, so each request
 * names its own provider, servers and credentials.
 */
public interface IHistorianQuery {

  /**
   * Connector name used for local historian access.
   */
  public final static String LOCAL_HISTORIAN_CONNECTOR_NAME = "LocalHistorianAccess";

  /**
   * Establish a JDBC connection and execute a prepared statement.
   * 
   * @param provider
   * @param datacAccessServerName
   * @param histServerName
   * @param user
   * @param password
   * @param preparedStatement
   * @param parameters
   * @return
   * @throws SQLException
   */
  public SerializableResultSet connectAndExecute(String provider, String datacAccessServerName,
      String histServerName, String user, String password, String preparedStatement,
      List<Object> parameters) throws SQLException;

  /**
   * Retrieve data type (indirectly) from live data item
   * 
   * @param provider
   * @param datacAccessServerName
   * @param histServerName
   * @param user
   * @param password
   * @param tagName
   * @return -1 for unknown
   * @throws SQLException
   */
  public short getDataType(String provider, String datacAccessServerName, String histServerName,
      String user, String password, String tagName) throws SQLException;


}
