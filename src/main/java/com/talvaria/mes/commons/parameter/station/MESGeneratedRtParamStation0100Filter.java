package com.talvaria.mes.commons.parameter.station;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class provides filter-access to AT-Objects. It accesses the 
 * AtDefinition 'RS_RtParStation0100'
 *
 * <b>It is not recommended to manually change this class. <br>
 * Instead, please make use of the class 'MESRtParamStation0100Filter',
 * which extends 'MESGeneratedRtParamStation0100Filter'.</b>
 *
 */
public abstract class MESGeneratedRtParamStation0100Filter extends MESGeneratedParamStation0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Hides the parent constant. It is passed up through the protected constructor so the
	 * inherited RS_Identifier methods query RS_RtParStation0100.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParStation0100";

	public MESGeneratedRtParamStation0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamStation0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamStation0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamStation0100.class);
	}
}
