package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.Server;

/**
 * The typed filter class for the AT-Definition.
 */
public class MESParamIPCRangeConf0100Filter extends MESGeneratedParamIPCRangeConf0100Filter {

  /**
   * The version of the serialized object
   */
  private static final long serialVersionUID = 1L;

  /**
   * The constructor creates a new Filter object with the given parameters.
   * @param server The server to use for the filter.
   */
  public MESParamIPCRangeConf0100Filter(Server server) {
    // Inherited for... methods return this filter as the generated base type.
    super(server);
  }

  /**
   * The constructor creates a new Filter object using the current server.
   */
  public MESParamIPCRangeConf0100Filter() {
    super();
  }
}
