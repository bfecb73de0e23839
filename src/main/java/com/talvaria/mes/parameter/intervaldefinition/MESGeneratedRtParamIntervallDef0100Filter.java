package com.talvaria.mes.parameter.intervaldefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter for <code>RS_RtParIntervallDef0100</code>
 *
 * @generated
 */
public abstract class MESGeneratedRtParamIntervallDef0100Filter extends MESGeneratedParamIntervallDef0100Filter {
  /**
   * FOR INTERNAL USE ONLY
   */
  private static final long serialVersionUID = 1L;

  /**
   * Name of the proficy appl table
   */
  private static final String ATDEFINITION_NAME = "RS_RtParIntervallDef0100";

  /**
   * Constructor
   */
  public MESGeneratedRtParamIntervallDef0100Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESGeneratedRtParamIntervallDef0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @Override
  public List<MESParamIntervallDef0100> getFilteredObjects() {
    return MESATObject
        .getFilteredMESATObjectList(this, MESRtParamIntervallDef0100.class);

  }
}
