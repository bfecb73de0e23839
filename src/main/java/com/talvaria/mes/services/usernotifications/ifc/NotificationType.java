package com.talvaria.mes.services.usernotifications.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Type of the notification.
 */
public enum NotificationType implements IMESChoiceListEnum<NotificationType> /* NOPMD - use delegate */ {
	/**
	 * Meaning "basic" corresponds to choice list value 10 (CL_STATIC) in valueOf(long).
	 */
	BASIC("basic"),
	SCHEDULED("scheduled"),
	TIMESTAMP("timestamp");

	/** Name of the choice list for the notification types. */
	public static final String CL_NAME_NOTIFICATIONTYPE = "NotificationType";
	/** Choice list values of the notification types. */
	private static final int CL_STATIC = 10;
	private static final int CL_SCHEDULED = 20;
	private static final int CL_TIMESTAMP = 30;
	private final ChoiceListEnumDelegate<NotificationType> enumDelegate;
	private final String meaning;

	private NotificationType(final String theMeaning) {
		this.meaning = theMeaning;
		// The delegate resolves the choice element from the list name and this meaning, so the
		// meaning must exist in that choice list.
		this.enumDelegate = new ChoiceListEnumDelegate<>(CL_NAME_NOTIFICATIONTYPE, theMeaning);
	}

	/**
	 * Maps a choice list value to its constant. Any value other than 10, 20 or 30 returns null
	 * rather than throwing.
	 */
	public static NotificationType valueOf(final long value) {
		if (value == CL_STATIC) {
			return BASIC;
		} else if (value == CL_SCHEDULED) {
			return SCHEDULED;
		} else if (value == CL_TIMESTAMP) {
			return TIMESTAMP;
		} else {
			return null;
		}
	}

	public static NotificationType valueOf(final IMESChoiceElement choiceElement) {
		if (choiceElement == null) {
			return null;
		}
		// A null element gives null, but an element whose getValue() is null throws a
		// NullPointerException on unboxing.
		return valueOf(choiceElement.getValue().longValue());
	}

	@Override
	public IMESChoiceElement getChoiceElement() {
		return enumDelegate.getChoiceElement();
	}

	@Override
	public long longValue() {
		return enumDelegate.longValue();
	}

	/**
	 * @return the (English) meaning of the {@link NotificationType} element described by this instance.
	 */
	public String getMeaning() {
		return meaning;
	}
}
