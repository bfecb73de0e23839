package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.Server;

/**
 * The design-time filter; the inherited property filter methods return it as the generated base.
 */
public class MESParamGetBoolProp0200Filter extends MESGeneratedParamGetBoolProp0200Filter {

  private static final long serialVersionUID = 1L;

  public MESParamGetBoolProp0200Filter(Server server) {
    super(server);

  }

  public MESParamGetBoolProp0200Filter() {
    super();
  }

}
