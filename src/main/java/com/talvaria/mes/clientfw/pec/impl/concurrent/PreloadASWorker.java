/*
 * Loads and validates activity sets on a background thread, one name at a time, so later requests
 * find validation already done. One shared instance is created and started on the first
 * getInstance call, with its queue of names taken from LoadASListHelper. construct and
 * getActivitySetByName coordinate through the instance monitor: the worker publishes the name it
 * is loading in inProgress, and callers either wait for that name or pull a queued name out of the
 * queue. Validation results are cached per name in validationResults.
 */
package com.talvaria.mes.clientfw.pec.impl.concurrent;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Response;
import com.datasweep.core.utility.SwingWorker;
import com.talvaria.mes.clientfw.pec.ifc.model.IActivitySetModel;
import com.talvaria.mes.clientfw.pec.impl.helper.LoadASListHelper;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Worker preloads activity sets in an own thread so that it is available immediately when the user needs it.
 */
public class PreloadASWorker extends SwingWorker {
   private static final Log LOGGER = LogFactory.getLog(PreloadASWorker.class);
   private volatile boolean finished = false;
   private final List<String> toProcess;
   private volatile String inProgress;
   private final ConcurrentHashMap<String, Response> validationResults = new ConcurrentHashMap<>();

   // singleton pattern
   private static PreloadASWorker instance;

   // private constructor because of singleton pattern
   private PreloadASWorker() {
      this.toProcess = new ArrayList<>();
      // A failed load gives no list, and nothing is preloaded.
      final List<IActivitySetModel> activitySetList = LoadASListHelper.getActivitySetList();
      if (activitySetList != null) {
         for (IActivitySetModel asm : activitySetList) {
            toProcess.add(asm.getName());
         }
      }
   }

   public synchronized static PreloadASWorker getInstance() {
      if (null == instance) {
         instance = new PreloadASWorker();
         instance.start();
      }
      return instance;
   }

   @Override
   public Object construct() {
      try {
         while(true) {
            final String tmpName;
            synchronized (this) {
               if (toProcess.isEmpty())
                  break;

               // Taking the name and publishing it as inProgress in one locked step means a caller
               // never sees it as neither queued nor in progress; notifyAll wakes callers waiting
               // on the previous name, which is no longer in progress.
               inProgress = toProcess.remove(0);
               tmpName = inProgress;
               notifyAll();
            }
            // Loading runs outside the lock so callers can enter getActivitySetByName meanwhile.
            loadAndValidateActivitySet(tmpName);
         }
      } finally {
         // Runs even if a load throws: clearing inProgress and waking all waiters keeps no caller
         // blocked, and finished lets later calls skip the queue handling.
         synchronized(this) {
            finished = true;
            inProgress = null;
            notifyAll();
         }
      }
      return null;
   }

   private ActivitySet loadAndValidateActivitySet(final String name) {
      final ActivitySet as;

      try {
         LOGGER.debug("loading ActivitySet " + name);
         as = PCContext.getFunctions().getActivitySetByName(name);
         if (null == as) {
            return null;
         }
      } catch (final RuntimeException e) {
         LOGGER.error("Could not load ActivitySet " + name, e);
         return null;
      }

      if(validateActivitySetIfNecessary(as).isError())
         return null;

      return as;
   }

   private Response validateActivitySetIfNecessary(ActivitySet as) {
      String name = as.getName();
      // Error responses are cached too, so an invalid set is validated only once and every later
      // load returns null for it.
      Response response = validationResults.get(name);

      if(null != response)
         return response;

      try {
         response = as.validate();
         if(response.isError())
            LOGGER.info("invalid ActivitySet " + name);
      } catch ( RuntimeException e) {
         LOGGER.error("Could not validate ActivitySet " + name, e);
          MESError error = new MESError(e, PCContext.getServerImpl() );
          response = new Response( error );
      }

      validationResults.put(name, response);

      return response;
   }

   /**
    * Example: with the queue [A, B, C] and A in progress, asking for B removes B from the queue
    * and loads it here, while asking for A waits until the worker takes B or ends. The set itself
    * is always fetched again on this thread; only its validation may come from the cache. An
    * interrupt is logged and the wait continues.
    */
   public ActivitySet getActivitySetByName(final String name) {
      if(!finished) {
         synchronized (this) {
            // wait while this activity set is being preloaded
            while(inProgress != null && inProgress.equals(name))
               try {
                  this.wait();
               } catch (InterruptedException e ) {
                  LOGGER.error("Preload of activity sets was interrupted", e);
               }
            // remove entry from the preload queue
            toProcess.remove(name);
         }
      }

      return loadAndValidateActivitySet(name);
   }

}
