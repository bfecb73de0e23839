/*
 * Concrete, instantiable filter over RS_ParamKeyValBoolean0100 rows; it adds only constructors and
 * inherits the key and value conditions and getFilteredObjects from the generated base.
 */
package com.talvaria.mes.commons.parameter.keyvalueboolean;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_ParamKeyValBoolean0100.
 */
public class MESParamKeyValBoolean0100Filter extends MESGeneratedParamKeyValBoolean0100Filter

    {
    private static final long serialVersionUID = 1L;


    /**
     * Use this constructor where no PCContext server context exists, since the no-argument form
     * needs one.
     */
    public MESParamKeyValBoolean0100Filter(Server server)
        {    
        super(server);
        }

    public MESParamKeyValBoolean0100Filter()
        {      
        super();
        }

}
//******************************************************************************
// end of file
//******************************************************************************
