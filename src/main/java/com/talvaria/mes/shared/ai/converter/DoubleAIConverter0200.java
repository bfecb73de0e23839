/*
 * Converts between numbers read from or written to the automation layer as doubles and
 * MeasuredValue phase values carrying a fixed unit of measure. Incoming numbers are rounded to 16
 * significant digits, rescaled and range-checked against the BigDecimalUtilities bounds before a
 * MeasuredValue is built. Outgoing values are rejected with an MESException when they would become
 * infinite as a double or carry more than 16 significant digits. The unit passed to the
 * constructor is attached to each created value.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoubleAIConverter0200 implements
    IAIConverter0200<Double, MeasuredValue> {

  protected static final Log LOGGER = LogFactory
      .getLog(DoubleAIConverter0200.class);

  /**
   * Significant-digit limit used both to round incoming doubles and to reject outgoing values
   * whose precision exceeds it.
   */
  private static final int MAX_SUPPORTED_PRECISION = 16;

  protected UnitOfMeasure uom;

  public DoubleAIConverter0200(final UnitOfMeasure uom) {
    this.uom = uom;
  }

  public MeasuredValue getAsPhaseValue(final Number incomingNumber)
      throws MESException {
    final MeasuredValue outgoingMV = null;
    // new BigDecimal(double) takes the exact binary expansion, so 0.1 becomes
    // 0.1000000000000000055511…, and rounding to 16 digits HALF_UP yields 0.1000000000000000. A
    // NaN or infinite input makes the constructor throw NumberFormatException rather than
    // MESException.
    final BigDecimal outgoingBigDecimal =
        new BigDecimal(incomingNumber.doubleValue()).round(new MathContext(
            MAX_SUPPORTED_PRECISION, RoundingMode.HALF_UP));

    final BigDecimal outgoingBigDecimalAdjustedScale =
        BigDecimalUtilities.adjustScale(outgoingBigDecimal,
            9).stripTrailingZeros();

    if (LOGGER.isDebugEnabled()) {
      LOGGER
          .debug(String
              .format(
                  "incomingNumber[%s], incomingNumber.doubleValue[%s], outgoingBigDecimal[%s], outgoingBigDecimalAdjustedScale[%s]",
                  incomingNumber, incomingNumber.doubleValue(),
                  outgoingBigDecimal, outgoingBigDecimalAdjustedScale));
    }

    // Both bounds are inclusive; a value outside them is logged and rejected below.
    if ((outgoingBigDecimalAdjustedScale
        .compareTo(BigDecimalUtilities.BD_VALUE_MAX) <= 0)
        && (outgoingBigDecimalAdjustedScale
            .compareTo(BigDecimalUtilities.BD_VALUE_MIN) >= 0)) {
      return MeasuredValueUtilities.createMV(outgoingBigDecimalAdjustedScale,
          uom);
    }

    LOGGER
        .error(String
            .format(
                "Number received from Automation Layer cannot be recorded since being outside supported range. BD_VALUE_MIN[%s], BD_VALUE_MAX[%s], outgoingBigDecimal.toString[%s]",
                BigDecimalUtilities.BD_VALUE_MIN,
                BigDecimalUtilities.BD_VALUE_MAX,
                outgoingBigDecimalAdjustedScale.toString()));
    throw new MESException();
  }

  public Double getAsAIValue(final MeasuredValue phaseValue) throws MESException {

    final Double aiValue = phaseValue.getValue().doubleValue();

    if (aiValue.equals(Double.POSITIVE_INFINITY)
        || aiValue.equals(Double.NEGATIVE_INFINITY)) {
      throw new MESException();
    }

    // Precision counts the significant digits of the stored decimal, e.g. 1.23456789012345678 has
    // 18 and is rejected even though doubleValue would succeed.
    if (phaseValue.getValue().precision() > MAX_SUPPORTED_PRECISION) {
      final String errorMsg =
          String
              .format(
                  "A loss of information is considered by converting a phase level parameter to FLOAT. The precision is to high: %d",
                  phaseValue.getValue().precision());
      LOGGER.error(errorMsg);
      throw new MESException();
    }

    return aiValue;
  }

  public String getAIType() {
    return EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.getMeaning();
  }
}
