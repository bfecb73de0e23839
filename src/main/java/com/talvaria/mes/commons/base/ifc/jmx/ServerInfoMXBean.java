/*
 * Exposes current server facts through one enum instance registered as an MXBean. Each getter asks
 * its source again on every call, with no caching.
 */
package com.talvaria.mes.commons.base.ifc.jmx;

import com.talvaria.eventmanager.EventManager;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;

/**
 * Information about the server built for properties shown in the JMX bean.<br>
 * These properties can change during the uptime of a server.
 */
public enum ServerInfoMXBean implements IServerInfoMXBean {

  INSTANCE;

  @Override
  public String getDatabaseName() {
    return DataBaseUtility.getActiveDataBaseName();
  }

  @Override
  public String getDeviceName() {
    // The service is looked up through the service factory on every call.
    IDeviceIdentificationService deviceIdentificationService = ServiceFactory.getService(IDeviceIdentificationService.class);
    return deviceIdentificationService.getDeviceIdentifier();
  }

  @Override
  public String getSiteId() {
    return PCContext.getServerImpl().getDBInfo().getSiteId();
  }

  @Override
  public String getEventSheetName() {
    // Returns null while no event manager is available.
    return EventManager.getEventManager() == null ? null : EventManager.getEventManager().getShopOperationsServerConfiguration().getEventSheetName();
  }

}
