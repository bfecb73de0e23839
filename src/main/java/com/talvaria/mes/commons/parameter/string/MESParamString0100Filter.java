package com.talvaria.mes.commons.parameter.string;

import com.datasweep.compatibility.client.Server;

/*******************************************************************************
 *
 * MESParamString0100Filter
 *     
 *     Filter for parameters of type string.
 */
public class MESParamString0100Filter extends MESGeneratedParamString0100Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Adds no behaviour. The inherited forValue methods return this filter as the generated base.
     */
    public MESParamString0100Filter(Server server) {
        super(server);
    }

    public MESParamString0100Filter() {
        super();
    }

}
