/*
 * Packs the arguments of IHistorianQuery.connectAndExecute into one serializable message. The five
 * connection fields go to HistorianAccessBaseMessage, and the statement text and its bound values
 * stay here.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;
import java.util.List;

public class ConnectAndExecuteMessage extends HistorianAccessBaseMessage implements Serializable {

  private static final long serialVersionUID = -1L;

  private String preparedStatement;

  /**
   * Holds the caller's list itself rather than a copy, so later changes to that list show through
   * getParameters.
   */
  private List<Object> parameters;

  public ConnectAndExecuteMessage(String theProvider, String theDatacAccessServerName, String theHistServerName,
      String theUser,
      String thePassword, String thePreparedStatement, List<Object> theParameters) {
    super(theProvider, theDatacAccessServerName, theHistServerName, theUser, thePassword);
    this.preparedStatement = thePreparedStatement;
    this.parameters = theParameters;
  }

  public String getPreparedStatement() {
    return this.preparedStatement;
  }

  public List<Object> getParameters() {
    return this.parameters;
  }

  /**
   * Prints the parameters, the three server fields and the inherited group, but not the statement,
   * user or password.
   */
  @SuppressWarnings("nls")
  @Override
  public String toString() {
    return
        "ConnectAndExecuteMessage [parameters=" + this.parameters + ", provider=" + this.provider
            + ", datacAccessServerName=" + this.datacAccessServerName + ", histServerName="
            + this.histServerName + ", group=" + this.group + "]";
  }

}
