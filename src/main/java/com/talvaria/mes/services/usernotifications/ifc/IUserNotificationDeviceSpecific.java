package com.talvaria.mes.services.usernotifications.ifc;

/**
 * Device specific settings of a {@link IMESUserNotification}, accessed by a device identifier.
 * <p>
 * The following states may differ per device:
 * <ul>
 * <li>{@code hidden-state}
 * <li>{@code pinning-state}
 * <li>{@code read-state}
 * </ul>
 */
public interface IUserNotificationDeviceSpecific {
	/**
	 * @return flag indicating if the notification is hidden for the given device.
	 */
	boolean isHiddenForDevice(String device);

	/**
	 * Sets the hidden state for this device only. Other devices keep their own state.
	 */
	void setHiddenForDevice(String device, boolean value);

	/**
	 * @return flag indicating if the notification is pinned for a particular device.
	 */
	boolean isPinnedForDevice(String device);

	/**
	 * Sets the pinned state for this device only, independent of the device-independent isPinned
	 * flag.
	 */
	void setPinnedForDevice(String device, boolean value);

	/**
	 * @return state if notification is read for a particular device
	 */
	boolean isReadForDevice(String device);

	/**
	 * Sets the read state for this device only.
	 */
	void setReadForDevice(String device, boolean value);

	/** delete device related settings */
	void deleteDeviceSettings(String device);
}
