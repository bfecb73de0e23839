package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is used to create an {@link IUserNotification} by using the
 * {@link IUserNotificationsService#createUserNotification(UserNotificationBuilder)} method.
 * <p>
 * Text, identifier and specific granularity path details (optional) are getting specified additionally.
 * </p>
 */
public class UserNotificationBuilder {
	private NotificationType type = null;

	private String orderNumber = null;
	/** Unique identifier for the notification; provided by the service if not set. */
	private String identifier = null;
	private String unitProcedureName = null;
	private String operationName = null;
	private String instanceOfOperation = null;
	private String text = null;
	private boolean alarm = false;
	private boolean pinned = false;
	private Time timestamp = null;
	private Time creationTime = null;
	private Time lastModifiedTime = null;
	/**
	 * 0 means no key was set. buildTransient passes it to the view bean unchanged.
	 */
	private long key = 0L;

	/** {@link IUserNotificationsService} to delegate functionality. */
	private static final IUserNotificationsService USER_NOTIFICATION_SERVICE = ServiceFactory
			.getService(IUserNotificationsService.class);

	/**
	 * Construct a {@link UserNotificationBuilder} for a given order and given user notification type.
	 * 
	 * @param theOrderNumber Orders provide context information for a notification.
	 *            The context of the notification is defined by passing the orderNumber.
	 * @param theType {@code NotificationType} of the notification
	 */
	public UserNotificationBuilder(final String theOrderNumber, final NotificationType theType) {
		this.orderNumber = theOrderNumber;
		this.type = theType;
		// Scheduled notifications start pinned and without an alarm. Later calls to pinned() or
		// alarm() can still override these defaults.
		if (NotificationType.SCHEDULED.equals(this.type)) {
			this.alarm = false;
			this.pinned = true;
		}
	}

	/**
	 * A key/id to be set for this object.
	 * 
	 * @param theKey - unique ID
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder key(final long theKey) {
		this.key = theKey;
		return this;
	}

	/**
	 * The message for the user notification.
	 * 
	 * @param theText - message for the notification which is intended to be displayed
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder text(final String theText) {
		this.text = theText;
		return this;
	}

	/**
	 * User notifications can be bound to a specific Unit Procedure.
	 * 
	 * @param theUnitProcedureName binding this notification to specific named unit procedure.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder unitProcedureName(final String theUnitProcedureName) {
		this.unitProcedureName = theUnitProcedureName;
		return this;
	}

	/**
	 * User notifications can be bound to operations, providing more detailed context information.
	 * 
	 * @param theOperationName context information i.e. path information restricted to an Operation.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder operationName(final String theOperationName) {
		this.operationName = theOperationName;
		return this;
	}

	/**
	 * User notifications can be bound to specific instances of operations.
	 * 
	 * @param theInstanceOfOperation sub-path restricted to an operation.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder instanceOfOperation(final String theInstanceOfOperation) {
		this.instanceOfOperation = theInstanceOfOperation;
		return this;
	}

	/**
	 * Providing an alarm to the notification.
	 * 
	 * @param isAlarm the alarm flag to be provided
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder alarm(final boolean isAlarm) {
		this.alarm = isAlarm;
		return this;
	}

	/**
	 * The Pin is used to emphasise the notification with differentiation from other notifications. This can be done
	 * orthogonally regardless if an alarm is raised or not.
	 * 
	 * 
	 * @param isPinned the pin flag to be provided
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder pinned(final boolean isPinned) {
		this.pinned = isPinned;
		return this;
	}

	/**
	 * A timestamp which is intended to indicate validity of the notification.
	 * 
	 * @param theTimestamp underlying time point info for a notification.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder timestamp(final Time theTimestamp) {
		this.timestamp = theTimestamp;
		return this;
	}

	/**
	 * {@link Time} of creation of the notification.
	 * 
	 * @param theCreationTime used to point out notification creation time.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder creationTime(final Time theCreationTime) {
		this.creationTime = theCreationTime;
		return this;
	}

	/**
	 * {@link Time} of last modification of the notification.
	 * 
	 * @param theLastModifiedTime used to point out notification lastModificationTime time.
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder lastModifiedTime(final Time theLastModifiedTime) {
		this.lastModifiedTime = theLastModifiedTime;
		return this;
	}

	/**
	 * User notification identifier, which is intended to describe the context of this notification.
	 * 
	 * @param theIdentifier non-empty identifier of the notification
	 * @return resulting builder instance
	 */
	public UserNotificationBuilder identifier(final String theIdentifier) {
		// Null and empty identifiers are rejected here. To have build() ask the service for one,
		// leave the identifier unset instead.
		if (StringUtils.isEmpty(theIdentifier)) {
			throw new IllegalArgumentException("Identifier must not be empty.");
		}
		this.identifier = theIdentifier;
		return this;
	}


	/**
	 * Build a persistent {@link IMESUserNotification} using the values defined in this class.
	 * 
	 * @return resulting persistent user notification object
	 */
	public IMESUserNotification build() {
		// The timestamp check runs before an instance is created, so an invalid builder never
		// creates an object.
		assertScheduled();
		final IMESUserNotification notification = 
				MESATObjectManager.createInstance(IMESUserNotification.class);
		// The generated identifier is stored in the builder. Calling build() again reuses it
		// instead of requesting a new one.
		if (StringUtils.isEmpty(identifier)) {
			// No identifier given, let the service provide one
			identifier = USER_NOTIFICATION_SERVICE.provideUniqueIdentifier();
		}
		initializeUserNotification(notification);
		return notification;
	}

	/**
	 * Build a transient {@link UserNotificationViewBean} using the values defined in this class.
	 * 
	 * @return resulting read-only user notification object
	 */
	public IUserNotification buildTransient() {
		assertScheduled();
		// No identifier is generated for transient beans, so the identifier and both times must
		// have been set explicitly.
		assertTransient();
		final UserNotificationViewBean bean = new UserNotificationViewBean(this.key, this.creationTime,
				this.lastModifiedTime);
		initializeUserNotification(bean);
		return bean;
	}

	/** Initialize the user notification object. */
	private void initializeUserNotification(final IUserNotificationBean notification) {
		// The builder's orderNumber becomes the notification's order name.
		notification.setOrderName(this.orderNumber);
		notification.setUnitProcedureName(this.unitProcedureName);
		notification.setOperationName(this.operationName);
		notification.setInstanceOfOperation(this.instanceOfOperation);
		notification.setIdentifier(this.identifier);
		// The type must not be null. A builder constructed with a null type passes assertScheduled
		// but fails here with a NullPointerException.
		notification.setType(this.type.getChoiceElement());
		notification.setText(this.text);
		// The builder's timestamp becomes the notification's expiry time.
		notification.setExpiryTime(this.timestamp);
		notification.setIsAlarm(this.alarm);
		notification.setIsPinned(this.pinned);
	}

	/** Ensure internal consistency for scheduled notifications. */
	private void assertScheduled() {
		// Only BASIC may be built without a timestamp.
		if ((NotificationType.SCHEDULED.equals(this.type) || NotificationType.TIMESTAMP.equals(this.type))
				&& (this.timestamp == null)) {
			throw new IllegalArgumentException("Notifications of types SCHEDULED and TIMESTAMP require a valid timestamp.");
		}
	}

	/** Ensure internal consistency for transient view objects. */
	private void assertTransient() {
		Objects.requireNonNull(this.identifier, "Identifier must not be null");
		Objects.requireNonNull(this.creationTime, "CreationTime must not be null");
		Objects.requireNonNull(this.lastModifiedTime, "LastModifiedTime must not be null");
	}
	
	/** getter **/
	public NotificationType getType() {
		return type;
	}
	public String getIdentifier() {
		return identifier;
	}
	public String getText() {
		return text;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public String getUnitProcedureName() {
		return unitProcedureName;
	}
	public String getOperationName() {
		return operationName;
	}
	public String getInstanceOfOperation() {
		return instanceOfOperation;
	}
	public boolean isAlarm() {
		return alarm;
	}
	public boolean isPinned() {
		return pinned;
	}
	public Time getTimestamp() {
		return timestamp;
	}

	/**
	 * Ensures the builder does not contain conflicting data to those which were used to create the original
	 * notification. Values may only be empty or the same as used during initial creation.
	 * 
	 * @param notification notification which will be updated according to this builder
	 */
	public void assertForUpdate(final IMESUserNotification notification) {
		// Only the path parts and the type are checked. Order name, identifier, text, flags and
		// timestamp may differ from the stored notification.
		assertAttributeForUpdate("X_unitProcedureName", getUnitProcedureName(),
				notification.getUnitProcedureName(), notification);
		assertAttributeForUpdate("X_operationName", getOperationName(), notification.getOperationName(),
				notification);
		assertAttributeForUpdate("X_instanceOfOperation", getInstanceOfOperation(),
				notification.getInstanceOfOperation(), notification);
		// The type is compared by meaning, for example "scheduled", against the stored type's
		// meaning, which is null when none is set.
		assertAttributeForUpdate("X_type", getType() != null ? getType().getMeaning() : null,
				notification.getTypeAsMeaning(), notification);
	}

	private void assertAttributeForUpdate(final String columnName, final String sourceValue, final String destValue,
			final IMESUserNotification notification) {
		// An empty or null builder value means unchanged and always passes. A non-empty value must
		// equal the stored one exactly. Example: builder operation "OP2" against stored "OP1" or
		// null throws.
		if (StringUtils.isNotEmpty(sourceValue) && !sourceValue.equals(destValue)) {
			throw new MESRuntimeException(String.format(
					"Updating user notification %s failed, '%s' may not be modified from '%s' to '%s'", notification, columnName,
					sourceValue, destValue));
		}
	}
}
