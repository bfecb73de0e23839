/*
 * Converts between automation-layer float numbers and MeasuredValue phase values with a fixed unit
 * of measure. Incoming numbers are narrowed to float, rounded to 7 significant digits and stripped
 * of trailing zeros before a MeasuredValue is built. Outgoing values are rejected with an
 * MESException when they overflow the float range or carry more than 7 significant digits.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FloatAIConverter0200 implements
    IAIConverter0200<Float, MeasuredValue> {

  protected static final Log LOGGER = LogFactory
      .getLog(FloatAIConverter0200.class);

  private static final int MAX_SUPPORTED_PRECISION = 7;

  protected UnitOfMeasure uom;

  public FloatAIConverter0200(final UnitOfMeasure uom) {
    this.uom = uom;
  }

  public MeasuredValue getAsPhaseValue(final Number incomingNumber)
      throws MESException {
    final MeasuredValue outgoingMV = null;
    // floatValue narrows first, so 0.1 becomes 0.100000001490116…; rounding to 7 digits gives
    // 0.1000000, and stripping leaves 0.1. A NaN or infinite float makes the BigDecimal
    // constructor throw NumberFormatException.
    final BigDecimal outgoingBigDecimal =
        new BigDecimal(incomingNumber.floatValue()).round(new MathContext(
            MAX_SUPPORTED_PRECISION, RoundingMode.HALF_UP)).stripTrailingZeros();

    if (LOGGER.isDebugEnabled()) {
      LOGGER
          .debug(String
              .format(
                  "incomingNumber.toString[%s], incomingNumber.floatValue[%f], outgoingBigDecimal.toString[%s]",
                  incomingNumber.toString(), incomingNumber.floatValue(),
                  outgoingBigDecimal.toString()));
    }

    return (MeasuredValueUtilities.createMV(outgoingBigDecimal, uom));
  }

  public Float getAsAIValue(final MeasuredValue phaseValue) throws MESException {

    final Float aiValue = new Float(phaseValue.getValue().floatValue());

    // BigDecimal.floatValue returns an infinity when the magnitude exceeds the float range, e.g.
    // 1E39.
    if (aiValue.equals(Float.POSITIVE_INFINITY)
        || aiValue.equals(Float.NEGATIVE_INFINITY)) {
      throw new MESException();
    }
    // e.g. 1.2345678 has precision 8 and is rejected.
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
    return EnumEqmPropertyLiveDataTypeNumeric.FLOAT.getMeaning();
  }
}
