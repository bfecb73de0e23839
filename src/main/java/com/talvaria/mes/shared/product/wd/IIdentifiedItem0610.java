/*
 * An identified item that reports through is-checks whether it is a sublot or a container, and
 * exposes names, tare, produced quantity and output status. ConfirmScaleLoadExceptionView0610
 * compares its identification string with a scale's load.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;

public interface IIdentifiedItem0610
{
    boolean isSublot();

    Sublot getSublot();

    boolean isContainer();

    IMESContainerEquipment getContainer();

    String getName();

    String getDisplayString();

    String getIdentificationString();

    MeasuredValue getTare();

    MeasuredValue getProducedQuantity();

    Long getOutputStatus(OrderStepOutput orderStepOutput);
}
