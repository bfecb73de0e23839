package com.talvaria.mes.commons.parameter.getnumericproperty;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class is the object filter for all RS_RtParGetNumProperty0200
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedRtParamGetNumProperty0200Filter extends MESGeneratedParamGetNumProperty0200Filter {
	private static final long serialVersionUID = 1L;
	/**
	 * This hides the parent's constant. It takes effect only through these constructors, so the
	 * inherited selectors query the runtime table. getFilteredObjects builds runtime objects.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParGetNumProperty0200";

	
	/**
	 * Constructor for the filter on the specified server.
	 * 
	 * @param server
	 *            The server that this filter will be associated with.
	 */
	public MESGeneratedRtParamGetNumProperty0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructor for the filter on the server returned by {@link PCContext#getServerImpl()}.
	 */
	public MESGeneratedRtParamGetNumProperty0200Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamGetNumProperty0200> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamGetNumProperty0200.class);
	}
}
