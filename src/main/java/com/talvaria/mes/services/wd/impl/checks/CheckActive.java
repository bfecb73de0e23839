/*
 * Checks the potency of a sublot or batch weighed for an active order step input. When the
 * weighing type is active, it compares the unit of measure of the planned potency on the order
 * step input with that of the measured potency. It adds an error to the shared error list when the
 * measured potency is missing, when the two units differ, or when only the measured potency has a
 * unit.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

/**
 * Checks the Potency of an active weighting item
 * The potency of the sublot is compared ot the potency defined in the order step input
 * Checks that the units of measure correspond to each other
 * 
 */
public class CheckActive extends AbstractWeighingCheck {

    /**
     * @see com.talvaria.mes.services.wd.impl.checks.AbstractWeighingCheck#performChildCheck(
     * com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter, int)
     */
    @Override
    protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType) {
        final Sublot sublot = parameterObject.getSublot();
        final Batch batch = parameterObject.getBatch();
        final OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

        // Only the active weighing type is examined; any other type adds no errors.
        if (weighingType == EnumWeighingTypes.ACTIVE.getValue().intValue()) {
            // Potency of sublot/batch may not be null

            final String materialIdentifier = (sublot != null) ? sublot.getName() : batch.getName();
            
            // Value and UOM
            final MeasuredValue potencyDefinedInOSI = MESNamedUDAOrderStepInput.getPlannedPotency(orderStepInput);
            // The sublot takes precedence over the batch, matching how the material identifier
            // above is chosen.
            final MeasuredValue potencyMeasuredInSublotOrBatch = (sublot != null) ? sublot.getPotency() : batch.getPotency();

            // The error is raised when the measured potency of the sublot or batch is null, and
            // then the unit comparison is skipped.
            if (potencyMeasuredInSublotOrBatch == null) {
                getErrorList().add(getLocalizedMessage(this, 2, "Sublot/Batch {0}, planned potency is null ", new Object[] { materialIdentifier }));
            } else {
            	// A missing planned potency is treated as having no unit of measure.
            	final IUnitOfMeasure potencyMeasureDefinedInOSIUoM = (potencyDefinedInOSI != null) ? potencyDefinedInOSI.getUnitOfMeasure() : null;
            	final IUnitOfMeasure potencyMeasureMeasuredInSublotOrBatchUoM = potencyMeasuredInSublotOrBatch.getUnitOfMeasure();

                // {1} is the planned unit and {2} the measured unit; message 1 uses only {0} and
                // {2}.
                final Object[] os = new Object[] {materialIdentifier, potencyMeasureDefinedInOSIUoM, potencyMeasureMeasuredInSublotOrBatchUoM};

                // A planned unit with no measured unit also fails equals and gives message 0; two
                // null units give no error.
                if (potencyMeasureDefinedInOSIUoM != null && !potencyMeasureDefinedInOSIUoM.equals(potencyMeasureMeasuredInSublotOrBatchUoM)) {
                    getErrorList().add(getLocalizedMessage(this, 0,
                        "Sublot/Batch {0}, planned potency has a different UOM <{1}> than the actual potency <{2}>", os));

                } else if (potencyMeasureDefinedInOSIUoM == null && potencyMeasureMeasuredInSublotOrBatchUoM != null) {
                    getErrorList().add(getLocalizedMessage(this, 1,
                        "Sublot/Batch {0}, planned potency has a no UOM defined, but actual potency has UOM <{2}>", os));
                }
            }
        }
    }
}
