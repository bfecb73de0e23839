/*
 * Defines the short codes for custom attribute data types and maps each code to its Java value
 * class. getLocalizedStringFromInternalString trims the internal string, parses it into that
 * class's value and passes it on with the code. getLocalizedValueString first rejects unknown
 * codes through getClassByDataType and then hands formatting to LocalizationHelper.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Provide constants for the valid data types of custom attributes.
 */
public class FlexibleAttributeDataTypes {
	//@formatter:off

	public static final short TYPE_LONG=2;
	public static final short TYPE_STRING=4;
	public static final short TYPE_DATETIME=6;
	public static final short TYPE_BOOLEAN=9;
	public static final short TYPE_MEASUREDVALUE=10;
	public static final short TYPE_DURATION=500;
	
	//@formatter:on
	
	/**
	 * @return all data types for attributes, suitable for validations
	 */
	public static List<Short> values() {
		// The list is ordered alphabetically by constant name, not by code. It is built anew and
		// unmodifiable on each call.
		return Collections.unmodifiableList(Arrays.asList(
			TYPE_BOOLEAN, 
			TYPE_DATETIME,
			TYPE_DURATION,
			TYPE_LONG,
			TYPE_MEASUREDVALUE,
			TYPE_STRING
		));
	}
	
	
	/**
	 * @param dataType
	 * @return defined java class for the data type
	 */
	public static Class<?> getClassByDataType(short dataType) {
		switch(dataType) {
			case TYPE_BOOLEAN: return Boolean.class;
			case TYPE_DATETIME: return Time.class;
			case TYPE_MEASUREDVALUE: return MeasuredValue.class;
			case TYPE_DURATION: return MESDuration.class;
			case TYPE_LONG: return Long.class;
			case TYPE_STRING: return String.class;
			// Any code outside the six constants, such as 3, throws IllegalArgumentException
			// instead of returning null.
			default: throw new IllegalArgumentException("Unsupported data type: " + dataType);
		}
	}
	
	public static String getLocalizedValueString(Object value, short dataType) {
		// getClassByDataType either returns a class or throws, so this line serves to reject
		// unsupported codes before localization.
		Objects.requireNonNull(getClassByDataType(dataType));
		return LocalizationHelper.convertAttributeValueToLocalizedString(value, dataType);
	}
	
	/**
	 * @param unlocalizedString the internal string representation of the value
	 * @param dataType the data type of the value
	 * @return the localized string of the parsed value
	 */
	public static String getLocalizedStringFromInternalString(String unlocalizedString, short dataType) {
		// Blank or whitespace-only input becomes null before parsing, and "  42  " with TYPE_LONG
		// is parsed as "42".
		final String trimmedString = StringUtils.trimToNull(unlocalizedString);
		switch(dataType) {
			case TYPE_BOOLEAN: return getLocalizedValueString(DataConverter.toBoolean(trimmedString), dataType);
			case TYPE_DATETIME:
				try {
					return getLocalizedValueString(new Time(DataConverter.toDate(trimmedString)), dataType);
				} catch (ParseException e) {
					// Parse failures are rethrown unchecked as MESRuntimeException, so callers
					// need no checked handling.
					throw new MESRuntimeException(e);
				}
			case TYPE_MEASUREDVALUE: return getLocalizedValueString(MeasuredValueUtilities.createMV(trimmedString), dataType);
			case TYPE_DURATION:
				try {
					return getLocalizedValueString(MESDurationConverter.convert(trimmedString), dataType);
				} catch (MESDurationConverter.MESDurationParseExeption exeption) {
					throw new MESRuntimeException(exeption);
				}
			case TYPE_LONG: return getLocalizedValueString(DataConverter.toLong(trimmedString), dataType);
			// Strings are not parsed; the trimmed value, possibly null, is localized as it is.
			case TYPE_STRING: return getLocalizedValueString(trimmedString, dataType);
			default: throw new IllegalArgumentException("Unsupported data type: " + dataType);
		}
	}

}
