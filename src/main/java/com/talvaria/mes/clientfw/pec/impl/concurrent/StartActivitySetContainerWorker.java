/*
 * Starts or restarts an activity set container on a worker thread, showing a wait cursor until the
 * container reports the end of a transition evaluation. Before starting, it binds the container's
 * runtime activity set to this client's device identifier, and afterwards saves it if that binding
 * changed it and the change is still unsaved.
 */
package com.talvaria.mes.clientfw.pec.impl.concurrent;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.core.utility.SwingWorker;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.TransitionEvent;
import com.talvaria.mes.clientfw.pec.ifc.helper.TransitionEventAdapter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.WaitCursor;

import java.util.concurrent.atomic.AtomicBoolean;

public class StartActivitySetContainerWorker extends SwingWorker {

   private final ActivitySetContainer activitySetContainer;

   public StartActivitySetContainerWorker(ActivitySetContainer activitySetContainer) {
      super();
      this.activitySetContainer = activitySetContainer;
   }

   @Override
   public Object construct() {
      final WaitCursor waitCursor = new WaitCursor(WaitCursor.getFormComponentForWaitCursor());
      waitCursor.begin();

      // The flag makes the listener removal and cursor end happen once, whether the transition
      // listener or the finally block gets there first.
      final AtomicBoolean ended = new AtomicBoolean(false);
      final TransitionEventAdapter listener = new TransitionEventAdapter() {

         @Override
         public void onEndEvaluation(TransitionEvent event) {
            if (ended.compareAndSet(false, true)) {
               activitySetContainer.removeTransitionEventListener(this);
               waitCursor.end();
            }
         }
      };
      activitySetContainer.addTransitionEventListener(listener);
      boolean started = false;
      try {
         boolean updateDeviceIdRequired = attachToCurrentDevice(activitySetContainer.getRuntimeActivitySet());
         // Only states 0 and 4 lead to a start or restart; in any other state, or if one of these
         // calls throws, started stays false and the finally block ends the cursor, since no
         // transition event is expected.
         if (activitySetContainer.getState() == 0) {
            activitySetContainer.activityStart();
            started = true;
         } else if (activitySetContainer.getState() == 4) {
            activitySetContainer.activityRestart();
            started = true;
         }
         ensureDeviceIdHasBeenSaved(updateDeviceIdRequired);
      } finally {
         if (!started && ended.compareAndSet(false, true)) {
            activitySetContainer.removeTransitionEventListener(listener);
            waitCursor.end();
         }
      }
      return null;
   }

   /**
    * In case no transition events are called we have to make sure the deviceIdentifier is saved anyway.
    *
    * @param updateDeviceIdRequired whether the device identifier of the RuntimeActivitySet has been changed
    */
   private void ensureDeviceIdHasBeenSaved(boolean updateDeviceIdRequired) {
      // Saves only when the device identifier was just overwritten, the runtime activity set is
      // new or has unsaved changes, and the activity set's persistence type counts as persistent.
      if (updateDeviceIdRequired
         && (activitySetContainer.getRuntimeActivitySet().isNew() || activitySetContainer.getRuntimeActivitySet().isChanged())
         && isRASPersistent(activitySetContainer.getActivitySet())) {
         activitySetContainer.getRuntimeActivitySet().save();
      }
   }

   /**
    * Returns true when the stored device identifier differed from this client's and was replaced,
    * telling the caller that a save may be needed.
    */
   private static boolean attachToCurrentDevice(RuntimeActivitySet runtimeActivitySet) {
      String attachedDeviceId = MESNamedUDARuntimeActivitySet.getDeviceIdentifier(runtimeActivitySet);
      if (!FieldHolder.CURRENT_DEVICE_ID.equals(attachedDeviceId)) {
         MESNamedUDARuntimeActivitySet.setDeviceIdentifier(runtimeActivitySet, FieldHolder.CURRENT_DEVICE_ID);
         return true;
      }
      return false;
   }

   private static final class FieldHolder {

      public static final String CURRENT_DEVICE_ID = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
   }

    /**
     * Any persistence type other than 1 counts as persistent.
     */
    private boolean isRASPersistent(ActivitySet set) {
        return (set.getPersistenceType() != 1);
    }
}
