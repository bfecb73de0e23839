package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete design-time filter type.
 */
public class MESParamWDCheckConfig0100Filter extends MESGeneratedParamWDCheckConfig0100Filter
{
  private static final long serialVersionUID = 1L;

  /** Default constructor for a given server.<br> */
  public MESParamWDCheckConfig0100Filter(Server serverToUse)
  {
    super(serverToUse);
  }

  /** Default constructor for the default server.<br> */
  public MESParamWDCheckConfig0100Filter()
  {
    super();
  }
}
