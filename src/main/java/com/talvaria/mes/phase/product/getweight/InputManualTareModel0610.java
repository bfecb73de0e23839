/*
 * Adapts the get-weight model for the manual tare input panel. A default tare is offered only for
 * gross weighing and is chosen by priority: a tare already set together with its tare type, then
 * the override default tare, then the model's default tare. getDefaultValueWithScalesUom converts
 * that default to the selected scale's unit when the units differ. It rounds a default that came
 * from the parameter to the scale's resolution and any other default to the scale's scale.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;

import java.util.Objects;

public class InputManualTareModel0610 implements IInputManualTareModel0610
{
    private final IGetWeightModel0610 model;

    public InputManualTareModel0610(final IGetWeightModel0610 aModel)
    {
        model = aModel;
    }

    @Override
    public IMESScaleEquipment getScalesEquipment()
    {
        return model.getSelectedScalesEquipment();
    }

    @Override
    public IMeasuredValue getDefaultValue()
    {
        // Outside gross weighing no default is offered, so the panel's field is not prefilled.
        if (!isWeighingMethodGrossWeighing())
            return null;
        // A stored tare counts only when its tare type is also set; a tare without a type falls
        // through to the override.
        if (model.getTareType() != null && model.getTare() != null)
            return model.getTare();
        if (model.getOverrideDefaultTare() != null)
            return model.getOverrideDefaultTare();
        return model.getDefaultTare();
    }

    /**
     * Repeats getDefaultValue's priority to report whether the last fallback, the model's default
     * tare, supplied the value.
     */
    private boolean isDefaultFromParameter()
    {
        if (!isWeighingMethodGrossWeighing())
            return false;
        if (model.getTareType() != null && model.getTare() != null)
            return false;
        if (model.getOverrideDefaultTare() != null)
            return false;
        return model.getDefaultTare() != null;
    }

    @Override
    public boolean isDefaultValueEditable()
    {
        // An OFFLINE tare type always locks the field; otherwise non-gross methods are editable
        // and gross weighing defers to the model. Example: gross weighing, tare type null,
        // isDefaultTareEditable false gives false.
        return !isTareTypeOffline() && (!isWeighingMethodGrossWeighing() || model.isDefaultTareEditable());
    }

    private boolean isTareTypeOffline()
    {
        return Objects.equals(EnumTareType.OFFLINE, model.getTareType());
    }

    private boolean isWeighingMethodGrossWeighing()
    {
        return model.isWeighingMethodGrossWeighing();
    }

    @Override
    public IMeasuredValue getDefaultValueWithScalesUom()
    {
        final IMeasuredValue defaultValue = getDefaultValue();
        if (defaultValue == null)
            return null;
        final IMESScaleEquipment scalesEquipment = getScalesEquipment();
        if (scalesEquipment == null)
            return defaultValue;
        try
        {
            IMeasuredValue value = defaultValue;
            // No conversion when the units already match, so the default keeps its own precision.
            if (uomConversionNeeded(value, scalesEquipment))
            {
                // The value's scale is set to 10 before conversion; the helper calls below then
                // bring the converted result back to the scale's resolution or scale.
                final IMeasuredValue convertedValue = value.setScale(10).convert(
                        ManualScalesValueHelper0610.getUomOfScales(scalesEquipment));
                value = isDefaultFromParameter() ? ManualScalesValueHelper0610.toScalesResolution(convertedValue,
                        scalesEquipment) : ManualScalesValueHelper0610.toScalesScale(convertedValue, scalesEquipment);
            }
            return value;
        }
        catch (final Exception e)
        {
            throw new MESRuntimeException("Unexpected exception", e);
        }
    }

    private boolean uomConversionNeeded(final IMeasuredValue convertedDefaultValue, final IMESScaleEquipment scales)
    {
        // Objects.equals makes two null units count as equal, which skips conversion.
        return !Objects.equals(convertedDefaultValue.getUnitOfMeasure(), ManualScalesValueHelper0610
                .getUomOfScales(scales));
    }
}
