/*
 * Concrete filter for the runtime definition that adds nothing to the generated filter.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for ATFilter "RS_RtParMVEdit0100".
 */
public class MESRtParamMVEdit0100Filter extends MESGeneratedRtParamMVEdit0100Filter {
  private static final long serialVersionUID = 1L;
  

  
  public MESRtParamMVEdit0100Filter(Server server) {
    super(server);
  }
 
  /**
   * The implicit parent constructor uses the PCContext server and the runtime definition name.
   */
  public MESRtParamMVEdit0100Filter() {
    /* empty implementation */
  }

}
