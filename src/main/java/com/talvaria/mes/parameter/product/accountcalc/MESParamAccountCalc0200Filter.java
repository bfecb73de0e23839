package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter over RS_ParamAccountCalc0200. The result filter methods return it as its base.
 */
public class MESParamAccountCalc0200Filter extends MESGeneratedParamAccountCalc0200Filter {
  private static final long serialVersionUID = 1L;

  public MESParamAccountCalc0200Filter(Server server) {
    super(server);
  }

  public MESParamAccountCalc0200Filter() {
    super();
  }
}
