/*
 * Records the exception for the navigator's Repair action on a phase and, inside the save
 * transaction, puts that phase into repair mode. The overrides of
 * ExceptionRecorderForPhaseRecovery supply the message keys, question and exception texts, risk
 * class, cause and privilege name, while the callback does the work: it sets repair mode for the
 * phase, aborts its phase executor, then reactivates the phase's runtime step.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorForRepair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.ftpc.IRuntimeActivitySetForReactivateStep;
import com.talvaria.mes.services.s88.ifc.execution.ftpc.TransitionBlocker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exception recorder for the navigator action "Repair" of a phase.
 */
public final class RepairPhaseActionExceptionRecorder extends ExceptionRecorderForPhaseRecovery {
	/** the log */
	private static final Log LOGGER = LogFactory.getLog(RepairPhaseActionExceptionRecorder.class);

	/**
	 * Constructor.
	 * @param rtPhase 
	 * the phase to be repaired.
	 */
	public RepairPhaseActionExceptionRecorder(final IMESRtPhase rtPhase) {
		super(rtPhase);
		RuntimeActivitySetStep runtimeActivitySetStep = rtPhase.getRuntimeActivitySetStep();
		// The step is fetched only for this log line; the guard keeps getState and
		// getPersistentState from being called, and the string from being built, when debug is
		// off.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Step: "
					+ runtimeActivitySetStep
					+ " state: "
					+ runtimeActivitySetStep.getState()
					+ " persistentState: "
					+ runtimeActivitySetStep.getPersistentState());
		}
	}

	/**
	 * Recovery to repair mode.
	 * {@inheritDoc} 
	 */
	public void exceptionCallbackInSaveTransaction(final String checkKey, final IMESExceptionRecord exceptionRecord,
			final IESignatureExecutor sigExecutor) {
		IMESRtPhase rtPhase = getRtPhase();
		RuntimeActivitySetStep runtimeActivitySetStep = rtPhase.getRuntimeActivitySetStep();
		RuntimeActivitySet runtimeActivitySet = runtimeActivitySetStep.getRuntimeActivitySet();

		// Only a set implementing IRuntimeActivitySetForReactivateStep can reactivate a step; for
		// any other set the callback returns without changing the phase.
		if (runtimeActivitySet instanceof IRuntimeActivitySetForReactivateStep) {
			IRuntimeActivitySetForReactivateStep setToRecover = (IRuntimeActivitySetForReactivateStep) runtimeActivitySet;
			// The blocker stays open for all three steps and is closed by try-with-resources when
			// the block ends, also if a step throws.
			try (TransitionBlocker ignored = new TransitionBlocker(runtimeActivitySetStep)) {
				// Repair mode is set first so it is already in place when the executor is aborted
				// and the step is reactivated.
				SandBoxPhaseExecutorForRepair.setRepairMode(rtPhase, true);

				terminatePhaseExecutor(PhaseTerminationReason.ABORTED);

				setToRecover.reactivateStep(runtimeActivitySetStep);
			}
		}
	}

	@Override
	protected String getAssertNoRepairModeMessageId() {
		return "RepairNotPossibleInRepairMode_Msg";
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	protected String getQuestionText() {
		return NavigatorControllerHelper.getLocalizedMessage("PhaseRepairModeStartedExc_Question");
	}

	/** {@inheritDoc} */
	@Override
	public String getExceptionText() {
		return NavigatorControllerHelper.getLocalizedMessage("PhaseRepairModeStartedExc_Msg");
	}

	/** {@inheritDoc} */
	@Override
	public IMESExceptionRecord.RiskClass getRiskClass(){
		return PhaseExecutorHelper.getRiskClassForPhaseRepair();
	}

	/** {@inheritDoc} */
	@Override
	public IMESExceptionRecord.ExceptionCause getExceptionCause() {
		return IMESExceptionRecord.ExceptionCause.repairPhase;
	}

	/** {@inheritDoc} */
	@Override
	protected String getPrivilegeName() {
		return "PEC_Signature_PhaseRepairMode";
	}
}
