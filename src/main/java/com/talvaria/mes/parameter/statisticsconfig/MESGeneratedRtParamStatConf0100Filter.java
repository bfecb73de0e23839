/*
 * Queries the runtime AT definition RS_RtParStatConf0100 with the inherited condition methods and
 * returns runtime objects. Those objects are MESParamStatConf0100 subclasses, so they fit the
 * inherited list type.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@SuppressWarnings ("unused")
public abstract class MESGeneratedRtParamStatConf0100Filter extends MESGeneratedParamStatConf0100Filter
{

	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_RtParStatConf0100";

	public MESGeneratedRtParamStatConf0100Filter(Server server) {
		super(server, MESGeneratedRtParamStatConf0100Filter.ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamStatConf0100Filter()
	{
		super(PCContext.getServerImpl(), MESGeneratedRtParamStatConf0100Filter.ATDEFINITION_NAME);
	}

	// Passing MESRtParamStatConf0100.class makes each returned element a runtime object, even
	// though the list is typed with its parent class.
	@Override
	public List<MESParamStatConf0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamStatConf0100.class);
	}
}
