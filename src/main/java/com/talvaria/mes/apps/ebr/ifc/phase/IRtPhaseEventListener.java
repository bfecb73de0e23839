/*
 * Event listener that receives the runtime phase on each transition: activated, completed, aborted
 * or stopped.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.EventListener;

public interface IRtPhaseEventListener extends EventListener {

	void rtPhaseActivated(final IMESRtPhase rtPhase);

	void rtPhaseCompleted(final IMESRtPhase rtPhase);

	void rtPhaseAborted(final IMESRtPhase rtPhase);

	void rtPhaseStopped(final IMESRtPhase rtPhase);
}
