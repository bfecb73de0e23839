/*
 * Concrete runtime phase data for the time trigger table. It adds the ITriggerPhaseData0110
 * interface to the generated base and passes each of the four construction paths (key, copy,
 * existing row, new) straight to it.
 */
package com.talvaria.mes.phase.timetrigger;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.shared.trigger.ITriggerPhaseData0110;

public class MESRtPhaseDataTimeTrigger0110 extends MESGeneratedRtPhaseDataTimeTrigger0110
                                           implements ITriggerPhaseData0110 {


    public MESRtPhaseDataTimeTrigger0110(final long key) {
        super(key);
    }

    public MESRtPhaseDataTimeTrigger0110(final MESRtPhaseDataTimeTrigger0110 source) {
        super(source);
    }

    public MESRtPhaseDataTimeTrigger0110(final ATRow baseATRow) {
        super(baseATRow);
    }

    public MESRtPhaseDataTimeTrigger0110() {
        super();
    }
}
