package com.talvaria.mes.parameter.setstringproperty;

import com.datasweep.compatibility.client.Server;

/**
 * Referenced filter implementation for MESGeneratedParamSetStringProp0200Filter
 */
public class MESParamSetStringProp0200Filter 
    extends MESGeneratedParamSetStringProp0200Filter {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor, sets datasweep server connection
   * @param aServer
   *            Datasweep server connection
   */
  public MESParamSetStringProp0200Filter(Server aServer) {
    // Binds to "RS_ParamSetStringProp0200" through the parent.
    super(aServer);
  }

	/**
	 * uses the server of the current PCContext
	 *
	 */
	public MESParamSetStringProp0200Filter() {
		// The server is taken from the current PCContext.
		super();
	}

}
