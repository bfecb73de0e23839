package com.talvaria.mes.commons.parameter.equipmentobject;

import com.datasweep.compatibility.client.Server;

/**
 * The filter for use with MESParamEqObject0200.
 * 
 */
public class MESParamEqObject0200Filter 	extends MESGeneratedParamEqObject0200Filter
{
    private static final long serialVersionUID  = 1L;

    /**
     * Constructor which takes the server.
     * @param server The server to use
     */
    public MESParamEqObject0200Filter( Server server )
    {
        // The AT definition RS_ParamEqObject0200 is fixed by the generated parent.
        super( server );
    }

    /**
     * Constructor which takes the current PCContext's server.
     */
    public MESParamEqObject0200Filter()
    {
        // The server comes from the current PCContext.
        super();
    }
    

}
