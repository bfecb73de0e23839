package com.talvaria.mes.parameter.dataproviderdefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter fuer Parameterdatenprovider-Definition RS_RtParDatProvDef0100.
 */
public class MESRtParamDatProvDef0100Filter extends MESGeneratedRtParamDatProvDef0100Filter {
    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filter fuer RtParamDatProvDefs erzeugen.
     *
     * @param server Server des Filters.
     */
    public MESRtParamDatProvDef0100Filter(final Server server) {
        // Queries rows of RS_RtParDatProvDef0100 using the column criteria of the parameter
        // filter.
        super(server);
    }

    /**
     * Filter fuer RtParamDatProvDefs erzeugen.
     */
    public MESRtParamDatProvDef0100Filter() {
        // The server comes from PCContext.
        super();
    }
}
