/*
 * Loads one runtime activity set by its key on a worker thread, through the server's
 * RuntimeActivitySetManager, and returns it as the worker's result.
 */
package com.talvaria.mes.clientfw.pec.impl.concurrent;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.RegisteredSwingWorker;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Worker fetches a RAS object in an own thread.
 */
public class LoadRASWorker extends RegisteredSwingWorker {

   public LoadRASWorker(Long rSetKey) {
      super();
      this.rSetKey = rSetKey;
   }

   private static final Log LOGGER = LogFactory.getLog(LoadRASWorker.class);

   private Long rSetKey;

   @Override
   public Object construct() {
      try {
         return PCContext.getServerImpl().getRuntimeActivitySetManager().getObject(rSetKey);
      } catch (DatasweepException e) {
         // A DatasweepException is logged and turned into a null result, so callers must handle
         // null; other runtime exceptions are not caught here.
         String msg = MESRuntimeException.buildMessage("error while loading stored RuntimeActivitySet", e);
         LOGGER.error(msg, e);
         return null;
      }
   }
}
