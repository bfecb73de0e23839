package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.Server;

/**
 * Class defining the filter capabilities for {@link MESParamWorkflowDef0100} 
 * and its sub types.<br>
 * Instances of this class can be used together with
 * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)} 
 * for retrieving collections from the database.
 * <p>
 */
public class MESParamWorkflowDef0100Filter
        extends MESGeneratedParamWorkflowDef0100Filter {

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
    public MESParamWorkflowDef0100Filter(Server server) {
        // The generated superclass fixes the definition name to RS_ParamWorkflowDef0100.
        super(server);
    }

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database, using the default server.
     */
    public MESParamWorkflowDef0100Filter() {
        // Uses the server from PCContext, through the generated superclass.
        super();
    }

}
