package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for the design-time definition. The generated predicate methods return it as
 * the generated base class.
 */
public class MESParamIPCExpValConf0100Filter extends MESGeneratedParamIPCExpValConf0100Filter {

  private static final long serialVersionUID = 1L;

  public MESParamIPCExpValConf0100Filter(Server srv) {
    super(srv);
  }
  
  public MESParamIPCExpValConf0100Filter() {
    super();
  }

}
