/*
 * Presents the RS_Property text held by the generated base as an automation property process
 * parameter for AT RS_ParamGetBoolProp0200. The runtime subclass inherits the same behaviour under
 * its own AT.
 */
package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.shared.ai.AutomationPropertySource0200;
import com.talvaria.mes.shared.ai.IAIPropertyProcessParameter0200;

public class MESParamGetBoolProp0200 extends MESGeneratedParamGetBoolProp0200 implements IAIPropertyProcessParameter0200 {

  public MESParamGetBoolProp0200(long objCode) {
    super(objCode);

  }

  public MESParamGetBoolProp0200(MESParamGetBoolProp0200 o) {
    super(o);

  }

  public MESParamGetBoolProp0200(ATRow row) {
    super(row);

  }

  public MESParamGetBoolProp0200() {
    super();
  }

  @Override
  public Object getParameterValue(String automationPropertyID)
  {
    return null;
  }

  @Override
  public boolean isSetParameter()
  {
    return false;
  }

  @Override
  public String getDataAsString()
  {
    // Returns RS_Property unchanged, since getParameterValue and getAutomationPropertySource
    // supply nothing here.
    return this.getProperty();
  }

  @Override
  public AutomationPropertySource0200 getAutomationPropertySource()
  {
    return null;
  }

}
