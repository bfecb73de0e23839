package com.talvaria.mes.commons.parameter.equipmentobject;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * The filter for use with MESRtParamEqObject0200.
 * 
 */
public class MESGeneratedRtParamEqObject0200Filter 	extends MESGeneratedParamEqObject0200Filter
{
    private static final long serialVersionUID  = 1L;

    /**
     * Passed to the protected parent constructor so this filter queries RS_RtParEqObject0200 and
     * not RS_ParamEqObject0200.
     */
    private static final String ATDEFINITION_NAME    = "RS_RtParEqObject0200";

    /**
     * Constructor which takes the server.
     * @param server The server to use
     */
    public MESGeneratedRtParamEqObject0200Filter( Server server )
    {
        super( server, ATDEFINITION_NAME );
    }

    /**
     * Constructor which takes the current PCContext's server.
     */
    public MESGeneratedRtParamEqObject0200Filter()
    {
        super( PCContext.getServerImpl(), ATDEFINITION_NAME );
    }

    @Override
    public List<MESParamEqObject0200> getFilteredObjects()
    {
        return MESATObject.getFilteredMESATObjectList( this, MESRtParamEqObject0200.class );
    }
}
