package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

/**
 * Creator of {@link SFCForceTransitionMessage}s.
 */
public enum SFCForceTransitionMessageFactory implements IMessageType {

	/**
	 * A point-to-point message to a procedure.
	 */
	PROCEDURE_FORCE_TRANSITION_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
	/**
	 * A point-to-point message to a unit procedure.
	 */
	UNIT_PROCEDURE_FORCE_TRANSITION_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
	/**
	 * A broadcasting message to an operation which is not set to server side execution.
	 */
	OPERATION_FORCE_TRANSITION_BROADCAST(MessageChannelType.TOPIC4BROADCAST),
	/**
	 * A point-to-point message to an operation which is set to server side execution.
	 */
	OPERATION_FORCE_TRANSITION_REQUEST(MessageChannelType.QUEUE4POINT2POINT),	;

	private final MessageChannelType messageChannelType;

	private SFCForceTransitionMessageFactory(final MessageChannelType channelType) {
		this.messageChannelType = channelType;
	}

	@Override
	public String getMessageType() {
		// The constant name is both the message type and the channel, so renaming a constant
		// changes what senders and listeners must agree on.
		return this.name();
	}

	public String getMessageChannel() {
		return this.getMessageType();
	}

	@Override
	public MessageChannelType getMessageChannelType() {
		return this.messageChannelType;
	}

	/**
	 * This method creates a message for the purpose of deserializing a message.
	 *
	 * @return Creates an empty {@link SFCForceTransitionMessage} for this type.
	 */
	public SFCForceTransitionMessage createTemplateForListener() {
		// All keys are NO_KEY and all names null. The template only serves as the target of
		// fromJMSMessage.
		return new SFCForceTransitionMessageBuilder(this).build();
	}

	/**
	 * Creates a message to force a transition.
	 * 
	 * @param containerRtEntity
	 *            The parent entity to which the message is addressed.
	 * @param rtEntity
	 *            The runtime entity the message refers to.
	 * @param transition
	 *            The transition that is forced, or {@code null}.
	 * @param exceptionRecord
	 *            The exception record, or {@code null}.
	 * @return A request to force a transition.
	 */
	public SFCForceTransitionMessage createMessage(final IRuntimeEntity containerRtEntity, final IRuntimeEntity rtEntity, final ActivitySetTransition transition,
			final IMESExceptionRecord exceptionRecord) {
		// Both the transition and the exception record may be null. A null transition leaves the
		// activity set and transition names unset.
		return this.createBuilder(containerRtEntity, rtEntity).transition(transition).exceptionRecord(exceptionRecord).build();
	}

	/**
	 * Test messages carry no transition and no exception record, so getTransition and
	 * getExceptionRecord return null on the receiver.
	 */
	public SFCForceTransitionMessage createTestMessage(final IRuntimeEntity containerRtEntity, final IRuntimeEntity rtEntity) {
		return this.createBuilder(containerRtEntity, rtEntity).testFlag(true).build();
	}

	private SFCForceTransitionMessageBuilder createBuilder(final IRuntimeEntity containerRtEntity, final IRuntimeEntity rtEntity) {
		// The workcenter is taken from the container, not from the entity the message refers to.
		return new SFCForceTransitionMessageBuilder(this).containerRtEntity(containerRtEntity).rtEntity(rtEntity).workCenter(containerRtEntity);
	}

	public static SFCForceTransitionMessageFactory valueof(final IRuntimeEntity rtEntity) {
		if (rtEntity instanceof IMESRtOperation) {
			// Server-side operations get a point-to-point request. All other operations get a
			// broadcast.
			return ((IMESRtOperation) rtEntity).isServerSideExecution() ? OPERATION_FORCE_TRANSITION_REQUEST : OPERATION_FORCE_TRANSITION_BROADCAST;
		}
		if (rtEntity instanceof IRtDispenseOperation) {
			return ((IRtDispenseOperation) rtEntity).getRtOperation().isServerSideExecution() ? OPERATION_FORCE_TRANSITION_REQUEST : OPERATION_FORCE_TRANSITION_BROADCAST;
		}
		if (rtEntity instanceof IMESRtUnitProcedure) {
			return UNIT_PROCEDURE_FORCE_TRANSITION_REQUEST;
		}
		if (rtEntity instanceof IMESRtProcedure) {
			return PROCEDURE_FORCE_TRANSITION_REQUEST;
		}
		// Phases, operation templates and null have no message type of their own.
		throw new IllegalArgumentException("Cannot create " + SFCForceTransitionMessageFactory.class.getSimpleName() + " for runtime entity: "
				+ S88ContextLogger.getRtEntityInfos(rtEntity));

	}

	/**
	 * A hierarchy level carries no server-side execution flag, so RT_OPERATION always maps to the
	 * broadcast type. A null level throws NullPointerException at the switch.
	 */
	public static SFCForceTransitionMessageFactory valueof(final SFCForceTransitionMessage.RtHierarchyLevel rtHierarchyLevel) {
		switch (rtHierarchyLevel) {
		case RT_OPERATION:
			return OPERATION_FORCE_TRANSITION_BROADCAST;
		case RT_UNIT_PROCEDURE:
			return UNIT_PROCEDURE_FORCE_TRANSITION_REQUEST;
		case RT_PROCEDURE:
			return PROCEDURE_FORCE_TRANSITION_REQUEST;

		default:
			throw new IllegalArgumentException("Unsupported hierarchyLevel: " + rtHierarchyLevel);
		}

	}
}
