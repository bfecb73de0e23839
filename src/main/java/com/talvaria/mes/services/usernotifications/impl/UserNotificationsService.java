/*
 * Creates, looks up, updates and deletes user notifications, treating order name plus identifier
 * as the identity of a notification. Creation is an upsert: an existing match is updated,
 * otherwise the builder's object is saved. Each save or delete is followed by a broadcast message
 * of the matching kind, built and sent through an AfterCommitRunnable. Database failures become
 * MESRuntimeException, while message failures are only logged. Purging is delegated to
 * UserNotificationPurge.
 */
package com.talvaria.mes.services.usernotifications.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationFilter;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotificationSettingsFilter;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotificationsService;
import com.talvaria.mes.services.usernotifications.ifc.UserNotificationBuilder;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessage;
import com.talvaria.mes.services.usernotifications.ifc.messaging.UserNotificationMessageFactory;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserNotificationsService implements IUserNotificationsService {

	private static final Log LOGGER = LogFactory.getLog(UserNotificationsService.class);

	@Override
	@Transactional
	public IMESUserNotification createUserNotification(final UserNotificationBuilder builder) {
		// The builder's order number serves as the order name for this lookup.
		IMESUserNotification userNotification = this.getUserNotification(builder.getOrderNumber(),
				builder.getIdentifier());

		if (userNotification == null) {
			// notification is not existing, simply create it
			userNotification = this.createUserNotificationInternal(builder);
		} else {
			// notification already exists, simply update some fields
			// .. see #updateUserNotification()
			this.updateUserNotification(userNotification, builder);
		}

		return userNotification;
	}

	@Override
	public IMESUserNotification getUserNotification(final String orderName, final String identifier) {
		IMESUserNotificationFilter filter = MESUserNotificationFilter.createFilter();

		try {
			filter.forOrderNameEqualTo(orderName);
			filter.forIdentifierEqualTo(identifier);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Database error when looking for notification: " + identifier);
		}

		List<IMESUserNotification> filteredObjects = filter.getFilteredObjects();

		// notification is not known; return null
		if (filteredObjects.isEmpty()) {
			return null;
		}

		// If several rows share the pair, only the first one returned by the filter is used.
		return filteredObjects.get(0);
	}

	@Override
	public List<IMESUserNotification> getUserNotificationsByOrder(final List<String> orderNames) {
		// An empty input returns an immutable empty list without querying the database.
		List<IMESUserNotification> resultObjects = Collections.emptyList();

		// nothing to be done, simply return
		if (orderNames.isEmpty()) {
			return resultObjects;
		}

		// determine filtered keys of matching notifications
		final String sqlCriteria = this.buildFromForGetByOrder(orderNames);
		// Keys are fetched with a plain SQL query first and then loaded as refreshed objects; e.g.
		// order names A and B give a FROM clause on AT_X_UserNotification with an IN list built
		// from both names.
		final List<Long> keys = FastLaneReader.fetchKeysAsList(new ColumnDescriptor("AT_X_UserNotification.atr_key"),
				true, sqlCriteria);

		// load and return full objects
		resultObjects = MESATObjectManager.getRefreshedInstances(IMESUserNotification.class, keys);

		return resultObjects;
	}

	private String buildFromForGetByOrder(final List<String> orderNames) {
		final StringBuilder builder = new StringBuilder();

		builder.append("FROM ").append("AT_X_UserNotification");
		builder.append(FastLaneReader.list2InClause(" WHERE X_orderName_S IN ", orderNames));

		return builder.toString();
	}

	@Override
	@Transactional
	public void deleteUserNotifications(final IMESUserNotificationFilter filter) {
		// Each notification is deleted and its message scheduled in turn; the first failing delete
		// throws and stops the loop, so the remaining notifications are left untouched.
		filter.getFilteredObjects().stream().forEach(userNotification -> {
			try {
				userNotification.delete();

				this.sendDeletedMessage(userNotification);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Removal of user notification failed: " + userNotification, e);
			}
		});
	}

	@Override
	public void deleteUserNotification(IMESUserNotification userNotification) {
		try {
			userNotification.delete();

			this.sendDeletedMessage(userNotification);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Removal of user notification failed: " + userNotification, e);
		}
	}

	@Override
	public String provideUniqueIdentifier() {
		// Returns a random type-4 UUID string, of the form xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx,
		// usable as a notification identifier.
		return UUID.randomUUID().toString();
	}

	private IMESUserNotification createUserNotificationInternal(final UserNotificationBuilder builder) {
		// create notification
		IMESUserNotification notification = builder.build();

		// and persist it
		try {
			// The save must succeed before the creation message is scheduled; a failure throws, so
			// no message is sent.
			notification.save();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Could not save user notification: " + notification, e);
		}

		// send creation message
		this.sendCreationMessage(notification);

		return notification;
	}

	private IMESUserNotification updateUserNotification(final IMESUserNotification notification,
			final UserNotificationBuilder builder) {
		builder.assertForUpdate(notification);

		// set text
		String text = builder.getText();

		// A null or empty text keeps the stored text, whereas the pinned flag is always
		// overwritten and the expiry time is changed only when a timestamp is given.
		if (StringUtils.isNotEmpty(text)) {
			notification.setText(text);
		}

		// set alarm flag; first the inverted, then the actual value
		boolean alarm = builder.isAlarm();

		notification.setIsAlarm(!alarm);
		notification.setIsAlarm(alarm);
		notification.setIsPinned(builder.isPinned());

		if (builder.getTimestamp() != null) {
			notification.setExpiryTime(builder.getTimestamp());
		}

		// persist changed notification
		try {
			notification.save();
		} catch (DatasweepException e) {
			throw new MESRuntimeException(
					String.format("Updating user notification %s failed with a database error.", notification), e);
		}

		// The update message is scheduled only after a successful save.
		this.sendUpdateMessage(notification);

		return notification;
	}

	private void sendCreationMessage(final IMESUserNotification notification) {
		final String errorMessage = "Message for creation of user notification could not be sent: " + notification;

		this.sendNotificationMessage(UserNotificationMessageFactory.USER_NOTIFICATION_CREATED_BROADCAST, notification,
				errorMessage);
	}

	private void sendUpdateMessage(final IMESUserNotification notification) {
		final String errorMessage = "Message for update of user notification could not be sent: " + notification;

		this.sendNotificationMessage(UserNotificationMessageFactory.USER_NOTIFICATION_UPDATED_BROADCAST, notification,
				errorMessage);
	}

	private void sendDeletedMessage(final IMESUserNotification notification) {
		final String errorMessage = "Message for deletion of user notification could not be sent: " + notification;

		this.sendNotificationMessage(UserNotificationMessageFactory.USER_NOTIFICATION_DELETED_BROADCAST, notification,
				errorMessage);
	}

	private void sendNotificationMessage(final UserNotificationMessageFactory messageFactory,
			final IMESUserNotification notification, final String errorMessage) {
		new AfterCommitRunnable() {

			@Override
			public void run() {
				// Deleted notifications are not refreshed; their message is built from the
				// in-memory object as it was when deleted.
				if (messageFactory != UserNotificationMessageFactory.USER_NOTIFICATION_DELETED_BROADCAST) {
					// refresh notification before creating the message
					notification.refresh();
				}

				UserNotificationMessage message = messageFactory.createMessage(notification);

				try {
					// A JMSException is logged with the prepared text and is not rethrown from
					// run.
					message.send();
				} catch (JMSException e) {
					LOGGER.error(errorMessage);
				}
			}
		}.execute();
	}

	@Override
	public IMESUserNotificationFilter createUserNotificationFilter() {
		return new MESUserNotificationFilter();
	}

	@Override
	public IMESUserNotificationSettingsFilter createUserNotificationSettingsFilter() {
		return new MESUserNotificationSettingsFilter();
	}

	@Override
	public int purgeUserNotifications() throws DatasweepException {
		// Returns the combined count of deleted notifications and settings.
		return UserNotificationPurge.purge();
	}
}
