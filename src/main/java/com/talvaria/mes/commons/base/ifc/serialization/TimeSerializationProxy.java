/*
 * Carries a Time through Java serialization by storing only its Calendar, and keeps a null Time as
 * a null Calendar.
 */
package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.ui.Time;

import java.io.Serializable;
import java.util.Calendar;

public class TimeSerializationProxy implements Serializable {
	private static final long serialVersionUID = -923893614967256910L;

	private final Calendar value;

	public TimeSerializationProxy(Time theTime) {
		if (theTime != null) {
			this.value = theTime.getCalendar();
		}
		else {
			this.value = null;
		}

	}

	public Time createTime() {
		if (value != null) {
			return new Time(value);
		}
		else {
			return null;
		}
	}

	/**
	 * Serialization calls this after reading, so the stream returns a new Time, or null, in place
	 * of the proxy.
	 */
	private Object readResolve() {
		return createTime();
	}

}
