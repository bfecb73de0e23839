package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete type the generated condition methods cast to.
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
