/*
 * Runtime counterpart of the account calculation parameter. It is stored under
 * RS_RtParAccountCalc0200 but inherits the result accessor, the Return default and the text
 * rendering.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamAccountCalc0200 extends MESParamAccountCalc0200 {
  /**
   * Hides the parent's constant; the override below is what actually switches the definition.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParAccountCalc0200";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESRtParamAccountCalc0200(long atRowObjectId) {
    super(atRowObjectId);
  }

  /**
   * Accepts any MESParamAccountCalc0200, so a non-runtime parameter can be copied into a runtime
   * one.
   */
  public MESRtParamAccountCalc0200(MESParamAccountCalc0200 paramAccountCalc0200) {
    super(paramAccountCalc0200);
  }

  public MESRtParamAccountCalc0200(ATRow atRow) {
    super(atRow);
  }

  public MESRtParamAccountCalc0200() {
    super();
  }

}
