// Stand-in for com.datasweep.compatibility.utility.TimeFormatter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.utility;

import com.datasweep.compatibility.ui.Time;

public class TimeFormatter {

	public static String format(Time time, String format) {
		return String.valueOf(time);
	}
}
