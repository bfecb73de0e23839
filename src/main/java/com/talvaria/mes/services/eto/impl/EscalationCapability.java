package com.talvaria.mes.services.eto.impl;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityActionConfiguration;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedCapabilityParEscalAction;
import com.talvaria.mes.services.s88.ifc.utility.S88ExceptionRecordingHelper;

import java.util.Optional;

/**
 * Derives operation configuration for monitoring
 */
enum EscalationCapability {

	/**
	 * Only event whose capability is optional. It supplies no notification time and no
	 * system-defined message id, so text derived from either stays empty.
	 */
	INSTANCE_CREATED(CapabilityAttributeID.ESCALATION_MNGMT_RUN_CREATED_ATTRIBUTE, NotificationStatus.CREATE_INSTANCE, "") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return null;
		}

		@Override
		public boolean isEscalationCapabilityMandatory() {
			return false;
		}
	},

	START_WARNING(CapabilityAttributeID.ESCALATION_MNGMT_RUN_WARNING_ATTRIBUTE, NotificationStatus.START_WARNING, "exception_Warning") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartWarning();
		}
	},

	START_OVERDUE(CapabilityAttributeID.ESCALATION_MNGMT_RUN_OVERDUE_ATTRIBUTE, NotificationStatus.START_OVERDUE, "exception_Overdue") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartOverdue();
		}
	},

	START_EXPIRED(CapabilityAttributeID.ESCALATION_MNGMT_RUN_EXPIRED_ATTRIBUTE, NotificationStatus.START_EXPIRY, "exception_Expiry") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getStartExpiration();
		}
	},

	FINISH_WARNING(CapabilityAttributeID.ESCALATION_MNGMT_FINISH_WARNING_ATTRIBUTE, NotificationStatus.FINISH_WARNING, "exception_FinishWarning") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getFinishWarning();
		}
	},

	FINISH_OVERDUE(CapabilityAttributeID.ESCALATION_MNGMT_FINISH_OVERDUE_ATTRIBUTE, NotificationStatus.FINISH_OVERDUE, "exception_FinishOverdue") {
		@Override
		protected Time getNotificationTime(final IMESScheduledInstance scheduledInstance) {
			return scheduledInstance.getFinishOverdue();
		}
	};

	private final CapabilityAttributeID capabilityAttributeId;
	private final NotificationStatus status;
	private final String exceptionMessageId;

	/**
	 * Creates a new instance
	 *
	 * @param id The id of the attribute that provides information about this
	 * event capability
	 * @param notificationStatus The corresponding status of this capability
	 * @param messageId The id of the message for this capability
	 */
	EscalationCapability(final CapabilityAttributeID id, final NotificationStatus notificationStatus, final String messageId) {
		this.capabilityAttributeId = id;
		this.status = notificationStatus;
		this.exceptionMessageId = messageId;
	}

	/**
	 * Finds the appropriate escalation capability for given status
	 *
	 * @param notificationStatus The notification status
	 * @return The appropriate escalation capability for given status or null if
	 * none matched
	 */
	static EscalationCapability valueOf(final NotificationStatus notificationStatus) {
		// Linear scan where the first match wins. Statuses without a constant here, such as DONE,
		// return null, and callers treat null as "no escalation".
		for (final EscalationCapability capability : EscalationCapability.values()) {
			if (capability.status == notificationStatus) {
				return capability;
			}
		}

		return null;
	}

	/**
	 * Determines if this event is marked for exception monitoring
	 *
	 * @param operation The operation to reevaluate
	 * @return <code>true</code> if this event is marked for exception
	 * monitoring, otherwise <code>false</code>
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	boolean isExceptionEnabled(final IMESOperation operation) {
		final IMESCapabilityParEscalAction escalationAction = getEscalationAction(operation);

		// A null action only occurs for the non-mandatory event when the operation has no
		// escalation capability; that case counts as disabled.
		return (escalationAction != null && escalationAction.getExceptionEnabled());
	}

	/**
	 * Determines if this event is marked for alarm processing
	 *
	 * @param operation The operation to reevaluate
	 * @return <code>true</code> if this event is marked for alarm processing,
	 * otherwise <code>false</code>
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	boolean isAlarmEnabled(final IMESOperation operation) {
		final IMESCapabilityParEscalAction escalationAction = getEscalationAction(operation);

		return (escalationAction != null && escalationAction.getAlarmEnabled());
	}

	/**
	 * Determines the risk class for the exception of this event if it's
	 * configured to generate exceptions
	 *
	 * @param operation The operation to reevaluate
	 * @return The risk class for the exception of this event if it's
	 * configured to generate exceptions; otherwise <code>null</code>
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	public IMESExceptionRecord.RiskClass getRiskClass(final IMESOperation operation) {
		// A missing, non-mandatory configuration yields null instead of a risk class.
		return Optional.ofNullable(getEscalationAction(operation))
				.map(IMESCapabilityActionConfiguration::getExceptionRiskClass)
				.orElse(null);
	}

	/**
	 * Get a localized exception text that contains the notification time
	 *
	 * @param scheduledInstance The scheduled instance to reevaluate
	 * @return The exception text or <code>null</code> if none is available for
	 * configured exception
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	public String getExceptionText(final IMESScheduledInstance scheduledInstance) {
		// For mandatory events this throws IllegalStateException when the operation lacks the
		// capability or this event's attribute.
		final IMESCapabilityParEscalAction escalationAction = getEscalationAction(scheduledInstance.getOperation());
		if (escalationAction == null) {
			return null;
		}

		// The system-defined text is always built, even when a configured exception text is
		// present.
		return S88ExceptionRecordingHelper.getExceptionText(
				escalationAction.getExceptionText(),
				getSystemDefinedExceptionText(scheduledInstance));
	}

	/**
	 * Get the notification text
	 *
	 * @param operation The operation to reevaluate
	 * @return The notification text or <code>null</code> if none is available
	 * for configured exception
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	public String getNotificationText(final IMESOperation operation) {
		return Optional.ofNullable(getEscalationAction(operation))
				.map(IMESGeneratedCapabilityParEscalAction::getNotificationText)
				.orElse(null);
	}

	private String getSystemDefinedExceptionText(final IMESScheduledInstance scheduledInstance) {
		// The time comes from the constant's own override. The formatted time is the only argument
		// passed into the message from the "tom_Server" bundle.
		final Time notificationTime = getNotificationTime(scheduledInstance);
		return I18nMessageUtility.getLocalizedMessage(
				"tom_Server",
				this.getExceptionMessageId(),
				new Object[] {
					MESDateUtility.getLocalizedDateTime(notificationTime, IMESDateFormatConfig.PEC_ETO_NOTIFICATION_TIME) });
	}

	/**
	 * Get the notification point in time
	 *
	 * @param scheduledInstance The scheduled instance to evaluate
	 * @return The notification time
	 */
	protected abstract Time getNotificationTime(IMESScheduledInstance scheduledInstance);

	/**
	 * Determines if escalation capability must exist
	 *
	 * @return <code>true</code> if escalation capability must exist
	 */
	public boolean isEscalationCapabilityMandatory() {
		// Default for every constant except INSTANCE_CREATED, which overrides it to false.
		return true;
	}

	/**
	 * Get the id of the message for this capability
	 *
	 * @return The id of the message for this capability
	 */
	private String getExceptionMessageId() {
		return this.exceptionMessageId;
	}

	/**
	 * Obtains the escalation configuration for given operation or throws
	 * exception for invalid data.
	 *
	 * @param operation The operation to reevaluate
	 * @return The escalation action for given operation; <code>null</code> if
	 * the capability is not mandatory and the operation has no escalation
	 * capability
	 * @throws IllegalStateException If no escalation config action can be
	 * found for this escalation capability
	 */
	private IMESCapabilityParEscalAction getEscalationAction(final IMESOperation operation) {
		final IMESCapabilityParameter escalationCapability = operation.getEscalationCapability();
		// This check must run before the lookup, so that a missing mandatory capability throws
		// instead of falling through to the null return.
		if (isEscalationCapabilityMandatory()) {
			assertCapabilityExists(operation, escalationCapability);
		}

		if (escalationCapability != null) {
			// Assumes the child under this attribute id is an escalation action; any other type
			// fails here with ClassCastException.
			final IMESCapabilityParEscalAction attributeChildByID = (IMESCapabilityParEscalAction) escalationCapability
					.getAttributeChildByID(this.capabilityAttributeId);

			// Once the capability exists, this event's attribute is required whether or not the
			// capability is mandatory.
			assertCapabilityActionExists(operation, attributeChildByID);

			return attributeChildByID;
		}

		return null;
	}

	/**
	 * Throws exception if given escalation capability is null
	 *
	 * @param operation The operation that should contain the escalation
	 * capability
	 * @param escalationCapability The escalation capability that has to exist
	 * @throws IllegalStateException Condition of this method
	 */
	private void assertCapabilityExists(final IMESOperation operation, final IMESCapabilityParameter escalationCapability) {
		if (escalationCapability == null) {
			throw new IllegalStateException(String.format("Operation: %s contains no escalation capability", operation));
		}
	}

	/**
	 * Throws exception if given capability action is null
	 *
	 * @param operation The operation that should contain the escalation
	 * capability
	 * @param capabilityAttribute The escalation capability that has to exist
	 * @throws IllegalStateException Condition of this method
	 */
	private void assertCapabilityActionExists(final IMESOperation operation, final IMESCapabilityParEscalAction capabilityAttribute) {
		if (capabilityAttribute == null) {
			throw new IllegalStateException(String.format(
					"Escalation capability of operation: %s does not contain expected capability attribute: %s",
					operation,
					this.capabilityAttributeId));
		}
	}
}
