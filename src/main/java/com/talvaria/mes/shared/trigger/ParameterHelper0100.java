package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers that read batch record parameter attributes as strings and apply defaults or
 * minimums to the results.
 */
public class ParameterHelper0100 {

	public static final String VALUE_ATTRIBUTE_NAME = "value";

	/**
	 * Util func to get a duration parameter value
	 * @param wrapper wrapper for the current bpr
	 * @param ownerName name of the owner that defines the target parameter
	 * @param parameterName name of the parameter
	 * @param attributeName name of the attribute within the parameter
	 * @return the duration attribute of the target parameter
	 */
	public static MESDuration getDurationParameterAttributeValue(final IBatchProductionRecordDocumentWrapper wrapper,
			final String ownerName,
			final String parameterName,
			final String attributeName) {

		// A null or empty attribute yields null rather than an exception.
		String stringValue = wrapper.getParameterAttribute(ownerName, parameterName, attributeName);
		try {
			return StringUtils.isNotEmpty(stringValue) ? MESDurationConverter.convert(stringValue) : null;
		} catch (MESDurationConverter.MESDurationParseExeption ex) {
			// A parse failure becomes an unchecked MESRuntimeException that carries the raw text.
			throw new MESRuntimeException("Failed to parse: " + stringValue + " as duration", ex);
		}
	}

	/**
	 * Util func to get a long parameter value
	 * @param wrapper wrapper for the current bpr
	 * @param ownerName name of the owner that defines the target parameter
	 * @param parameterName name of the parameter
	 * @param attributeName name of the attribute within the parameter
	 * @return the long attribute of the target parameter
	 */
	public static Long getLongParameterAttributeValue(final IBatchProductionRecordDocumentWrapper wrapper,
			final String ownerName,
			final String parameterName,
			final String attributeName) {

		String stringValue = wrapper.getParameterAttribute(ownerName, parameterName, attributeName);
		// Text that is not a valid long makes Long.parseLong throw NumberFormatException, which is
		// not wrapped here.
		return StringUtils.isNotEmpty(stringValue) ? Long.parseLong(stringValue) : null;
	}

	/**
	 * Func to get big decimal of value or minimum value if value is null or lower than the minimum
	 * @param value value to be used
	 * @param minimumValue minimum value
	 * @return big decimal with value if it is not null and not lower than minimum, minimum otherwise
	 */
	public static BigDecimal getBigDecimalWithMinimumDefault(final Long value, final long minimumValue) {
		// With minimum 5: null gives 5, 3 gives 5, 8 gives 8.
		return BigDecimal.valueOf(Math.max(minimumValue, value != null ? value : minimumValue));
	}

	/**
	 * Utility func to get a MESDuration with default
	 * @param value value if not null
	 * @param defaultValue default value <code>MESDuration</code>
	 * @return MESDuration value if not null or default
	 */
	public static MESDuration getDurationWithDefault(final MESDuration value, final MESDuration defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * Zero seconds stands in for a null value, so the max below returns minValue whenever minValue
	 * is not negative.
	 */
	private final static MESDuration MIN_DURATION = MESDuration.create(0L, TimeUnit.SECONDS);

	/**
	 * Utility func to get a MESDuration which is at least as large as a minimum value
	 * @param value value if not null
	 * @param minValue minimum value used if value is null or smaller than the minimum
	 * @return MESDuration value if it is not null and not lower than minimum value
	 */
	public static MESDuration getDurationWithMinDefault(final MESDuration value, final MESDuration minValue) {
		// With a minimum of 10s: null gives 10s, 4s gives 10s, 30s gives 30s.
		return MESDuration.max(minValue, value == null ? MIN_DURATION : value);
	}

}
