package com.talvaria.mes.commons.parameter.measuredvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the AT object MESParamMeasuredValue0100.
 */
public class MESParamMeasuredValue0100Filter extends MESGeneratedParamMeasuredValue0100Filter {

    /**
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an {@link MESParamMeasuredValue0100Filter} by
     * using this given {@link Server} instance.
     * 
     * @param serverToUse
     *            a {@link Server} object to use
     */
    public MESParamMeasuredValue0100Filter(final Server serverToUse) {
        // This goes through the generated base filter, so queries target
        // RS_ParamMeasuredValue0100.
        super(serverToUse);
    }


    /**
     * Constructs a {@link MESParamMeasuredValue0100Filter} using the default server.
     */
    public MESParamMeasuredValue0100Filter() {
        // The server is resolved from PCContext when the filter is built.
        super();
    }


}
