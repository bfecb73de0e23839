package com.talvaria.mes.phase.getvalues.helper;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * The Class RiskClassHelper.
 */
public class RiskClassHelper0210 {
  
  /**
   * Instantiates a new risk class helper.
   */
  private RiskClassHelper0210() {
    // Throwing here blocks instantiation, even through reflection. The class is only used through
    // its static method.
    throw new UnsupportedOperationException();
  }

  /**
   * Create the riskClass-object from the given long-value.
   *
   * @param riskClassLongValue - long
   * @return the RiskClass-Object
   */
  public static IMESExceptionRecord.RiskClass createRiskClass(final long riskClassLongValue) {
    // The number is resolved through the "RiskClass" choice list before it becomes a RiskClass.
    // The parameter is a primitive long, so a null risk class from the limit getters must be
    // checked before it is passed here, or unboxing throws.
    return IMESExceptionRecord.RiskClass
        .valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", Long.valueOf(riskClassLongValue)));
  }
}
