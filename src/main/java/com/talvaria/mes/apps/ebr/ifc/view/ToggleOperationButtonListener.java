/*
 * Enables the cockpit's toggle button only while more than one operation runs in the unit
 * procedure that owns the given operation, and ignores counts reported for any other unit
 * procedure.
 */
package com.talvaria.mes.apps.ebr.ifc.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitExternalEventListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Implementation of {@link ICockpitExternalEventListener} controlling the button "Toggle Operation" of the cockpit
 */
public class ToggleOperationButtonListener implements ICockpitExternalEventListener {
    private final IMESRtUnitProcedure theRtUnitProcedure;
    private final ICockpitController cockpitController;

    public ToggleOperationButtonListener(ICockpitController theCockpitController, final IMESRtOperation rtOperation) {
        this.cockpitController = theCockpitController;
        // The parent unit procedure is captured once here, so later counts are matched against it
        // rather than against the operation.
        theRtUnitProcedure = rtOperation.getParent();
    }

    @Override
    public IMESRtUnitProcedure getRtUnitProcedure() {
        return theRtUnitProcedure;
    }

    @Override
    public void numberOfRunningOperations(final IMESRtUnitProcedure rtUnitProcedure, final int nrOfOperations) {
        if (theRtUnitProcedure.equals(rtUnitProcedure)) {
            // For example, a count of 2 enables the button, while 1 or 0 disables it.
            cockpitController.enableToggleButton(nrOfOperations > 1);
        }
    }
}
