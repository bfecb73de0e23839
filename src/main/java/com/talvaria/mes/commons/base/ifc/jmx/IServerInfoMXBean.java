package com.talvaria.mes.commons.base.ifc.jmx;

/**
 * Information about the server built for properties shown in the JMX
 * bean.<br>
 * These properties can change during the uptime of a server.
 */
public interface IServerInfoMXBean {

  /**
   * Each getter is exposed as a read-only JMX attribute.
   */
  public String getDatabaseName();

  public String getDeviceName();

  public String getSiteId();

  public String getEventSheetName();

}
