package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.services.eto.impl.server.connector.ITOMConnectorDelegate;
import com.talvaria.mes.services.eto.impl.server.controller.worker.ITOMWorkerDataSource;
import com.talvaria.mes.services.eto.impl.server.escalation.INotificationSchedulerDelegate;

/**
 * the public methods of the TOMController class
 * 
 */
public interface ITOMController extends ITOMConnectorDelegate, INotificationSchedulerDelegate, ITOMWorkerDataSource {

  /** initializes infrastructure components */
  void startup();

  /** shuts down infrastructure components */
  void shutdown();

}
