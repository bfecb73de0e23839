package com.talvaria.mes.commons.parameter.booleanvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated ORM Filter Class for RS_RtParBooleanValue0100 ATRow
 */
public abstract class MESGeneratedRtParamBooleanValue0100Filter extends MESGeneratedParamBooleanValue0100Filter {

    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_RtParBooleanValue0100";

    /**
     * Constructor for this filter.
     * 
     * @param server
     *            the server to be used.
     */
    public MESGeneratedRtParamBooleanValue0100Filter(Server server) {
        // Passes the runtime definition name to the parent's protected constructor, so the
        // inherited RS_Value filters query RS_RtParBooleanValue0100 rows.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for this filter.
     */
    public MESGeneratedRtParamBooleanValue0100Filter() {
        // Same as above, with the server taken from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamBooleanValue0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamBooleanValue0100.class);
    }
}
