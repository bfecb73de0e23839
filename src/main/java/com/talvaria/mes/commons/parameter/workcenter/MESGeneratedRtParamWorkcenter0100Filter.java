/*
 * Both public constructors route their definition name through the parent's protected constructor,
 * so every query from this class runs against the runtime definition while still returning a list
 * declared with the parent's element type.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Keeps the inherited identifier conditions but queries the runtime AT definition
 * "RS_RtParWorkcenter0100".
 */
public abstract class MESGeneratedRtParamWorkcenter0100Filter extends MESGeneratedParamWorkcenter0100Filter {
  private static final long serialVersionUID = 1L;

  private static final String ATDEFINITION_NAME = "RS_RtParWorkcenter0100";

  public MESGeneratedRtParamWorkcenter0100Filter(Server server) {
    // The parent's public constructors would fix the base definition name, hence the protected
    // one.
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedRtParamWorkcenter0100Filter() {
    // Without an explicit server, the PCContext one is used.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamWorkcenter0100> getFilteredObjects() {
    // Only the class used to build the results changes.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamWorkcenter0100.class);
  }
}
