package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter class for Scale selection
 */

public class MESRtPhaseDataWDScaleSelect0610Filter extends MESGeneratedRtPhaseDataWDScaleSelect0610Filter implements IMESRtPhaseDataFilter {

    private static final long serialVersionUID = 1L;

    /**
     * Create standard Scale selection filter
     *
     * @param server data engine channel
     */
    public MESRtPhaseDataWDScaleSelect0610Filter(Server server) {
        super(server);
    }

    /**
     * Create standard Scale selection filter using PCServer instance
     */
    public MESRtPhaseDataWDScaleSelect0610Filter() {
        // Uses the PCContext server through the generated base. Pass a Server to the other
        // constructor to query through another channel.
        super();
    }

}
