/*
 * Wraps a stored user notification row, adding null-tolerant boolean accessors for the alarm and
 * pinned flags and a readable path built from the order, unit procedure, operation and operation
 * instance names; toString combines that path with the other fields for logging.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.impl.generated.MESGeneratedUserNotification;

import org.apache.commons.lang3.StringUtils;

public class MESUserNotification extends MESGeneratedUserNotification implements IMESUserNotification {

	public MESUserNotification(final long key) {
		super(key);
	}

	public MESUserNotification(final MESUserNotification source) {
		super(source);
	}

	public MESUserNotification(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESUserNotification() {
		super();
	}

	/**
	 * A null alarm value counts as false, so callers never unbox null.
	 */
	public boolean isAlarm() {
		Boolean alarm = this.getAlarm();

		return (alarm != null) ? alarm.booleanValue() : false;
	}

	@Override
	public void setIsAlarm(final boolean value) {
		this.setAlarm(value);

	}

	/**
	 * Same null-as-false rule as isAlarm, applied to the pinned flag.
	 */
	public boolean isPinned() {
		Boolean pinned = this.getPinned();

		return (pinned != null) ? pinned.booleanValue() : false;
	}

	@Override
	public void setIsPinned(final boolean value) {
		this.setPinned(value);
	}

	/**
	 * Each level is appended only if its parent level was, e.g. order "O1", unit procedure "UP",
	 * operation "OP" and instance "2" give "O1/UP/OP[2]"; with no unit procedure the result is
	 * just "O1", even if an operation is set.
	 */
	public String getPathAsDisplayString() {
		StringBuilder builder = new StringBuilder();
		String orderName = this.getOrderName();

		// A null or empty order name is shown as a placeholder rather than omitted, so the path
		// never starts with a slash.
		if (StringUtils.isEmpty(orderName)) {
			orderName = "<no order>";
		}

		builder.append(orderName);

		if (StringUtils.isNotEmpty(this.getUnitProcedureName())) {
			builder.append("/").append(this.getUnitProcedureName());

			if (StringUtils.isNotEmpty(this.getOperationName())) {
				builder.append("/").append(this.getOperationName());

				if (StringUtils.isNotEmpty(this.getInstanceOfOperation())) {
					builder.append("[").append(this.getInstanceOfOperation()).append("]");
				}
			}
		}

		return builder.toString();
	}

	@Override
	public String toString() {
		return "MESUserNotification " + "[path=" + this.getPathAsDisplayString() + ", text=" + this.getText() +
				", identifier=" + this.getIdentifier() + ", typeAsMeaning=" + this.getTypeAsMeaning() +
				", expiryTime=" + this.getExpiryTime() + ", alarm=" + this.isAlarm() + ", pinned=" + this.isPinned() +
				"]";
	}
}
