package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Data model of a trigger phase in dialog iterator context.
 * 
 *
 */
public class TriggerPhaseModel0100 implements ITriggerPhaseModel0100 {
	
	/** Logger */
	private static final Log LOGGER = LogFactory.getLog(TriggerPhaseModel0100.class);
	
	/**
	 * Model properties and persistence in dialog iterator context. Instances of this class can only be used
	 * synchronized. See the using methods.
	 * 
	 */
	static enum Property implements IContextProperty {
		
		/** flag indicating, that a template is available */
		TEMPLATE_AVAILABLE {
			// Each value is kept in the phase context under the constant's name, for example
			// "TIME_OUT". The constants are also the lock objects, and because they are static,
			// one lock per property is shared by every model in the JVM.
			@Override
			public Boolean getValue(TriggerPhaseModel0100 model) {
				return model.getContext().getBooleanProperty(toString());
			}
			
			@Override
			public <T> void setValue(TriggerPhaseModel0100 model, T value) {
				model.getContext().setBooleanProperty(toString(), (Boolean) value);
			}
		},
		
		/** flag indicating, that the template is waiting for completion */
		TEMPLATE_COMPLETED {
			@Override
			public Boolean getValue(TriggerPhaseModel0100 model) {
				return model.getContext().getBooleanProperty(toString());
			}
			
			@Override
			public <T> void setValue(TriggerPhaseModel0100 model, T value) {
				model.getContext().setBooleanProperty(toString(), (Boolean) value);
			}
		},
		
		/** current timeout of the wait phase */
		TIME_OUT {
			@Override
			public Time getValue(TriggerPhaseModel0100 model) {
				return model.getContext().getTimeProperty(toString());
			}
			
			@Override
			public <T> void setValue(TriggerPhaseModel0100 model, T value) {
				model.getContext().setTimeProperty(toString(), (Time) value);
			}
		},
		
		/** start of the current pause */
		PAUSE_START {
			@Override
			public Time getValue(TriggerPhaseModel0100 model) {
				return model.getContext().getTimeProperty(toString());
			}
			
			@Override
			public <T> void setValue(TriggerPhaseModel0100 model, T value) {
				model.getContext().setTimeProperty(toString(), (Time) value);
			}
		};
		
		/**
		 * Retrieves the default context for the contextelement.
		 * 
		 * @param phaseExecutor
		 *        phaseExecutor to be used. The corresponding {@link RtPhaseContext} is returned.
		 * @return {@link RtPhaseContext} from the executor
		 */
		RtPhaseContext getContext(ITriggerPhaseExecutor0100 phaseExecutor) {
			return phaseExecutor.getRtPhaseContext();
		}
	}
	
	/** phase executor of this model */
	private final ITriggerPhaseExecutor0100 phaseExecutor;
	
	/**
	 * Constructor.
	 * 
	 * @param phaseExecutor the phaseExecutor to be used
	 */
	protected TriggerPhaseModel0100(ITriggerPhaseExecutor0100 phaseExecutor) {
		this.phaseExecutor = phaseExecutor;
	}
	
	/**
	 * Retrieves the context of this model.
	 * 
	 * @return the context of this model.
	 */
	public RtPhaseContext getContext() {
		return phaseExecutor.getRtPhaseContext();
	}
	
	@Override
	public void save() {
		phaseExecutor.savePhaseData();
		
	}
	
	@Override
	public boolean getAndSetTemplateAvailable(TriggerActionEnum0100 tae) {
		// The check and the set happen under one lock, so of concurrent callers only one gets
		// true. Java monitors are reentrant, so the nested synchronized calls do not block.
		synchronized (Property.TEMPLATE_AVAILABLE) {
			if (isTemplateAvailable()) {
				// template is already available - nothing to do
				return false;
			} else {
				setTemplateAvailable(Boolean.TRUE, tae);
				return true;
			}
		}
	}
	
	/**
	 * Sets the template is available property to the given value and stores the property whether the model should be
	 * saved after setting the property.
	 * 
	 * @param available
	 *        flag, if a template is available
	 * @param tae
	 *        if model should be saved afterwards
	 */
	private void setTemplateAvailable(Boolean available, TriggerActionEnum0100 tae) {
		synchronized (Property.TEMPLATE_AVAILABLE) {
			Property.TEMPLATE_AVAILABLE.setValue(this, available);
		}
		saveAfterSet(tae);
	}
	
	@Override
	public boolean isTemplateAvailable() {
		boolean templateAvailable = false;
		synchronized (Property.TEMPLATE_AVAILABLE) {
			// A property that was never set reads as null and counts as false.
			Boolean templateAvailableValue = (Boolean) Property.TEMPLATE_AVAILABLE.getValue(this);
			if (templateAvailableValue != null) {
				templateAvailable = templateAvailableValue.booleanValue();
			}
		}
		return templateAvailable;
	}
	
	@Override
	public boolean getAndSetTemplateCompleted(TriggerActionEnum0100 tae) {
		synchronized (Property.TEMPLATE_COMPLETED) {
			if (isTemplateCompleted()) {
				// template is already completed - nothing to do
				return false;
			} else {
				setTemplateCompleted(Boolean.TRUE, tae);
				return true;
			}
		}
	}
	
	/**
	 * Sets the template is completed property to the given value and stores the property whether the model should be
	 * saved after setting the property.
	 * 
	 * @param completed
	 *        flag, if template was completed
	 * @param tae
	 *        if trigger model should be saved afterwards
	 */
	private void setTemplateCompleted(Boolean completed, TriggerActionEnum0100 tae) {
		synchronized (Property.TEMPLATE_COMPLETED) {
			Property.TEMPLATE_COMPLETED.setValue(this, completed);
		}
		saveAfterSet(tae);
	}
	
	@Override
	public boolean isTemplateCompleted() {
		boolean templateCompleted = false;
		synchronized (Property.TEMPLATE_COMPLETED) {
			Boolean templateCompletedValue = (Boolean) Property.TEMPLATE_COMPLETED.getValue(this);
			if (templateCompletedValue != null) {
				templateCompleted = templateCompletedValue.booleanValue();
			}
		}
		return templateCompleted;
	}
	
	@Override
	public Time getScheduledTimeout() {
		synchronized (Property.TIME_OUT) {
			return (Time) Property.TIME_OUT.getValue(this);
		}
	}
	
	@Override
	public void setScheduledTimeout(Time time, TriggerActionEnum0100 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("setScheduledTimeout: %s, doAfterSave: %s", time, tae));
		}
		synchronized (Property.TIME_OUT) {
			// Here the save runs while the lock is held. For the flag setters it runs after the
			// lock is released.
			Property.TIME_OUT.setValue(this, time);
			saveAfterSet(tae);
		}
	}
	
	@Override
	public void increaseScheduledTimeout(MESDuration duration, TriggerActionEnum0100 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("increaseScheduledTimeout: %s, doAfterSave: %s", duration, tae));
		}
		synchronized (Property.TIME_OUT) {
			// The lock spans both the read and the write, so a concurrent set cannot slip in
			// between them. A timeout must already be stored; the executor stores the continuation
			// time first when none exists.
			setScheduledTimeout(MESDuration.add(getScheduledTimeout(), duration), tae);
		}
	}
	
	@Override
	public Time getPauseStart() {
		synchronized (Property.PAUSE_START) {
			return (Time) Property.PAUSE_START.getValue(this);
		}
	}
	
	@Override
	public void setPauseStart(Time time, TriggerActionEnum0100 tae) {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace(String.format("setPauseStart: %s, doAfterSave: %s", time, tae));
		}
		synchronized (Property.PAUSE_START) {
			Property.PAUSE_START.setValue(this, time);
			saveAfterSet(tae);
		}
	}
	
	/**
	 * Checks, if the property should be saved after the last property modification and saves if determined.
	 * 
	 * @param tae
	 *        flag, whether to save
	 */
	protected void saveAfterSet(TriggerActionEnum0100 tae) {
		// NO_SAVE lets a caller batch several changes into one later save(), as the executor's
		// pause and template handlers do.
		if (tae == TriggerActionEnum0100.SAVE) {
			// save model if simple properties were set
			phaseExecutor.savePhaseData();
		}
	}
}
