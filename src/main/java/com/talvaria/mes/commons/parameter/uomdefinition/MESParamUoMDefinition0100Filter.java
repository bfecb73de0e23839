package com.talvaria.mes.commons.parameter.uomdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * PLMConnect implementation class for MATSY ATFilter 'RS_ParamUoMDefinition0100Filter' to be used as a search filter for PLMConnect objects of type 'RS_ParamUoMDefinition0100'
 */
public class MESParamUoMDefinition0100Filter extends MESGeneratedParamUoMDefinition0100Filter
{
  // Serialization constants
  private static final long serialVersionUID = 1L;
  
  // Constructors
  public MESParamUoMDefinition0100Filter(Server server)
  {
    // The AT name 'RS_ParamUoMDefinition0100' comes from the parent. Only the server is chosen
    // here.
    super(server);
  }
  
  public MESParamUoMDefinition0100Filter()
  {
    // The server is taken from PCContext by the parent's no-argument constructor.
    super();
  }
  
}
