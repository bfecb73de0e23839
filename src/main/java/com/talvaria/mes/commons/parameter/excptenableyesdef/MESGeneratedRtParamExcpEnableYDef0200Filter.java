package com.talvaria.mes.commons.parameter.excptenableyesdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated filter for runtime class 'RS_RtParExcpEnableYDef0200'. Filter
 * convenience methods are inherited from the filter of the MES
 * Object 'RS_ParamExcpEnableYDef0200'
 */
public abstract class MESGeneratedRtParamExcpEnableYDef0200Filter extends MESGeneratedParamExcpEnableYDef0200Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Passed up through the protected base constructor, so the inherited column conditions query
     * runtime rows instead of "RS_ParamExcpEnableYDef0200".
     */
    private static final String ATDEFINITION_NAME = "RS_RtParExcpEnableYDef0200";

    /**
     * Constructor for defined KIF usage.
     * 
     * @param server the server object to work against
     */
    public MESGeneratedRtParamExcpEnableYDef0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Constructor for OIP usage.
     * 
     */
    public MESGeneratedRtParamExcpEnableYDef0200Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamExcpEnableYDef0200> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamExcpEnableYDef0200.class);
    }
}
