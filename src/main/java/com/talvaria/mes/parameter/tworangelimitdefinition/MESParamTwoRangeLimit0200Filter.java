/*
 * Concrete filter over the RS_ParamTwoRangeLimit0200 definition. Its constructors only pass on an
 * explicit server, or leave the parent to take one from PCContext.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public class MESParamTwoRangeLimit0200Filter extends MESGeneratedParamTwoRangeLimit0200Filter
{
  private final static long serialVersionUID = 1L;

  public MESParamTwoRangeLimit0200Filter(final Server server)
  {
    super(server);
  }


  public MESParamTwoRangeLimit0200Filter()
  {
    super();
  }
}
