/*
 * Runtime filter that reuses every predicate method of the design-time filter. It passes
 * RS_RtParIPCExpValConf0100 through the protected constructor, so the same columns are queried on
 * the runtime definition.
 */
package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/** Generated class for [RS_RtParIPCExpValConf0100]. PLEASE DO NOT CHANGE MANUALLY! **/
public abstract class MESGeneratedRtParamIPCExpValConf0100Filter extends MESGeneratedParamIPCExpValConf0100Filter {

  private static final long serialVersionUID = 1L;
  private static final String ATDEFINITION_NAME = "RS_RtParIPCExpValConf0100";

  public MESGeneratedRtParamIPCExpValConf0100Filter(Server srv) {
    super(srv, ATDEFINITION_NAME);
  }
  
  public MESGeneratedRtParamIPCExpValConf0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Builds MESRtParamIPCExpValConf0100 instances; the list type stays MESParamIPCExpValConf0100
   * because the runtime class extends it.
   */
  @Override
  public List<MESParamIPCExpValConf0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamIPCExpValConf0100.class);
  }
}
