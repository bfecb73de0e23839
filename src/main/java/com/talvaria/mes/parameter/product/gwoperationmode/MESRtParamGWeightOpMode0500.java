/*
 * Runtime variant of the mode parameter. It has the same mode, meaning and enum handling as
 * MESParamGWeightOpMode0500, but getATDefinitionName reports RS_RtParGWeightOpMode0500 instead.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamGWeightOpMode0500 extends MESParamGWeightOpMode0500 {
  protected static final String ATDEFINITION_NAME="RS_RtParGWeightOpMode0500";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESRtParamGWeightOpMode0500(long oid) {
    super(oid);
  }

  public MESRtParamGWeightOpMode0500(MESParamGWeightOpMode0500 original) {
    super(original);
  }

  public MESRtParamGWeightOpMode0500(ATRow atrow) {
    super(atrow);
  }

  /**
   * Default (no-arg) constructor. 
   */
  public MESRtParamGWeightOpMode0500() {
    super();
  }

}
