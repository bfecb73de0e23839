/*
 * Filter for order-to-unit-procedure link records. It adds nothing to its generated base beyond a
 * server-bound constructor and a no-argument one.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedOrderToRtUnitProcedureFilter;

public class MESOrderToRtUnitProcedureFilter extends MESGeneratedOrderToRtUnitProcedureFilter
    implements IMESOrderToRtUnitProcedureFilter{

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     *
     * Filter constructor.
     * @param server Server
     */
    public MESOrderToRtUnitProcedureFilter(Server server) {
        super(server);
    }


    /**
     *
     * Filter constructor.
     */
    public MESOrderToRtUnitProcedureFilter() {
        super();
    }







}
