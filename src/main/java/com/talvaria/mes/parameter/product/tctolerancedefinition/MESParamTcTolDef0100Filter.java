package com.talvaria.mes.parameter.product.tctolerancedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for MESParamTcTolDef0100
 */
public class MESParamTcTolDef0100Filter extends MESGeneratedParamTcTolDef0100Filter {

    private static final long serialVersionUID = 1L;

    // region Constructors

    /**
     * Class Constructor.
     * 
     */
    public MESParamTcTolDef0100Filter(Server server) {
        // Queries the base definition "RS_ParamTcTolDef0100". The runtime definition has its own
        // filter class.
        super(server);
    }

    /**
     * Class Constructor.
     * 
     */
    public MESParamTcTolDef0100Filter() {
        super();
    }

    // endregion

}
