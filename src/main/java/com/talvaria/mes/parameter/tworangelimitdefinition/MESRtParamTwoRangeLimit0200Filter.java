/*
 * Concrete filter over the RS_RtParTwoRangeLimit0200 definition. It returns
 * MESRtParamTwoRangeLimit0200 rows and only passes its constructor arguments on.
 */
package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This code reflects an Aveva MES AT Definition.
 */
public class MESRtParamTwoRangeLimit0200Filter extends MESGeneratedRtParamTwoRangeLimit0200Filter
{
  private final static long serialVersionUID = 1L;

  public MESRtParamTwoRangeLimit0200Filter(final Server server)
  {
    super(server);
  }


  public MESRtParamTwoRangeLimit0200Filter()
  {
    super();
  }
}
