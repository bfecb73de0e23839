/*
 * Concrete filter for the parameter definition that adds nothing to the generated filter.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.Server;

/**
 * Implementation for ATFilter "RS_ParamMVEdit0100"
 */
public class MESParamMVEdit0100Filter extends MESGeneratedParamMVEdit0100Filter {
  private static final long serialVersionUID = 1L;
  

  
  public MESParamMVEdit0100Filter(Server server) {
    super(server);
  }
 
  /**
   * Implicitly calls the parent no-arg constructor, which takes its server from PCContext.
   */
  public MESParamMVEdit0100Filter() {
    /* empty implementation */
  }

}
