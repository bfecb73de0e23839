package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.jidesoft.grid.DefaultContextSensitiveTableModel;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The table model holding a list of {@link UserNotificationTableRowModel}
 */
public class UserNotificationTableModel extends DefaultContextSensitiveTableModel {

	private static final long serialVersionUID = 1L;

	private final transient String deviceIdentifier;

	private final transient UserNotificationTableRowModelSetWithHidden userNotificationSet = new UserNotificationTableRowModelSetWithHidden();

	UserNotificationTableModel(final String aDeviceIdentifier) {
		super();
		deviceIdentifier = aDeviceIdentifier;
		// StringUtils treats null as empty, so every row model gets a non-empty device identifier.
		if (StringUtils.isEmpty(deviceIdentifier)) {
			throw new IllegalArgumentException("DeviceIdentifier must not be empty");
		}
	}

	/**
	 *
	 * @return Alarms count
	 */
	public long getAlarmCount() {
		return userNotificationSet.getAlarmCount();
	}

	/**
	 * Inits the model
	 *
	 * @param userNotifications
	 *            list of {@linkplain IUserNotification}
	 */
	public void initModel(final List<IUserNotification> userNotifications) {
		// Replaces all content, hidden rows included.
		userNotificationSet.clear();
		userNotificationSet.addAll(userNotifications, deviceIdentifier);
	}

	/**
	 * Removes all user notifications matching the given order, unit procedure, operation and instance
	 *
	 */
	public void removeUserNotifications(final String orderName, final String unitProcedureName,
			final String operationName, final String instanceCount) {

		// Matches are collected first so the sets are not modified while they are being iterated.
		final List<UserNotificationTableRowModel> userNotificationTableRowModelrowsToBeDelete = new ArrayList<>();
		// find matching UserNotification
		for (final UserNotificationTableRowModel rowModel : userNotificationSet) {

			final IUserNotification userNotification = rowModel.userNotification();

			// An empty order name matches nothing. An empty unit procedure, operation or instance
			// acts as a wildcard. Example: an order name with everything else empty removes every
			// row of that order.
			if (StringUtils.isNotEmpty(orderName) && orderName.equals(userNotification.getOrderName()) &&
					(StringUtils.isEmpty(unitProcedureName) || unitProcedureName.equals(userNotification.getUnitProcedureName())) &&
					(StringUtils.isEmpty(operationName) || operationName.equals(userNotification.getOperationName())) &&
					(StringUtils.isEmpty(instanceCount) || instanceCount.equals(userNotification.getInstanceOfOperation()))) {

				// found
				userNotificationTableRowModelrowsToBeDelete.add(rowModel);
			}
		}

		userNotificationSet.removeAll(userNotificationTableRowModelrowsToBeDelete);
	}

	/**
	 * Add all new {@link IUserNotification}s
	 *
	 * @param userNotificationList
	 *            list with new {@link IUserNotification}s
	 */
	public void addUserNotificationList(final List<IUserNotification> userNotificationList) {
		// All rows of one list share the same creation time.
		userNotificationSet.addAll(userNotificationList, deviceIdentifier);
	}

	/**
	 * Add one new {@link IUserNotification}
	 *
	 * @param userNotification
	 *            the new {@link IUserNotification}
	 */
	public void addUserNotification(final IUserNotification userNotification) {
		userNotificationSet.add(userNotification, deviceIdentifier);
	}

	/**
	 * replace existing notification with new one.
	 *
	 * @param userNotification
	 *            the new {@link IUserNotification}
	 * @return {@code true} if existing notification was replaced with new one. <code>false</code> if notification is not
	 *         found in the model and therefore nothing to replace.
	 */
	public boolean replaceUserNotification(final IUserNotification userNotification) {
		return replaceUserNotification(
				UserNotificationTableRowModel.createTableRowModel(deviceIdentifier, userNotification));
	}

	/**
	 * Replace the TableRowModel, if found
	 * 
	 * @param trm
	 *            New TableRowModel
	 * @return <code>true</code> if found and replaced and thus a replacement for a UserNotification was performed;
	 *         <code>false</code> if no replacement was performed.
	 */
	public boolean replaceUserNotification(final UserNotificationTableRowModel trm) {

		// The old row is removed first because a HashSet keeps an existing equal element on add.
		// The lookup relies on trm being equal to the stored row. Re-adding files trm as visible
		// or hidden by its own flag.
		final boolean replaced = userNotificationSet.remove(trm);
		if (replaced) {
			// replace only if existing rowModel could be deleted
			userNotificationSet.add(trm);
		}
		return replaced;
	}

	/**
	 * Remove one {@link IUserNotification}
	 *
	 * @param userNotification
	 *            existing {@link IUserNotification} to be deleted
	 * @return <code>true</code> if the notification was found and removed
	 */
	public boolean removeUserNotification(final IUserNotification userNotification) {

		// Built only as an equality key for the lookup.
		final UserNotificationTableRowModel utrm = UserNotificationTableRowModel.createTableRowModel(deviceIdentifier,
				userNotification);

		return userNotificationSet.remove(utrm);
	}

	/**
	 *
	 * @return Array with sorted {@link UserNotificationTableRowModel}
	 */
	public Object[] toSortedArray() {
		// Visible rows only, so the length can be smaller than size().
		return userNotificationSet.toArray();
	}

	/**
	 * 
	 * @return number of rows
	 */
	public int size() {
		// Counts hidden rows too.
		return userNotificationSet.size();
	}

	/**
	 * 
	 * @return <code>true</code> if the user notification with timer exist;<code>false</code> otherwise.
	 */
	public boolean hasActiveTimer() {
		// Hidden rows are not considered.
		return userNotificationSet.hasActiveTimer();
	}

	/**
	 * Get all user notification with timer from the model
	 * 
	 * @return all user notification with timer. Can be empty or not <code>null</code>.
	 */
	public List<UserNotificationTableRowModel> getTableRowsWithActiveTimer() {
		return userNotificationSet.getTableRowsWithActiveTimer();
	}
}
