/*
 * Row type with the same four limit columns and text form as its parent, but bound to the
 * RS_RtParTwoRangeLimit0200 definition.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public class MESRtParamTwoRangeLimit0200 extends MESParamTwoRangeLimit0200
{

  /**
   * Hides the parent's field of the same name. The override below is what makes the parent code
   * use this value.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParTwoRangeLimit0200";
  
  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  public MESRtParamTwoRangeLimit0200(final long id)
  {
    super(id);
  }


  public MESRtParamTwoRangeLimit0200(final MESParamTwoRangeLimit0200 source)
  {
    super(source);
  }


  public MESRtParamTwoRangeLimit0200(final ATRow baseATRow)
  {
    super(baseATRow);
  }


  public MESRtParamTwoRangeLimit0200()
  {
    super();
  }

}
