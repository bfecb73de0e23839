/*
 * Runtime phase data record extended with a trigger timestamp and the start and completion times
 * of a pause.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public interface ITriggerPhaseData0200 extends IMESRtPhaseData {

  Time getTriggerTimestamp();

  void setTriggerTimestamp(Time triggerTimeStamp);

  Time getPauseStarted();

  void setPauseStarted(Time pauseStarted);

  Time getPauseCompleted();

  void setPauseCompleted(Time pauseCompleted);
}
