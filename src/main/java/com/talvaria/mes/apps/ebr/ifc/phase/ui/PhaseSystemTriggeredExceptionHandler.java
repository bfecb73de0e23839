package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IServerSidePhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper-class for performing system-triggered exceptions.
 */
public class PhaseSystemTriggeredExceptionHandler {

	private static final Log LOGGER = LogFactory.getLog(PhaseSystemTriggeredExceptionHandler.class);

	private PhaseSystemTriggeredExceptionHandler() {
		// Not allowed
	}

	/**
	 * Performs a system-triggered exception for a {@link IPhaseExecutor}.
	 * <p>
	 * Creating signature form including a smart dialog implementation shown to the operator and depending on his
	 * decision signature form is opened or the S88 'flow' is aborted.
	 *
	 * @param executor         the {@link IPhaseExecutor}
	 * @param dialogString     the string for identifying text displayed in the dialog
	 * @param exceptionMessage the text of the system-triggered exception message
	 * @param riskClass        the (too)high risk class of the exception
	 * @param checkKey         the check key which should make the exception unique within the scope of {@link
	 *                         IPhaseExecutor}
	 * @return the user decision
	 * @see PerformSystemTriggeredExceptionRunner
	 */
	public static int recordException(final IPhaseExecutor executor, final String dialogString,
			final String exceptionMessage, final RiskClass riskClass, final String checkKey) {

		int result = -1;
		if (executor.isServerSideExecution()) {
			throw new MESRuntimeException(
					"In Server Side execution a phase couldn't create exception using a dialog.");
		}
		final ICockpitController cockpit = getCockpitController();
		final IMESRtPhase rtPhase = executor.getRtPhase();
		// The exception view is acquired before the dialog. Result 2, a refused request or a failed wait
		// inside execute() releases it. For result 0 the exception form has been opened with it.
		if (cockpit.checkAndAcquireExceptionViewForRtPhase(rtPhase, exceptionMessage)) {

			result = (new PerformSystemTriggeredExceptionRunner(executor, dialogString, exceptionMessage, riskClass,
					checkKey)).execute();

			// Runner has finished; the exception view is released again for result 2.
			if (2 == result) {
				cockpit.releaseExceptionViewForRtPhase(rtPhase, exceptionMessage);
			}
		}
		return result;
	}

	/**
	 * Performs a system-triggered exception for a {@link IServerSidePhaseExecutor}.
	 * <p>
	 * It creates an {@link IMESExceptionRecord} for the given {@link RiskClass} and message with no signature.
	 *
	 * @param executor         the {@link IServerSidePhaseExecutor}
	 * @param exceptionMessage the text of the system-triggered exception message
	 * @param riskClass        the (too)high risk class of the exception
	 * @return the {@link IMESExceptionRecord}
	 */
	public static IMESExceptionRecord recordException(final IServerSidePhaseExecutor executor,
			final String exceptionMessage, final RiskClass riskClass) {
		final IMESRtPhase rtPhase = executor.getRtPhase();
		return ServiceFactory.getService(IS88ExceptionRecordingService.class)
				.recordSystemTriggeredExceptionWithoutSignature(rtPhase, riskClass, exceptionMessage);
	}

	/**
	 * Performs a system-triggered exception for a {@link IServerSidePhaseExecutor}.
	 * <p>
	 * It creates an {@link IMESExceptionRecord} for the given {@link RiskClass} and message with no signature.
	 *
	 * @param executor         the {@link IServerSidePhaseExecutor}
	 * @param exceptionMessage the text of the system-triggered exception message
	 * @param riskClass        the (too)high risk class of the exception
	 * @param commentList      the comment list for exception record
	 * @return the {@link IMESExceptionRecord}
	 */
	public static IMESExceptionRecord recordException(final IServerSidePhaseExecutor executor,
			final String exceptionMessage, final RiskClass riskClass, final List<String> commentList) {
		final IMESRtPhase rtPhase = executor.getRtPhase();
		return ServiceFactory.getService(IS88ExceptionRecordingService.class)
				.recordSystemTriggeredExceptionWithoutSignature(rtPhase, riskClass, null, exceptionMessage,
						commentList);
	}

	private static ICockpitController getCockpitController() {
		return (ICockpitController) ServiceFactory.getService(IProductionExecutionClient.class)
				.getCurrentCockpit();
	}

	/**
	 * A {@link Runnable} for performing a system-triggered exception for a {@link IPhaseExecutor}.
	 * <p>
	 * It shows the smart dialog asking the operator if he wants to create the exception or abort the S88 'flow'. If he
	 * decides to create the exception it opens the exception form.
	 * <p>
	 * In order to perform this tasks, the runnable either runs directly in case we are in the Swing EDT thread or it
	 * calls a Swing-invokeAndWait() from which later 'runs'
	 */
	private static class PerformSystemTriggeredExceptionRunner implements Runnable {

		private final IPhaseExecutor executor;
		private final IMESRtPhase rtPhase;
		private final IMESPhase phase;
		private final String dialogString;
		private final String exceptionMessage;
		private final RiskClass riskClass;
		private final String checkKey;
		private int result;

		public PerformSystemTriggeredExceptionRunner(final IPhaseExecutor theExecutor, final String theDialogString,
				final String theExceptionMessage, final RiskClass theRiskClass, final String theCheckKey) {
			this.executor = theExecutor;
			this.rtPhase = this.executor.getRtPhase();
			this.phase = this.executor.getPhase();
			this.dialogString = theDialogString;
			this.exceptionMessage = theExceptionMessage;
			this.riskClass = theRiskClass;
			this.checkKey = theCheckKey;
		}

		@Override
		public void run() {

			final ICockpitController cockpit = (ICockpitController) ServiceFactory
					.getService(IProductionExecutionClient.class).getCurrentCockpit();

			// When the cockpit refuses an exception request, the result is -1 and no dialog is
			// shown.
			if (!cockpit.isAllowedToRequestException(this.rtPhase)) {
				// We can't create an exception => abort the flow
				this.result = -1;
				cockpit.releaseExceptionViewForRtPhase(this.rtPhase, this.exceptionMessage);

			} else {

				// 0 means the operator chose to create the exception. Any other value is passed
				// back to the caller unchanged.
				this.result = ExceptionType.WARNING_EXCEPTION_TYPE.newPhaseDialog()
						.showDialogWithHeaderAndMessage(this.rtPhase, this.dialogString);

				if (this.result == 0) {

					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug(
								this.phase.getName() + ": display exception signature form for " + StringConstants.LINE_BREAK + this.exceptionMessage);
					}

					// Set exception request in executor
					this.executor.setExceptionRequested(this.checkKey);

					// Show exception record form

					displayException();
				}
				// else: User decided to abort
			}
		}

		private void displayException() {
			// The signature privilege depends on the phase and the risk class.
			final AccessPrivilege accessPrivilege = PhaseExecutorHelper
					.determineAccessPrivilegeForExceptionSignature(this.phase, this.riskClass);

			final ICockpitController cockpit = (ICockpitController) ServiceFactory
					.getService(IProductionExecutionClient.class).getCurrentCockpit();

			cockpit.displayExceptionView(this.rtPhase, accessPrivilege.getName(), this.exceptionMessage, this.riskClass);
		}

		/**
		 * Performs the runnable (synchronously):
		 * <p>
		 * Either run directly in case we are in the Swing EDT thread or it calls a Swing-invokeAndWait() from which
		 * later 'runs'
		 *
		 * @return the decision made by the operator, or -1 if no exception could be requested or the wait was
		 *         interrupted
		 */
		public int execute() {
			// On the event thread the runner is called directly, because
			// SwingUtilities.invokeAndWait throws when called from that thread.
			if (SwingUtilities.isEventDispatchThread()) {
				this.run();
			} else {
				try {
					// Run synchronously in Swing thread.
					SwingUtilities.invokeAndWait(this);
				} catch (final InterruptedException e) {
					// On interruption the exception view is released, the interrupt flag is
					// restored and -1 is returned.
					LOGGER.error("PerformSystemTriggeredException interrupted", e);
					// Restore interrupted state...
					Thread.currentThread().interrupt();
					getCockpitController().releaseExceptionViewForRtPhase(rtPhase, exceptionMessage);
					return -1;

				} catch (final InvocationTargetException e) {
					// An exception thrown inside run() releases the view and is rethrown wrapped
					// in MESRuntimeException.
					getCockpitController().releaseExceptionViewForRtPhase(rtPhase, exceptionMessage);
					throw new MESRuntimeException(e);
				}
			}
			return this.result;
		}

	}

}
