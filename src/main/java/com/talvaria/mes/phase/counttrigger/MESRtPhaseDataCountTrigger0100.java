/*
 * Concrete, instantiable form of the generated count-trigger phase data that adds the
 * ITriggerPhaseData0100 type. Each constructor only forwards to the generated parent; the
 * no-argument one does so implicitly.
 */
package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.shared.trigger.ITriggerPhaseData0100;

public class MESRtPhaseDataCountTrigger0100 extends MESGeneratedRtPhaseDataCountTrigger0100 implements ITriggerPhaseData0100 {

	public MESRtPhaseDataCountTrigger0100(long key) {
		super(key);
	}

	public MESRtPhaseDataCountTrigger0100(MESRtPhaseDataCountTrigger0100 other) {
		super(other);
	}

	public MESRtPhaseDataCountTrigger0100(ATRow atRow) {
		super(atRow);
	}

	public MESRtPhaseDataCountTrigger0100() {
	}
}
