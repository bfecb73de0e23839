package com.talvaria.mes.commons.parameter.excptenableyesdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Applies every column condition of the parent filter to the runtime definition
 * RS_RtParExcpEnableYDef0100 through the parent's protected constructor. It therefore assumes both
 * definitions share the same column names.
 */
public abstract class MESGeneratedRtParamExcpEnableYDef0100Filter extends MESGeneratedParamExcpEnableYDef0100Filter {


    /** generated serial ID */
    private static final long serialVersionUID = 1L;

    /** The corresponding ATDefinitionName from the model */
    private static final String ATDEFINITION_NAME = "RS_RtParExcpEnableYDef0100";

    /**
     * Creates a new filter for objects of the type MESRtParamExcpEnableYDef0100.
     * 
     * @param server
     *            server implementation reference.
     */
    public MESGeneratedRtParamExcpEnableYDef0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a filter for the type MESRtParamExcpEnableYDef0100. Shorthand of
     * {@link #MESGeneratedRtParamExcpEnableYDef0100Filter(Server)} for
     * PCContext.getServerImpl(). Note: PCContext.getServerImpl() has to exist.
     */
    public MESGeneratedRtParamExcpEnableYDef0100Filter() {
        // Needs PCContext.getServerImpl() to be available when the filter is constructed.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamExcpEnableYDef0100> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamExcpEnableYDef0100.class);
    }
}
