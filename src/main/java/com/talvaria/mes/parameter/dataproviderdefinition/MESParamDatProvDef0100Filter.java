package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter fuer Parameterdatenprovider-Definition.
 */
public class MESParamDatProvDef0100Filter extends MESGeneratedParamDatProvDef0100Filter {
    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filter fuer ParamDatProvDefs erzeugen.
     *
     * @param server Server des Filters.
     */
    public MESParamDatProvDef0100Filter(final Server server) {
        // Bound to RS_ParamDatProvDef0100. This is the concrete filter returned by createFilter in
        // MESGeneratedParamDatProvDef0100.
        super(server);
    }

    /**
     * Filter fuer ParamDatProvDefs erzeugen.
     */
    public MESParamDatProvDef0100Filter() {
        // The server comes from PCContext.
        super();
    }
}
