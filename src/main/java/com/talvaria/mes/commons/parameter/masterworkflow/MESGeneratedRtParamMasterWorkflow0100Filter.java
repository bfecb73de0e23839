/*
 * Runtime variant of the parameter filter. It queries the "RS_RtParMasterWorkflow0100" AT
 * definition through the protected base constructor, while the inherited identifier criteria still
 * match on the "RS_Identifier" column.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamMasterWorkflow0100Filter extends MESGeneratedParamMasterWorkflow0100Filter {

    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_RtParMasterWorkflow0100";

    public MESGeneratedRtParamMasterWorkflow0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtParamMasterWorkflow0100Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

	@Override
	public List<MESParamMasterWorkflow0100> getFilteredObjects() {
		// Builds each row as MESRtParamMasterWorkflow0100, which fits the declared list type
		// because it extends MESParamMasterWorkflow0100.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamMasterWorkflow0100.class);
	}
}
