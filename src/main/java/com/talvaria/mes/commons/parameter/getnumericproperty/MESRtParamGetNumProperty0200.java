/*
 * Keeps the parent's Property accessors and getDataAsString and changes only the definition name
 * it reports; each constructor passes its argument straight to the parent constructor.
 */
package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant of the parameter data, stored in RS_RtParGetNumProperty0200.
 */
@SuppressWarnings("serial")
public class MESRtParamGetNumProperty0200 extends MESParamGetNumProperty0200 {

  /**
   * Hides the parent's constant rather than replacing it, so code in the parent that reads
   * ATDEFINITION_NAME directly still gets RS_ParamGetNumProperty0200; the override below returns
   * this value instead.
   */
  protected final static String ATDEFINITION_NAME = "RS_RtParGetNumProperty0200";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESRtParamGetNumProperty0200(long lId) {
    super(lId);
  }

  public MESRtParamGetNumProperty0200(MESParamGetNumProperty0200 obj) {
    super(obj);
  }

  public MESRtParamGetNumProperty0200(ATRow dgtATRow) {
    super(dgtATRow);
  }

  public MESRtParamGetNumProperty0200() {
  }

}
