/*
 * Exception for user notification entities that passes a message, a cause, or both, straight to
 * the matching MESException constructor.
 */
package com.talvaria.mes.services.usernotifications.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Exception when dealing with {@link IMESUserNotification} entities.
 *
 */
public class UserNotificationException extends MESException {
	private static final long serialVersionUID = -4254152925318397593L;

	public UserNotificationException(final String unlocalizedMessage) {
		super(unlocalizedMessage);
	}

	public UserNotificationException(Throwable cause) {
		super (cause);
	}

	public UserNotificationException(String unlocalizedDetailMessage, Throwable cause) {
		super(unlocalizedDetailMessage, cause);
	}
}
