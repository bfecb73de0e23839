/*
 * Runtime phase data that records when a trigger fired and when a pause started and completed,
 * each as a readable and writable timestamp.
 */
package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public interface ITriggerPhaseData0110 extends IMESRtPhaseData {

	Time getTriggerTimestamp();

	void setTriggerTimestamp(Time triggerTimestamp);

	Time getPauseStarted();

	void setPauseStarted(Time pauseStarted);

	Time getPauseCompleted();

	void setPauseCompleted(Time pauseCompleted);

}
