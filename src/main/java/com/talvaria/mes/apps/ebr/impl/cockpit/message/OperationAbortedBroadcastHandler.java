/*
 * Removes an aborted runtime operation from the local cockpit when an abort broadcast arrives.
 * onUIMessage keeps a message when it is relevant for the current work center or when both the
 * work center and the operation are weigh-and-dispense. removeAbortedOperationFromCockpit then
 * terminates the operation through its running controller or through the model's workflow. Only on
 * the requesting device, and only when no cockpit ran the operation, it also saves the aborted
 * state; on other devices that had the operation open it shows a confirmation, and it always ends
 * by closing every view of the operation.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationAbortedBroadcastHandler extends PharmaSuiteUIMessageListener<OperationMessage> {

	private final CockpitController cockpitController;
	private final ICockpitModel cockpitModel;
	/**
	 * Static, so it is looked up once and shared by all handlers; its identifier is compared with
	 * the requester's identifier to tell the requesting device from the others.
	 */
	private static final IDeviceIdentificationService DEVICE_IDENT_SERVICE = ServiceFactory.getService(IDeviceIdentificationService.class);
	private static final Log LOGGER = LogFactory.getLog(OperationAbortedBroadcastHandler.class);

	public OperationAbortedBroadcastHandler(final CockpitController cockpitController) {
		// Builds an abort-broadcast template with no operation and passes it to the template
		// constructor.
		this(OperationMessage.createOperationAbortedBroadcast(null), cockpitController);
	}

	public OperationAbortedBroadcastHandler(OperationMessage template, final CockpitController cockpitCtrl) {
		super(template);
		this.cockpitController = cockpitCtrl;
		// Reads the field assigned on the line above, so these two assignments must stay in this
		// order; the model is captured once and used for every later message.
		this.cockpitModel = cockpitController.getModel();
	}

	@Override
	public void onUIMessage(final OperationMessage message) {
		// Either test is enough; the second is a protected hook, so subclasses can widen
		// relevance.
		if (message.isRelevantForCurrentWorkCenter() || isRelevantDueToSpecificCondition(message)) {
			removeAbortedOperationFromCockpit(message.getRuntimeOperation(), message.getDeviceIdentifier());
		}
	}

	/**
	 * True only when a current work center exists, that work center is weigh-and-dispense, and the
	 * message's operation is weigh-and-dispense too; with no current work center the result is
	 * false.
	 */
	protected boolean isRelevantDueToSpecificCondition(OperationMessage message) {
		boolean result = false;

		IMESWorkCenterService service = ServiceFactory.getService(IMESWorkCenterService.class);
		IMESWorkCenter workCenter = service.getCurrentWorkCenter();
		if (workCenter != null && workCenter.isWeighAndDispense()) {
			if (message.getRuntimeOperation().isWeighAndDispense()) {
				result = true;
			}
		}

		return result;
	}

	private void removeAbortedOperationFromCockpit(final IMESRtOperation abortedRtOperation, final String requesterDeviceIdentifier) {
		String localDeviceIdentifier = DEVICE_IDENT_SERVICE.getDeviceIdentifier();
		boolean cockpitWasOpenedForOperation = false;
		if (cockpitModel.isRtOperationRunning(abortedRtOperation)) {
			// A running operation is terminated through its own controller and always counts as
			// opened in the cockpit; both termination paths pass the same code 9.
			cockpitModel.getRtOperationControllerFor(abortedRtOperation).terminateRASOfRtOperation(9);
			cockpitWasOpenedForOperation = true;
			LOGGER.debug(String.format("Client[%s] received ABORT BROADCAST, which was running in own COCKPIT, requested at [%s] rtOp=%s",
					localDeviceIdentifier, requesterDeviceIdentifier, abortedRtOperation));
		} else {
			// When the operation is not running, the model's return value decides whether a
			// confirmation may be shown later.
			cockpitWasOpenedForOperation = cockpitModel.terminateOperationWorkflowFor(abortedRtOperation, 9);
			LOGGER.debug(String.format("Client[%s] received ABORT BROADCAST, which was NOT running in any COCKPIT, requested at [%s]. rtOp=%s",
					localDeviceIdentifier, requesterDeviceIdentifier, abortedRtOperation));
			// Only the requesting device persists the aborted state, so other receiving devices
			// leave the stored operation untouched.
			if (localDeviceIdentifier.equals(requesterDeviceIdentifier)) {
				// because the cockpit was not opened for abortedRtOperation here,
				// we must update the operation state manually
				abortedRtOperation.setState(S88RuntimeEntityState.ABORTED);
				abortedRtOperation.setCompleted(PCContext.getCurrentServerTime());
				try {
					// A failed save is rethrown unchecked, so no confirmation is shown and the
					// view is not closed.
					abortedRtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
					LOGGER.debug(String.format("Client[%s] DOES update State to %s, which was NOT running in any COCKPIT, requested at [%s]. rtOp=%s",
							localDeviceIdentifier, S88RuntimeEntityState.ABORTED, requesterDeviceIdentifier, abortedRtOperation));
				} catch (DatasweepException e) {
					throw new MESRuntimeException(e);
				}
			} else {
				LOGGER.debug(String.format("Client[%s] DOES NOT update State to %s, which was NOT running in any COCKPIT, requested at [%s]. rtOp=%s",
						localDeviceIdentifier, S88RuntimeEntityState.ABORTED, requesterDeviceIdentifier, abortedRtOperation));
			}
		}
		// Example: device A requests the abort while device B had the operation open; B shows the
		// confirmation, and A, being the requester, shows none.
		if (cockpitWasOpenedForOperation && !localDeviceIdentifier.equals(requesterDeviceIdentifier)) {
			confirmAbortedOperation(abortedRtOperation);
		}
		// Runs on every path that does not throw, whether or not a cockpit had the operation.
		cockpitController.forceCloseAnyViewOf(abortedRtOperation);
	}

	/**
	 * The localized text gets the operation's basic name first and the parent's order step name
	 * second.
	 */
	private void confirmAbortedOperation(IMESRtOperation abortedRtOperation) {
		String procedureBatchName = abortedRtOperation.getParent().getOrderStepName();
		String operationBasicName = abortedRtOperation.getBasicName();
		String message = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "confirmOperationAborted_Msg", new String[] {
				operationBasicName, procedureBatchName });
		cockpitController.displayMessageInCockpitView(message);
	}
}
