package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.Server;

/**
* A filter object for columns definition in equipment list.
*/
public class MESParamEqColumnDef0100Filter extends MESGeneratedParamEqColumnDef0100Filter
{
    /**
     * Fixed serialization version; change it only to break compatibility with earlier serialized
     * filters.
     */
    private static final long serialVersionUID = 1L;

    /**
    * MESParamEqColumnDef0100Filter Constructor
    */
    public MESParamEqColumnDef0100Filter(Server server)
    {
        super (server);
    }
   
    public MESParamEqColumnDef0100Filter() { super(); }
}
