package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.Server;

/**
 * Class defining the filter capabilities for {@link MESRtParamWorkflowDef0100} 
 * and its sub types.<br>
 * Instances of this class can be used together with
 * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)} 
 * for retrieving collections from the database.
 * <p>
 */
public class MESRtParamWorkflowDef0100Filter
        extends MESGeneratedRtParamWorkflowDef0100Filter {

    /**
     * Fixed serialisation version for this filter.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database.
     * 
     * @param server
     *            the Datasweep server to use
     */
    public MESRtParamWorkflowDef0100Filter(Server server) {
        // Inherits the runtime definition name from MESGeneratedRtParamWorkflowDef0100Filter.
        super(server);
    }

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database, using the default server.
     */
    public MESRtParamWorkflowDef0100Filter() {
        // Uses the server from PCContext and the runtime definition name.
        super();
    }

}
