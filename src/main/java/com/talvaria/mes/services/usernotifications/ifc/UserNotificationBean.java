/*
 * Keeps the device-independent fields of a user notification in memory. The key and the creation
 * and modification times are fixed at construction, and every other field stays mutable. The copy
 * constructor reads each property through the IUserNotificationBean getters, so any implementation
 * can be copied. The type is held as a choice element, and the meaning and value setters resolve
 * it from the NotificationType choice list. Equality and hash code depend on the key alone.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * User Notification bean.
 * 
 */
public class UserNotificationBean implements IUserNotificationBean {
	/**
	 * Always positive once constructed, and the only field used by equals and hashCode.
	 */
	private final long key;
	private final Time creationTime;
	private final Time lastModificationTime;
	private String orderName;
	private String identifier;
	private String unitProcedureName;
	private String operationName;
	private String instanceOfOperation;
	private IMESChoiceElement type;
	private String text;
	private Time expiryTime;
	private boolean alarm;
	private boolean pinned;

	/**
	 * Copy constructor.
	 * 
	 * @param bean source object
	 */
	public UserNotificationBean(final IUserNotificationBean bean) {
		// Delegates to the checking constructor, so copying a bean whose key is zero or negative
		// throws IllegalStateException.
		this(bean.getKey(), bean.getCreationTime(), bean.getLastModifiedTime());
		this.orderName = bean.getOrderName();
		this.identifier = bean.getIdentifier();
		this.unitProcedureName = bean.getUnitProcedureName();
		this.operationName = bean.getOperationName();
		this.instanceOfOperation = bean.getInstanceOfOperation();
		this.type = bean.getType();
		this.text = bean.getText();
		this.expiryTime = bean.getExpiryTime();
		this.alarm = bean.isAlarm();
		this.pinned = bean.isPinned();
	}

	public UserNotificationBean(final long theKey, final Time theCreationTime, final Time theLastModifiedTime) {
		// A key of 0 or less throws IllegalStateException, while null times are accepted as given.
		if (theKey <= 0) {
			throw new IllegalStateException("Key value expected, but was: " + theKey);
		}
		this.key = theKey;
		this.creationTime = theCreationTime;
		this.lastModificationTime = theLastModifiedTime;
	}

	@Override
	public Time getExpiryTime() {
		return expiryTime;
	}

	@Override
	public void setExpiryTime(final Time value) {
		expiryTime = value;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public void setIdentifier(final String value) {
		identifier = value;
	}

	@Override
	public String getInstanceOfOperation() {
		return instanceOfOperation;
	}

	@Override
	public void setInstanceOfOperation(final String value) {
		instanceOfOperation = value;
	}

	@Override
	public String getOperationName() {
		return operationName;
	}

	@Override
	public void setOperationName(final String value) {
		operationName = value;
	}

	@Override
	public String getOrderName() {
		return orderName;
	}

	@Override
	public void setOrderName(final String value) {
		orderName = value;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(final String value) {
		text = value;
	}

	@Override
	public IMESChoiceElement getType() {
		return type;
	}

	@Override
	public String getTypeAsMeaning() {
		// A null type yields null here and in getTypeAsValue, not an exception.
		return type != null ? type.getMeaning() : null;
	}

	@Override
	public Long getTypeAsValue() {
		return type != null ? type.getValue() : null;
	}

	@Override
	public void setType(final IMESChoiceElement value) {
		type = value;
	}

	@Override
	public final void setTypeAsMeaning(final String value) {
		// Null clears the type; otherwise the element is looked up in the NotificationType choice
		// list. Both typed setters are final and route through the overridable setType.
		setType(null == value ? null : MESChoiceListHelper.getChoiceElement(NotificationType.CL_NAME_NOTIFICATIONTYPE, value));
	}

	@Override
	public final void setTypeAsValue(final Long value) {
		setType(null == value ? null : MESChoiceListHelper.getChoiceElement(NotificationType.CL_NAME_NOTIFICATIONTYPE, value));
	}

	@Override
	public String getUnitProcedureName() {
		return unitProcedureName;
	}

	@Override
	public void setUnitProcedureName(final String value) {
		unitProcedureName = value;
	}

	@Override
	public Time getCreationTime() {
		return creationTime;
	}

	@Override
	public Time getLastModifiedTime() {
		return lastModificationTime;
	}

	@Override
	public long getKey() {
		return key;
	}

	@Override
	public boolean isAlarm() {
		return alarm;
	}

	@Override
	public void setIsAlarm(final boolean value) {
		alarm = value;
	}

	@Override
	public boolean isPinned() {
		return pinned;
	}

	@Override
	public void setIsPinned(final boolean value) {
		pinned = value;
	}

	@Override
	public String getPathAsDisplayString() {
		final StringBuilder builder = new StringBuilder();

		// A null or empty order name throws before any text is built.
		if (StringUtils.isEmpty(orderName)) {
			throw new IllegalStateException("UserNotification must have an orderName");
		}

		builder.append(orderName);
		// Each level is appended only if its parent was. For example, O1, UP, OP and instance 2
		// give "O1/UP/OP[2]", but an empty unit procedure gives just "O1", even when the operation
		// is set.
		if (StringUtils.isNotEmpty(getUnitProcedureName())) {
			builder.append("/").append(getUnitProcedureName());
			if (StringUtils.isNotEmpty(getOperationName())) {
				builder.append("/").append(getOperationName());
				if (StringUtils.isNotEmpty(getInstanceOfOperation())) {
					builder.append("[").append(getInstanceOfOperation()).append("]");
				}
			}
		}
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit key into an int by XOR of its high and low halves, matching
		// Long.hashCode.
		result = prime * result + (int) (key ^ (key >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Because instanceof is used, subclass instances with the same key compare equal.
		if (!(obj instanceof UserNotificationBean)) {
			return false;
		}
		final UserNotificationBean bean = (UserNotificationBean) obj;
		// Only keys are compared, so two beans with different text but the same key are equal.
		return this.key == bean.key;
	}
}
