/*
 * Serializable message carrying the arguments of IHistorianQuery.getDataType: the connection
 * fields passed up to HistorianAccessBaseMessage, plus the name of the tag whose data type is
 * asked for.
 */
package com.talvaria.mes.commons.livedata.ifc;

import java.io.Serializable;

public class GetDataTypeMessage extends HistorianAccessBaseMessage implements Serializable {

  private static final long serialVersionUID = 1L;

  private String tagName;

  public String getTagName() {
    return this.tagName;
  }

  public GetDataTypeMessage(String theProvider, String theDatacAccessServerName,
      String theHistServerName,
      String theUser, String thePassword,
      String theTagName) {
    super(theProvider, theDatacAccessServerName, theHistServerName, theUser, thePassword);

    this.tagName = theTagName;
  }

  /**
   * Shows the tag name and the three server fields, leaving out user and password.
   */
  @SuppressWarnings("nls")
  @Override
  public String toString() {
    return
        "GetDataTypeMessage [tagName=" + this.tagName + ", provider=" + this.provider
            + ", datacAccessServerName=" + this.datacAccessServerName + ", histServerName="
            + this.histServerName + "]";
  }

}
