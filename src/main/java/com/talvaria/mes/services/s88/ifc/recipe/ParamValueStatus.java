/*
 * Maps each parameter value status to a fixed Long code and back through a static lookup map.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Status values for parameter values.
 *</p>
 *
 */
public enum ParamValueStatus {
	UNDEFINED(0),
	DEFINED(1),
	IS_REFERENCE(2);

	private final Long statusAsLong;

	private static final Map<Long, ParamValueStatus> LONG_TO_ENUM = new HashMap<>();

	static {
		for (ParamValueStatus status : values()) {
			LONG_TO_ENUM.put(status.statusAsLong, status);
		}
	}

	private ParamValueStatus(int statusNumber) {
		this.statusAsLong = Long.valueOf(statusNumber);
	}

	/**
	 * Returns null for null or for any code other than 0, 1 or 2.
	 */
	public static ParamValueStatus fromLong(Long longValue) {
		return LONG_TO_ENUM.get(longValue);
	}

	public Long toLong() {
		return statusAsLong;
	}
}
