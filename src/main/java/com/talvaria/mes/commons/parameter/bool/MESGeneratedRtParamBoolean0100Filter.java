package com.talvaria.mes.commons.parameter.bool;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The filter base class for objects having AT definition "RS_RtParBoolean0100".
 *
 * @see com.talvaria.mes.commons.parameter.bool.MESRtParamBoolean0100
 * @see com.talvaria.mes.commons.parameter.bool.MESRtParamBoolean0100Filter
 */
public abstract class MESGeneratedRtParamBoolean0100Filter extends MESGeneratedParamBoolean0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Passed up so the inherited Enabled criteria query RS_RtParBoolean0100 instead of
     * RS_ParamBoolean0100.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParBoolean0100";

    /**
     * Default constructor.
     *
     * @param server the transient server
     */
    public MESGeneratedRtParamBoolean0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Default constructor.
     */
    public MESGeneratedRtParamBoolean0100Filter() {
        // Same definition as the server constructor, with the server taken from PCContext.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }


    @Override
    public List<MESParamBoolean0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamBoolean0100.class);
    }
}
