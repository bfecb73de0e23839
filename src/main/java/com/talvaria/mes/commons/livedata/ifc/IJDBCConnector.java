package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Uses the object factory's singleton marker, so all callers share one instance. Connection data
 * is passed in with each call.
 */
public interface IJDBCConnector extends ObjectFactory.ISingleton {

  /**
   * Retrieve a JDBC connection with these connection parameters.
   * 
   * @param datacAccessServerName
   * @param serverName
   * @param user
   * @param password
   * @return
   */
  public Connection getConnection(String datacAccessServerName, String serverName, String user, String password)
      throws SQLException;

}
