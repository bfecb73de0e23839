package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the AT object MESRtParamMeasuredValue0100.
 */
public class MESRtParamMeasuredValue0100Filter extends MESGeneratedRtParamMeasuredValue0100Filter {

    /**
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an {@link MESRtParamMeasuredValue0100Filter} by
     * using this given {@link Server} instance.
     * 
     * @param serverToUse
     *            a {@link Server} object to use
     */
    public MESRtParamMeasuredValue0100Filter(final Server serverToUse) {
        // This goes through the runtime generated filter, so queries target
        // RS_RtParMeasuredValue0100.
        super(serverToUse);
    }


    /**
     * Constructs a {@link MESRtParamMeasuredValue0100Filter} using the default server.
     */
    public MESRtParamMeasuredValue0100Filter() {
        // The server is resolved from PCContext when the filter is built.
        super();
    }


}
