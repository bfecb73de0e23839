package com.talvaria.mes.commons.parameter.keyvalueduration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated Class for {@link MESATObjectFilter}
 * Storing data key/value pairs of type MESDuration.
 *
 * This class may be overriden in case of extending the underlying activity template.
 */
public abstract class MESGeneratedRtParamKeyValDuration0100Filter extends MESGeneratedParamKeyValDuration0100Filter {

  /**
   * Keeps serialized filter instances compatible while the class shape is unchanged.
   */
  private static final long serialVersionUID = 1L;

  /** Name of the underlying activity template. */
  private static final String ATDEFINITION_NAME = "RS_RtParKeyValDuration0100";

  /**
   * Creates a new filter instance with the specified server instance.
   * @param server the server instance required for the instantiation of the underlying filter instance
   */
  public MESGeneratedRtParamKeyValDuration0100Filter(Server server) {
    // Inherits every key/value condition but queries the runtime template. The name must equal
    // MESRtParamKeyValDuration0100.ATDEFINITION_NAME.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Creates a new filter instance with the server instance provided by {@link PCContext}.
   */
  public MESGeneratedRtParamKeyValDuration0100Filter() {
    // Takes the server from PCContext, like the parent's no-argument constructor.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamKeyValDuration0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValDuration0100.class);
  }
}
