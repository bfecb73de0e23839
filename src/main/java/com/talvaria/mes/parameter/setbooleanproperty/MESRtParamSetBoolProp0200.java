/*
 * Same boolean-property parameter as its parent, but bound to the RS_RtParSetBoolProp0200
 * definition; each constructor still gets the parent's source default.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamSetBoolProp0200 extends MESParamSetBoolProp0200
{

  protected static final String ATDEFINITION_NAME = "RS_RtParSetBoolProp0200";

  @Override
  public String getATDefinitionName()
  {
    return "RS_RtParSetBoolProp0200";
  }

  public MESRtParamSetBoolProp0200(long pkid)
  {
    super(pkid);
  }

  /**
   * Takes the parent type, so any MESParamSetBoolProp0200 can be passed in, not only this
   * subclass.
   */
  public MESRtParamSetBoolProp0200(MESParamSetBoolProp0200 other)
  {
    super(other);
  }

  public MESRtParamSetBoolProp0200(ATRow dgtATRow)
  {
    super(dgtATRow);
  }

  public MESRtParamSetBoolProp0200()
  {
    super();
  }
}
