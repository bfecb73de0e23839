/*
 * Runs a count-trigger phase by reusing the shared trigger executor, typed with
 * CounterBasedTriggerPhaseModel0100. The constructor forwards the completer and phase unchanged.
 * createPhasePlugIn returns a new CounterBasedTriggerPhasePlugIn0100 on every call.
 */
package com.talvaria.mes.phase.counttrigger;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.shared.trigger.ITriggerPhasePlugIn0100;
import com.talvaria.mes.shared.trigger.RtPhaseExecutorETOTriggerInstance0100;

public class RtPhaseExecutorCountTrigger0100 extends RtPhaseExecutorETOTriggerInstance0100<CounterBasedTriggerPhaseModel0100> {

	public RtPhaseExecutorCountTrigger0100(IPhaseCompleter phaseCompleter, IMESRtPhase phaseToExecute) {
		super(phaseCompleter, phaseToExecute);
	}
	
	protected ITriggerPhasePlugIn0100<CounterBasedTriggerPhaseModel0100> createPhasePlugIn() {
		return new CounterBasedTriggerPhasePlugIn0100();
	}

}
