package com.talvaria.mes.parameter.product.phaselayout;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for RS_RtParPhaseLayout0200
 */
 public class MESGeneratedRtParamPhaseLayout0200Filter extends MESGeneratedParamPhaseLayout0200Filter {
  /** The class version for this serializable class. */
  private static final long serialVersionUID = 1L;
  
  /** The AT definition of this filter. */
  private static final String ATDEFINITION_NAME = "RS_RtParPhaseLayout0200";
  
  /**
   * Constructor with server in order to be able to set a remote server.
   */
  public MESGeneratedRtParamPhaseLayout0200Filter(Server server) {
    // Passes the runtime definition name so the inherited PhaseLayoutType filters query
    // RS_RtParPhaseLayout0200 instead.
    super(server, ATDEFINITION_NAME);
  }
  
  /**
   * Constructor.
   */
  public MESGeneratedRtParamPhaseLayout0200Filter() {
    // Uses the PCContext server when none is given.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  

  @Override
  public List<MESParamPhaseLayout0200> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamPhaseLayout0200.class);
  }
}
