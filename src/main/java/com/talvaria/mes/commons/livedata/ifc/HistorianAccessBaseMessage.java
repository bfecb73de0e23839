package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;

/**
 * Connection data shared by historian requests: provider, access server, historian server and
 * credentials. The fields are set once by the constructor, and this class offers no setters.
 */
public class HistorianAccessBaseMessage extends LiveDataBaseMessage implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * the requested provider, e.g. "sqloledb" for MS SQL Server provider
   */
  protected String provider;

  /**
   * the service host from which the Historian response should come from
   */
  protected String datacAccessServerName;

  /**
   * the server from which the Historian response should come from
   */
  protected String histServerName;
  
  /**
   * the user 
   */
  protected String user;
  
  /**
   * the password 
   */
  protected String password;
  
  /**
   * @return the provider
   */
  public String getProvider() {
    return this.provider;
  }

  /**
   * @return the datacAccessServerName
   */
  public String getDatacAccessServerName() {
    return this.datacAccessServerName;
  }

  /**
   * @return the histServerName
   */
  public String getHistServerName() {
    return this.histServerName;
  }                     

  /**
   * @return the user
   */
  public String getUser() {
    return this.user;
  }                     

  /**
   * @return the password
   */
  public String getPassword() {
    return this.password;
  }
  
  
  
  /**
   * Protected, so only subclasses create it.
   */
  protected HistorianAccessBaseMessage(String theProvider, String theDatacAccessServerName, String theHistServerName, String theUser, String thePassword) {
    // The parent constructor gets null. The five values below are stored as given, and none of
    // them is checked.
    super(null);
    
    this.provider = theProvider;
    this.datacAccessServerName = theDatacAccessServerName;
    this.histServerName = theHistServerName;
    this.user = theUser;
    this.password = thePassword;
  }

}
