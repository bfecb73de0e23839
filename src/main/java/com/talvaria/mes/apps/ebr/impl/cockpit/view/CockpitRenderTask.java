package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class encapsulates an instruction for (re-) rendering {@link CockpitView}.
 *
 */
public class CockpitRenderTask {
   /** LOGGER. */
   private static final Log LOGGER = LogFactory.getLog(CockpitRenderTask.class);
   
   /** Creation date of this task. */
   private final Date date = new Date();
   /** flag, whether to compute a complete cockpit data model first. */
   private final boolean completeCockpit;
   
   /**
    * Constructor.
    * 
    * @param doCompleteCockpit should be {@code true}, if the renderer should (re-)create the underlying data model of the cockpit.
    */
   CockpitRenderTask(final boolean doCompleteCockpit) {
      // The constructor is package-private, so tasks are created only inside this package, here by
      // CockpitRenderTaskQueue.
      this.completeCockpit = doCompleteCockpit;
      if (LOGGER.isDebugEnabled()) {
         LOGGER.debug("+++ new RenderTask " + this.date);
      }
   }

   /**
    * @return Returns whether or not to compute a complete cockpit data model first.
    */
   public boolean isRenderCompleteCockpit() {
      return completeCockpit;
   }

   /** simple toString() with date this task has been created. */
   @Override
   public String toString() {
       // The creation time identifies the task in debug logs. Tasks created within the same
       // millisecond print alike.
       return this.date.toString();
   }
   
   
}
