/*
 * Formats an MESDuration as text, one section per nonzero time unit, going from days down to a
 * chosen lowest unit, each with its unit label. durationToString drives the walk, and
 * appendSection writes a single section.
 */
package com.talvaria.mes.phase.eqaimonnumeric;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;

import java.util.concurrent.TimeUnit;

public class MESDurationHelper {
	private static void appendSection(MESDuration duration, StringBuilder builder, TimeUnit unit) {
		long section = duration.getSection(unit);
		if (section != 0) {
			// The limit is 1 rather than 0 so that a lone leading "-" is not followed by a space.
			if (builder.length() > 1) {
				builder.append(" ");
			}
			builder.append(section).append(MESTimeUnitUtility.getUnitLabel(unit));
		}
	}

	public static String durationToString(MESDuration duration, TimeUnit inLowestUnit) {
		if (duration.getSignum() == 0) {
			return "0" + MESTimeUnitUtility.getUnitLabel(inLowestUnit);
		}
		StringBuilder stb = new StringBuilder();
		if (duration.getSignum() < 0) {
			stb.append("-");
		}
		// TimeUnit ordinals rise from NANOSECONDS to DAYS, so with MINUTES this visits DAYS, then
		// HOURS, then MINUTES.
		for (int ix = TimeUnit.DAYS.ordinal(); ix >= inLowestUnit.ordinal(); ix--) {
			appendSection(duration, stb, TimeUnit.values()[ix]);
		}
		return stb.toString();
	}
}
