package com.talvaria.mes.parameter.product.tctolerancedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/*
    This file has been generated based on the definition "RS_RtParTcTolDef0100".
    IMPORTANT NOTICE: Do not modify this file to avoid regeneration losses.
    Please create subclass instead to extend functionality.
 */
public abstract class MESGeneratedRtParamTcTolDef0100Filter extends MESGeneratedParamTcTolDef0100Filter {

    /**
     * Kept separate from the parent's serialVersionUID, because each serializable class declares
     * its own.
     */
    private static final long serialVersionUID = 1L;

    // region ATDEFINITION_NAME

    private static final String ATDEFINITION_NAME = "RS_RtParTcTolDef0100";

    // endregion

    // region Constructor

    /**
     * Constructor for filter.
     * @param server {@link Server} instance
     */
    public MESGeneratedRtParamTcTolDef0100Filter(Server server) {
        // Passes the runtime definition through the protected parent constructor. Inherited column
        // conditions then query "RS_RtParTcTolDef0100" instead of the base definition.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for filter.
     */
    public MESGeneratedRtParamTcTolDef0100Filter() {
        // The server comes from PCContext, as in the parent filter.
        this(PCContext.getServerImpl());
    }

    // endregion

    @Override
    public List<MESParamTcTolDef0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamTcTolDef0100.class);
    }
}
