/*
 * Persistent state of a trigger phase: flags for template availability and completion, a scheduled
 * timeout and a pause start. The setters and get-and-set methods take the trigger action as well,
 * and IContextProperty gives typed read and write access to a value held in a
 * TriggerPhaseModel0110.
 */
package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

public interface ITriggerPhaseModel0110 {

	void save();

	boolean getAndSetTemplateAvailable(TriggerActionEnum0110 triggerAction);

	boolean isTemplateAvailable();

	boolean getAndSetTemplateCompleted(TriggerActionEnum0110 triggerAction);

	boolean isTemplateCompleted();

	Time getScheduledTimeout();

	void setScheduledTimeout(Time scheduledTimeout, TriggerActionEnum0110 triggerAction);

	void increaseScheduledTimeout(final MESDuration increment, final TriggerActionEnum0110 triggerAction);

	Time getPauseStart();

	void setPauseStart(Time pauseStart, TriggerActionEnum0110 triggerAction);

	interface IContextProperty {
		<T> T getValue(TriggerPhaseModel0110 model);

		<T> void setValue(TriggerPhaseModel0110 model, T value);
	}
}
