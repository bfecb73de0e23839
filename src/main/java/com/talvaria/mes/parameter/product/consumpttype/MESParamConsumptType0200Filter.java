package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.Server;

/**
 * MES defined code <br> <br>
 *
 */
public class MESParamConsumptType0200Filter extends MESGeneratedParamConsumptType0200Filter {
    private static final long serialVersionUID = 1L;

    /**
     * Initialize a new object.
     * @param aServer server
     */
    public MESParamConsumptType0200Filter(Server aServer) {
        // The table name comes from the parent. The forAutoConsume methods return this filter as
        // the parent type.
        super(aServer);
    }

    /**
     * Initialize a new object that uses the server implementation provided by the PC_Context.
     */
    public MESParamConsumptType0200Filter() {
        super();
    }
}
