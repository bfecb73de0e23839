/*
 * Adds the server path and group name to the inherited error field. Both stay null until their
 * setters are called, independent of whether an error was set.
 */
package com.talvaria.mes.commons.livedata.ifc;

/**
 * Result of asking for a live data group: the server path and name of the group when it exists.
 */
public class LDGroup extends LDResult {
  private static final long serialVersionUID = 1L;

  private String serverPath;
  private String groupName;

  public String getServerPath() {
    return this.serverPath;
  }

  public void setServerPath(final String theServerPath) {
    this.serverPath = theServerPath;
  }

  public String getGroupName() {
    return this.groupName;
  }

  public void setGroupName(final String theGroupName) {
    this.groupName = theGroupName;
  }
}
