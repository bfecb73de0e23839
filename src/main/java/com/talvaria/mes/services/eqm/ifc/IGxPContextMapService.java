/*
 * Declares the operations that fill a GxPContextMap. There is one builder each for an order step,
 * an order step input and an order step output, plus one for a device. The step and input builders
 * also come in overloads that take a MesWeighingMode.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Ein IGxPContextMapService dient der Belegung einer GxPContextMap.
 */
public interface IGxPContextMapService
        extends IMESService {

    GxPContextMap createGxPContextForOrderStep(OrderStep orderStep);

    /**
     * This overload takes a weighing mode. The single-argument overload above takes only the order
     * step.
     */
    GxPContextMap createGxPContextForOrderStep(OrderStep orderStep, MesWeighingMode weighingMode);

    GxPContextMap createGxPContextForOrderStepInput(OrderStepInput orderStepInput, MesWeighingMode weighingMode);

    GxPContextMap createGxPContextForOrderStepInput(OrderStepInput orderStepInput);

    /**
     * This is the only method here that returns nothing. It writes the input's entries into a map
     * the caller already holds, instead of building a new map.
     */
    void addGxPContextForOrderStepInput(GxPContextMap map, OrderStepInput orderStepInput);

    GxPContextMap createGxPContextForOrderStepOutput(OrderStepOutput orderStepOutput);

    /**
     * Takes no arguments, so no order object shapes the resulting map.
     */
    GxPContextMap createGxPContextMapForDevice();
}
