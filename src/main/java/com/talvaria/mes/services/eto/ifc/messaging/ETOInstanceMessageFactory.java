package com.talvaria.mes.services.eto.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

/**
 * Provides a single {@link #createTemplateForListener() receive message}, a single {@link #createMessage request message} and all remaining
 * {@link #createBroadcastFromRequest(ETOInstanceMessage) broadcast message}s.<br/>
 * A <b>request message</b> is a dedicated <b>point-to-point-message</b> and therefore sent to a <b>queue</b>.<br/>
 * A <b>broadcast message</b> is sent to an arbitrary number of receivers using a <b>topic</b>.
 *
 * @see ETOInstanceMessage
 */
public enum ETOInstanceMessageFactory implements IETOMessageFactory<ETOInstanceMessage> {

	// Messages for Daemons
	//--------------------------------------------------------------------------------------------------------------------------
	ETO_INSTANCE_STARTABLE_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	/**
	 * The channel decides the transport. Every *_REQUEST constant goes to the point-to-point
	 * queue, and every *_BROADCAST constant goes to the broadcast topic.
	 */
	ETO_INSTANCE_ATTACH_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST),
	ETO_INSTANCE_ATTACHED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_UNATTACH_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST),
	ETO_INSTANCE_UNATTACHED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_COMPLETE_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST),
	ETO_INSTANCE_COMPLETED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_CANCEL_REQUEST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST),
	ETO_INSTANCE_CANCELLED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	// Messages for Notifier
	//--------------------------------------------------------------------------------------------------------------------------
	ETO_INSTANCE_START_WARNING_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	/**
	 * These notifier constants are the ones meant for createNotificationMessage, which fills in
	 * the next notification event and time.
	 */
	ETO_INSTANCE_START_OVERDUE_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_START_EXPIRED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_STARTED_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_FINISH_WARNING_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST),
	ETO_INSTANCE_FINISH_OVERDUE_BROADCAST(ETOMessageChannel.EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST);

	/**
	 * One channel per constant. Its name and channel type are derived from it.
	 */
	private final ETOMessageChannel messageChannel;

	/**
	 * Declares and configures a {@link ETOInstanceMessage}.
	 * <p>
	 * All messages are to be sent using the channel <code>messageChannel</code>.
	 *
	 * @param etoMessageChannel {@link ETOMessageChannel} for this Message.
	 * @see IETOMessageFactory for a detailed description of all parameters.
	 */
	ETOInstanceMessageFactory(final ETOMessageChannel etoMessageChannel) {
		this.messageChannel = etoMessageChannel;
	}

	public String getMessageChannel() {
		// The channel name is the ETOMessageChannel constant name, so renaming that constant
		// changes the destination.
		return this.messageChannel.name();
	}

	@Override
	public String getMessageType() {
		// The constant name is the message type. valueOf(IPharmaSuiteMessage) resolves it back, so
		// renaming a constant breaks decoding of messages that carry the old name.
		return name();
	}

	@Override
	public MessageChannelType getMessageChannelType() {
		return this.messageChannel.getChannelType();
	}

	public ETOInstanceMessage createTemplateForListener() {
		// Only the message type is set. All keys and names are null and the error flag is false.
		return new ETOInstanceMessage(new ETOInstanceMessageBuilder(this));
	}

	/**
	 * @param scheduledInstance The {@link IMESScheduledInstance Scheduled Instance} performed by the
	 *                          {@link IMESRtOperation Runtime Operation} to be referenced from the created message. Alternatively the {@link #createMessage(IMESRtOperation, String, String, String)}
	 *                          Method for Runtime Operation.
	 * @param workCenterName    Name of the parent work center.
	 * @param stationName       Sender's station name.
	 * @param deviceId          Sender's Device ID.
	 * @return new message considering the params above.
	 */
	public ETOInstanceMessage createMessage(final IMESScheduledInstance scheduledInstance, final String workCenterName, final String stationName,
			final String deviceId) {
		// The scheduled instance's instance key serves as the runtime operation key. No
		// notification event or time is set.
		final Long scheduledInstanceKey = scheduledInstance.getKey();
		final Long operationRtKey = scheduledInstance.getInstanceKey();
		final Long operationRtTemplateKey = scheduledInstance.getTemplateKey();
		return new ETOInstanceMessageBuilder(this)
				.scheduledInstanceKey(scheduledInstanceKey)
				.rtOperationKey(operationRtKey)
				.operationRtTemplateKey(operationRtTemplateKey)
				.parentWorkCenterName(workCenterName)
				.stationName(stationName)
				.deviceIdentifier(deviceId)
				.build();
	}

	/**
	 * @param rtOperation    Referenced {@link IMESRtOperation RT Operation}.
	 * @param workCenterName Name of the parent work center.
	 * @param stationName    Sender's station name.
	 * @param deviceId       Sender's Device ID.
	 * @return new message considering the params above.
	 */
	public ETOInstanceMessage createMessage(final IMESRtOperation rtOperation, final String workCenterName, final String stationName,
			final String deviceId) {
		// Only the runtime operation key is set. The scheduled instance key and the template key
		// stay null.
		final Long operationRtKey = rtOperation.getKey();
		return new ETOInstanceMessageBuilder(this)
				.rtOperationKey(operationRtKey)
				.parentWorkCenterName(workCenterName)
				.stationName(stationName)
				.deviceIdentifier(deviceId)
				.build();
	}

	/**
	 * Same as {@link #createMessage(IMESRtOperation, String, String, String)} but assigns the work center of the operation's parent,
	 * the station of the current context and the corresponding {@link IDeviceIdentificationService#getDeviceIdentifier() Device Identifier} to the message.
	 *
	 * @param rtOperation Referenced {@link IMESRtOperation RT Operation}.
	 * @return new message considering the params above.
	 */
	public ETOInstanceMessage createMessageForCurrentDevice(final IMESRtOperation rtOperation) {
		// A null parent or a parent without a work center throws NullPointerException here.
		final String workCenter = rtOperation.getParent().getWorkCenter().getName();
		final String station = PCContext.getFunctions().getStation().getName();
		final IDeviceIdentificationService deviceIdService = ServiceFactory.getService(IDeviceIdentificationService.class);
		final String deviceId = deviceIdService.getDeviceIdentifier();
		return createMessage(rtOperation, workCenter, station, deviceId);
	}

	/**
	 * This Method copies the {@link ETOInstanceMessage#getDeviceIdentifier() Identifier of the Sender Device}, the {@link ETOInstanceMessage#getStationName() Station Name},
	 * {@link IMESRtOperation#getKey() Key of RT Operation}, {@link ETOInstanceMessage#getParentWorkCenterName() Parent Work Center} and the
	 * reply error message from given <code>successfulETOInstanceRequest</code>.
	 *
	 * @param successfulETOInstanceRequest Successfully handled {@link ETOInstanceMessage Operation Instance Request}.
	 * @see IETOMessageFactory#createBroadcastFromRequest
	 */
	@Override
	public ETOInstanceMessage createBroadcastFromRequest(final ETOInstanceMessage successfulETOInstanceRequest) {
		// Checked before building. The scheduled instance key, template key and notification
		// attributes are not copied from the request, so they stay null.
		IETOMessageFactory.HELPER.INSTANCE.assertBroadcastMessageType(this);
		return new ETOInstanceMessageBuilder(this)
				.localizedReplyErrorMessage(successfulETOInstanceRequest.getReplyErrorMessage())
				.rtOperationKey(successfulETOInstanceRequest.getRuntimeOperationKey())
				.parentWorkCenterName(successfulETOInstanceRequest.getParentWorkCenterName())
				.stationName(successfulETOInstanceRequest.getStationName())
				.deviceIdentifier(successfulETOInstanceRequest.getDeviceIdentifier())
				.build();
	}

	@Override
	public ETOInstanceMessage createNotificationMessage(final IMESScheduledInstance scheduledInstance,
			final ETONotificationStatusChoiceListEnum etoNotificationStatus) {
		IETOMessageFactory.HELPER.INSTANCE.assertBroadcastMessageType(this);
		// The constructor copies everything else from the scheduled instance. The runtime
		// operation key is the instance key, as in createMessage(IMESScheduledInstance, ...).
		final Long instanceKey = scheduledInstance.getInstanceKey();
		return new ETOInstanceMessageBuilder(this, scheduledInstance, etoNotificationStatus)
				.rtOperationKey(instanceKey)
				.build();
	}

	/**
	 * @param message Instance of {@link ETOInstanceMessage}.
	 * @return Determined {@link ETOInstanceMessageFactory} by use of attribute {@link ETOInstanceMessage#getMessageType()}.
	 * @throws IllegalArgumentException None of the Values in {@link ETOInstanceMessageFactory} has a name equal to
	 *                                  {@link IMessageType#getMessageType() Message Type} of <code>message</code>.
	 * @see Enum#valueOf(Class, String)
	 */
	public static ETOInstanceMessageFactory valueOf(final IPharmaSuiteMessage message) {
		// A null message type name makes Enum.valueOf throw NullPointerException. An unknown name
		// makes it throw IllegalArgumentException.
		return valueOf(ETOInstanceMessageFactory.class, message.getMessageType().getMessageType());
	}
}
