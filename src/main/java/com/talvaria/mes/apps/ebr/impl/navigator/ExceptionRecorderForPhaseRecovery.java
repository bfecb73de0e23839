/*
 * Base for actions that ask the user whether to record an exception for a runtime phase, then open
 * the cockpit's exception view with this object as requestor. performActionWithException is the
 * entry point: in repair mode it only shows an info message, and otherwise recordException rejects
 * server-side execution, asks a yes/no question and, on yes, closes the navigator, checks the
 * signature privilege and hands over to the cockpit. Subclasses supply the repair-mode message id,
 * the question text and the privilege name, which also serves as the signature name.
 * terminatePhaseExecutor lets subclasses finish the phase through the executor resolved at
 * construction.
 */
package com.talvaria.mes.apps.ebr.impl.navigator;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.SandBoxPhaseExecutorForRepair;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseQuestionDialog;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.ExceptionRecordingCallBackConsumerAdapter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;

import java.util.Objects;

import javax.swing.JOptionPane;

abstract class ExceptionRecorderForPhaseRecovery extends ExceptionRecordingCallBackConsumerAdapter implements IExceptionRecordRequestor {

	private final IMESRtPhase rtPhase;
	/**
	 * Resolved once in the constructor through the client-side helper and used for cancel,
	 * completion and the server-side check.
	 */
	private final IPhaseExecutor phaseExecutor;

	protected ExceptionRecorderForPhaseRecovery(final IMESRtPhase theRtPhase) {
		super();
		this.rtPhase = theRtPhase;
		this.phaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
	}

	/**
	 * Irregular reasons cancel the running execution first; completion with the reason happens for
	 * every reason.
	 */
	protected void terminatePhaseExecutor(PhaseTerminationReason terminateReason) {
		if (!terminateReason.isRegular()) {
			phaseExecutor.cancelPhaseExecution();
		}
		phaseExecutor.getPhaseCompleter().completePhase(terminateReason);
	}

	protected final IMESRtPhase getRtPhase() {
		return rtPhase;
	}

	public final void performActionWithException() {
		if (assertNoRepairMode()) {
			recordException();
		}
	}

	/**
	 * Returns true when not in repair mode; in repair mode it shows the subclass's localized info
	 * message and returns false.
	 */
	private boolean assertNoRepairMode() {
		boolean repairMode = SandBoxPhaseExecutorForRepair.isRepairMode(rtPhase);
		if (repairMode) {
			NavigatorControllerHelper.handleInfo(NavigatorControllerHelper.getLocalizedMessage(getAssertNoRepairModeMessageId()));
		}
		return !repairMode;
	}

	protected abstract String getAssertNoRepairModeMessageId();

	protected abstract String getQuestionText();

	protected abstract String getPrivilegeName();

	private void recordException() {
		// The question dialog needs a client UI, so server-side execution is rejected before
		// anything is shown.
		if (phaseExecutor.isServerSideExecution()) {
			throw new MESRuntimeException("In Server Side execution a phase couldn't create exception using a dialog.");
		}

		PhaseDialog dialog = new PhaseQuestionDialog();
		int result = dialog.showDialogWithHeaderAndMessage(rtPhase, getQuestionText());

		// Any answer other than YES, such as NO or closing the dialog, leaves everything
		// unchanged.
		if (result == JOptionPane.YES_OPTION) {
			// The navigator is closed before the privilege check, so it stays closed even if that
			// check throws.
			getCockpitController().closeNavigator();
			assertAccessPrivilegeUsable(getPrivilegeName());
			getCockpitController().displayExceptionView(rtPhase, this);
		}
	}

	private ICockpitController getCockpitController() {
		return (ICockpitController) ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit();
	}

	/**
	 * Two checks, each throwing MESRuntimeException: the privilege must exist by name and must be
	 * a supported signature privilege.
	 */
	private void assertAccessPrivilegeUsable(final String privilegeName) {
		AccessPrivilege privilege = PCContext.getFunctions().getAccessPrivilegeByName(privilegeName);
		if (privilege == null) {
			throw new MESRuntimeException("Required access privilege '" + privilegeName + "'does not exist.");
		}
		if (!PhaseExecutorHelper.isSupportedSignatureAccessPrivilege(privilege)) {
			throw new MESRuntimeException("The access privilege + '" + privilege + "' is not a signature access privilege " + "or its signature type is not supported!");
		}
	}

	@Override
	public void exceptionSigned() {
		// nothing to do
	}

	@Override
	public void exceptionCanceled() {
		// nothing to do
	}

	@Override
	public String getSignatureName() {
		return getPrivilegeName();
	}

	@Override
	public IS88ExceptionRecordContext getExceptionRecordContext() {
		return rtPhase;
	}

	@Override
	public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
		// A new handler on each call, given this recorder as its callback consumer.
		return new ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer(rtPhase, this);
	}

	@Override
	public OrderStep getOrderStep() {
		// The order step comes from the phase's parent.
		return rtPhase.getParent().getOrderStep();
	}

	@Override
	public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
		// Depends only on its own phase: true for an IMESRtPhase equal to it, false for any other
		// entity, including the phase's parent.
		return runtimeEntity instanceof IMESRtPhase && Objects.equals(this.rtPhase, runtimeEntity);
	}
}
