/*
 * Adds a uniqueness rule to the inherited completion signing. The user now signing must not
 * already be the first or second signer on the completion signature of any completed phase in the
 * same runtime operation. If that user has signed before, a system-triggered exception is recorded
 * and signing is refused. Once an exception under the same key has been signed on the executor,
 * the check is skipped and the inherited signing runs directly.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

import javax.swing.JComponent;

/**
 * This class handles the sequential signing of operation phases.
 * It checks that the user has not signed the completion of any completed phase of the operation.
 * Otherwise, an exception is generated.
 */
public class SequentialPhaseCompletionSignatureHandler extends PhaseCompletionSignatureHandler {

	/** Primary key for the sequentialCompletionUserAlreadySigned exception. */
	private static final String EXCEPTION_CHECK_KEY = "SequentialCompletionUserAlreadySigned";

	/**
	 * The configured value is a long that is turned into a risk class; it defaults to
	 * highWithMandatoryComment.
	 */
	private static final String RISK_CLASS_CONFIG_KEY =
			"LibraryHolder/apps-ebr-impl.jar/SequentialPhaseCompletionUserAlreadySignedExcRisk";

	private static final String MESSAGE_PACK = "pec_ExceptionMessage";

	private static final String EXCEPTION_MESSAGE_ID = "SequentialCompletionUserAlreadySigned_Msg";

	/**
	 * Constructor. Sets up the parameters utilized by the e-signing framework.
	 *
	 * @param pPhaseExecutor the phase executor.
	 * @param pSignatureDefinition active AccessPrivilege VO.
	 * @param pUser1InputPair input fields for user 1.
	 */
	public SequentialPhaseCompletionSignatureHandler(
			final IPhaseExecutor pPhaseExecutor,
			final AccessPrivilege pSignatureDefinition,
			final Pair<JComponent, JComponent> pUser1InputPair) {
		super(pPhaseExecutor, pSignatureDefinition, pUser1InputPair, null);
	}

	@Override
	protected boolean checkAndExecuteSignature() {
		// This exception-signed test comes first, so after the exception is signed the same user
		// can complete without being rejected again.
		if (!phaseExecutor.isExceptionSigned(EXCEPTION_CHECK_KEY)) {
			if (!checkIfSignatureIsUnique()) {
				displayException();
				// Returning false here skips the inherited signing entirely.
				return false;
			}
		}
		return super.checkAndExecuteSignature();
	}

	@SuppressWarnings("unchecked")
	private boolean checkIfSignatureIsUnique() {
		final IS88ExecutionService service =
				ServiceFactory.getService(IS88ExecutionService.class);
		final IMESRtOperation rtOperation = phaseExecutor.getRtOperation();

		// The list returned by the service is cast without a check to a list of runtime phases.
		final List<IMESRtPhase> completedRtPhases = (List<IMESRtPhase>) (List) service.getAllCompletedRtPhases(rtOperation);

		for (final IMESRtPhase rtPhase : completedRtPhases) {
			final IMESSignature completionSignature = service.getCompletionSignatureForRtPhase(rtPhase);
			// Completed phases without a completion signature cannot conflict and are skipped.
			if (completionSignature != null) {
				// Both signer slots are compared. For example, a phase completed with user B as
				// the second signer makes user B's new signature non-unique.
				if (signatureExecutor.areUsersIdentical(userName1, completionSignature.getUsername())) {
					return false;
				}
				if (signatureExecutor.areUsersIdentical(userName1, completionSignature.getUsername2())) {
					return false;
				}
			}
		}

		// This is also true when the operation has no completed phases.
		return true;
	}

	private void displayException() {
		final String message = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, EXCEPTION_MESSAGE_ID);
		final IMESExceptionRecord.RiskClass rc = IMESExceptionRecord.RiskClass.valueOf(MESConfiguration.getMESConfiguration().getLong(
				RISK_CLASS_CONFIG_KEY,
				IMESExceptionRecord.RiskClass.highWithMandatoryComment.longValue(),
				"risk level of the exception added if a user that has already signed within the operation signs for the phase completion"));

		// The exception is recorded under the same key that checkAndExecuteSignature tests, and
		// the localized message is used for both message arguments.
		PhaseSystemTriggeredExceptionHandler.recordException(
				phaseExecutor,
				message,
				message,
				rc,
				EXCEPTION_CHECK_KEY);
	}

}
