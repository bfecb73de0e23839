/*
 * Asks the server over messaging to detach a runtime operation. If the request cannot be sent, it
 * detaches the operation directly through the attachment service, using this client's station and
 * device. requestDetach gets both the request message and the reply listener from protected
 * factory methods, so a subclass can change either one.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.GeneralReplyMessageHandler;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationDetachRequestor {

	private static final Log LOGGER = LogFactory.getLog(OperationDetachRequestor.class);

	/**
	 * Protected so that subclasses which build their own request messages can reach the operation.
	 */
	protected final IMESRtOperation rtOperation;

	public OperationDetachRequestor(IMESRtOperation rtOperationToDetachFrom) {
		this.rtOperation = rtOperationToDetachFrom;
	}

	/**
	 * A JMSException from sending is logged and not rethrown; the local emergency detach runs
	 * instead, and a failure there ends as an MESRuntimeException.
	 */
	public void requestDetach() {
		OperationMessage detachRequest = getOperationMessage();
		PharmaSuiteMessageListener replyListener = getReplyMessageHandler();
		try {
			MessagingActivity.getInstance().sendAndListen4Reply(detachRequest, replyListener);
		} catch (JMSException e) {
			LOGGER.warn("Could not request the EBR server to detach operation.", e);
			performEmergencyDetach();
		}
	}

	protected PharmaSuiteMessageListener getReplyMessageHandler() {
		return GeneralReplyMessageHandler.createDetachOperationRequuestReplyListener();
	}

	protected OperationMessage getOperationMessage() {
		return OperationMessage.createOperationDetachRequest(rtOperation);
	}

	/**
	 * Uses the current client's station and device identifier, so the operation is detached from
	 * this device only; a DatasweepException is rethrown unchecked with the device identifier in
	 * its text.
	 */
	private void performEmergencyDetach() {
		LOGGER.warn("Performing emergency detach for runtime operation " + rtOperation);
		Station station = PCContext.getFunctions().getStation();
		String deviceIdent = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
		IS88RtOperationAttachmentService rtOperationAttachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		try {
			rtOperationAttachmentService.detachRtOperationFromDevice(rtOperation, station, deviceIdent);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when detaching runtime operation from device: " + deviceIdent, e);
		}
	}

}
