/*
 * Lists the same seven context-map operations as IGxPContextMapService, under the same names and
 * parameters. Each one returns a Response instead of the service's own result type.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IGxPContextMapServicePNuts
        extends IMESServicePNuts {

    Response createGxPContextForOrderStep(OrderStep orderStep);

    Response createGxPContextForOrderStep(OrderStep orderStep, MesWeighingMode weighingMode);

    Response createGxPContextForOrderStepInput(OrderStepInput orderStepInput);

    Response createGxPContextForOrderStepInput(OrderStepInput orderStepInput, MesWeighingMode weighingMode);

    Response createGxPContextForOrderStepOutput(OrderStepOutput orderStepOutput);

    Response createGxPContextMapForDevice();

    /**
     * In the service, this add method is void and changes the map passed in. Here it still returns
     * a Response.
     */
    Response addGxPContextForOrderStepInput(GxPContextMap map, OrderStepInput orderStepInput);
}
