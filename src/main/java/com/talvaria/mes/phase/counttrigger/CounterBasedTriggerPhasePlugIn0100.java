package com.talvaria.mes.phase.counttrigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.getnumericproperty.MESParamGetNumProperty0200;
import com.talvaria.mes.parameter.intervaldefinition.MESParamIntervallDef0100;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.utility.S88ExceptionRecordingHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationResetException;
import com.talvaria.mes.shared.trigger.AbstractTriggerPhasePlugIn0100;
import com.talvaria.mes.shared.trigger.ITriggerPhasePlugIn0100;
import com.talvaria.mes.shared.trigger.ParameterHelper0100;
import com.talvaria.mes.shared.trigger.TriggerActionEnum0100;

import java.math.BigDecimal;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class CounterBasedTriggerPhasePlugIn0100.<br>
 * 
 * 
 */
public class CounterBasedTriggerPhasePlugIn0100 extends AbstractTriggerPhasePlugIn0100<CounterBasedTriggerPhaseModel0100> implements ITriggerPhasePlugIn0100<CounterBasedTriggerPhaseModel0100>, Callable<Void>
{

	private static final String COUNTER_RESET_EXCEPTION_NAME = "Counter reset exception";
	private static final Log LOGGER = LogFactory.getLog(CounterBasedTriggerPhasePlugIn0100.class);

	// variables for parameters
	protected volatile IMESS88Equipment equEntity;
	protected volatile IMESEquipmentProperty<?> equProperty;

	// Parameter for trigger interval settings
	static final String PARAMETER_INTERVAL_DEFINITON = "Interval definition";
	/**
	 * Lower bounds handed to ParameterHelper0100 in setupInterval: no delay, one count per cycle,
	 * two seconds between reads.
	 */
	static final long MIN_DELAY_COUNT = 0L;
	static final long MIN_CYCLE_COUNT = 1L;
	static final String PARAMETER_READING_CYCLE = "Reading cycle";
	static final MESDuration MIN_READING_CYCLE = MESDuration.create(2, TimeUnit.SECONDS);

	// variables set by parameters
	protected volatile MESDuration readingCycle;
	protected volatile BigDecimal delayCount;
	protected volatile BigDecimal cycleCount;
	protected volatile boolean triggerImmediatelyOnContinueAfterPause;

	// State variables
	private volatile ICounter0100 counter;
	/**
	 * Set only by counterRevived. It is cleared by call(), onPause, onResume, onTemplateActive and
	 * onContinueAfterPause.
	 */
	private volatile boolean wasCounterAccessFailure = false;

	// Variables for exception
	protected volatile Long excResetRiskClass;
	protected volatile String excResetrecipeDefinedExceptionText;

	protected volatile Long excFailureRiskClass;
	protected volatile String excFailurerecipeDefinedExceptionText;

	// key for text comment used for exception comment when automation issue is resolved
	static final String MSGCAT = "PhaseCounterBasedTrigger0100";
	private static final String EXC_COMMENT_MSG_ID = "AutomationExceptionComment";

	@Override
    public CounterBasedTriggerPhaseModel0100 createModel()
	{
		return new CounterBasedTriggerPhaseModel0100(getPhaseExecutor());
	}

	@Override
    public synchronized void startup()
	{
		LOGGER.trace("onStartup");
		super.startup();

		// Set the exception information
		initializeExceptionData();
		// Exception data is loaded before this, since setupCounter may record an exception using
		// those texts and risk classes.
		initializeParameterAttributes();
	}

	/**
	 * Initialize parameter attributes.
	 */
	protected void initializeParameterAttributes()
	{
		// load equipment and counter property
		setupEquipment();
		// Order matters: setupCounter uses the equProperty set by setupEquipment.
		setupInterval();
		setupCounter();
	}

	/**
	 * Initialize exception data.
	 */
	protected void initializeExceptionData()
	{

		// Use dedicated exception parameters to get the data.
		MESParamExceptionDef0300 param0300 = getProcessParameterData(MESParamExceptionDef0300.class, COUNTER_RESET_EXCEPTION_NAME);
		excResetrecipeDefinedExceptionText = param0300.getExceptionDescr();
		excResetRiskClass = param0300.getRiskAssessment();

		param0300 = getProcessParameterData(MESParamExceptionDef0300.class, "Automation error exception");
		excFailurerecipeDefinedExceptionText = param0300.getExceptionDescr();
		excFailureRiskClass = param0300.getRiskAssessment();

	}

	/**
	 * Setup equipment.
	 */
	private void setupEquipment()
	{
		MESParamEqObject0200 equipParam = getProcessParameterData(MESParamEqObject0200.class, "Identified equipment entity");
		equEntity = equipParam.getEquipmentObject();

		MESParamGetNumProperty0200 propParam = getProcessParameterData(MESParamGetNumProperty0200.class, "Numeric property");
		String propName = propParam.getProperty();

		// Checked after both parameters are read. The thrown exception aborts startup before any
		// counter is created.
		if (equEntity == null)
		{
			LOGGER.error("Configuration issue: No equipment entity provided. Phase will shut down.");
			throw new MESRuntimeException("Configuration issue: No equipment entity provided. Phase will shut down.");
		}

		equProperty = equEntity.getProperty(propName);
		if (equProperty == null)
		{
			String msg = String.format("Equipment %s has no numeric property of type: %s", equEntity.getIdentifier(), propName);
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}
		LOGGER.info(String.format("Equipment: %s, property: %s", equEntity.getIdentifier(), propName));
	}

	/**
	 * Setup the counter. Can be overwritten for testing.
	 */
	protected void setupCounter()
	{
		counter = createCounter(equProperty);

		try
		{
			// A failure here is recorded unless the model already holds an automation exception
			// record. Startup continues with the counter created.
			counter.startup();
		}
		catch (AutomationException e)
		{
			// Catch exceptions already in startup
			// But if the automation exception has already been recorded, do not repeat

			if (!counterAccessFailure())
				recordSystemTriggeredExceptionAutomationException(e);
		}
	}

	/**
	 * Setup interval.
	 */
	private void setupInterval()
	{

		MESParamIntervallDef0100 intervalParam = getProcessParameterData(MESParamIntervallDef0100.class, PARAMETER_INTERVAL_DEFINITON);

		Long delay = intervalParam.getDelayCount();
		this.delayCount = ParameterHelper0100.getBigDecimalWithMinimumDefault(delay, MIN_DELAY_COUNT);

		Long cycle = intervalParam.getCycleCount();
		this.cycleCount = ParameterHelper0100.getBigDecimalWithMinimumDefault(cycle, MIN_CYCLE_COUNT);

		MESDuration readingCycleNonNorm = getDurationAttributeFromParameter(PARAMETER_READING_CYCLE);
		this.readingCycle = ParameterHelper0100.getDurationWithMinDefault(readingCycleNonNorm, MIN_READING_CYCLE);

		if (LOGGER.isInfoEnabled())
		{
			LOGGER.info(String.format("Parameters: delay count: %s, cyclic count: %s, reading cycle: %s", delayCount, cycleCount, readingCycle));
		}
	}

	/**
	 * Creates a counter.
	 * 
	 * @param property
	 *            the property
	 * @return the counter
	 */
	protected ICounter0100 createCounter(IMESEquipmentProperty<?> property)
	{
		return new Counter0100(property);
	}

    @Override
	public synchronized void shutdown()
	{
		LOGGER.trace("shutdown");
		if (counter != null)
		{
			// counter stays null if startup failed before setupCounter ran.
			counter.shutdown();
		}
	}

	@Override
    public synchronized void onStart()
	{
		LOGGER.trace("onStart");

		// reset persistent variables
		CounterBasedTriggerPhaseModel0100 model = getModel();
		// Both values are cleared without saving at this point.
		model.setScheduledCounter(null, TriggerActionEnum0100.NO_SAVE);
		model.setCounterPauseStart(null, TriggerActionEnum0100.NO_SAVE);
	}

	@Override
    public synchronized void onResume()
	{
		LOGGER.trace("onResume");
		BigDecimal currentCounterValue = null;
		boolean wasCounterReset = false;

		// if not paused, the ready template before is already available and all we have to do here
		// is to restart the periodic Activity

		CounterBasedTriggerPhaseModel0100 model = getModel();
		// only if the template is available and not yet completed
		if (model.isTemplateAvailable() && !model.isTemplateCompleted())
		{
			try
			{
				try
				{
					currentCounterValue = getResumeCounterValue();
				}
				catch (AutomationResetException e)
				{
		            // In the case of a reset, we have to fall back to the last good counter value.

                    	currentCounterValue = counter.getLastGoodCounterValue();
                    	model.setScheduledCounter(currentCounterValue, TriggerActionEnum0100.NO_SAVE);
                    	wasCounterReset = true;
				}

				// On resume, the counter value is read again and the AICounterFailure is reset
				// This will "revive" the phase after an allarm was set due to counter failure.
				wasCounterAccessFailure = false;

				// Trigger counter immediately when continuing after pause
				if (isPaused())
				{
					// Resuming while paused only arms the flag. onContinueAfterPause consumes it
					// and reads immediately.
					triggerImmediatelyOnContinueAfterPause = true;
				}
			}
			catch (AutomationException e)
			{
				// Nothing to do here. The ai value is already null in this case
				LOGGER.warn("AutomationException caught.");
			}

			// reset the saved counter
			model.setCounterPauseStart(null, TriggerActionEnum0100.NO_SAVE);

			// While paused nothing is scheduled; onContinueAfterPause restarts the reading task.
			if (!isPaused())

			{
				// A reset forces an immediate read because the schedule point was moved to the
				// last good value, and so does a missed trigger. triggerMissed is strict; an equal
				// value is caught by the regular read anyway.
				if (wasCounterReset || triggerMissed(currentCounterValue))
				{
					model.setScheduledCounter(currentCounterValue, TriggerActionEnum0100.NO_SAVE);
					// Trigger counter immediately
					scheduleTaskImmediately();
				}
				else
				{
					// Restart of trigger reading task
					scheduleTask();
				}
			}
		}
	}

	/**
	 * Checks whether the current value is already greater than the scheduled point.
	 * 
	 * @param currentCounterValue
	 *            the current counter value
	 * @return true, if the trigger is missed.
	 */
	private boolean triggerMissed(BigDecimal currentCounterValue)
	{
		CounterBasedTriggerPhaseModel0100 model = getModel();
		BigDecimal scheduledCounter = model.getScheduledCounter();
		// check if we have missed a trigger
		return scheduledCounter != null && currentCounterValue != null && currentCounterValue.compareTo(scheduledCounter) > 0;
	}

	@Override
    public synchronized void onTemplateActive()
	{
		LOGGER.trace("onTemplateActive");
		// template has become active
		// read the current counter value, set the next schedule point and activate the reading task

		try
		{
			BigDecimal currentCounterValue;

			try
			{
				currentCounterValue = getTemplateAvailableCounterValue();
			}
			catch (AutomationResetException e)
			{
				// In case the onTemplateActive Method is called in a template recalculation in the
				// sampling phase, we are not interested in the Automation Reset Exception since the
				// counter value is to be scheduled anyway.

                // See the fallback case in onResume, it is quite similar.

                currentCounterValue = counter.getLastGoodCounterValue();

				LOGGER.trace("AutomationException onTemplateActive: counter reset - don't care.");
			}

			CounterBasedTriggerPhaseModel0100 model = getModel();
			model.setScheduledCounter(currentCounterValue, TriggerActionEnum0100.NO_SAVE);

			// increase the scheduled count threshold
			model.increaseScheduledCounter(delayCount, TriggerActionEnum0100.SAVE);

			// On (re-)activate the template, the counter value is read again and the AICounterFailure is reset
			wasCounterAccessFailure = false;
		}
		catch (AutomationException e)
		{
			// Nothing to do here. The current value is already null in this case
			LOGGER.warn("AutomationException onTemplateActive: no current counter value available.");
		}
		// the scheduling is done only if not paused
		if (!isPaused())
		{
			// Reads at once instead of after one reading cycle, so a zero delay triggers without
			// waiting.
			scheduleTaskImmediately();
		}
	}

	/**
	 * Schedule the reading task with the reading cycle.
	 */
	private void scheduleTask()
	{
		scheduleTask(this, readingCycle);
	}

	/**
	 * Schedule the reading task immediately.
	 */
	private void scheduleTaskImmediately()
	{
		// An empty duration runs the task at once.
		scheduleTask(this, MESDuration.createEmpty());
	}

	@Override
    public synchronized void onNoTemplateActive()
	{
		LOGGER.trace("onNoTemplateActive");
		// a template is not available anymore
		// stop the reading task and reset the scheduled point

		getModel().setScheduledCounter(null, TriggerActionEnum0100.SAVE);
		// Clearing the point and cancelling the task stops reading until a template becomes active
		// again.
		cancelScheduledFuture();
	}

	@Override
    public synchronized void onPause(Time pauseStart)
	{

		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace(String.format("onPause pauseStart: %s", pauseStart));
		}

		// Cancel future task immediately.
		cancelScheduledFuture();

		CounterBasedTriggerPhaseModel0100 model = getModel();
		// only if the template is available and not yet completed
		if (model.isTemplateAvailable() && !model.isTemplateCompleted())
		{
			try
			{
				BigDecimal currentCounterValue;
				try
				{
					currentCounterValue = getPauseStartCounterValue();
				}
				catch (AutomationResetException e)
				{
					currentCounterValue = counter.getLastGoodCounterValue();
					// A reset at pause start re-bases the schedule point to the last good value
					// and arms an immediate trigger on continue.
					model.setScheduledCounter(currentCounterValue, TriggerActionEnum0100.NO_SAVE);

					// In the case of trigger and resume without an extra manual counter reset, set the trigger flag
					triggerImmediatelyOnContinueAfterPause = true;
				}

				// The counter value is read again and the AICounterFailure is reset
				// This will "revive" the phase after an allarm was set due to counter failure.
				wasCounterAccessFailure = false;

				// store the current value
				model.setCounterPauseStart(currentCounterValue, TriggerActionEnum0100.SAVE);
			}
			catch (AutomationException e)
			{
				// Nothing to do here. The current value is already null in this case
				LOGGER.warn("AutomationException onPause: no current counter value available.");
				// Clearing the schedule point lets the next sampling run take the read value as
				// the new point and trigger at once.
				model.setScheduledCounter(null, TriggerActionEnum0100.NO_SAVE);
			}

		}
	}

	@Override
    public synchronized void onContinueAfterPause(Time pauseStart, Time continueAfterPause)
	{
		if (LOGGER.isTraceEnabled())
		{
			String msg = String.format("onContinueAfterPause pauseStart: %s, continueAfterPause: %s", pauseStart, continueAfterPause);

			LOGGER.trace(msg);
		}

		CounterBasedTriggerPhaseModel0100 model = getModel();
		// only if the template is available and not yet completed
		if (model.isTemplateAvailable() && !model.isTemplateCompleted())
		{
			try
			{
				BigDecimal currentCounterValue;
				try
				{
					currentCounterValue = getContinueAfterPauseCounterValue();
				}
				catch (AutomationResetException e)
				{
					currentCounterValue = counter.getLastGoodCounterValue();
					// Counter reset - trigger immediately
					triggerImmediatelyOnContinueAfterPause = true;
				}

				if (wasCounterAccessFailure)
				{
					wasCounterAccessFailure = false;
					// After a counter revival the stored pause start value is not used; the
					// schedule point is re-based to the current value instead of shifted.
					model.setScheduledCounter(currentCounterValue, TriggerActionEnum0100.NO_SAVE);
				}
				else
				{
					BigDecimal scheguduledCounter = model.getCounterPauseStart();
					// Without a stored pause start value the current value is used, so the shift
					// below is zero.
					scheguduledCounter = scheguduledCounter != null ? scheguduledCounter : currentCounterValue;

					// add the pause increment to the schedule point (scheduledTrigger -= pauseStart; scheduledTrigger += continueAfterPause)
					BigDecimal diffSig = currentCounterValue.subtract(scheguduledCounter);
					// Shifts the schedule point by the counts that arrived during the pause, so
					// counts made while paused do not bring the trigger closer. Example: pause
					// start 500, now 620, scheduled 600 becomes 720.
					model.increaseScheduledCounter(diffSig, TriggerActionEnum0100.NO_SAVE);

				}

			}
			catch (AutomationException e)
			{
				// Nothing to do here. The current value is already null in this case
				LOGGER.warn("AutomationException onContinueAfterPause: no current counter value available.");
			}

			if (triggerImmediatelyOnContinueAfterPause)
			{
				// Trigger counter immediately when continuing from pause
				triggerImmediatelyOnContinueAfterPause = false;
				scheduleTaskImmediately();

			}
			else
			{

				// start the reading task

				scheduleTask();
			}
		}
	}

	/**
	 * Gets the template available counter value.
	 * 
	 * @return the template available counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getTemplateAvailableCounterValue() throws AutomationException
	{
		return getCounterValue();
	}

	/**
	 * Gets the resume counter value.
	 * 
	 * @return the resume counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getResumeCounterValue() throws AutomationException
	{
		return getCounterValue();

	}

	/**
	 * Gets the sampling counter value.
	 * 
	 * @return the sampling counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getSamplingCounterValue() throws AutomationException
	{
		return getCounterValue();

	}

	/**
	 * Gets the on pause counter value.
	 * 
	 * @return the on pause counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getPauseStartCounterValue() throws AutomationException
	{
		return getCounterValue();

	}

	/**
	 * Gets the on continue after pause counter value.
	 * 
	 * @return the on continue after counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getContinueAfterPauseCounterValue() throws AutomationException
	{
		return getCounterValue();

	}

	/**
	 * Gets the counter value.
	 * 
	 * @return the counter value
	 * @throws AutomationException
	 *             if the access to the counter failed
	 */
	private BigDecimal getCounterValue() throws AutomationException
	{

		// The reset handler comes before the general one. A reset gets its own "Counter reset"
		// record on every occurrence and reaches callers as AutomationResetException, on which
		// they fall back to the last good counter value.
		try
		{
			BigDecimal bd = getAICounterValue();

			if (counterAccessFailure())
			{
				counterRevived();
			}
			return bd;
		}
		catch (AutomationResetException e)
		{
			// Reset is received via Automation Exception from the ai. info. layer
			// Record the reset as system triggered exception of type "Counter reset"
			// The recorded exception is kept in the model and displayed on the UI
			recordSystemTriggeredExceptionAutomationResetException();

			if (counterAccessFailure())
			{
				counterRevived();
			}
			// re-throw the resetException
			throw e;

		}
		catch (AutomationException e)
		{
			// Any other automation exception is passed on to the caller

			// record exception only on first occurrence
			if (!counterAccessFailure())
			{
				LOGGER.warn("Automation issue detected: recording system triggered exception.");
				// Only the first failed read records an exception. Later failures are rethrown
				// without a new record until the counter revives.
				recordSystemTriggeredExceptionAutomationException(e);
			}
			throw e;
		}
	}

	/**
	 * Invoked when counter gets revived, i.e. the automation exception recorded before is over.
	 * 
	 */
	private void counterRevived()
	{
		// resolved the issue - attach a comment to open system triggered exception and reset AutomationException attribute in model
		try
		{
			// Runs in its own transaction, so the comment and the cleared model record are
			// committed together. A failure is rethrown as MESRuntimeException by
			// handleTransactionException.
			Callable<Void> transactionAction = new Callable<Void>() {

				@Override
                public Void call()
				{
					recordExceptionComment();
					// reset the model
					getModel().setAutomationException(null, TriggerActionEnum0100.SAVE);
					// The flag is set here, when the counter works again after a recorded failure,
					// not when the failure happens. The next handler that reads the counter clears
					// it.
					wasCounterAccessFailure = true;
					LOGGER.warn("Automation issue resolved: recording comment to system triggered exception.");
					return null;
				}
			};

			TransactionInterceptor.callInTransactionImpl(transactionAction);

		}
		catch (Exception e)
		{
			String msg = "Unexpected exception while adding comment to system triggered exception.";
			handleTransactionException(msg, e);
		}
	}

	/**
	 * Handle transaction exception.
	 * 
	 * @param msg
	 *            the message
	 * @param e
	 *            the exception
	 */
	private void handleTransactionException(String msg, Exception e)
	{
		LOGGER.error(msg, e);
		throw new MESRuntimeException(msg, e);
	}

	/**
	 * Counter access failure is detected by checking the existence of an recorded system triggered exception in the model.
	 * 
	 * @return true, if an automation exception is recorded in the model.
	 */
	protected boolean counterAccessFailure()
	{
		// The failure state is the exception record kept in the model, not a field. A failure is
		// therefore recorded once and stays flagged until counterRevived clears the record.
		return getModel().getAutomationException() != null;
	}

	/**
	 * Adds a comment to the recorded system triggered exception that the automation issue is resolved by revive counter again.
	 */
	protected void recordExceptionComment()
	{
		IExceptionRecordingService recService = ServiceFactory.getService(IExceptionRecordingService.class);

		IMESExceptionRecord exceptionRecord = getModel().getAutomationException();

		IMESExceptionComment exceptionComment = recService.createExceptionComment(exceptionRecord);

		String comText = I18nMessageUtility.getLocalizedMessage(MSGCAT, EXC_COMMENT_MSG_ID);
		exceptionComment.setComment(comText);

		IS88ExceptionRecordingService exRecService = ServiceFactory.getService(IS88ExceptionRecordingService.class);

		exRecService.addExceptionCommentWithoutSignatureAndBroadcast(exceptionComment, exceptionRecord);
	}

	/**
	 * Record automation reset exception.
	 */
	private void recordSystemTriggeredExceptionAutomationResetException()
	{
		recordSystemTriggeredExceptionAutomationException(excResetrecipeDefinedExceptionText, excResetRiskClass, "CounterReset");
	}

	/**
	 * Record system triggered exception when an automation exception occurred that was not the reset, e.g. device failure.
	 * 
	 * @param automationException
	 *            The exception caught in the AI layer.
	 */
	private void recordSystemTriggeredExceptionAutomationException(final AutomationException automationException)
	{
		final String property = equProperty.getIdentifier();

		// record the exception in its own transaction

		try
		{
			Callable<Void> transactionAction = new Callable<Void>() {
				@Override
                public Void call()
				{
					IMESExceptionRecord exceptionRecord = recordSystemTriggeredExceptionAutomationException(excFailurerecipeDefinedExceptionText, excFailureRiskClass,
							"AutomationException", property, automationException.getMessage());
					// Saving the record in the model is what marks the counter as failed for
					// counterAccessFailure().
					getModel().setAutomationException(exceptionRecord, TriggerActionEnum0100.SAVE);
					return null;
				}
			};

			TransactionInterceptor.callInTransactionImpl(transactionAction);

		}
		catch (Exception e)
		{
			String msg = "Unexpected exception while recording system triggered exception.";
			handleTransactionException(msg, e);
		}

	}

	/**
	 * Record system triggered exception of type "Automation issue".
	 * 
	 * @param exceptionDescr
	 *            The description text from the recipe
	 * @param impact
	 *            The exception impact.
	 * @param messageId
	 *            The message id used to construct the exception description.
	 * @param params
	 *            The parameters needed to construct the exception description.
	 * @return The exception record.
	 */
	protected IMESExceptionRecord recordSystemTriggeredExceptionAutomationException(String exceptionDescr, Long impact, String messageId, String... params)
	{
		// Recipe text and localized message are joined into one exception text. The impact is then
		// mapped to a RiskClass literal through the "RiskClass" choice list.
		String exceptionText = S88ExceptionRecordingHelper.getExceptionText(exceptionDescr, I18nMessageUtility.getLocalizedMessage(MSGCAT, messageId, params));

		// convert parameter value to RiskClass enumeration literal

		IMESExceptionRecord.RiskClass riskAssmt = IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", impact));

		// The phase executor must be an IServerSidePhaseExecutor, or the cast throws
		// ClassCastException.
		IMESExceptionRecord recordException = PhaseSystemTriggeredExceptionHandler.recordException((IServerSidePhaseExecutor) getPhaseExecutor(), exceptionText, riskAssmt);

		return recordException;
	}

	/**
	 * Gets the AI counter value.
	 * 
	 * @return the AI counter value
	 * @throws AutomationException
	 *             if the automation layer has an issue
	 */
	protected BigDecimal getAICounterValue() throws AutomationException
	{

		BigDecimal currentCounterValue = counter.getCounterValue();
		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("getCounterValue: " + currentCounterValue);
		}
		return currentCounterValue;

	}

	/**
	 * The Class PerformTriggerEvent.
	 */
	private class PerformTriggerEvent implements Callable<Void>
	{

		/** The value of the currently read counter property. */
		private final BigDecimal value;

		/**
		 * Assigns member values.
		 * 
		 * @param value
		 *            the value
		 */
		PerformTriggerEvent(BigDecimal value)
		{
			this.value = value;
		}

		@Override
		public Void call()
		{
			// Checked again inside the transaction; without an open template nothing is changed.
			CounterBasedTriggerPhaseModel0100 model = getModel();
			// only if the template is available and not yet completed
			if (model.isTemplateAvailable() && !model.isTemplateCompleted())
			{
				// increase the scheduled point as long as it is less than or equal to the read value

				while (model.getScheduledCounter().compareTo(this.value) <= 0)
				{
					// Advances the scheduled point in whole cycleCount steps until it is strictly
					// above the read value, so only one trigger fires however many points were
					// skipped. Example: scheduled 100, cycle 50, read 180 gives 150, then 200, and
					// one trigger. The loop needs a positive cycleCount and a non-null scheduled
					// point; call() sets the point to the read value when it was null.
					model.increaseScheduledCounter(cycleCount, TriggerActionEnum0100.NO_SAVE);
				}

				// Trigger and phase data are saved by savePhaseData within the transaction opened
				// in performTriggerEvent.
				triggerEvent(TriggerActionEnum0100.NO_SAVE);

				// change current rtPhaseData
				MESRtPhaseDataCountTrigger0100 rtPhaseData = (MESRtPhaseDataCountTrigger0100) getCurrentRtPhaseData();

				if (LOGGER.isTraceEnabled())
				{
					LOGGER.trace("PerformTriggerEvent.call rtPhaseData.setTriggerCount: " + this.value);
				}
				// longValue() drops any fractional part of the counter; for example, 12.7 is
				// stored as 12.
				rtPhaseData.setTriggerCount(this.value != null ? this.value.longValue() : null);

				// persist rtPhaseData
				getPhaseExecutor().savePhaseData();

			}
			return null;
		}
	}

	/**
	 * Periodic sampling run. It reads the counter, fires the trigger once the schedule point is
	 * reached and reschedules itself. The pause check is outside the lock, so a paused phase
	 * returns without waiting for it.
	 */
	@Override
	public Void call()
	{
		// Do not send any data on paused phases.
		if (isPaused())
		{
			return null;
		}
		synchronized (this)
		{
			CounterBasedTriggerPhaseModel0100 model = getModel();
			// Phase is in use
			if (!model.isTemplateAvailable() || model.isTemplateCompleted())
			{
				return null;
			}
			try
			{

				BigDecimal currentCounter;

				try
				{
					currentCounter = getSamplingCounterValue();
				}
				catch (AutomationResetException e)
				{
					// In the case of a reset, we can fall back to the last good counter value.
					// A comparison with the scheduled counter will either fail
					// when a resume is issued -> instant trigger
					// or be successful when the scheduled counter has been restored
					// at onResume/onContinueFromPause.

					// reset does not occur often (low frequency) and an exception will be recorded in the recipe
					// so no further counter syncing to skip is to be applied here

					currentCounter = counter.getLastGoodCounterValue();

					model.setScheduledCounter(currentCounter, TriggerActionEnum0100.NO_SAVE);

				}

				if (LOGGER.isTraceEnabled())
				{
					LOGGER.trace("call() currentCounter:  " + currentCounter);
				}

				BigDecimal scheduledCounter = model.getScheduledCounter();
				// A null schedule point counts as reached, so performTrigger is true.
				boolean currentCounterIsBelowScheduled = scheduledCounter != null && currentCounter.compareTo(scheduledCounter) < 0;
				boolean performTrigger = !currentCounterIsBelowScheduled;

				// if there has been a problem with values before or the counter is equal to or above the
				// next schedule point, then perform the trigger event

				if ((wasCounterAccessFailure || performTrigger))
				{
					// Immediately trigger counter event when no schedule counter saved on the model
					// Example condition - automation deadlock resolved automatically in between
					if ((wasCounterAccessFailure && triggerMissed(currentCounter)) || scheduledCounter == null)
					{
						// A missing schedule point, cleared after a failed read at pause, is
						// replaced by the read value. The trigger then fires now and
						// PerformTriggerEvent moves the next point one cycle ahead.
						model.setScheduledCounter(currentCounter, TriggerActionEnum0100.NO_SAVE);
					}
					if ((wasCounterAccessFailure && triggerMissed(currentCounter)) || performTrigger)
					{
						try
						{
							performTriggerEvent(currentCounter);
						}
						catch (Exception e)
						{
							LOGGER.error("Unexpected exception", e);
							throw new MESRuntimeException(e);
						}
					}
				}

				// The revival flag applies to one sampling run only.
				if (wasCounterAccessFailure)
				{
					wasCounterAccessFailure = false;
				}
			}

			catch (AutomationException e)
			{
				// the exception has already been recorded while reading the counter

				LOGGER.warn("AutomationException caught: already handled, notice only");
			}

			// schedule next trigger activity
			scheduleTask();
			// Each run schedules the next one. An exception thrown from performTriggerEvent leaves
			// call() before this line, so no further reading is scheduled.
			return null;
		}
	}

	/**
	 * Perform trigger event.
	 * 
	 * @param param
	 *            The parameter, i.e. the current counter value
	 * @throws Exception
	 *             The {@link Exception}
	 */
	protected void performTriggerEvent(BigDecimal param) throws Exception
	{
		Callable<Void> transactionAction;

		transactionAction = new PerformTriggerEvent(param);

		// execute method in transaction
		TransactionInterceptor.callInTransactionImpl(transactionAction);
	}

}
