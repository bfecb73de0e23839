/*
 * Both constructors use the parent's public ones, so queries target RS_ParamSetBoolProp0200 and
 * matches come back as MESParamSetBoolProp0200 objects.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete design-time filter type.
 */
public class MESParamSetBoolProp0200Filter extends MESGeneratedParamSetBoolProp0200Filter
{

  private static final long serialVersionUID = 1L;

  public MESParamSetBoolProp0200Filter(Server dgtServerObj)
  {
    super(dgtServerObj);
  }

  public MESParamSetBoolProp0200Filter()
  {
    super();
  }
}
