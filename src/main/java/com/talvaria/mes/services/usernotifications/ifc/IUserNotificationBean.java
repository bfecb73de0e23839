package com.talvaria.mes.services.usernotifications.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

/**
 * ViewModel and minimal interface for all classes which will represent a user notification, regardless of persistence
 * state.
 */
public interface IUserNotificationBean {

	/**
	 * @return the time point at which this notification becomes to expire (invalid).
	 */
	Time getExpiryTime();

	/**
	 * The time point at which this notification will be expired
	 * @param value - validity.
	 */
	void setExpiryTime(Time value);

	/**
	 * @return unique identifier of the notification, which indicates the context of it.
	 */
	String getIdentifier();

	/**
	 * @param value unique identifier of the notification, which indicates the context of it.
	 */
	void setIdentifier(String value);

	/**
	 * Context (operation instance) of the notification.
	 * 
	 * @return operation instance of the notification.
	 */
	String getInstanceOfOperation();

	/**
	 * Context (operation instance) of the notification.
	 * 
	 * @param value - operation instance.
	 */
	void setInstanceOfOperation(String value);

	/**
	 * Context (operation name) of the notification.
	 * 
	 * @return operation name of the notification.
	 */
	String getOperationName();

	/**
	 * Context (operation name) of the notification.
	 * 
	 * @param value - operation name for context of the notification.
	 */
	void setOperationName(String value);

	/**
	 * @return the order name of the notification.
	 */
	String getOrderName();

	/**
	 * The order name of the notification.
	 * 
	 * @param value - order name of the notification.
	 */
	void setOrderName(String value);

	/**
	 * Text for the message displayed.
	 * 
	 * @return the actual notification content text.
	 */
	String getText();

	/**
	 * The message which shall be provided in the notification
	 * @param value - actual notification text.
	 */
	void setText(String value);

	/**
	 * @return the choice element type of the notification.
	 */
	IMESChoiceElement getType();

	/**
	 * Meaning string of the type choice element, for example "scheduled". UserNotificationBean
	 * returns null when no type is set. Callers that compare types by meaning, such as
	 * UserNotificationBuilder.assertForUpdate, must allow for that null.
	 */
	String getTypeAsMeaning();

	/**
	 * Numeric choice list value of the type. NotificationType.valueOf maps it back: 10 to BASIC,
	 * 20 to SCHEDULED, 30 to TIMESTAMP. The result is a boxed Long, so it can be null when no type
	 * is set, as in UserNotificationBean.
	 */
	Long getTypeAsValue();

	/**
	 * @param value - the type of this notification.
	 */
	void setType(IMESChoiceElement value);

	/**
	 * The type of this notification.
	 * 
	 * @param value the meaning of the choice list entry to assign.
	 */
	void setTypeAsMeaning(String value);

	/**
	 * The type of this notification.
	 * 
	 * @param value the value of the choice list entry to assign.
	 */
	void setTypeAsValue(Long value);

	/**
	 * @return the name of the unit procedure upon which we create the notification.
	 */
	String getUnitProcedureName();

	/**
	 * Provides the name of the unit procedure upon which we create the notification.
	 * 
	 * @param value - name of the unit procedure for context of notification.
	 */
	void setUnitProcedureName(String value);

	/**
	 * @return the time point at which this notification was created.
	 */
	Time getCreationTime();

	/**
	 * @return the time point at which this notification was modified.
	 */
	Time getLastModifiedTime();

	/**
	 * @return the unique technical key
	 */
	long getKey();

	/**
	 * @return flag indicating an alarm notification.
	 */
	boolean isAlarm();

	/**
	 * Define if this notification has an alarm functionality
	 * 
	 * @param value - flag for alarm property
	 */
	void setIsAlarm(boolean value);

	/**
	 * Defines if this notification has a pinned functionality.
	 * 
	 * @return true|false based on pinned functionality has been set.
	 */
	boolean isPinned();

	/**
	 * Define if this notification should be pinned.
	 * 
	 * @param value - flag for pinned property
	 */
	void setIsPinned(boolean value);

	/**
	 * Provides the string representation of this notification path, e.g. for messages.
	 *
	 * @return String representation of this notification path.
	 */
	String getPathAsDisplayString();

}
