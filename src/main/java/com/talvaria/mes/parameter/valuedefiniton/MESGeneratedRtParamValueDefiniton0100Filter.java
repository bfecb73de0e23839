package com.talvaria.mes.parameter.valuedefiniton;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 *!com.talvaria.mes.parameter.valuedefiniton.MESGeneratedRtParamValueDefiniton0100Filter/!
 */
public class MESGeneratedRtParamValueDefiniton0100Filter extends MESGeneratedParamValueDefiniton0100Filter {
  private static final long serialVersionUID = 1L;
  /**
   * Hides the parent's constant. It must stay equal to
   * MESRtParamValueDefiniton0100.ATDEFINITION_NAME so this filter queries the same rows.
   */
  private static final String ATDEFINITION_NAME = "RS_RtParValueDefiniton0100";

  /**
   * Constructs a MESRtParamValueDefiniton0100Filter. The assigned server is used to retrieve the correct ATDefintion
   * schema.
   *
   * @param server The server where the objects live which should be filtered.
   */
  public MESGeneratedRtParamValueDefiniton0100Filter(Server server) {
    // Goes through the protected parent constructor so the non-Rt name is never used.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructs a MESRtParamValueDefiniton0100Filter. The server is retrieved from PCContext.
   *
   * @see com.talvaria.mes.commons.base.ifc.services.PCContext
   */
  public MESGeneratedRtParamValueDefiniton0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamValueDefiniton0100> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamValueDefiniton0100.class);
  }
}
