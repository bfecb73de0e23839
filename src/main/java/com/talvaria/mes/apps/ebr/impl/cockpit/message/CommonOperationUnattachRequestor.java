/*
 * Base for requestors that ask over messaging to unattach a runtime operation from a device. The
 * station and device identifier are fixed at construction and default to the current client's. If
 * the request cannot be delivered or the reply is unsuccessful, the class unattaches directly
 * through the attachment service instead, after logging a warning. A DatasweepException from that
 * direct call is rethrown as MESRuntimeException naming the device.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class CommonOperationUnattachRequestor extends CommonCockpitRequestor<OperationMessage> {

	private static final Log LOGGER = LogFactory.getLog(CommonOperationUnattachRequestor.class);

	private final IMESRtOperation rtOperation;
	private final Station station;
	private final String deviceID;
	protected final CockpitController cockpitController;

	/**
	 * Captures the current station and device identifier when the requestor is built, not when the
	 * request is sent.
	 */
	public CommonOperationUnattachRequestor(CockpitController cockpitCtrl, OperationMessage unattachRequestMessage,
			IMESRtOperation rtOperationToDetachFrom) {
		this(cockpitCtrl, unattachRequestMessage, rtOperationToDetachFrom, getCurrentStation(), getCurrentDeviceId());
	}

	private static Station getCurrentStation() {
		return PCContext.getFunctions().getStation();
	}

	private static String getCurrentDeviceId() {
		return ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
	}

	/**
	 * Lets the caller target a station and device other than this client's.
	 */
	public CommonOperationUnattachRequestor(CockpitController cockpitCtrl, OperationMessage unattachRequestMessage,
			IMESRtOperation rtOperationToDetachFrom, Station stationToDetach, String deviceIDToDetach) {
		super(unattachRequestMessage);

		this.rtOperation = rtOperationToDetachFrom;
		this.station = stationToDetach;
		this.deviceID = deviceIDToDetach;
		this.cockpitController = cockpitCtrl;
	}

	public void requestUnattach() {
		sendAndListen4Reply();
	}

	/**
	 * Overrides without calling super, so the inherited failure handling is replaced by the direct
	 * unattach.
	 */
	@Override
	protected void communicationProblemHandling(JMSException e) {
		performEmergencyUnattach();
	}

	@Override
	protected void unSuccessfulReplyHandling(OperationMessage receivedMessage) {
		performEmergencyUnattach();
	}

	/**
	 * Uses the operation, station and device captured at construction. The checked
	 * DatasweepException is wrapped in an unchecked exception and propagates to whoever triggered
	 * the callback.
	 */
	private void performEmergencyUnattach() {
		LOGGER.warn("Performing emergency unattach for runtime opertaion " + rtOperation);

		final IS88RtOperationAttachmentService attachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);

		try {
			attachmentService.unattachRtOperationFromDevice(rtOperation, station, deviceID);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when unattaching runtime operation from device: " + deviceID, e);
		}
	}
}
