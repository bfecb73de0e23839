/*
 * Concrete filter whose results are MESParamListOfChoices0200 objects; both constructors defer to
 * the generated base, the no-argument one taking the server from PCContext.
 */
package com.talvaria.mes.commons.parameter.listofchoices;

import com.datasweep.compatibility.client.Server;

/**
 * A filter for Filtering list of MESParamListOfChoices0200
 */
public class MESParamListOfChoices0200Filter extends MESGeneratedParamListOfChoices0200Filter {

  private static final long serialVersionUID = 1L;

  public MESParamListOfChoices0200Filter(Server server) {
    super(server);
  }

  public MESParamListOfChoices0200Filter() {
    super();
  }

}
