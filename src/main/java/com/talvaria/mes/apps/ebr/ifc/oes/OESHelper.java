package com.talvaria.mes.apps.ebr.ifc.oes;

import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.pnuts.EventSheetEnvironment;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class OESHelper {
    private OESHelper() {
        // hide Constructor for helper classes. Use static methods of this class only.
    }

    public static WorkCenter getWorkCenterOfRtUnitProcedure(final IMESRtOperation rtOperation) {
        // Refreshes the parent once when its work center is unset; the result can still be null
        // after the refresh.
        if(rtOperation.getParent().getWorkCenter() == null){
            rtOperation.getParent().refresh();
        }
        return rtOperation.getParent().getWorkCenter();
    }

    private static boolean simulateServerSideExecutionMode = false;

    public static boolean isServerSideExecutionMode() {
        // True in an event sheet environment or after the package-private setter turns simulation
        // on; the flag is static, so it applies JVM-wide.
        return (Object) PCContext.getEnvironment() instanceof EventSheetEnvironment || simulateServerSideExecutionMode;
    }

    /**
     * Explicitly toggle the server side execution mode.
     *
     * @param simulateFlag
     *            flag deciding the server side execution mode.
     */
    static void setSimulateServerSideExecutionMode(final boolean simulateFlag) {
        simulateServerSideExecutionMode = simulateFlag;
    }
}
