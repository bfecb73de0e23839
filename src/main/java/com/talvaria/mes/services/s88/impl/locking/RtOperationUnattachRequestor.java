package com.talvaria.mes.services.s88.impl.locking;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requests the unattach of a currently attached operation from the client of the station it's currently attached to.
 * If the client does not confirm the unattach, the operation is unattached on the server side.
 */
public class RtOperationUnattachRequestor extends PharmaSuiteMessageAwaiter<OperationMessage> {

	private static final Log LOGGER = LogFactory.getLog(RtOperationUnattachRequestor.class);
	/**
	 * These are kept so that the server-side unattach can target the same operation, station and
	 * device as the request.
	 */
	private final IMESRtOperation rtOperation;
	private final Station station;
	private final String deviceID;

	/**
	 * Creates a new {@link RtOperationUnattachRequestor} instance with the required information for the unattach request.
	 * 
	 * @param rtOperationToDetachFrom
	 *            the operation to detach from
	 * @param stationToDetach
	 *            the station to detach from
	 * @param deviceIDToDetach
	 *            the device ID to detach from
	 */
	public RtOperationUnattachRequestor(final IMESRtOperation rtOperationToDetachFrom, final Station stationToDetach, final String deviceIDToDetach) {
		// Both the station and its work center must be non-null, because their names are read
		// here.
		super(OperationMessage.createOperationUnattachRequest(rtOperationToDetachFrom, stationToDetach.getWorkCenter().getName(), stationToDetach.getName(), deviceIDToDetach));
		rtOperation = rtOperationToDetachFrom;
		station = stationToDetach;
		deviceID = deviceIDToDetach;
	}

	protected boolean sendAndListen4Reply() {
		final OperationMessage request = getPharmaSuiteMessage();
		try (AutoWaitCursor cursor = new AutoWaitCursor()) {
			MessagingActivity.getInstance().sendAndListen4Reply(request, this);

			if (await()) {
				if (!getReceivedMessage().isReplySuccessful()) {
					performEmergencyUnattach();
				}
				// The return is false whenever the emergency unattach above has run.
				return getReceivedMessage().isReplySuccessful();
			} else {
				final String warningMsg = "No Server reply in time, although request was succesfully send. Message was: " + request;
				LOGGER.warn(warningMsg);
				performEmergencyUnattach();
				return false;
			}
		} catch (final JMSException e) {
			LOGGER.error("JMS send issue. Message was: " + request, e);
			performEmergencyUnattach();
		}
		return false;
	}

	@Override
	protected boolean isExpectedMessage(final OperationMessage message) {
		// Replies are matched only by their runtime operation, not by station or device.
		return getPharmaSuiteMessage().getRuntimeOperation().equals(message.getRuntimeOperation());
	}

	/**
	 * Performs an unattach from the SERVER SIDE (so runtime must know the device), in case of errors while unattaching
	 */
	private void performEmergencyUnattach() {
		LOGGER.warn("Performing emergency unattach for runtime opertaion " + rtOperation);
		final IS88RtOperationAttachmentService rtOperationAttachmentService = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		try {
			rtOperationAttachmentService.unattachRtOperationFromDevice(rtOperation, station, deviceID);
		} catch (final DatasweepException e) {
			throw new MESRuntimeException("Error when unattaching runtime operation from device: " + deviceID, e);
		}
	}

	/**
	 * Requests the unattach of an operation from the client, waiting for the reply from the client
	 */
	public void requestUnattach() {
		// The success flag is discarded, because every failure path has already forced the
		// unattach on the server side.
		sendAndListen4Reply();
	}
}
