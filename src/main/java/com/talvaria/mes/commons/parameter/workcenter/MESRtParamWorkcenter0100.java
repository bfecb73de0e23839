/*
 * Runtime variant of the workcenter parameter that keeps all identifier and WorkCenter behaviour
 * but points at the RS_RtParWorkcenter0100 AT definition instead.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.ATRow;

/** Entry class for Workcenter parameter used in S88 execution. */
public class MESRtParamWorkcenter0100 extends MESParamWorkcenter0100 {

  protected static final String ATDEFINITION_NAME = "RS_RtParWorkcenter0100";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESRtParamWorkcenter0100(long key) {
    super(key);
  }

  /**
   * Accepts any MESParamWorkcenter0100 as source, not only a runtime one.
   */
  public MESRtParamWorkcenter0100(MESParamWorkcenter0100 source) {
    super(source);
  }

  public MESRtParamWorkcenter0100(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtParamWorkcenter0100() {
    super();
  }
}
