package com.talvaria.mes.parameter.setstringproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * <pre>
 * <code>MESGeneratedRtParamSetStringProp0200Filter</code>
 * Set parameters what set a single string property in an 
 * Automation System. Parameter is used for any kind of 
 * MES resource
 * </pre>
 */
public abstract class MESGeneratedRtParamSetStringProp0200Filter extends MESGeneratedParamSetStringProp0200Filter {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /** the name of the icssd AT definition */
  private static final String ATDEFINITION_NAME = "RS_RtParSetStringProp0200";

  /**
   * Constructor - sets datasweep server connection.
   * @param aServer Datasweep server connection
   */
  public MESGeneratedRtParamSetStringProp0200Filter(Server aServer) {
    // Passes the runtime AT definition name to the protected parent constructor instead of
    // "RS_ParamSetStringProp0200".
    super(aServer, ATDEFINITION_NAME);
  }

	/**
	 * uses the server of the current PCContext
	 *
	 */
	public MESGeneratedRtParamSetStringProp0200Filter() {
	    // Same as above, but with the server taken from the current PCContext.
	    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamSetStringProp0200> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamSetStringProp0200.class);
	}
}
