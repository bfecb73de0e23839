/*
 * Carries a request to force an SFC transition. It names a container runtime entity, a target
 * runtime entity, an activity set and transition by name, an exception record, a work center and a
 * process order item, all held as plain keys and names in the builder. toJMSMessage writes these
 * values as JMS properties, and fromJMSMessage reads the same properties into a fresh builder and
 * returns a new message, so the instance it is called on serves only as a template. The getters
 * turn keys and names into live objects through PCContext, IS88ExecutionService and
 * IExceptionRecordingService on first call and cache them in instance fields. RtHierarchyLevel
 * tags which kind of runtime entity a key refers to, so the matching service lookup can be chosen.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IOrderRelatedMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.Objects;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * Message which asks a container runtime entity to force a transition.
 */
public class SFCForceTransitionMessage extends BasePharmaSuiteMessage implements IOrderRelatedMessage {

	/**
	 * Property names of the JMS message; toJMSMessage and fromJMSMessage must use the same name
	 * for each value, or the value does not reach the receiving side.
	 */
	private static final String MESSAGE_PROPERTY_KEY_CONTAINER_RT_HIERARCHY_LEVEL = "ContainerRtHierarchyLevel";
	private static final String MESSAGE_PROPERTY_KEY_RT_ENTITY_RT_HIERARCHY_LEVEL = "RtEntityRtHierarchyLevel";
	private static final String MESSAGE_PROPERTY_KEY_WORKCENTER_NAME = "WorkCenterName";
	private static final String MESSAGE_PROPERTY_KEY_CONTAINER_RT_ENTITY_KEY = "ContainerRtEntityKey";
	private static final String MESSAGE_PROPERTY_KEY_RT_ENTITY_KEY = "RtEntityKey";
	private static final String MESSAGE_PROPERTY_KEY_ACTIVITYSET_NAME = "ActivitySetName";
	private static final String MESSAGE_PROPERTY_KEY_TRANSITION_NAME = "TransitionName";
	private static final String MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY = "ExceptionRecordKey";
	private static final String MESSAGE_PROPERTY_KEY_TEST_FLAG = "TestFlag";

	/**
	 * The builder is the only store of the transported values; the message keeps the builder
	 * itself rather than copying its fields, and every getter reads through it.
	 */
	private final SFCForceTransitionMessageBuilder builder;

	/**
	 * Objects resolved from the builder's names and keys, filled by the getters below on first
	 * successful lookup and reused afterwards; they are never written into the JMS message.
	 */
	private ActivitySetTransition transition;
	private ActivitySet activitySet;
	private IRuntimeEntity containerRtEntity;
	private IRuntimeEntity rtEntity;
	private IMESExceptionRecord exceptionRecord;

	SFCForceTransitionMessage(final SFCForceTransitionMessageBuilder theBuilder) {
		// The superclass receives the type, reply error text and any received JMS message, so a
		// message rebuilt in fromJMSMessage stays linked to the JMS message it came from.
		super(theBuilder.getMessageType(), theBuilder.getReplyErrorMessage(), theBuilder.getJMSMessage());
		this.builder = theBuilder;
	}

	@Override
	public Message toJMSMessage() {
		// The superclass creates the message with its own properties first; the block below then
		// adds one property per builder value.
		final Message message = super.toJMSMessage();
		try {
			setEnumProperty(message, MESSAGE_PROPERTY_KEY_CONTAINER_RT_HIERARCHY_LEVEL, this.builder.getContainerRtHierarchyLevel());
			setLongProperty(message, MESSAGE_PROPERTY_KEY_CONTAINER_RT_ENTITY_KEY, this.builder.getContainerRtEntityKey());
			setEnumProperty(message, MESSAGE_PROPERTY_KEY_RT_ENTITY_RT_HIERARCHY_LEVEL, this.builder.getRtEntityRtHierarchyLevel());
			setLongProperty(message, MESSAGE_PROPERTY_KEY_RT_ENTITY_KEY, this.builder.getRtEntityKey());
			message.setStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME, this.builder.getWorkCenterName());
			message.setStringProperty(MESSAGE_PROPERTY_KEY_ACTIVITYSET_NAME, this.builder.getActivitySetName());
			message.setStringProperty(MESSAGE_PROPERTY_KEY_TRANSITION_NAME, this.builder.getTransitionName());
			setLongProperty(message, MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY, this.builder.getExceptionRecordKey());
			message.setBooleanProperty(MESSAGE_PROPERTY_KEY_TEST_FLAG, this.builder.isTestFlag());
			// The process order item key uses a literal property name that fromJMSMessage repeats,
			// so both strings must change together.
			setLongProperty(message, "ProcessOrderItemKey", this.builder.getProcessOrderItemKey());

		} catch (final JMSException e) {
			// A JMS failure while setting any property is rethrown unchecked, so no partly filled
			// message is returned.
			throw new MESRuntimeException(e);
		}
		return message;
	}

	@Override
	public SFCForceTransitionMessage fromJMSMessage(final Message jmsMessage) {
		try {
			// All properties are read first, then the superclass reads its own part; the values go
			// into a fresh builder, so this instance, for example an empty one from
			// createTemplateForListener, stays unchanged and a new message is returned.
			final RtHierarchyLevel containerRtHierarchyLevel = getEnumProperty(jmsMessage, MESSAGE_PROPERTY_KEY_CONTAINER_RT_HIERARCHY_LEVEL,
					RtHierarchyLevel.class);
			final RtHierarchyLevel rtEntityRtHierarchyLevel = getEnumProperty(jmsMessage, MESSAGE_PROPERTY_KEY_RT_ENTITY_RT_HIERARCHY_LEVEL, RtHierarchyLevel.class);
			final String workCenterName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME);
			final long containerRtEntityKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_CONTAINER_RT_ENTITY_KEY);
			final long rtEntityKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_RT_ENTITY_KEY);
			final String activitySetName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_ACTIVITYSET_NAME);
			final String transitionName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_TRANSITION_NAME);
			final long exceptionRecordKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_EXCEPTION_RECORD_KEY);
			final boolean testFlag = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_TEST_FLAG);
			final long processOrderItemKey = getLongProperty(jmsMessage, "ProcessOrderItemKey");

			final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);

			return new SFCForceTransitionMessageBuilder(message.getMessageType()).jmsMessage(jmsMessage).replyErrorMessage(message.getReplyErrorMessage())
					.containerRtHierarchyLevelAndKey(containerRtHierarchyLevel, containerRtEntityKey)
					.rtEntityRtHierarchyLevelAndKey(rtEntityRtHierarchyLevel, rtEntityKey).activitySetName(activitySetName).workCenterName(workCenterName)
					.transitionName(transitionName).exceptionRecordKey(exceptionRecordKey).testFlag(testFlag).processOrderItemKey(processOrderItemKey).build();
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Returns the cached transition if one was found before; otherwise it looks up and caches the
	 * activity set by name, then looks up the transition by name within it. A null activity set
	 * name gives null, an unknown activity set name throws IllegalStateException, and an empty
	 * transition name or an unmatched one gives null without caching, so the transition lookup
	 * runs again on the next call.
	 */
	public ActivitySetTransition getTransition() {
		if (this.transition != null) {
			return this.transition;
		}
		final String activitySetName = this.builder.getActivitySetName();
		if (activitySetName == null) {
			return null;
		}
		// Lazy initialization.
		if (this.activitySet == null) {
			this.activitySet = PCContext.getFunctions().getActivitySetByName(activitySetName);

			if (this.activitySet == null) {
				throw new IllegalStateException("No ActivitySet for name: " + activitySetName);
			}
		}

		final String transitionName = this.builder.getTransitionName();
		if (!StringUtils.isEmpty(transitionName)) {
			this.transition = this.activitySet.getTransitionByName(transitionName);

		}
		return this.transition;
	}

	/**
	 * @return {@code true} if the container hierarchy level of this message equals the given level.
	 */
	public boolean isContainerRtHierarchyLevel(final SFCForceTransitionMessage.RtHierarchyLevel otherContainerRtHierarchyLevel) {
		// Objects.equals treats two null levels as equal, so a message without a container level
		// matches null.
		return Objects.equals(this.builder.getContainerRtHierarchyLevel(), otherContainerRtHierarchyLevel);
	}

	/**
	 * Resolves the container key through IS88ExecutionService according to its level and caches
	 * the result; with NO_KEY no lookup happens and null is returned. Only operation, unit
	 * procedure and procedure levels are accepted here; RT_PHASE or OPERATION_RT_TEMPLATE throws
	 * IllegalStateException. Example: level RT_UNIT_PROCEDURE with key 42 calls
	 * getRtUnitProcedure(42).
	 */
	public IRuntimeEntity getContainerRtEntity() {
		if (this.containerRtEntity == null) {
			final long containerRtEntityKey = this.builder.getContainerRtEntityKey();
			if (containerRtEntityKey != SFCForceTransitionMessageBuilder.NO_KEY) {
				final RtHierarchyLevel containerRtHierarchyLevel = this.builder.getContainerRtHierarchyLevel();
				switch (containerRtHierarchyLevel) {
				case RT_OPERATION:
					this.containerRtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtOperation(containerRtEntityKey);
					break;
				case RT_UNIT_PROCEDURE:
					this.containerRtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtUnitProcedure(containerRtEntityKey);
					break;
				case RT_PROCEDURE:
					this.containerRtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtProcedure(containerRtEntityKey);
					break;
				default:
					throw new IllegalStateException("Unsupported hierarchy level: " + containerRtHierarchyLevel);
				}
			}
		}
		return this.containerRtEntity;
	}

	/**
	 * Same scheme as getContainerRtEntity with a different set of accepted levels: operation, unit
	 * procedure, phase and operation template, while RT_PROCEDURE throws IllegalStateException.
	 */
	public IRuntimeEntity getRtEntity() {
		if (this.rtEntity == null) {
			final long rtEntityKey = this.builder.getRtEntityKey();
			if (rtEntityKey != SFCForceTransitionMessageBuilder.NO_KEY) {
				final RtHierarchyLevel rtEntityRtHierarchyLevel = this.builder.getRtEntityRtHierarchyLevel();
				switch (rtEntityRtHierarchyLevel) {
				case RT_OPERATION:
					this.rtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtOperation(rtEntityKey);
					break;
				case RT_UNIT_PROCEDURE:
					this.rtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtUnitProcedure(rtEntityKey);
					break;
				case RT_PHASE:
					this.rtEntity = ServiceFactory.getService(IS88ExecutionService.class).getRtPhase(rtEntityKey);
					break;
				case OPERATION_RT_TEMPLATE:
					this.rtEntity = ServiceFactory.getService(IS88ExecutionService.class).getOperationRtTemplate(rtEntityKey);
					break;
				default:
					throw new IllegalStateException("Unsupported hierarchy level: " + rtEntityRtHierarchyLevel);
				}
			}
		}
		return this.rtEntity;
	}

	public boolean isTestMessage() {
		// True for messages made by createTestMessage, which leaves transition, activity set and
		// exception record unset.
		return this.builder.isTestFlag();
	}

	/**
	 * Loads the exception record once by its key and caches it; NO_KEY means no record was
	 * attached, and null is returned without a service call.
	 */
	public IMESExceptionRecord getExceptionRecord() {
		if (this.exceptionRecord == null) {
			final long exceptionRecordKey = this.builder.getExceptionRecordKey();
			if (exceptionRecordKey != SFCForceTransitionMessageBuilder.NO_KEY) {
				this.exceptionRecord = ServiceFactory.getService(IExceptionRecordingService.class).getExceptionRecord(exceptionRecordKey);
			}
		}
		return this.exceptionRecord;
	}

	public RtHierarchyLevel getContainerRtHierarchyLevel() {
		return this.builder.getContainerRtHierarchyLevel();
	}

	/**
	 * @return {@code true} if the current workcenter matches the workcenter of the message.
	 */
	public boolean isRelevantForCurrentWorkCenter() {
		// Gives false when there is no current work center or its name is null or empty, even if
		// the message's name is empty too; otherwise the names must match exactly and
		// case-sensitively. Example: current "WC1" against message "WC1" gives true, against "wc1"
		// false.
		final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
		final String currentWorkCenterName = currentWorkCenter != null ? currentWorkCenter.getName() : null;
		return StringUtils.isNotEmpty(currentWorkCenterName) && StringUtils.equals(currentWorkCenterName, this.builder.getWorkCenterName());
	}

	/**
	 * Boxes the builder's long, so a message without a process order item returns NO_KEY here, not
	 * null.
	 */
	public Long getProcessOrderItemKey() {
		return this.builder.getProcessOrderItemKey();
	}

	/**
	 * Tells which kind of runtime entity a key refers to, so getContainerRtEntity and getRtEntity
	 * can pick the matching service lookup when resolving it.
	 */
	public enum RtHierarchyLevel {
		RT_PROCEDURE,
		RT_UNIT_PROCEDURE,
		OPERATION_RT_TEMPLATE,
		RT_OPERATION,
		RT_PHASE;

		@SuppressWarnings("boxing")
		public static RtHierarchyLevel valueOf(final IRuntimeEntity rtEntity) {
			if (rtEntity instanceof IMESRtPhase) {
				return RT_PHASE;
			}
			if (rtEntity instanceof IMESRtOperation) {
				return RT_OPERATION;
			}
			if (rtEntity instanceof IMESOperationRtTemplate) {
				return OPERATION_RT_TEMPLATE;
			}
			if (rtEntity instanceof IMESRtUnitProcedure) {
				return RT_UNIT_PROCEDURE;
			}
			if (rtEntity instanceof IMESRtProcedure) {
				return RT_PROCEDURE;
			}
			return null;
		}
	}

}
