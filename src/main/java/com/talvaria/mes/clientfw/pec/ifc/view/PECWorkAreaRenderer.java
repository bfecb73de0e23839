/*
 * Keeps one activity control at a time visible in the work area panel inherited from
 * AbstractWorkAreaRenderer. Activating a control hides and unregisters the previous one, then
 * registers the new one and shows it. Registering styles the control, docks it and adds it to the
 * panel if it is not there yet. Every activation call fires a property change carrying the old and
 * new control. Unregistering only drops the active reference, while
 * unregisterAndRemoveActivityControl also takes the control out of the panel.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.ActivityControl;
import com.talvaria.mes.clientfw.commons.ifc.view.WaitCursorRegisteredTask;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

public class PECWorkAreaRenderer extends AbstractWorkAreaRenderer {

    /**
     * The active control, or null when there is none; either unregister method clears it when it
     * is the control passed in.
     */
    private ActivityControl activityControl;

    @Override
    public void activateActivityControl(ActivityControl newValue) {
        ActivityControl lastActivityControl = getActiveActivityControl();
        activityControl = newValue;
        // The swap runs only when the control really changes, checked from both sides so that a
        // switch to or from null also counts. Activating the same control again skips the swap but
        // still fires the event.
        if ((newValue != null && !newValue.equals(lastActivityControl))
                || ((lastActivityControl != null && !lastActivityControl.equals(newValue)))) {
            if (lastActivityControl != null) {
                lastActivityControl.setVisible(false);
                // activityControl already holds the new value here, so this call leaves the field
                // alone, and the old control stays in the panel, only hidden.
                unregisterActivityControl(lastActivityControl);
            }

            if (newValue != null) {
                this.registerActivityControl(newValue);
                newValue.setVisible(true);
            }
            workAreaPanel.update();
        }
        workAreaPanel.firePropertyChange(lastActivityControl, newValue);
    }

    @Override
    public ActivityControl getActiveActivityControl() {
        return activityControl;
    }

    @Override
    public void registerActivityControl(final ActivityControl control) {
        // Skips controls already in the panel and controls carrying the REMOVED_DONTREADD input
        // item. The control is added hidden; activateActivityControl makes it visible afterwards.
        if (!workAreaPanel.contains(control) && ((control.getInputItem("REMOVED_DONTREADD") == null))) {
            new WaitCursorRegisteredTask() {
                @Override
                public void work() {
                    StyleSheetUtility.style(control);
                    control.setVisible(false);
                    control.setDock(5);
                    propagateScriptListener(control);
                    workAreaPanel.add(control);
                }
            }.start();
        }
    }

    @Override
    public void unregisterActivityControl(ActivityControl control) {
        if (workAreaPanel.contains(control) && activityControl == control) {
            activityControl = null;
        }
    }

    @Override
    public void unregisterAndRemoveActivityControl(ActivityControl control) {
        if (workAreaPanel.contains(control)) {
            workAreaPanel.remove(control);
            if (activityControl == control) {
                activityControl = null;
            }
        }
    }

    @Override
    public void cleanupWorkArea() {
        // nothing to do
    }

}
