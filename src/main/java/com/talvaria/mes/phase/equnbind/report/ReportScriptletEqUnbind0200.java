package com.talvaria.mes.phase.equnbind.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.childgrid.AbstractReportScriptletGroupingPhases;

import org.apache.commons.lang3.StringUtils;

/**
 * Report scriptlet providing custom helper methods for the report design of the phase.
 */
public class ReportScriptletEqUnbind0200 extends AbstractReportScriptletGroupingPhases
{
	/**
	 * @param value
	 *            An e2bR element to be rendered.
	 * @param replacement
	 *            If the value is empty or null, this will be returned.
	 * @return The replacement value if value is empty or null, or the given
	 *         value otherwise
	 */
	public static String getDisplayText(String value, String replacement)
	{
		// Both null and "" count as empty; a whitespace-only value is returned unchanged.
		if (StringUtils.isEmpty(value))
		{
			return replacement;
		}
		else
		{
			return value;
		}
	}
	
	/**
	 * Verify if a by parameter pair is empty and select the correct item to show with the correct order
	 * @param by Info about who performed the phase
	 * @param date Info about when the phase has been performed
	 * @param separator the separator in between
	 * @param noInfo localized as default when no info are provided for both by and date
	 * @return the by/date item to render
	 */
	public static String getDisplayTextCombined(String by, String date, String separator, String noInfo)
	{
		// Replace by noInfo only if both empty; without a date only "by" is shown
		if (StringUtils.isEmpty(by) && StringUtils.isEmpty(date)) {
			return noInfo;
		}
		if (StringUtils.isEmpty(date)) {
			// Both-empty is handled above, so here by is non-empty and the separator is left out.
			return by;
		}
		return by + separator + date;
	}

	/**
	 * @param key
	 *            The key of the I18N message to display (without specifying the
	 *            package name.)
	 * @return The message text
	 */
	public String getLocalizedMessage(String key)
	{
		// Every key is resolved in the phase's own message pack, so callers pass only the key.
		return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqUnbind0200", key);
	}
}
