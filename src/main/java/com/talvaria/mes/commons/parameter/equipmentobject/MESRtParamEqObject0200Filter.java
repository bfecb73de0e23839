package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.Server;

/**
 * The filter for use with MESRtParamEqObject0200.
 * 
 */
public class MESRtParamEqObject0200Filter 	extends MESGeneratedRtParamEqObject0200Filter
{
    private static final long serialVersionUID  = 1L;

    /**
     * Constructor which takes the server.
     * @param server The server to use
     */
    public MESRtParamEqObject0200Filter( Server server )
    {
        // The AT definition RS_RtParEqObject0200 comes from the generated runtime filter parent.
        super( server );
    }

    /**
     * Constructor which takes the current PCContext's server.
     */
    public MESRtParamEqObject0200Filter()
    {
        // The server is taken from the current PCContext.
        super();
    }

}
