package com.talvaria.mes.apps.ebr.ifc.usernotification;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;

import java.util.Comparator;
import java.util.Objects;

/**
 * Hidden fields in the user notifications table
 */
public class UserNotificationTableRowModel {
	private final String currentDeviceIdentifier;
	private final IUserNotification userNotification;
	/**
	 * Not final, so currentTime(Time) can hand many rows one shared Time. Values built later see
	 * the new time.
	 */
	private Time currentTime;
	/**
	 * Compare pin first, lastModified time second.
	 */
	public static final Comparator<UserNotificationTableRowModel> COMPARATOR = Comparator.comparing(UserNotificationTableRowModel::isPinned,
			Comparator.reverseOrder()).thenComparing((o1, o2) -> o2.getLastModifiedTime().compareTo(o1.getLastModifiedTime()));

	/**
	 * This is the second sort key in COMPARATOR, with newer times first. Any pinned row comes
	 * before any unpinned row, because reverseOrder puts true before false.
	 */
	public Time getLastModifiedTime() {
		return userNotification.getLastModifiedTime();
	}

	private UserNotificationTableRowModel(final String aDeviceIdentifier, final IUserNotification aUserNotification, final Time aCurrentTime) {
		this.currentDeviceIdentifier = aDeviceIdentifier;
		// Every delegate below dereferences this field. Because of this check, the null branches
		// for it in hashCode and equals never apply.
		this.userNotification = Objects.requireNonNull(aUserNotification, "UserNotification must not be null");
		this.currentTime = aCurrentTime;
	}

	public PathAndText getPathAndText() {
		return new PathAndText(userNotification.getPathAsDisplayString(), userNotification.getText(), this);
	}

	/**
	 * @return {@link UserNotificationValue}
	 */
	public UserNotificationValue getUserNotificationValue() {
		// A new value is built on each call and keeps the currentTime of that moment. Later
		// currentTime(...) calls do not change values already returned.
		return new UserNotificationValue(userNotification.getType(), userNotification.getExpiryTime(), currentTime,
				userNotification.getLastModifiedTime(), this);
	}

	/**
	 * @return true if it is set as alarm
	 */
	public boolean isAlarm() {
		return userNotification.isAlarm();
	}

	/**
	 * Hidden (filtered) per device.
	 * 
	 * @return the hidden state
	 */
	public boolean isHidden() {
		// The hidden, pinned and read flags are not stored in this row model. Every accessor goes
		// to the notification, keyed by currentDeviceIdentifier.
		return userNotification.isHiddenForDevice(currentDeviceIdentifier);
	}

	/**
	 * Sets hidden state for the current device
	 * 
	 * @param value
	 *            true if hidden, false if shown
	 */
	public void setHidden(final boolean value) {
		userNotification.setHiddenForDevice(currentDeviceIdentifier, value);
	}

	/**
	 * Pinned property per device
	 * 
	 * @return pinned property for the device
	 */
	public boolean isPinned() {
		return userNotification.isPinnedForDevice(currentDeviceIdentifier);
	}

	/**
	 * Sets pinned property for the current device
	 * 
	 * @param value
	 *            the new value to set
	 */
	public void setPinned(final boolean value) {
		userNotification.setPinnedForDevice(currentDeviceIdentifier, value);
	}

	/**
	 * Read property per device
	 * 
	 * @return read property for the device
	 */
	public boolean isRead() {
		return userNotification.isReadForDevice(currentDeviceIdentifier);
	}

	/**
	 * Inverse of {@link #isRead()}.
	 * 
	 * @return true if is read for current device is false
	 */
	public boolean isUnRead() {
		return !userNotification.isReadForDevice(currentDeviceIdentifier);
	}

	/**
	 * Sets read property for the current device
	 * 
	 * @param value
	 *            the new value to set
	 */
	public void setRead(final boolean value) {
		userNotification.setReadForDevice(currentDeviceIdentifier, value);
	}

	/**
	 * 
	 * @param deviceIdentifier
	 *            of this device, to know which fields are for this device
	 * @param userNotification
	 *            to which field belongs
	 * @return a new instance for this row model
	 */
	public static UserNotificationTableRowModel createTableRowModel(final String deviceIdentifier, final IUserNotification userNotification) {
		// Each row gets its own Time here. When building many rows, the three-argument overload
		// lets them share one.
		return new UserNotificationTableRowModel(deviceIdentifier, userNotification, new Time());
	}

	/**
	 * 
	 * @param deviceIdentifier
	 *            of this device, to know which fields are for this device
	 * @param userNotification
	 *            to which field belongs
	 * @param currentTime
	 *            for immutable current time
	 * @return a new instance for this row model
	 */
	public static UserNotificationTableRowModel createTableRowModel(final String deviceIdentifier, final IUserNotification userNotification,
			final Time currentTime) {
		return new UserNotificationTableRowModel(deviceIdentifier, userNotification, currentTime);
	}

	public IUserNotification userNotification() {
		return this.userNotification;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Equality and hash use only the device id and the notification. currentTime is left out,
		// so a row whose time was refreshed still equals the old row and keeps the same hash.
		result = prime * result + (currentDeviceIdentifier == null ? 0 : currentDeviceIdentifier.hashCode());
		result = prime * result + (userNotification == null ? 0 : userNotification.hashCode());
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
		if (!(obj instanceof UserNotificationTableRowModel)) {
			return false;
		}
		final UserNotificationTableRowModel other = (UserNotificationTableRowModel) obj;
		if (currentDeviceIdentifier == null) {
			if (other.currentDeviceIdentifier != null) {
				return false;
			}
		} else if (!currentDeviceIdentifier.equals(other.currentDeviceIdentifier)) {
			return false;
		}
		if (userNotification == null) {
			if (other.userNotification != null) {
				return false;
			}
		} else if (!userNotification.equals(other.userNotification)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "@" + Integer.toHexString(hashCode()) + " userNotification=" + userNotification;
	}

	/**
	 * Set current time
	 * 
	 * @param time
	 *            a fast way to avoid creating a lot of new time elements, first initial for table creation
	 */
	public void currentTime(final Time time) {
		this.currentTime = time;
	}

	/**
	 * @return true if the notification is scheduled and its expiry time is after the current time
	 */
	public boolean activeScheduled() {
		// Builds a throwaway value on every call. It is false for any type other than SCHEDULED.
		return getUserNotificationValue().activeSchedule();
	}
}
