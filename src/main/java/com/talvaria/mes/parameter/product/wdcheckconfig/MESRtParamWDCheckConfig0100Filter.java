package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.Server;

/**
 * Runtime counterpart of MESParamWDCheckConfig0100Filter; it queries RS_RtParWDCheckConfig0100.
 */
public class MESRtParamWDCheckConfig0100Filter extends MESGeneratedRtParamWDCheckConfig0100Filter
{
  private static final long serialVersionUID = 1L;

  /** Default constructor for a given server.<br> */
  public MESRtParamWDCheckConfig0100Filter(Server serverToUse)
  {
    super(serverToUse);
  }

  /** Default constructor for the default server.<br> */
  public MESRtParamWDCheckConfig0100Filter()
  {
    super();
  }
}
