package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Data persisted per run of a class
 * {@link com.talvaria.mes.shared.trigger.AbstractTriggerPhasePlugIn0100}.
 */
public interface ITriggerPhaseData0100 extends IMESRtPhaseData {

	/**
	 * @return time when event detection of this phase started
	 */
	Time getTriggerTimestamp();

	/**
	 * @param triggerTimestamp time when event detection of this phase started
	 */
	void setTriggerTimestamp(Time triggerTimestamp);

	/**
	 * @return time when pause for the subsequent ETO was started
	 */
	Time getPauseStarted();

	/**
	 * @param pauseStarted time when pause for the subsequent ETO was started
	 */
	void setPauseStarted(Time pauseStarted);

	/**
	 * @return time when pause for the ETO was completed as planned or cancelled
	 */
	Time getPauseCompleted();

	/**
	 * @param pauseCompleted time when pause for the ETO was completed as planned or cancelled
	 */
	void setPauseCompleted(Time pauseCompleted);

}
