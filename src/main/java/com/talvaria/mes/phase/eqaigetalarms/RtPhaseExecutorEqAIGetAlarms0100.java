/*
 * Runs a phase that scans alarm tags in the background at a set interval, raises a
 * system-triggered exception when an alarm condition appears, and decides when the phase may
 * complete. startPhaseExecution listens to the model's alarmCondition property and submits the
 * first GetAlarmsTask0100 to a one-thread scheduled executor. Each run scans, evaluates the
 * overall status and reschedules itself until the model reports stopped. The future field holds
 * the latest run, so completion, cancel and hold can all shut down, cancel and await the task
 * through waitAndEnforceCompletionOfTask. Unsigned resume exceptions kept in unsignedExceptions
 * block completion until exceptionSigned removes them.
 */
package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.parameter.phasecompletionmode.PhaseCompletionMode0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIActionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExceptionView0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIExecutor0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIModel0100;
import com.talvaria.mes.shared.ai.AbstractPhaseEqAIView0100;
import com.talvaria.mes.shared.ai.AlarmStatus0100;
import com.talvaria.mes.shared.phasemvc.PhaseViewHelper0100;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class RtPhaseExecutorEqAIGetAlarms0100 extends AbstractPhaseEqAIExecutor0100 {
	// All keys needed from property file
	public static final String MSGPACK = "PhaseEqmAIGetAlarms0100";
	/**
	 * Single key under which the alarm exception is requested, checked for a signature and
	 * recorded.
	 */
	private static final String CHECKKEY_ALARM_TRIGGERED = "AlarmTriggered";

	/**
	 * Its toString value, the constant name UNFORSEEN_RESUME, serves as the map key and exception
	 * key, while parameterName is the text handed to the dialog.
	 */
	enum SystemTriggeredExceptions {
		UNFORSEEN_RESUME("Unforeseen resume");

		private final String parameterName;

		SystemTriggeredExceptions(final String pname) {
			parameterName = pname;
		}

		String getParameterName() {
			return parameterName;
		}

		/**
		 * Matches by constant name, so "UNFORSEEN_RESUME" finds the constant, while an unknown
		 * name such as "AlarmTriggered" yields null.
		 */
		static SystemTriggeredExceptions getSystemTriggeredExceptions(final String pstr) {
			for (final SystemTriggeredExceptions	psystemTriggeredException : SystemTriggeredExceptions.values()) {
				if (psystemTriggeredException.toString().equals(pstr)) {
					return psystemTriggeredException;
				}
			}
			return null;
		}
	}

	/**
	 * Constructor
	 * @param pPhaseCompleter
	 * @param pRtPhase
	 */
	public RtPhaseExecutorEqAIGetAlarms0100(IPhaseCompleter pPhaseCompleter, IMESRtPhase pRtPhase) {
		super(pPhaseCompleter, pRtPhase);
	}

	/**
	 * Constructor
	 * @param pPhase
	 * @param pStep
	 */
	public RtPhaseExecutorEqAIGetAlarms0100(IMESPhase pPhase, ActivitySetStep pStep) {
		super(pPhase, pStep);
	}

	@Override
	public void exceptionSigned(final String pname) {
		// Removing the entry stops isExceptionToBeSigned from showing that dialog again. Names
		// outside the enum change nothing here.
		final SystemTriggeredExceptions	systemTriggeredException = SystemTriggeredExceptions.getSystemTriggeredExceptions(pname);
		if (systemTriggeredException != null) {
			unsignedExceptions.remove(systemTriggeredException);
		}
	}

	@Override
	public void exceptionCanceled(String pExceptionKey) {
		// ok, no need to anything
	}

	// --------------------------------------- functions of PhaseMoudelExecutor--------------------------------------------------------------------------------//
	// --------------------------------------------------------------------------------------------------------------------------
	// Check functions
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	protected final boolean performPhaseCompletionCheck() {
		// Pending resume exceptions are checked first, and this check also shows their dialog
		// again. Missing status and an unsigned alarm exception are tested only afterwards.
		if (isExceptionToBeSigned()) {
// CHECKSTYLE:SKIP
			return false;
		}

		final RtPhaseModelEqAIGetAlarms0100 lcModel = (RtPhaseModelEqAIGetAlarms0100) getModel();

		// A null or EMPTY status means no scan has produced a result yet, so completion is refused
		// with an error dialog.
		if (lcModel.getOverallStatus() == null || lcModel.getOverallStatus() == AlarmStatus0100.EMPTY) {
			PhaseViewHelper0100.showErrorDialog(getRtPhase(), MSGPACK, "alarmStatusNotSet_ErrorMsg");
			return false;
		}
		else if (isExceptionRequested(CHECKKEY_ALARM_TRIGGERED) && !isExceptionSigned(CHECKKEY_ALARM_TRIGGERED)) {
			raiseSystemTriggeredException();
			return false;
		}
		return true;
	}

	@Override
	protected final void performPhaseCompletion() {

		final RtPhaseModelEqAIGetAlarms0100 lcModel = (RtPhaseModelEqAIGetAlarms0100) getModel();
		// Holding the model's monitor makes the stopped check and stopManually one step for any
		// other code that locks the same model.
		synchronized (lcModel) {
			if (!lcModel.isStopped()) {
				lcModel.stopManually();
			}
		}

		// The background task is stopped and awaited before the base completion runs, so no scan
		// is still running when super.performPhaseCompletion executes.
		waitAndEnforceCompletionOfTask();

		super.performPhaseCompletion();
	}

	/**
	 * Performs shutdown of task and returns when all scheduled task
	 * executions are done.
	 */
	public final synchronized Void waitAndEnforceCompletionOfTask() {
		// Shutdown comes first so the executor takes no new runs. A null future means monitoring
		// never started, because there was no update interval, or the task was already awaited.
		executor.shutdown();
		if (future == null) {
			return null;
		}

		if (!future.isDone()) {
			// Passing true interrupts a scan that is currently running, not just one still waiting
			// for its scheduled time.
			future.cancel(true);
		}

		return futureGetWithTimeout();
	}

	/**
	 * Waits up to 10 seconds for the latest run. Cancellation is expected and only logged, while a
	 * failure, an interrupt or a timeout becomes a MESRuntimeException. The finally block always
	 * runs, so a second call returns at the null check.
	 */
	private Void futureGetWithTimeout() {
		try {
			return future.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException | InterruptedException caught) {
			throw new MESRuntimeException("Unexpected exception while executing background task", caught);
		} catch (CancellationException expected) {
			// not an error condition
			LOGGER.warn("Background task was cancelled");
		} catch (TimeoutException caught) {
			throw new MESRuntimeException("Cancellation of background task failed.", caught);
		} finally {
			updateModelIfMonitoringWasStopped();
			future = null;
		}
		return null;
	}

	private void updateModelIfMonitoringWasStopped() {
		final RtPhaseModelEqAIGetAlarms0100 lcModel = (RtPhaseModelEqAIGetAlarms0100) getModel();
		// Applies only when monitoring has stopped: the stop time is stamped once and never
		// overwritten, and phase data is created if none exists.
		if (lcModel.isStopped()) {
			if (lcModel.getStoppedAt() == null) {
				lcModel.setStoppedAt(new Time());
			}

			if (!model.hasRtPhaseData()) {
				model.setPhaseData(true);
			}
		}
	}

	/**
	 * Add RT phase data object
	 * @return
	 */
	protected final MESRtPhaseDataEqAIGetAlarms0100 addRtPhaseData() {
		// Each of these accessors casts to the phase-specific type, so a runtime phase holding
		// other types ends in ClassCastException.
		return (MESRtPhaseDataEqAIGetAlarms0100) getRtPhase().addRtPhaseData();
	}

	/**
	 * Get RT phase data object
	 * @return
	 */
	protected final MESRtPhaseDataEqAIGetAlarms0100 getRtPhaseData() {
		return (MESRtPhaseDataEqAIGetAlarms0100) getRtPhase().getRtPhaseData();
	}

	/**
	 * Get the list of all RT phase data objects
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected final List<MESRtPhaseDataEqAIGetAlarms0100> getAllRtPhaseData() {
		// A List of one element type cannot be cast directly to a List of another, so the cast
		// goes through List<?>. The elements are not checked until they are read.
		return (List<MESRtPhaseDataEqAIGetAlarms0100>) (List<?>) getRtPhase().getAllRtPhaseData();
	}

	/**
	 * Get output data object
	 * @return
	 */
	protected final MESRtPhaseOutputEqAIGetAlarms0100 getRtPhaseOutput() {
		return (MESRtPhaseOutputEqAIGetAlarms0100) getRtPhase().getRtPhaseOutput();
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// MVC-related code
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	protected AbstractPhaseEqAIModel0100 createModel() {
		// Factory methods that give the shared executor base this phase's own model and views.
		return new RtPhaseModelEqAIGetAlarms0100(this);
	}

	@Override
	protected AbstractPhaseEqAIView0100 createView(AbstractPhaseEqAIModel0100 model) {
		return new RtPhaseViewEqAIGetAlarms0100(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected AbstractPhaseEqAIExceptionView0100 createExceptionView(AbstractPhaseEqAIModel0100 model) {
		return new RtPhaseExceptionViewEqAIGetAlarms0100(model);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected AbstractPhaseEqAIActionView0100 createActionView(AbstractPhaseEqAIModel0100 model) {
		return new RtPhaseActionViewEqAIGetAlarms0100(model);
	}

	/**
	 * Returns null, so this phase has no override-value parameter.
	 */
	protected String getParameterNameOverrideValue() {
		return null;
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// I/O and communications
	// --------------------------------------------------------------------------------------------------------------------------

	/** EXECUTOR for background task */
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

	/** Future to wait for completing the continuous execution of the task. */
	private volatile Future<Void> future = null;

	@Override
	public void startPhaseExecution() {
		// A resume is unexpected for this phase. The exception is stored in unsignedExceptions,
		// blocking completion until signed, and its message names the model's alarm property
		// identifier.
		if (isResuming()) {
			displayParametrizedExceptionDialog(SystemTriggeredExceptions.UNFORSEEN_RESUME,
					I18nMessageUtility.getLocalizedMessage(MSGPACK, "UnforseenResumeErrorMsg", new Object[] {((RtPhaseModelEqAIGetAlarms0100)this.model).getPhaseInputAlarmPropertyIdentifier()}));
		}
		// Errors from checkBeforeExecute are shown on the Swing event thread, but the method still
		// goes on to start monitoring.
		final String errorMsg = (getModel().checkBeforeExecute()
				? "" :
					getLocalizedErrorsMessage("CheckBeforeExecuteError_HeaderMsg", getModel().getCheckErrors()));

		if (!errorMsg.isEmpty()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					PhaseViewHelper0100.showErrorDialog(getRtPhase(), errorMsg);
				}
			});
		}
		// Without an update interval, no listener is added and no task is started. future stays
		// null and waitAndEnforceCompletionOfTask returns early.
		if (((RtPhaseModelEqAIGetAlarms0100)getModel()).getPhaseInputUpdateInterval() != null) {
			final RtPhaseModelEqAIGetAlarms0100 lcModel = (RtPhaseModelEqAIGetAlarms0100)getModel();
			lcModel.addPropertyChangeListener("alarmCondition", new PropertyChangeListener() {
				@Override
				public void propertyChange(final PropertyChangeEvent pevent) {
					// Only a change to true acts. With the alarm exception enabled, the exception
					// is raised; otherwise the phase completes by itself only in AUTO_COMPLETE
					// mode, and in any other case nothing happens.
					if ((Boolean)pevent.getNewValue() == true) {
						if (lcModel.getParamAlarmExceptionEnabled()) {
							raiseSystemTriggeredException();
						}
						else if (lcModel.getCompletionModeAfterMonitoringStopped() == PhaseCompletionMode0100.AUTO_COMPLETE) {
							autoCompletePhase();
						}
					}
				}
			});
			// The first run is submitted at once, and later runs are scheduled by the task itself.
			future = executor.submit(new GetAlarmsTask0100());
		}
	}

	/**
	 *
	 * Represents a task that is repeatedly executed at
	 * the end of a specified update interval
	 */
	private class GetAlarmsTask0100 implements Callable<Void> {

		private final RtPhaseModelEqAIGetAlarms0100 model;

		public GetAlarmsTask0100() {
			// Captured once per run; each rescheduled run creates a new task and reads the model
			// again.
			model = (RtPhaseModelEqAIGetAlarms0100) getModel();
		}

		@Override
		public Void call() throws DatasweepException {
			final MESDuration duration = model.getPhaseInputUpdateInterval();

			if (!model.isStopped()) {
				// The next scan time is taken before scanning, so the interval counts from the
				// start of a scan. With a 30 s interval and a 5 s scan starting at t=0, the next
				// run is due at t=30 and scheduled 25 s ahead.
				final Time nextScan = MESDuration.add(new Time(), duration);
				model.setNextScanTime(nextScan);
				model.execute();
				model.evaluateOverallStatus();

				// Checked again because the scan or the status evaluation may have stopped
				// monitoring.
				if (!model.isStopped()) {
					// Replacing future with the new run lets waitAndEnforceCompletionOfTask cancel
					// and await the latest run, not a finished one.
					future = schedule(new GetAlarmsTask0100(), nextScan);
				}
			}
			// Runs on every pass, so the final run also stamps the stop time and phase data.
			updateModelIfMonitoringWasStopped();
			return null;
		}

		private Future<Void> schedule(GetAlarmsTask0100 newTask, Time nextScan) {
			MESDuration duration = MESDuration.delta(nextScan, new Time());
			// A positive remaining time is scheduled in MESDuration.BASE_UNIT. If a 40 s scan
			// overran a 30 s interval, the delta is negative and the run is submitted at once
			// after a warning.
			if (duration.getSignum() > 0) {
				TimeUnit unit = MESDuration.BASE_UNIT;
				long convertToLong = duration.convertToLong(unit);
				return executor.schedule(newTask, convertToLong, unit);
			} else {
				LOGGER.warn(
						"Scheduled scan of alarm tags is late. Scheduled time was: " + nextScan);
				return executor.submit(newTask);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * Only reports whether monitoring has stopped; the scanning itself
	 * is done by the {@link GetAlarmsTask0100}.
	 */
	@Override
	protected final boolean execute() {
		// Only reports whether monitoring has stopped, so the base sees execution as finished once
		// scanning ends.
		return ((RtPhaseModelEqAIGetAlarms0100)getModel()).isStopped();
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Exception handling.
	// --------------------------------------------------------------------------------------------------------------------------
	/** Hold Map of all the exceptions yet to be signed */
	private Map<SystemTriggeredExceptions, String> unsignedExceptions = new ConcurrentHashMap<>();
	/**
	 * Returns true if any of the system generated exceptions are not signed.
	 * Also displays the exception dialogs to the Operator to sign the exceptions.
	 */
	public boolean isExceptionToBeSigned() {
// CHECKSTYLE:SKIP
		for (final Map.Entry<SystemTriggeredExceptions, String> entry : unsignedExceptions.entrySet()) {
			final SystemTriggeredExceptions	pkey = entry.getKey();
			final String pvalue = entry.getValue();
			// The first entry found with a message shows its dialog again and makes this return
			// true. ConcurrentHashMap defines no iteration order, so with several entries any one
			// may come first.
			if (pvalue != null) {
				AbstractPhaseEqAIExceptionView0100.displayParametrizedExceptionDialog(pkey.getParameterName(),
						pkey.toString(), this,
						pvalue);
				return true;
			}
		}
		return false;
	}

	public void displayParametrizedExceptionDialog(final SystemTriggeredExceptions pkey,
			final String pexceptionCMParamName) {
		// Recorded before the dialog is shown. exceptionSigned later removes it by the same enum
		// key, and until then performPhaseCompletionCheck refuses completion.
		unsignedExceptions.put(pkey, pexceptionCMParamName);
		AbstractPhaseEqAIExceptionView0100.displayParametrizedExceptionDialog(pkey.getParameterName(), pkey.toString(), this,
				pexceptionCMParamName);
	}

	private void raiseSystemTriggeredException() {

		// Marking the request makes performPhaseCompletionCheck refuse completion and raise again
		// until the alarm key is signed.
		setExceptionRequested(CHECKKEY_ALARM_TRIGGERED);
		final RtPhaseModelEqAIGetAlarms0100 model = (RtPhaseModelEqAIGetAlarms0100) getModel();
		final String message = model.getParamAlarmExceptionText();
		String additional = "";
		final String csvSeparator = I18nMessageUtility.getLocalizedMessage(MSGPACK, "csv_separator");
		final String alarmIdsCsv = model.getAlarmTagIdentifiersAsCSV(csvSeparator);
		final String failedIdsCsv = model.getFailedTagIdentifiersAsCSV(csvSeparator);
		String messageKey = "";
		// The message key depends on which lists are non-empty, and both lists are passed to every
		// key. Alarm tags "T1;T2" with no failed tags choose NoTagFailure, and both lists empty
		// leave additional empty.
		if (StringUtils.isNotEmpty(alarmIdsCsv) && StringUtils.isNotEmpty(failedIdsCsv)) {
			messageKey = "additionExceptionData_WithTagFailure";
		}
		else if (StringUtils.isNotEmpty(alarmIdsCsv) && StringUtils.isEmpty(failedIdsCsv)) {
			messageKey = "additionExceptionData_NoTagFailure";
		}
		else if (StringUtils.isEmpty(alarmIdsCsv) && StringUtils.isNotEmpty(failedIdsCsv)) {
			messageKey = "additionExceptionData_OnlyTagFailure";
		}

		if (StringUtils.isNotBlank(messageKey)) {
			additional = I18nMessageUtility.getLocalizedMessage(MSGPACK, messageKey, new Object[] {alarmIdsCsv, failedIdsCsv});
		}
// CHECKSTYLE:SKIP
		{
			// additional is reassigned above, so it is not effectively final and is copied into a
			// final local that the anonymous Runnable can capture.
			final String lcadditional = additional;
			// This method can be reached from the property listener, which runs on whatever thread
			// fires the change, so the recording is posted to the Swing event thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					PhaseSystemTriggeredExceptionHandler.recordException(
							RtPhaseExecutorEqAIGetAlarms0100.this,
							message + lcadditional,
							message + lcadditional,
							model.getParamAlarmExceptionRiskclass(), CHECKKEY_ALARM_TRIGGERED);
				}
			});
		}
	}

// --------------------------------------------------------------------------------------------------------------------------
	// Control of phase execution
	// --------------------------------------------------------------------------------------------------------------------------

	@Override
	public void cancelPhaseExecution() {
		// Cancel and hold stop and await the background task, but unlike completion they do not
		// call stopManually on the model first.
		waitAndEnforceCompletionOfTask();
	}

	@Override
	public void holdPhaseExecution() {
		waitAndEnforceCompletionOfTask();
	}
}
