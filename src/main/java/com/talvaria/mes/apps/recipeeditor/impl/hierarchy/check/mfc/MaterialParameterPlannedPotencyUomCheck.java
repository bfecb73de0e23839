/*
 * Reports an error when a material parameter's planned potency is set with a unit of measure that
 * PotencyChecksHelper does not accept as a potency unit. It runs only for material parameters and
 * only when the "plannedPotency" property changes. The message lists the potency units read from
 * the configuration key UoMsOfPotency, falling back to the helper's defaults.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.commons.ifc.functional.PotencyChecksHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * let's check that a potency is only set for material if this potency is reflected by an UoM which
 * represents a potency (like %,ppm,..) <br/>
 * The Uoms of potency can be set via the configuration key {@code UoMsOfPotency}.
 */
public class MaterialParameterPlannedPotencyUomCheck extends AbstractRecipeStructureSingleParameterCheck
{

    static final String ERROR_MSG_UOM_NOT_PERCENTAGE = "materialParameterPotencyNotPercentage_ErrorMsg";
    /**
     * The only property whose change reruns this check.
     */
    private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(new String[] { "plannedPotency" });

    @Override
    protected boolean isRelevantPropertyChange(final PropertyChangeEvent event)
    {

        final String propertyName = event.getPropertyName();
        return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
    }

    @Override
    protected boolean isRelevantParameterType(final ParameterType type)
    {
        return type == ParameterType.MATERIAL;
    }

    @Override
    protected void checkParameter(final IParameter parameter)
    {
        // Parameters that are not IMaterialParameter are silently skipped.
        if (parameter instanceof IMaterialParameter)
        {
            checkPlannedPotencyOfMaterialParameter((IMaterialParameter) parameter);
        }
    }

    protected void checkPlannedPotencyOfMaterialParameter(final IMaterialParameter materialParam)
    {
        final MeasuredValue potency = materialParam.getPlannedPotency();
        checkPotencyUom(potency, materialParam, "plannedPotency");
    }

    @SuppressWarnings("unchecked")
    private void checkPotencyUom(final MeasuredValue potency, final IMaterialParameter matParam, final String propertyName)
    {
        // An unset potency needs no unit check and yields no error.
        if (potency == null)
        {
            // no potency to check
            return;
        }
        // Validity is decided solely by the helper; the configured list below is read only to
        // build the message text.
        if (PotencyChecksHelper.checkPotencyUoMValid(potency))
        {
            return;
        }
        final String parameterNameProperty = matParam.getParent().getName();

        final List<String> configuredUoms = MESConfiguration.getMESConfiguration().getList("UoMsOfPotency",
                PotencyChecksHelper.DEFAULT_POTENCY_UOMS, "Potency Uoms");

        // Joins the units for display, for example ["%", "ppm"] becomes "%, ppm".
        final String uoms = StringUtils.join(configuredUoms, ", ");

        final String message = getLocalizedMessage(ERROR_MSG_UOM_NOT_PERCENTAGE, new Object[]
        { parameterNameProperty, uoms });

        // The error is attached to the "plannedPotency" property so it shows against the field
        // that was checked.
        addParameterRelatedError(message, "0070RS", matParam, propertyName);
    }
}
