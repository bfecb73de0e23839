/*
 * Picks the text shown in the phase report: the two static helpers fall back to a default when
 * values are null or empty, and getLocalizedMessage reads labels from the phase's message bundle.
 */
package com.talvaria.mes.phase.eqseparate.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.childgrid.AbstractReportScriptletGroupingPhases;

import org.apache.commons.lang3.StringUtils;

public class ReportScriptletEqSeparate0100 extends AbstractReportScriptletGroupingPhases
{
	public static String getDisplayText(String value, String defaultValue)
	{
		if (StringUtils.isEmpty(value))
		{
			return defaultValue;
		}
		else
		{
			return value;
		}
	}

	public static String getDisplayTextCombined(String value1, String value2, String separator, String defaultValue)
	{
		// Examples with separator "-" and default "n/a": ("A", "B") gives "A-B", ("A", null) gives
		// "A", and (null, "") gives "n/a".
		if (StringUtils.isEmpty(value1) && StringUtils.isEmpty(value2))
		{
			return defaultValue;
		}
		else if(StringUtils.isEmpty(value2))
		{
			return value1;
		}
		else
		{
			return value1 + separator + value2;
		}
	}

    public String getLocalizedMessage(String msgId) {
        return I18nMessageUtility.getLocalizedMessage("PhaseEqmEqSeparate0100", msgId);
    }
}
