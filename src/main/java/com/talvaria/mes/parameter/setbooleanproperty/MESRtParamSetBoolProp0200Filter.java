/*
 * Instantiable filter whose constructors only hand the given server, or nothing, to the
 * MESGeneratedRtParamSetBoolProp0200Filter base.
 */
package com.talvaria.mes.parameter.setbooleanproperty;

import com.datasweep.compatibility.client.Server;

public class MESRtParamSetBoolProp0200Filter extends MESGeneratedRtParamSetBoolProp0200Filter
{

  private static final long serialVersionUID = 1L;

  public MESRtParamSetBoolProp0200Filter(Server dgtServerObj)
  {
    super(dgtServerObj);
  }

  public MESRtParamSetBoolProp0200Filter()
  {
    super();
  }
}
