/*
 * Concrete filter named for MESRtParamListOfChoices0200; both constructors pass straight to
 * MESGeneratedRtParamListOfChoices0200Filter and add nothing of their own.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.Server;

/**
 * A filter for Filtering list of MESRtParamListOfChoices0200
 */
public class MESRtParamListOfChoices0200Filter extends MESGeneratedRtParamListOfChoices0200Filter {

  private static final long serialVersionUID = 1L;

  public MESRtParamListOfChoices0200Filter(Server server) {
    super(server);
  }

  public MESRtParamListOfChoices0200Filter() {
    super();
  }
}
