package com.talvaria.mes.services.usernotifications.ifc;

/**
 * Simple view on a {@link IMESUserNotification} object, ready for display.
 * <p>
 * This interface combines the device independent and the device dependent properties of a notification:
 * 
 * <ul>
 * <li>{@link IUserNotificationBean} - device independent data</li>
 * <li>{@link IUserNotificationDeviceSpecific} - device dependent data</li>
 * </ul>
 */
public interface IUserNotification extends IUserNotificationBean, IUserNotificationDeviceSpecific {
}
