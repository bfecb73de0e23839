/*
 * Collects the values of a force-transition message as keys, names and flags, either from resolved
 * runtime objects handed in by the factory or from raw property values in fromJMSMessage. build()
 * passes the builder itself to a new SFCForceTransitionMessage, which then reads every value back
 * through the package-private getters. The entity setters reduce an entity to its hierarchy level
 * and key, with NO_KEY standing for an absent entity, and containerRtEntity also derives the
 * process order item key. Each setter returns this for chaining, and a later call overwrites what
 * an earlier one set for the same fields.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.Categorical;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import javax.jms.Message;

/**
 * The {@link SFCForceTransitionMessageBuilder} is responsible to create new {@link SFCForceTransitionMessage}s or to construct a {@link SFCForceTransitionMessage} from a
 * {@link javax.jms.Message}.
 */
class SFCForceTransitionMessageBuilder {

	/**
	 * Fixed at construction and passed on to the message's superclass; every other value is set
	 * through the chained setters.
	 */
	private final IMessageType messageType;

	/**
	 * Stay null for messages built from runtime objects; fromJMSMessage fills them from the
	 * received message.
	 */
	private String replyErrorMessage = null;
	private Message jmsMessage = null;
	private SFCForceTransitionMessage.RtHierarchyLevel containerRtHierarchyLevel;

	private SFCForceTransitionMessage.RtHierarchyLevel rtEntityRtHierarchyLevel;

	private String workCenterName;
	/**
	 * Marks a key as absent and is the default of every key field, so a key never set stays -1;
	 * the message getters compare against it and skip the service lookup.
	 */
	static final long NO_KEY = -1l;
	private long containerRtEntityKey = NO_KEY;
	private long rtEntityKey = NO_KEY;

	private String activitySetName;
	private String transitionName;
	private long exceptionRecordKey = NO_KEY;
	private long processOrderItemKey = NO_KEY;
	/**
	 * Only createTestMessage sets this to true.
	 */
	private boolean testFlag = false;

	String getReplyErrorMessage() {
		return this.replyErrorMessage;
	}

	Message getJMSMessage() {
		return this.jmsMessage;
	}

	SFCForceTransitionMessage.RtHierarchyLevel getContainerRtHierarchyLevel() {
		return this.containerRtHierarchyLevel;
	}

	public SFCForceTransitionMessage.RtHierarchyLevel getRtEntityRtHierarchyLevel() {
		return this.rtEntityRtHierarchyLevel;
	}

	String getWorkCenterName() {
		return this.workCenterName;
	}

	long getContainerRtEntityKey() {
		return this.containerRtEntityKey;
	}

	long getProcessOrderItemKey() {
		return this.processOrderItemKey;
	}

	long getRtEntityKey() {
		return this.rtEntityKey;
	}

	String getActivitySetName() {
		return this.activitySetName;
	}

	String getTransitionName() {
		return this.transitionName;
	}

	SFCForceTransitionMessageBuilder(final IMessageType theMessageType) {
		this.messageType = theMessageType;

	}

	IMessageType getMessageType() {
		return this.messageType;
	}

	/**
	 * @return A new {@link SFCForceTransitionMessage} from this builder.
	 */
	SFCForceTransitionMessage build() {
		// The message keeps a reference to this builder, so changes made to the builder after
		// build are seen by the message.
		return new SFCForceTransitionMessage(this);
	}

	SFCForceTransitionMessageBuilder replyErrorMessage(final String value) {
		this.replyErrorMessage = value;
		return this;
	}

	SFCForceTransitionMessageBuilder jmsMessage(final Message value) {
		this.jmsMessage = value;
		return this;
	}

	/**
	 * Sets the level and the key of the parent which shall receive the message.
	 */
	SFCForceTransitionMessageBuilder containerRtHierarchyLevelAndKey(final SFCForceTransitionMessage.RtHierarchyLevel value, final long key) {
		this.containerRtHierarchyLevel = value;
		this.containerRtEntityKey = key;
		return this;
	}

	SFCForceTransitionMessageBuilder rtEntityRtHierarchyLevelAndKey(final SFCForceTransitionMessage.RtHierarchyLevel value, final long key) {
		this.rtEntityRtHierarchyLevel = value;
		this.rtEntityKey = key;
		return this;
	}

	SFCForceTransitionMessageBuilder processOrderItemKey(final Long key) {
		// Unboxes the argument, so the key passed in must not be null.
		this.processOrderItemKey = key.longValue();
		return this;
	}

	/**
	 * Sets the name of the workcenter.
	 */
	SFCForceTransitionMessageBuilder workCenterName(final String value) {
		this.workCenterName = value;
		return this;
	}

	/**
	 * The hierarchy level and key of the container entity.
	 */
	SFCForceTransitionMessageBuilder containerRtEntity(final IRuntimeEntity value) {
		// A dispense operation is recorded as RT_OPERATION directly; every other entity goes
		// through RtHierarchyLevel.valueOf, which gives null for a null or unknown entity.
		this.containerRtHierarchyLevel = value instanceof IRtDispenseOperation ? SFCForceTransitionMessage.RtHierarchyLevel.RT_OPERATION
				: SFCForceTransitionMessage.RtHierarchyLevel.valueOf(value);
		this.containerRtEntityKey = this.getKey(value);
		// Determine the process order item key from the procedure of the entity
		if (value instanceof IMESRtPhase) {
			// The checks are independent, so if an entity implements several of these interfaces
			// the last matching check sets the key; a null or unmatched entity leaves the previous
			// value, NO_KEY by default.
			this.processOrderItemKey = ((IMESRtPhase) value).getRtProcedure().getProcessOrderItemKey();
		}
		if (value instanceof IMESRtOperation) {
			this.processOrderItemKey = ((IMESRtOperation) value).getRtProcedure().getProcessOrderItemKey();
		}
		if (value instanceof IMESOperationRtTemplate) {
			this.processOrderItemKey = ((IMESOperationRtTemplate) value).getRtProcedure().getProcessOrderItemKey();
		}
		if (value instanceof IRtDispenseOperation) {
			this.processOrderItemKey = ((IRtDispenseOperation) value).getRtOperation().getRtProcedure().getProcessOrderItemKey();
		}
		if (value instanceof IMESRtUnitProcedure) {
			// A unit procedure takes the key from getParent() rather than from getRtProcedure().
			this.processOrderItemKey = ((IMESRtUnitProcedure) value).getParent().getProcessOrderItemKey();
		}
		if (value instanceof IMESRtProcedure) {
			this.processOrderItemKey = ((IMESRtProcedure) value).getProcessOrderItemKey();
		}
		return this;
	}

	/**
	 * The hierarchy level and key of the runtime entity the message refers to.
	 */
	SFCForceTransitionMessageBuilder rtEntity(final IRuntimeEntity value) {
		// Unlike containerRtEntity, the level comes only from RtHierarchyLevel.valueOf and no
		// process order item key is derived; a null entity gives a null level and, through getKey,
		// NO_KEY.
		this.rtEntityRtHierarchyLevel = SFCForceTransitionMessage.RtHierarchyLevel.valueOf(value);
		this.rtEntityKey = this.getKey(value);
		return this;
	}

	private long getKey(final IRuntimeEntity value) {
		return value != null ? value.getKey() : NO_KEY;
	}

	/**
	 * Sets the name of the workcenter of the given entity.
	 */
	public SFCForceTransitionMessageBuilder workCenter(final IRuntimeEntity rtEntity) {
		// The name is supplied by the force transition service for the given entity; the factory
		// passes the container entity here.
		return this.workCenterName(FieldHolder.FORCE_TRANSITION_SERVICE.getWorkCenterName(rtEntity));
	}

	/**
	 * The name of the {@link ActivitySet} to which the message points.
	 */
	SFCForceTransitionMessageBuilder activitySetName(final String value) {
		this.activitySetName = value;
		return this;
	}

	/**
	 * The name of the {@link ActivitySet} and {@link ActivitySetTransition}
	 */
	SFCForceTransitionMessageBuilder transition(final ActivitySetTransition transition) {
		// The activity set name comes from the transition's parent and the transition name from
		// the transition itself; a null transition clears both, which the message's getTransition
		// then reports as null.
		if (transition != null) {
			final ActivitySet activitySet = this.getActivitySet(transition);
			this.activitySetName = activitySet != null ? activitySet.getName() : null;
			this.transitionName = transition.getName();
		} else {
			this.activitySetName = null;
			this.transitionName = null;
		}
		return this;
	}

	private ActivitySet getActivitySet(final ActivitySetTransition transition) {
		if (transition == null) {
			return null;
		}
		// The parent must be an ActivitySet; any other parent, including null, throws
		// IllegalStateException, so transition() fails instead of recording a transition without
		// its activity set.
		final Categorical parent = transition.getParent();
		if (!(parent instanceof ActivitySet)) {
			throw new IllegalStateException("ActivitySet must not be null.");
		}
		return (ActivitySet) parent;
	}

	/**
	 * The name of the transition that is forced.
	 */
	SFCForceTransitionMessageBuilder transitionName(final String value) {
		this.transitionName = value;
		return this;
	}

	SFCForceTransitionMessageBuilder exceptionRecord(final IMESExceptionRecord value) {
		// Only the key is stored; the message reloads the record through the exception recording
		// service when asked.
		this.exceptionRecordKey = value != null ? value.getKey() : NO_KEY;
		return this;
	}

	public Long getExceptionRecordKey() {
		// Returned boxed but never null, since the field is a primitive; the message unboxes it
		// again before comparing with NO_KEY.
		return this.exceptionRecordKey;
	}
	
	/**
	 * The key of the {@link IMESExceptionRecord} of the message.
	 */
	public SFCForceTransitionMessageBuilder exceptionRecordKey(final long value) {
		this.exceptionRecordKey = value;
		return this;
	}
	

	public boolean isTestFlag() {
		return this.testFlag;
	}

	SFCForceTransitionMessageBuilder testFlag(final boolean value) {
		this.testFlag = value;
		return this;
	}

	private static class FieldHolder {
		/**
		 * The service lookup runs when FieldHolder is first initialized, which happens on the
		 * first workCenter call rather than when the builder class loads, and the one instance is
		 * then shared by all builders.
		 */
		private static final ISFCForceTransitionService FORCE_TRANSITION_SERVICE = ServiceFactory.getService(ISFCForceTransitionService.class);
	}
}
