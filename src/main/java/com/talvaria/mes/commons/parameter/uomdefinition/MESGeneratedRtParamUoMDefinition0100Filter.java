/*
 * Searches AT 'RS_RtParUoMDefinition0100' using the UoM conditions inherited from the parent
 * filter, and returns MESRtParamUoMDefinition0100 objects.
 */
package com.talvaria.mes.commons.parameter.uomdefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated PLMConnect implementation class for MATSY ATFilter 'RS_RtParUoMDefinition0100Filter'
 */
public abstract class MESGeneratedRtParamUoMDefinition0100Filter extends MESGeneratedParamUoMDefinition0100Filter
{
  // Serialization constants
  private static final long serialVersionUID = 1L;
  
  // Constants
  private static final String ATDEFINITION_NAME = "RS_RtParUoMDefinition0100";
  
  // Constructors
  public MESGeneratedRtParamUoMDefinition0100Filter(Server server)
  {
    // Goes through the parent's protected constructor so that this filter's AT name replaces the
    // parent's.
    super(server, ATDEFINITION_NAME);
  }
  
  public MESGeneratedRtParamUoMDefinition0100Filter()
  {
    // With no server given, the server comes from PCContext.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  

  @Override
  public List<MESParamUoMDefinition0100> getFilteredObjects()
  {
    // The list type still fits because MESRtParamUoMDefinition0100 extends
    // MESParamUoMDefinition0100.
    return MESATObject.getFilteredMESATObjectList(this, MESRtParamUoMDefinition0100.class);
  }
}
