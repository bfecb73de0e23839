/*
 * Converts automation-layer integers, held as long, to and from MeasuredValue phase values with
 * the unit given at construction. The outgoing conversion fails with an MESException when the
 * decimal is not an exact long.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;

public class IntegerAIConverter0200 implements IAIConverter0200<Long, MeasuredValue> {

  protected UnitOfMeasure uom;

  public IntegerAIConverter0200(final UnitOfMeasure uom) {
    this.uom = uom;
  }

  public MeasuredValue getAsPhaseValue(Number aiObject) throws MESException {
    // longValue truncates fractional inputs, so a Double 3.7 is stored as 3.
    return (MeasuredValueUtilities.createMV(BigDecimal.valueOf(aiObject.longValue()), uom));
  }

  public Long getAsAIValue(MeasuredValue ph) throws MESException {
    try {
      // longValueExact accepts 2.0 but throws for 2.5 or for values beyond the long range; the
      // ArithmeticException is kept as the cause.
      return ph.getValue().longValueExact();
    } catch (ArithmeticException arithmeticException) {
      throw new MESException(arithmeticException);
    }
  }

  public String getAIType() {
    return EnumEqmPropertyLiveDataTypeNumeric.INTEGER.getMeaning();
  }
}
