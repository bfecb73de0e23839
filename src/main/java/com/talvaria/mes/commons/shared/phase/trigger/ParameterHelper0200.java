/*
 * Static helpers that read a phase parameter attribute from the batch production record as text
 * and parse it, plus helpers that apply defaults or lower bounds to the parsed values.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.services.batchreport.ifc.IBatchProductionRecordDocumentWrapper;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class ParameterHelper0200 {

  public static final String VALUE_ATTRIBUTE_NAME = "value";

  public static MESDuration getDurationParameterAttributeValue(IBatchProductionRecordDocumentWrapper pr, String phaseName, String parameterName, String attributeName) {
    final String parameterAttribute = pr.getParameterAttribute(phaseName, parameterName, attributeName);

    try {

      // Null or empty text gives null rather than an error; only non-empty text is parsed, and a
      // parse failure is rethrown as MESRuntimeException carrying the raw text.
      return StringUtils.isNotEmpty(parameterAttribute)
          ? MESDurationConverter.convert(parameterAttribute)
          : null;
    } catch (MESDurationConverter.MESDurationParseExeption exeption) {
      throw new MESRuntimeException("Failed to parse: " + parameterAttribute + " as duration", exeption);
    }
  }

  public static Long getLongParameterAttributeValue(IBatchProductionRecordDocumentWrapper pr, String phaseName, String parameterName, String attributeName) {
    final String parameterAttribute = pr.getParameterAttribute(phaseName, parameterName, attributeName);

    // Null or empty text gives null; non-numeric text fails with NumberFormatException from
    // Long.parseLong.
    return StringUtils.isNotEmpty(parameterAttribute)
        ? Long.parseLong(parameterAttribute)
        : null;
  }

  public static BigDecimal getBigDecimalWithMinimumDefault(Long value, long minimum) {
    // A null value falls back to minimum, and any value below it is raised to it: with minimum 5,
    // null and 3 both give 5, while 12 gives 12.
    return BigDecimal.valueOf(Math.max(minimum, value != null ? value : minimum));
  }

  public static MESDuration getDurationWithDefault(MESDuration duration, MESDuration defaultDuration) {
    return duration != null ? duration : defaultDuration;
  }

  private static final MESDuration MIN_DURATION = MESDuration.create(0, TimeUnit.SECONDS);

  public static MESDuration getDurationWithMinDefault(MESDuration duration, MESDuration minDuration) {
    // A null duration is replaced by the zero-second MIN_DURATION before it is passed to
    // MESDuration.max together with minDuration.
    return MESDuration.max(minDuration, duration == null ? MIN_DURATION : duration);
  }

}
