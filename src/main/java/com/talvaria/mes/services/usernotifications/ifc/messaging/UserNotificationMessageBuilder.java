/*
 * Collects the values for a UserNotificationMessage. The constructor fixes the message type, order
 * name, identifier and notification type. The fluent setters fill in the optional rest, and each
 * returns the same builder for chaining. The UserNotificationMessage constructor reads the getters
 * when build() hands the builder over. Unset values stay null or false, and the key stays -1.
 */
package com.talvaria.mes.services.usernotifications.ifc.messaging;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;

public class UserNotificationMessageBuilder {
    private final IMessageType messageType;
    private String localizedReplyErrorMessage = null;
    /**
     * -1 marks an unset key. UserNotificationMessage.toJMSMessage leaves out any key that is not
     * above zero.
     */
    private long primaryKey = -1;
    private final String orderName;
    private final String identifier;
    private final NotificationType notificationType;
    private String notification = null;
    private boolean alarm = false;
    private boolean pinned = false;
    /**
     * It is set through timestamp() and read through getTimestamp(), so the message stores it as
     * its timestamp.
     */
    private Time expiryTime = null; // required for scheduled notifications
    private Time creationTime = null;
    private Time lastModifiedTime = null;
    private String unitProcedureName = null;
    private String operationName = null;
    private String instanceOfOperation = null;

    public IMessageType getMessageType() {
        return messageType;
    }

    public String getLocalizedReplyErrorMessage() {
        return localizedReplyErrorMessage;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNotification() {
        return notification;
    }

    /**
     * Returns the expiry time, which the message keeps in its timestamp field and sends under the
     * timestamp property.
     */
    public Time getTimestamp() {
        return expiryTime;
    }
    
	public Time getCreationTime() {
		return creationTime;
	}

	public Time getLastModifiedTime() {
		return lastModifiedTime;
	}

    public String getOrderName() {
        return orderName;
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

    public UserNotificationMessageBuilder(final IMessageType theMessageType, final String theOrderName, final String theIdentifier,
            final NotificationType theNotificationType) {
        messageType = theMessageType;
        orderName = theOrderName;
        identifier = theIdentifier;
        notificationType = theNotificationType;
    }

    public UserNotificationMessageBuilder key(final long theKey) {
        primaryKey = theKey;
        return this;
    }

    public UserNotificationMessageBuilder notification(final String theNotification) {
        notification = theNotification;
        return this;
    }

    /**
     * Despite the method name, this fills the expiry time. The expiry time is the value that
     * build() checks for SCHEDULED notifications.
     */
    public UserNotificationMessageBuilder timestamp(final Time theExpiryTime) {
        this.expiryTime = theExpiryTime;
        return this;
    }

    public UserNotificationMessageBuilder creationTime(final Time theCreationTime) {
    	this.creationTime = theCreationTime;
    	return this;
    }
    
    public UserNotificationMessageBuilder lastModifiedTime(final Time theLastModifiedTime) {
    	this.lastModifiedTime = theLastModifiedTime;
    	return this;
    }

    public UserNotificationMessageBuilder alarm(final boolean isAlarm) {
        this.alarm = isAlarm;
        return this;
    }

    public UserNotificationMessageBuilder pinned(final boolean isPinned) {
        this.pinned = isPinned;
        return this;
    }

    public UserNotificationMessageBuilder unitProcedureName(final String argUnitProcedureName) {
        this.unitProcedureName = argUnitProcedureName;
        return this;
    }

    public UserNotificationMessageBuilder operationName(final String argOperationName) {
        this.operationName = argOperationName;
        return this;
    }

    public UserNotificationMessageBuilder instanceOfOperation(final String argInstanceOfOperation) {
        this.instanceOfOperation = argInstanceOfOperation;
        return this;
    }

    /**
     * The value is read back through getLocalizedReplyErrorMessage and passed to the base message
     * class.
     */
    public UserNotificationMessageBuilder localizedErrorMessage(final String theReplyErrorMessage) {
        this.localizedReplyErrorMessage = theReplyErrorMessage;
        return this;
    }

    public UserNotificationMessage build() {
    	// a scheduled notification without a timestamp yields no message
    	if(this.notificationType == NotificationType.SCHEDULED && this.expiryTime == null) 
    		return null;
        // Each call makes a new message from the current values, so setter calls made later on
        // this builder do not change messages already built.
        return new UserNotificationMessage(this);
    }
}
