package com.talvaria.mes.parameter.product.workflowdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Class defining the filter capabilities for {@link MESRtParamWorkflowDef0100} 
 * and its sub types.<br>
 * Instances of this class can be used together with
 * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)} 
 * for retrieving collections from the database.
 * <p>
 * THIS IS A GENERATED CLASS! All manual changes will be lost on generation.
 */
public abstract class MESGeneratedRtParamWorkflowDef0100Filter
        extends MESGeneratedParamWorkflowDef0100Filter {

    private static final long serialVersionUID = 1L;
    /**
     * Differs from the parent's definition name. This filter selects runtime rows, not
     * RS_ParamWorkflowDef0100 rows.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParWorkflowDef0100";

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database.
     * 
     * @param server
     *            the Datasweep server to use
     */
    public MESGeneratedRtParamWorkflowDef0100Filter(Server server) {
        // Goes through the protected parent constructor so the inherited Identifier conditions
        // apply to the runtime definition.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database, using the server from {@link PCContext}.
     */
    public MESGeneratedRtParamWorkflowDef0100Filter() {
        // Same definition name as the other constructor, with the server taken from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

	@Override
	public List<MESParamWorkflowDef0100> getFilteredObjects() {
    	return MESATObject.getFilteredMESATObjectList(this, MESRtParamWorkflowDef0100.class);
    }
}
