package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The typed filter class for the runtime AT-Definition.
 */
public abstract class MESGeneratedRtParamIPCRangeConf0100Filter extends MESGeneratedParamIPCRangeConf0100Filter {

  /**
   * The version of the serialized object
   */
  private static final long serialVersionUID = 1L;

  /**
   * The name of the AT-class the filter should operate on.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParIPCRangeConf0100";

  /**
   * The constructor creates a new Filter object with the given parameters.
   * @param server The server to use for the filter.
   */
  public MESGeneratedRtParamIPCRangeConf0100Filter(Server server) {
    // Sends RS_RtParIPCRangeConf0100 to the protected parent constructor, so every inherited
    // column filter queries the runtime definition.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * The constructor creates a new Filter object using the current server.
   */
  public MESGeneratedRtParamIPCRangeConf0100Filter() {
    // Same as above, but with the server taken from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamIPCRangeConf0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamIPCRangeConf0100.class);
  }
}
