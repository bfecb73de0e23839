package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.Server;

/**
 * MES defined code <br> <br>
 *
 */
public class MESRtParamConsumptType0200Filter extends MESGeneratedRtParamConsumptType0200Filter {
    private static final long serialVersionUID = 1L;

    /**
     * Initialize a new object.
     * @param aServer server
     */
    public MESRtParamConsumptType0200Filter(Server aServer) {
        // Reads RS_RtParConsumptType0200. This class is not a subtype of
        // MESParamConsumptType0200Filter; the forAutoConsume methods cast to a shared base.
        super(aServer);
    }

    /**
     * Initialize a new object that uses the server implementation provided by the PC_Context.
     */
    public MESRtParamConsumptType0200Filter() {
        super();
    }
}
