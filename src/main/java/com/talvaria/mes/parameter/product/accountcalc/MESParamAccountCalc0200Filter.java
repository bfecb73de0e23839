package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete type that the result filter methods cast to. It queries RS_ParamAccountCalc0200.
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
