/*
 * Helpers called from JasperReports expressions in the AI phase reports. They cover text
 * fallbacks, messages from the PhaseEqmAI0200 pack, parsing of timestamp strings into Time or
 * Date, and lookup of one property's data in parallel lists. Parse failures are logged at info
 * level and yield null instead of stopping the report. The four-argument getPropertyData sends
 * integer, float and double data through NumericStringConversionHelper0200 and returns other types
 * unchanged.
 */
package com.talvaria.mes.shared.ai.ui;

import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.ISO8601DateFormat;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonReportScripletEqAIPhases0200 extends JRDefaultScriptlet {

	protected static final Log LOGGER = LogFactory.getLog(CommonReportScripletEqAIPhases0200.class);

	/**
	 * The holder creates the shared ISO 8601 format on first use of getDate; since every caller
	 * shares it, getDate locks it.
	 */
	private static class FieldHolder {
		static final ISO8601DateFormat ISO_FORMAT = new ISO8601DateFormat();
	}
	
	public static String getDisplayText(String text, final String defaultText) {
		if (StringUtils.isEmpty(text)) {
			return defaultText;
		}
		return text;
	}

	/**
	 * When only text1 is empty, the result is the separator plus text2, e.g. ("", "kg", " ", "-")
	 * gives " kg". Both empty gives the default, and an empty text2 gives text1 alone.
	 */
	public static String getDisplayTextCombined(String text1, String text2, String separator, final String defaultText) {
		if (StringUtils.isEmpty(text1) && StringUtils.isEmpty(text2)) {
			return defaultText;
		}
		if (StringUtils.isEmpty(text2)) {
			return text1;
		}
		return text1 + separator + text2;
	}

	public String getLocalizedMessage(String key) {
		return I18nMessageUtility.getLocalizedMessage("PhaseEqmAI0200", key);
	}

	public static String getNAString() {
		return AITagData0200.getNAString();
	}

	/**
	 * Returns null for an empty string or for text the Time constructor rejects with
	 * IllegalArgumentException; other exceptions propagate.
	 */
	public static Time getTimestamp(String timestamp) {
		Time result = null;
		if (!StringUtils.isEmpty(timestamp)) {
			try {
				result = new Time(timestamp);
			} catch (IllegalArgumentException e) {
				LOGGER.info("Timestamp probabably set manually. Cannot parse: " + 
						timestamp + StringConstants.LINE_BREAK + e.getMessage(), e);
			}
		}
		return result;
	}

	@SuppressFBWarnings(value="STCAL_INVOKE_ON_STATIC_DATE_FORMAT_INSTANCE", 
	justification="parse is synchronized on the shared format")
	public static Date getDate(String timestamp) {
		Date result = null;
		if (!StringUtils.isEmpty(timestamp)) {
			try {
				// Parse runs under the format's monitor because one instance serves every caller.
				synchronized (FieldHolder.ISO_FORMAT) {
					result = FieldHolder.ISO_FORMAT.parse(timestamp);
				}
			} catch (ParseException e) {
				LOGGER.info("Date probabably set manually. Cannot parse: " + 
						timestamp + StringConstants.LINE_BREAK + e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * propertyData and dataList are parallel lists, and the first index whose name equals the
	 * property selects the data. For example, "B" with names [A, B] and data [1, 2] gives "2". No
	 * match throws MESRuntimeException.
	 */
	public String getPropertyData(String property, List<String> propertyData, List<String> dataList) {
		for (int i = 0; i < propertyData.size(); i++) {
			final String propertyDataVal = propertyData.get(i);
			if (property.equals(propertyDataVal)) {
				return dataList.get(i);
			}
		}
		throw new MESRuntimeException(String.format("No Data for property '%s' found in the passed dataList.",
				property));
	}

	public String getPropertyData(String property, List<String> propertyData, List<String> dataList, String dataType) {
		final String data = getPropertyData(property, propertyData, dataList);
		// The data type is compared with the meaning strings of the numeric enum, so only those
		// three types are normalized.
		if (EnumEqmPropertyLiveDataTypeNumeric.INTEGER.getMeaning().equals(dataType)
				|| EnumEqmPropertyLiveDataTypeNumeric.FLOAT.getMeaning().equals(dataType)
				|| EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.getMeaning().equals(dataType)) {
			return normalizeStringAsMV(data, dataType);
		}
		return data;
	}

	public String normalizeStringAsMV(String data, String dataType) {
		// Null or empty data becomes "", so the conversion helper only sees non-empty text.
		return (data != null && !data.isEmpty())
				? NumericStringConversionHelper0200
						.normalizeStringAsMV(data, EnumEqmPropertyLiveDataTypeNumeric.getChoiceElement(dataType))
				: "";
	}

}
