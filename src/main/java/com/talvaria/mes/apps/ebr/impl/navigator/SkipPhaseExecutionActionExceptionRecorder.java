/*
 * Supplies the skip-specific details of a phase-recovery exception record: a repair-mode message
 * id, the localized question and exception texts, a risk class, the abortPhase cause and a
 * signature privilege name. The save-transaction callback then ends the phase executor with reason
 * SKIPPED.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;

/**
 * {@link SkipPhaseExecutionActionExceptionRecorder} records the exception for
 * skipping a phase execution and terminates the phase executor as skipped.
 *
 */

public final class SkipPhaseExecutionActionExceptionRecorder extends ExceptionRecorderForPhaseRecovery {

	/**
	 * @param rtPhase the runtime phase whose execution is skipped
	 */
	public SkipPhaseExecutionActionExceptionRecorder(final IMESRtPhase rtPhase) {
		super(rtPhase);
	}

	public void exceptionCallbackInSaveTransaction(final String checkKey, final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor) {
		// The check key, exception record and signature executor are not used here; only the
		// termination reason matters.
		terminatePhaseExecutor(PhaseTerminationReason.SKIPPED);
	}

	@Override
	protected String getAssertNoRepairModeMessageId() {
		// A message id is returned here, while getQuestionText and getExceptionText resolve their
		// keys to text through NavigatorControllerHelper.
		return "SkipNotPossibleInRepairMode_Msg";
	}

	@Override
	protected String getQuestionText() {
		return NavigatorControllerHelper.getLocalizedMessage("PhaseExecutionSkippedExc_Question");
	}

	@Override
	public String getExceptionText() {
		return NavigatorControllerHelper.getLocalizedMessage("PhaseExecutionSkippedExc_Msg");
	}

	@Override
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return PhaseExecutorHelper.getRiskClassForSkipPhaseExecution();
	}

	@Override
	public IMESExceptionRecord.ExceptionCause getExceptionCause() {
		// A skip gets the same cause as aborting a phase.
		return IMESExceptionRecord.ExceptionCause.abortPhase;
	}

	@Override
	protected String getPrivilegeName() {
		return "PEC_Signature_PhaseExecutionSkipped";
	}
}
