/*
 * Runtime phase executor for the time trigger phase, built on the ETO trigger executor with
 * TimeBasedTriggerPhaseModel0110 as its model type.
 */
package com.talvaria.mes.phase.timetrigger;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.trigger.ITriggerPhasePlugIn0110;
import com.talvaria.mes.shared.trigger.RtPhaseExecutorETOTriggerInstance0110;

public class RtPhaseExecutorTimeTrigger0110
        extends
            RtPhaseExecutorETOTriggerInstance0110<TimeBasedTriggerPhaseModel0110> {

    public RtPhaseExecutorTimeTrigger0110(
        final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
    }

    /**
     * Creates the cyclic time based trigger plug-in.
     */
    protected ITriggerPhasePlugIn0110<TimeBasedTriggerPhaseModel0110> createPhasePlugIn() {
        // A new plug-in is created on each call, and the plug-in reads its delay and cycle
        // parameters later, in startup.
        return new CyclicTimeBasedTriggerPhasePlugIn0110();
    }

}
