/*
 * Concrete filter over runtime account calculation rows; each constructor only delegates to the
 * generated runtime base filter.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.Server;

public class MESRtParamAccountCalc0200Filter extends MESGeneratedRtParamAccountCalc0200Filter {
  private static final long serialVersionUID = 1L;

  public MESRtParamAccountCalc0200Filter(Server server) {
    super(server);
  }

  public MESRtParamAccountCalc0200Filter() {
    super();
  }
}
