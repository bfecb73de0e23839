package com.talvaria.mes.commons.parameter.textvalidation;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated filter for RS_RtParTextValid0300.
 *
 * <br>
 * Provide custom logic by adding code to the subclass 'MESRtParamTextValid0300Filter'.
 * <br>
 */
public abstract class MESGeneratedRtParamTextValid0300Filter extends MESGeneratedParamTextValid0300Filter {
  /** Serial Version UID. */
  private static final long serialVersionUID = 1L;

  /** ATDefinition name. */
  private static final String ATDEFINITION_NAME = "RS_RtParTextValid0300";

  /**
   * Create a filter for the given server.
   *
   * @param server use to filter on
   */
  public MESGeneratedRtParamTextValid0300Filter(final Server server) {
    // Routes the inherited column filters to RS_RtParTextValid0300 through the protected
    // superclass constructor.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Create a filter with default server.
   * 
   * @see PCContext#getServerImpl()
   */
  public MESGeneratedRtParamTextValid0300Filter() {
    // Same definition, with the server taken from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamTextValid0300> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamTextValid0300.class);
  }
}
