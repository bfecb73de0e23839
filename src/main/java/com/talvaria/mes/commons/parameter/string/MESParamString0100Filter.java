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
     * Adds no behaviour. This is the type the inherited forValue methods cast to and return.
     */
    public MESParamString0100Filter(Server server) {
        super(server);
    }

    public MESParamString0100Filter() {
        super();
    }

}
