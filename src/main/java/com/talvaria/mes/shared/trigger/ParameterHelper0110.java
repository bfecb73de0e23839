/*
 * Static helpers that read a runtime phase's parameter attribute from a batch production record
 * document as text and convert it to a duration or a long. Null or empty text gives null, and the
 * default helpers then replace null or too small values.
 */
package com.talvaria.mes.shared.trigger;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.RecipeElementType;

public class ParameterHelper0110 {

	public static final String VALUE_ATTRIBUTE_NAME = "value";

	private ParameterHelper0110() {

	}

	public static MESDuration getDurationParameterAttributeValue(
		final IBatchProductionRecordDocumentWrapper bprDocument,
		final RecipeElementType rtPhase,
		final String parameterName,
		final String attributeName) {

		final String durationStr = bprDocument.getParameterAttributeOfRuntimePhase(rtPhase, parameterName, attributeName);
		try {
			return StringUtils.isNotEmpty(durationStr) ? MESDurationConverter.convert(durationStr) : null;
		}
		catch (final MESDurationConverter.MESDurationParseExeption exeption) {
			throw new MESRuntimeException("Failed to parse: " + durationStr + " as duration", exeption);
		}
	}

	public static Long getLongParameterAttributeValue(
		final IBatchProductionRecordDocumentWrapper bprDocument,
		final RecipeElementType rtPhase,
		final String parameterName,
		final String attributeName) {

		final String longStr = bprDocument.getParameterAttributeOfRuntimePhase(rtPhase, parameterName, attributeName);
		// Non-numeric text throws NumberFormatException from Long.parseLong; unlike in the
		// duration reader, it is not wrapped.
		return StringUtils.isNotEmpty(longStr) ? Long.parseLong(longStr) : null;
	}

	public static BigDecimal getBigDecimalWithMinimumDefault(final Long value, final long defaultValue) {
		// Null takes the default, and any smaller value is raised to it: value 3 with default 5
		// gives 5, and value 8 gives 8.
		return (BigDecimal.valueOf(Math.max(defaultValue, value != null ? value : defaultValue)));
	}

	public static MESDuration getDurationWithDefault(final MESDuration duration, final MESDuration defaultValue) {
		return duration != null ? duration : defaultValue ;
	}

	private static final MESDuration MIN_DURATION = MESDuration.create(0, TimeUnit.SECONDS);
	public static MESDuration getDurationWithMinDefault(final MESDuration duration, final MESDuration minDefaultValue) {
		// Null counts as zero seconds, so the result is never below minDefaultValue: null with a
		// 10-second minimum gives 10 seconds.
		return MESDuration.max(minDefaultValue, duration != null ? duration : MIN_DURATION);
	}
}
