package com.talvaria.mes.parameter.checkconfig;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class is a generated class for filtering the AT RS_RtParCheckConfig0100.
 */
public class MESGeneratedRtParamCheckConfig0100Filter extends MESGeneratedParamCheckConfig0100Filter
{
    /**
     * Serial version uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name of the AT Definition of MESGeneratedRtParamCheckConfig0100Filter.
     */
    private static final String ATDEFINITION_NAME = "RS_RtParCheckConfig0100";

    /**
     * Creation of an MESGeneratedRtParamCheckConfig0100Filter object with a standard server.
     * <p>
     */
    public MESGeneratedRtParamCheckConfig0100Filter()
    {
        // Goes through the protected parent constructor so that the inherited RS_ column filters
        // query RS_RtParCheckConfig0100 instead of RS_ParamCheckConfig0100.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Creation of an MESGeneratedRtParamCheckConfig0100Filter object by a given Server.
     * <p>
     *
     * @param server
     *     Server for the MESGeneratedRtParamCheckConfig0100Filter
     */
    public MESGeneratedRtParamCheckConfig0100Filter(Server server)
    {
        // Same redirection to RS_RtParCheckConfig0100, using the given server.
        super(server, ATDEFINITION_NAME);
    }

    @Override
    public List<MESParamCheckConfig0100> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList(this, MESRtParamCheckConfig0100.class);
    }
}
