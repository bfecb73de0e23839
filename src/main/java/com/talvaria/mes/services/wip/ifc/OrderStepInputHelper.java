package com.talvaria.mes.services.wip.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;

/**
 * Helper class within WIP services for inspecting and computing information
 * concerning order step input
 */
public class OrderStepInputHelper {
    /**
     * Calculates the total actually identified quantity for the specified
     * order step input
     * 
     * @param osi The input
     * @return The currently identified quantity. This is the sum of the
     * current sublot quantity and the accounted quantity in the OSI
     * @throws MESIncompatibleUoMException UoM of material of currently
     * identified sublot does not match that of OSI
     */
    public static IMeasuredValue getIdentifiedQuantity(OrderStepInput osi) throws MESIncompatibleUoMException {
        // mv starts as null so that, with no currently identified sublot, the result is just the
        // accounted quantity, or null when nothing has been accounted either.
        MeasuredValue mv = null;
        
        // Only a sublot marked as identified for this very OSI counts. A sublot that is merely
        // attached adds nothing to the sum.
        Sublot currentSublot = getCurrentlyIdentifiedSublot(osi);
        if(currentSublot != null) {
            // Example: a sublot now holding 3 kg with 5 kg already accounted gives 8 kg
            // identified. No converter is passed here, unlike
            // OrderStepInputSublot.getIdentifiedQuantity.
            mv = MeasuredValueUtilities.addArgsOptional(mv, currentSublot.getQuantity(),  null);
        }
        return MeasuredValueUtilities.addArgsOptional(mv, OrderStepInputHelper.getAccountedQuantity(osi), null);
    }
    
    /**
     * Checks for the specified OSI if a sublot is currently identified. The
     * fact that a sublot is attached to the OSI is not sufficient. It
     * must be also be marked as identified by the specified OSI 
     * 
     * @param osi The OSI
     * @return The currently identified sublot if any; null otherwise
     */
    public static Sublot getCurrentlyIdentifiedSublot(final OrderStepInput osi) {
        Sublot ret = null;
        final Sublot osiSublot = osi.getAttachSublot();        
        if(osiSublot != null) {
            // The sublot records the key of the OSI it was identified for. A null value is treated
            // as not identified for any OSI.
            final Long identifiedForOSI = MESNamedUDASublot.getIdentifiedForOSI(osiSublot);
            if(identifiedForOSI != null && identifiedForOSI == osi.getKey()) {
                ret = osiSublot;
            }
        }
        return ret;
    }
    
    /**
     * Retrieves the accounted quantity of the specified order step
     * input. This is the sum of the consumed, sampled and wasted
     * quantities
     * 
     * @param osi The order step input
     * @return The accounted quantity. If all individual quantities are null,
     * null will be returned
     * @throws MESIncompatibleUoMException The units of measure of the
     * individual quantities and the order quantity are incompatible
     */
    public static IMeasuredValue getAccountedQuantity(OrderStepInput osi) throws MESIncompatibleUoMException {
        IMeasuredValue mv = null;
        // Null parts are skipped, and if all three are null the result is null. Example: 4
        // consumed, nothing sampled and 1 wasted gives 5.
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getConsumedQuantity(osi), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getSampledQuantity(osi), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getWastedQuantity(osi), null);
        
        return mv;
    }

    /**
     * Retrieves the total accounted quantity of the specified order step
     * input. This is the sum of the total consumed, total sampled and 
     * total wasted quantities
     * 
     * @param osi The order step input
     * @return The accounted quantity. If all individual quantities are null,
     * null will be returned
     * @throws MESIncompatibleUoMException The units of measure of the
     * individual quantities and the order quantity are incompatible
     */
    public static IMeasuredValue getTotalAccountedQuantity(final OrderStepInput osi) throws MESIncompatibleUoMException {
        IMeasuredValue mv = null;
        // Same sum as getAccountedQuantity, but built from the Total* UDAs rather than the current
        // per-sublot values.
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getTotalConsumedQuantity(osi), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getTotalSampledQuantity(osi), null);
        mv = MeasuredValueUtilities.addArgsOptional(mv, MESNamedUDAOrderStepInput.getTotalWastedQuantity(osi), null);
        
        return mv;
    }

}
