package com.talvaria.mes.parameter.contextidentifier;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for context identifier based real time process parameter classes.
 */
public abstract class MESGeneratedRtParamContextId0100Filter extends MESGeneratedParamContextId0100Filter {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AT definition.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParContextId0100";

    /**
     * Create a filter with the default server.
     */
    public MESGeneratedRtParamContextId0100Filter() {
        // Passes its own definition name through the protected parent constructor, so the
        // inherited methods query RS_RtParContextId0100 instead of RS_ParamContextId0100.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Create a filter with the specified server.
     *
     * @param server DX server
     */
    public MESGeneratedRtParamContextId0100Filter(Server server) {
        // Same redirection as the default constructor, but with a server chosen by the caller.
        super(server, ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamContextId0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this,
                                          MESRtParamContextId0100.class);
    }
}
