/*
 * Supplies what a quantity entry needs: the quantity from the model, an info label text, the
 * planned quantity's unit of measure and the material.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

public interface IQuantityEntryHandler0610
{
    MeasuredValue getQuantityFromModel();

    String getInfoLabelText();

    IUnitOfMeasure getUomOfPlannedQuantity();

    Part getMaterial();
}
