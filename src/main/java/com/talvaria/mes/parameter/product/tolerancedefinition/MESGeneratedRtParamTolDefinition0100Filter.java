/*
 * Filters rows of RS_RtParTolDefinition0100 rather than RS_ParamTolDefinition0100 while reusing
 * every column condition of its parent, because both constructors pass this AT name to the
 * parent's protected constructor. getFilteredObjects wraps the matches as
 * MESRtParamTolDefinition0100 and returns them under the parent's list type.
 */
package com.talvaria.mes.parameter.product.tolerancedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * MESGeneratedRtParamTolDefinition0100Filter : Filter for objects of AT RS_RtParTolDefinition0100
 */
public abstract class MESGeneratedRtParamTolDefinition0100Filter extends MESGeneratedParamTolDefinition0100Filter {
	
    private static final long serialVersionUID = 1L;
	private static final java.lang.String ATDEFINITION_NAME = "RS_RtParTolDefinition0100";


	public MESGeneratedRtParamTolDefinition0100Filter (Server server) {
		super(server,ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamTolDefinition0100Filter () {
		super(PCContext.getServerImpl(),ATDEFINITION_NAME);
	}
	

	@Override
	public List<MESParamTolDefinition0100> getFilteredObjects() {
		@SuppressWarnings("unchecked")
		List<MESParamTolDefinition0100> result = MESATObject.getFilteredMESATObjectList(this, MESRtParamTolDefinition0100.class);
		return result;
	}
}
