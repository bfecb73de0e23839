package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.ATRow;

/**
 * It holds the default value key and the expected value key of a process parameter.<br>
 * ! com.talvaria.mes.parameter.valuedefiniton.MESRtParamValueDefiniton0100/!
 *
 */
public class MESRtParamValueDefiniton0100 extends MESParamValueDefiniton0100 {

  /**
   * The AT definition name for the com.talvaria.mes.parameter.valuedefiniton.MESRtParamValueDefiniton0100 AT
   * Definition
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParValueDefiniton0100";

  /**
   * {@inheritDoc}
   *
   * @see com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100#getATDefinitionName()
   */
  @Override
  public String getATDefinitionName() {
    // Overriding the method, not just hiding the constant, makes inherited code use the Rt AT
    // definition. The name must match the one in MESRtParamValueDefiniton0100Filter.
    return ATDEFINITION_NAME;
  }

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100(long objectId) {
    super(objectId);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100(MESParamValueDefiniton0100 definition) {
    // Accepts any MESParamValueDefiniton0100, so a non-Rt instance may be passed in.
    super(definition);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100(ATRow row) {
    super(row);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100() {
    super();
  }

}
