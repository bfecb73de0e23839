package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.Server;

/**
 * Extends the runtime generated filter, not MESParamSetStringProp0200Filter, so it queries
 * "RS_RtParSetStringProp0200".
 */
public class MESRtParamSetStringProp0200Filter extends MESGeneratedRtParamSetStringProp0200Filter {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor, sets datasweep server connection
   * 
   * @param aServer
   *            Datasweep server connection
   */
  public MESRtParamSetStringProp0200Filter(Server aServer) {
    // The AT definition name is fixed by the parent; only the server is chosen here.
    super(aServer);
  }

	/**
	 * uses the server of the current PCContext
	 *
	 */
	public MESRtParamSetStringProp0200Filter() {
		super();
	}

}
