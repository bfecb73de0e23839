/*
 * Runtime variant of the boolean parameter object: it keeps the inherited Enabled accessor and
 * text rendering but binds to the RS_RtParWDBoolean0100 AT definition.
 */
package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamWDBoolean0100 extends MESParamWDBoolean0100 {
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  protected static final String ATDEFINITION_NAME = "RS_RtParWDBoolean0100";

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Returns the AT definition name.
   */
  @Override
  public String getATDefinitionName() {
    // This override is required because the static ATDEFINITION_NAME field above only hides the
    // parent's field; without it the inherited method would still report RS_ParamWDBoolean0100.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   */
  public MESRtParamWDBoolean0100(long atrid) {
    super(atrid);
  }

  /**
   * Constructor.
   */
  public MESRtParamWDBoolean0100(MESParamWDBoolean0100 source) {
    // The source may be any MESParamWDBoolean0100, so a non-runtime parameter object can also be
    // passed in.
    super(source);
  }

  /**
   * Constructor.
   */
  public MESRtParamWDBoolean0100(ATRow dgtATRow) {
    super(dgtATRow);
  }

  /**
   * Constructor.
   */
  public MESRtParamWDBoolean0100() {
    super();
  }
  
}
