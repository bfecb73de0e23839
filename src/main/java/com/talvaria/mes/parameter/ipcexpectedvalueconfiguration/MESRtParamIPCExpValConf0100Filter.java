/*
 * Concrete runtime filter; both constructors rely on the generated parent to fix the runtime
 * definition name.
 */
package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

public class MESRtParamIPCExpValConf0100Filter extends MESGeneratedRtParamIPCExpValConf0100Filter {

  private static final long serialVersionUID = 1L;

  public MESRtParamIPCExpValConf0100Filter(Server srv) {
    super(srv);
  }

  public MESRtParamIPCExpValConf0100Filter() {
    super();
  }

}
