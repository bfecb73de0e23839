package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

//CSON: TypeNameCheck:*
/**
 * An EXTENSION IS NEVER ALLOWED HERE!
 * This class is also a filter for the class(es) extending it!
 */
public abstract class MESGeneratedRtParamValueConf0200Filter extends MESGeneratedParamValueConf0200Filter {

	private static final long serialVersionUID = 1L;
	/**
	 * Points the inherited column filters at RS_RtParValueConf0200, the definition
	 * MESRtParamValueConf0200 maps.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParValueConf0200";

	public MESGeneratedRtParamValueConf0200Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamValueConf0200Filter() {
		// Like the parent, this takes its server from PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamValueConf0200> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamValueConf0200.class);
	}
}
//CSON: TypeNameCheck:*
