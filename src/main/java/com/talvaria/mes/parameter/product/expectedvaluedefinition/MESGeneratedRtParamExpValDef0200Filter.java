package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for the Advanced Type MESGeneratedRtParamExpValDef0200.
 * This class is provided for type safe filter usage.
 */
public class MESGeneratedRtParamExpValDef0200Filter extends MESGeneratedParamExpValDef0200Filter {

    private static final long serialVersionUID = 1L;

    /** The name of the Advanced Type. */
    private static final String ATDEFINITION_NAME = "RS_RtParExpValDef0200";

    /**
     * Constructor for filter instance.
     * @param server the server to be used
     */
    public MESGeneratedRtParamExpValDef0200Filter(Server server) {
        // Passes the Rt type name to the protected parent constructor, so all inherited column
        // filters query RS_RtParExpValDef0200.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor using the default server.
     */
    public MESGeneratedRtParamExpValDef0200Filter() {
        // Same binding as above, but with the server taken from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamExpValDef0200> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamExpValDef0200.class);
    }
}
