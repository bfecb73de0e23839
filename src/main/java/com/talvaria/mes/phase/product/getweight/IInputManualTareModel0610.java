/*
 * Supplies the manual tare input panel with its scale, a default tare, whether that default may be
 * edited, and the default converted to the scale's unit.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;

public interface IInputManualTareModel0610
{
    IMESScaleEquipment getScalesEquipment();

    IMeasuredValue getDefaultValue();

    boolean isDefaultValueEditable();

    IMeasuredValue getDefaultValueWithScalesUom();
}
