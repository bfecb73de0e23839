/*
 * Represents one planned run of an operation runtime template, which later gains the runtime
 * operation created for it. The stored status choice element is mapped to a NotificationStatus,
 * with an unset status read as CREATE_INSTANCE. That status selects the EscalationCapability that
 * answers the exception, alarm, risk class and text questions for the template's operation. The
 * status and runtime-operation accessors synchronize on the object itself, so they share a monitor
 * with the block in EventTriggeredOperationService that links a runtime operation. The start
 * warning, start overdue and start expiration accessors alias the stored warning, overdue and
 * expiration times.
 */
package com.talvaria.mes.services.eto.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.eto.impl.generated.MESGeneratedScheduledInstance;
import com.talvaria.mes.services.eto.impl.server.NotificationStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public class MESScheduledInstance extends MESGeneratedScheduledInstance implements IMESScheduledInstance {

	/**
	 * The constructors only pass their arguments through to the generated base class.
	 */
	public MESScheduledInstance(long classIdentifier) {
		super(classIdentifier);
	}

	public MESScheduledInstance(MESScheduledInstance sourceObject) {
		super(sourceObject);
	}

	public MESScheduledInstance(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESScheduledInstance() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WorkCenter getWorkCenter() {
		// Requires a template to be set; the work center always comes from the template.
		return getOperationRtTemplate().getWorkCenter();
	}

	@Override
	public synchronized IMESChoiceElement getStatus() {
		return super.getStatus();
	}

	@Override
	public synchronized void changeStatus(final IMESChoiceElement status) {
		// The status is saved right away with the default access privilege, and a failed save is
		// rethrown as MESRuntimeException.
		setStatus(status);
		try {
			Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when saving changed status of scheduled instance", e);
		}
	}

	@Override
	public String getExtendedName() {
		final IMESRtOperation rtOperation = getRtOperation();

		// Prefers the runtime operation's name and falls back to the template's name, then to an
		// empty string when neither is set.
		if (rtOperation != null) {
			return rtOperation.getExtendedName();
		} else {
			final IMESOperationRtTemplate operationRtTemplate = getOperationRtTemplate();

			if (operationRtTemplate != null) {
				return operationRtTemplate.getExtendedName();
			} else {
				return "";
			}
		}
	}

	@Override
	public String toString() {
		final String warningText = getWarning() != null ? getWarning().toString() : "-";
		final String overdueText = getOverdue() != null ? getOverdue().toString() : "-";
		final String finishWarningText = getFinishWarning() != null ? getFinishWarning().toString() : "-";
		final String finishOverdueText = getFinishOverdue() != null ? getFinishOverdue().toString() : "-";
		final String expirationText = getExpiration() != null ? getExpiration().toString() : "-";

		// The times appear in the order warning, overdue, expiration, finish warning, finish
		// overdue, with "-" for each unset one; for a scheduled instance with key 42 and no times
		// this gives "[MESScheduledInstance[42] name/meaning, woe: - | - | - | - | -]".
		return String.format("[%s[%s] %s/%s, woe: %s | %s | %s | %s | %s]",
				getClass().getSimpleName(),
				getKey(), getExtendedName(), getStatusAsMeaning(),
				warningText, overdueText, expirationText, finishWarningText, finishOverdueText);
	}

	public Long getTemplateKey() {
		// Throws NullPointerException if no template is set.
		return this.getOperationRtTemplate().getKey();
	}



	public Long getInstanceKey() {
		IMESRtOperation rtOperation = this.getRtOperation();
		// Null until a runtime operation has been linked.
		return rtOperation != null ? rtOperation.getKey() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isExceptionEnabled() {
		// The capability is null when no EscalationCapability matches the current status, and the
		// answer is then false; for a mandatory capability, an operation that lacks the escalation
		// configuration makes the call throw IllegalStateException.
		final EscalationCapability escalationCapability = this.getEscalationCapability();

		return escalationCapability != null && escalationCapability.isExceptionEnabled(this.getOperation());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESExceptionRecord.RiskClass getRiskClass() {
		final EscalationCapability escalationCapability = this.getEscalationCapability();
		if (escalationCapability != null) {
			return escalationCapability.getRiskClass(this.getOperation());
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getExceptionText() {
		final EscalationCapability escalationCapability = this.getEscalationCapability();
		if (escalationCapability != null) {
			// The capability reads the notification time for the current status from this
			// instance, for example the stored warning time for START_WARNING.
			return escalationCapability.getExceptionText(this);
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isAlarmEnabled() {
		final EscalationCapability escalationCapability = this.getEscalationCapability();

		return escalationCapability != null && escalationCapability.isAlarmEnabled(this.getOperation());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNotificationText() {
		final EscalationCapability escalationCapability = this.getEscalationCapability();

		if (escalationCapability != null) {
			return escalationCapability.getNotificationText(this.getOperation());
		}

		return null;
	}

	/**
	 * Get the {@link EscalationCapability} for current
	 * {@link NotificationStatus}
	 *
	 * @return The appropriate escalation capability
	 */
	private EscalationCapability getEscalationCapability() {
		// An unset status yields CREATE_INSTANCE and so INSTANCE_CREATED, the one capability that
		// tolerates a missing escalation configuration.
		return EscalationCapability.valueOf(this.getNotificationStatus());
	}

	@Override
	public IMESOperation getOperation() {
		final IMESOperationRtTemplate template = getOperationRtTemplate();

		// Like getWorkCenter, this needs a template and dereferences it without a check.
		return template.getOperation();
	}

	/**
	 * Get the notification event following the given notification status
	 *
	 * @param etoNotificationStatus The current notification status
	 * @return The next notification event or <code>null</code> if the status
	 * is unknown
	 */
	public ETONotificationStatusChoiceListEnum getNextNotificationEvent(final ETONotificationStatusChoiceListEnum etoNotificationStatus) {
		final NotificationStatus status = NotificationStatus.valueOf(etoNotificationStatus);

		if (status != null) {
			// The next event is worked out by the NotificationStatus that matches the given
			// choice, passing in this instance.
			return status.getNextNotificationEvent(this);
		}

		return null;
	}

	/**
	 * Get the point in time of the notification following the given
	 * notification status
	 *
	 * @param etoNotificationStatus The current notification status
	 * @return The next notification time or <code>null</code> if the status is
	 * unknown
	 */
	public Time getNextNotificationTime(final ETONotificationStatusChoiceListEnum etoNotificationStatus) {
		final NotificationStatus status = NotificationStatus.valueOf(etoNotificationStatus);

		if (status != null) {
			return status.getNextNotificationTime(this);
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESChoiceElement getNotificationStatusAsChoiceElement() {
		return this.getNotificationStatus().getChoiceElement();
	}

	private NotificationStatus getNotificationStatus() {
		final IMESChoiceElement status = this.getStatus();

		if (status == null) {
			// A newly created scheduled instance has no status yet and is treated as just created.
			return NotificationStatus.CREATE_INSTANCE;
		} else {
			return NotificationStatus.valueOf(status);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCandidateForSchedule() {
		// Any status other than DONE counts, including an unset status.
		return NotificationStatus.DONE != this.getNotificationStatus();
	}

	@Override
	public synchronized IMESRtOperation getRtOperation() {
		return super.getRtOperation();
	}

	@Override
	public synchronized void setRtOperation(IMESRtOperation value) {
		super.setRtOperation(value);
	}

	@Override
	public Time getStartExpiration() {
		// These start accessors map onto the stored expiration, overdue and warning fields, which
		// toString prints under those field names.
		return getExpiration();
	}

	@Override
	public void setStartExpiration(Time value) {
		setExpiration(value);
	}

	@Override
	public Time getStartOverdue() {
		return getOverdue();
	}

	@Override
	public void setStartOverdue(Time value) {
		setOverdue(value);
	}

	@Override
	public Time getStartWarning() {
		return getWarning();
	}

	@Override
	public void setStartWarning(Time value) {
		setWarning(value);
	}
}
