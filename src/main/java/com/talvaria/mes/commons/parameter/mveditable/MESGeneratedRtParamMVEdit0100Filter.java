/*
 * Reuses every column condition of the parent filter against "RS_RtParMVEdit0100" by passing that
 * name to the protected parent constructor. It also wraps the results as the runtime row class.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated class for ATFilter "RS_RtParMVEdit0100" - DO NOT CHANGE !
 */
public abstract class MESGeneratedRtParamMVEdit0100Filter extends com.talvaria.mes.commons.parameter.mveditable.MESGeneratedParamMVEdit0100Filter {
  private static final long serialVersionUID = 1L;
  
  private static final String ATDEFINITION_NAME = "RS_RtParMVEdit0100";
  
  public MESGeneratedRtParamMVEdit0100Filter(Server server) {
    super(server, ATDEFINITION_NAME );
  }
  
  public MESGeneratedRtParamMVEdit0100Filter() {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME );
  }
  

  @Override
  public List<MESParamMVEdit0100> getFilteredObjects() {
    // The declared element type stays MESParamMVEdit0100 to match the parent, but every element is
    // a MESRtParamMVEdit0100.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamMVEdit0100.class);
  }
}
