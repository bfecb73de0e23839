package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.ATRow;

/**
 * Specialized class MESRtParamGetBoolProp0200 for AT "RS_RtParGetBoolProp0200"
 */
public class MESRtParamGetBoolProp0200 extends MESParamGetBoolProp0200
{

  /**
   * Hides the parent's constant. What binds instances to "RS_RtParGetBoolProp0200" is the
   * getATDefinitionName override below.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParGetBoolProp0200";

  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
  * Constructor to instantiate an existing MESAutomationObject providing its objCode.
  *
  * @param objCode ObjCode of the AutomationObject to load
  */
  public MESRtParamGetBoolProp0200(long objCode)
  {
    super(objCode);
  }

  /**
  * Constructor to instantiate a new MESAutomationObject based on an default existing one
  *
  * @param  o MESAutomationObject to be used as a default
  */
  public MESRtParamGetBoolProp0200(MESParamGetBoolProp0200 o)
  {
    super(o);
  }

  /**
  * Constructor to instantiate an existing MESAutomationObject based on the provided ATRow.
  *
  * @param row ATRow which defines the data of this MESAutomationObject
  */
  public MESRtParamGetBoolProp0200(ATRow row)
  {
    super(row);
  }

  /**
  * Constructor to instantiate a new MESAutomationObject
  *
  */
  public MESRtParamGetBoolProp0200()
  {
    super();
  }

}
