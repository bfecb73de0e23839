package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

/**
 * Model to be used as data type for the type parameter ModelType of
 * ITriggerPhasePlugIn implementations, based on phase context property data
 * which is stored for the duration of a phase execution. Provides set and get
 * methods for typical attributes.
 */
public interface ITriggerPhaseModel0100 {

	/**
	 * Save model
	 */
	void save();

	/**
	 * Set context property flag to indicate the subsequent ETO templates are being
	 * enqueued on event occurrence.
	 * 
	 * @param triggerAction TriggerActionEnum0100 in context
	 * @return false if flag has not yet been set, true if flag has already been set before
	 */
	boolean getAndSetTemplateAvailable(TriggerActionEnum0100 triggerAction);

	/**
	 * Determines whether subsequent ETO templates are enlisted on occurrence for the
	 * subsequent ETO occurrence check.
	 * 
	 * @return true if enlisting has occurred for this phase and this event type.
	 */
	boolean isTemplateAvailable();

	/**
	 * Set property flag to indicate the occurrences of the subsequent ETO have
	 * been completed.
	 * 
	 * @param event TriggerActionEnum0100 in context
	 * @return false if flag has not yet been set, true if flag has already been set before
	 */
	boolean getAndSetTemplateCompleted(TriggerActionEnum0100 event);

	/**
	 * Determines whether the occurrences of the subsequent ETO have been completed.
	 * 
	 * @return true if the occurrences of the subsequent ETO have been completed
	 */
	boolean isTemplateCompleted();

	/**
	 * @return Reference timeout for the task that waits for the occurrence of the
	 *         event to be observed.
	 */
	Time getScheduledTimeout();

	/**
	 * @param timeout ScheduledTimeout to set
	 * @param event TriggerActionEnum0100 in context
	 */
	void setScheduledTimeout(Time timeout, TriggerActionEnum0100 event);

	/**
	 * @param duration Extended ScheduledTimeout to set
	 * @param event TriggerActionEnum0100 in context
	 */
	void increaseScheduledTimeout(MESDuration duration, TriggerActionEnum0100 event);


	/**
	 * @return Pause start timestamp
	 */
	Time getPauseStart();

	/**
	 * Set pause start timestamp
	 * @param pauseStart pause start timestamp
	 * @param event TriggerActionEnum0100 in context
	 */
	void setPauseStart(Time pauseStart, TriggerActionEnum0100 event);

	/**
	 * Interfaces for access to typed value from ITriggerPhaseModel0100
	 *
	 */
	public interface IContextProperty {
		/**
		 * Get value from the corresponding model
		 * @param <T> specific type for return value
		 * @param model the model that provides access to the value
		 * @return the value from the model
		 */
		public <T> T getValue(TriggerPhaseModel0100 model);

		/**
		 * Counterpart of getValue. T is not bounded, so nothing checks at compile time that the
		 * value matches the type the property stores; the caller must pass a matching type.
		 */
		public <T> void setValue(TriggerPhaseModel0100 model, T value);
	}
}
