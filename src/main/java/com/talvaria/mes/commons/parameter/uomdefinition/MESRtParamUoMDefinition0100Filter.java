package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * PLMConnect implementation class for MATSY ATFilter 'RS_RtParUoMDefinition0100Filter' to be used as a search filter for PLMConnect objects of type 'RS_RtParUoMDefinition0100'
 */
public class MESRtParamUoMDefinition0100Filter extends MESGeneratedRtParamUoMDefinition0100Filter
{
  // Serialization constants
  private static final long serialVersionUID = 1L;
  
  // Constructors
  public MESRtParamUoMDefinition0100Filter(Server server)
  {
    // The AT name 'RS_RtParUoMDefinition0100' is fixed by the parent. Only the server is chosen
    // here.
    super(server);
  }
  
  public MESRtParamUoMDefinition0100Filter()
  {
    // The server is taken from PCContext by the parent's no-argument constructor.
    super();
  }
}
