package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.Server;

/**
 * The typed filter class for the runtime AT-Definition.
 */
public class MESRtParamIPCRangeConf0100Filter extends MESGeneratedRtParamIPCRangeConf0100Filter {

  /**
   * The version of the serialized object
   */
  private static final long serialVersionUID = 1L;

  /**
   * The constructor creates a new Filter object with the given parameters.
   * @param server The server to use for the filter.
   */
  public MESRtParamIPCRangeConf0100Filter(Server server) {
    // This filter extends the runtime generated filter, not MESParamIPCRangeConf0100Filter. The
    // inherited getFilteredObjects builds MESRtParamIPCRangeConf0100 objects.
    super(server);
  }

  /**
   * The constructor creates a new Filter object using the current server.
   */
  public MESRtParamIPCRangeConf0100Filter() {
    super();
  }
}
