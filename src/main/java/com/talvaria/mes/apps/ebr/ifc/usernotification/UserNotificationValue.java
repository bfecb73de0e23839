package com.talvaria.mes.apps.ebr.ifc.usernotification;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * The method {@link #getDisplayString()} gives a readable text of the value of this user notification, used in cells and in tool tips.
 */
public class UserNotificationValue implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 60 * 1000 = 60,000 ms.
	 */
	private static final int MINUTE_AS_MILLIS = 60 * 1000;
	private final Time expiryTime;
	private final Time currentTime;
	private final NotificationType type;
	private final Time lastModifiedTime;
	private final transient UserNotificationTableRowModel rowModel;

	/**
	 * @param notificationTypeChoiceElement
	 *            to derive type in {@link NotificationType}
	 * @param aExpiryTime
	 *            time to display for {@link NotificationType#TIMESTAMP}
	 * @param aCurrentTime
	 *            used in {@link NotificationType#SCHEDULED}
	 * @param aLastModifiedTime
	 *            last modified time for comparing to current time
	 * @param aRowModel
	 *            because, if this display is sorted, then it is necessary to sort by the target row
	 */
	public UserNotificationValue(final IMESChoiceElement notificationTypeChoiceElement, final Time aExpiryTime, final Time aCurrentTime,
			final Time aLastModifiedTime, final UserNotificationTableRowModel aRowModel) {
		this.expiryTime = aExpiryTime;
		this.currentTime = aCurrentTime;
		this.lastModifiedTime = aLastModifiedTime;
		this.type = NotificationType.valueOf(notificationTypeChoiceElement);
		this.rowModel = aRowModel;
	}

	/**
	 * @return expiry time
	 */
	public Time getExpiryTime() {
		return expiryTime;
	}

	/**
	 * @return current time
	 */
	public Time getCurrentTime() {
		return currentTime;
	}

	/**
	 * @return notification type
	 */
	public NotificationType getType() {
		return type;
	}

	/**
	 * @return last modified time
	 */
	public Time getLastModifiedTime() {
		return lastModifiedTime;
	}

	/**
	 * @return true if the type is scheduled and the expiry time is after the current time
	 */
	public boolean activeSchedule() {
		// The difference must be strictly positive, so a notification that expires exactly at
		// currentTime is no longer active.
		return type == NotificationType.SCHEDULED && delta() > 0;
	}

	/**
	 * @return a String: In case of a notification type schedule, a duration e.g. 120min, in case of a notification type timestamp, it is a
	 *         date including time e.g. 31.08.2016 12:48
	 */
	public String getDisplayString() {
		// Types other than SCHEDULED and TIMESTAMP give null, so callers must handle a null
		// display string.
		switch (type) {
		case SCHEDULED:
			return millisToDuration(delta());
		case TIMESTAMP:
			return MESDateUtility.getLocalizedDateTime(getExpiryTime(), UserNotificationTableRowModel.class, "userNotificationValue");
		default:
			return null;
		}
	}

	private long delta() {
		// Positive while expiry is still ahead of currentTime. Both times must be non-null, or
		// this throws NullPointerException.
		return getExpiryTime().getCalendar().getTimeInMillis() - currentTime.getCalendar().getTimeInMillis();
	}

	private String millisToDuration(final long millis) {
		// TimeUnit.convert truncates: 125,000 ms gives 2 minutes.
		final long rawMinutes = TimeUnit.MINUTES.convert(millis, TimeUnit.MILLISECONDS);
		long convertedToMillis;
		// An expired or exactly-due schedule shows zero minutes.
		if (millis <= 0) {
			return 0 + MESTimeUnitUtility.getUnitLabel(TimeUnit.MINUTES);
		} else if ((millis % MINUTE_AS_MILLIS) == 0) {
			convertedToMillis = TimeUnit.MILLISECONDS.convert(rawMinutes, TimeUnit.MINUTES);
		} else {
			convertedToMillis = TimeUnit.MILLISECONDS.convert(rawMinutes + 1, TimeUnit.MINUTES);
		}
		return MESDurationConverter.convert(MESDuration.fromLong(convertedToMillis));
	}

	/**
	 * @return the correlated row from the gui table
	 */
	public UserNotificationTableRowModel rowModel() {
		return rowModel;
	}

	/**
	 * @return 12:49 or 31. Aug 12:49, dependent of last modified time
	 */
	public String getlastModifiedTimeFormated() {
		final IMESDateFormatConfig.DataDictElementNameHolder config;
		// Same date as currentTime shows only hours and minutes. Any other day adds the date
		// without the year.
		if (getLastModifiedTime().getDate().equals(getCurrentTime().getDate())) {
			config = IMESDateFormatConfig.USERNOTIFICATION_TIME_WITHOUTTIMEZONE;
		} else {
			config = IMESDateFormatConfig.USERNOTIFICATION_DATELETTERS_WITHOUTYEAR_WITHHOURSMINUTES;
		}
		final MESDateUtility.DatePatternHolder dateTimePattern = MESDateUtility.getDateTimePattern(config);
		return MESDateUtility.getLocalizedDateTime(lastModifiedTime, dateTimePattern);
	}
}
