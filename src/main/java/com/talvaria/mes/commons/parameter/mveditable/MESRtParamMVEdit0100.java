/*
 * Parameter row bound to "RS_RtParMVEdit0100". It overrides only getATDefinitionName and inherits
 * every column accessor and display helper.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.ATRow;

/**
 * Implementation of the MES Adaptetra Objecttype "RS_RtParMVEdit0100"
 */
public class MESRtParamMVEdit0100 extends MESParamMVEdit0100 {
  /**
   * Hides the parent constant; inherited code that reads ATDEFINITION_NAME directly still sees the
   * parent name.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParMVEdit0100";
  
  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  
  // constructors
  public MESRtParamMVEdit0100(long atOid) {
    super(atOid);
  }
  
  /**
   * Accepts any MESParamMVEdit0100, not only runtime instances.
   */
  public MESRtParamMVEdit0100(MESParamMVEdit0100 otherInstance) {
    super(otherInstance);
  }
  
  public MESRtParamMVEdit0100(ATRow atRow) {
    super(atRow);
  }
  
  public MESRtParamMVEdit0100() {
    super();
  }
}
