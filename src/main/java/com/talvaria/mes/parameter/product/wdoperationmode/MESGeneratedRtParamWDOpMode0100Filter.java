package com.talvaria.mes.parameter.product.wdoperationmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Reuses the mode conditions of the parent filter, but queries the RS_RtParWDOpMode0100
 * definition.
 */
public abstract class MESGeneratedRtParamWDOpMode0100Filter extends MESGeneratedParamWDOpMode0100Filter {

  /**
   * Generated overwritten serialVersionUID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Must equal MESRtParamWDOpMode0100.ATDEFINITION_NAME.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParWDOpMode0100";

  /**
   * Constructor with the given server instead of using the standard server.
   * @param server The given server
   */
  public MESGeneratedRtParamWDOpMode0100Filter(Server server) {
    // Goes through the protected constructor, because the public one fixes the definition to
    // RS_ParamWDOpMode0100.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Standard constructor. Uses the standard server (PCContext.getServerImpl()).
   */
  public MESGeneratedRtParamWDOpMode0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamWDOpMode0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDOpMode0100.class);
  }
}
