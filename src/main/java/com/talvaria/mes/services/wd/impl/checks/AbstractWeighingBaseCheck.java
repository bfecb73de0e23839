package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.text.MessageFormat;

/**
 * Abstract base class for all weighing checks.
 * 
 */
public abstract class AbstractWeighingBaseCheck extends AbstractIdentificationCheck {
    
    /**
     * @return the message pack of the weighing checks
     */
    protected String getMessagePackName() {
        // Subclasses resolve their localized message ids in this message pack.
        return "srv_wd.checks";
    }

    /**
     * This method checks if the "percentage" symbol and the possibility of a negative quantity.
     * 
     * @param percentage
     * @param nameOfField
     * @return false if invalid percentage otherwise true
     */
    protected boolean percentageCheck(MeasuredValue percentage, String nameOfField) {
        // With nameOfField "Potency" a wrong unit gives "Potency must have '%' as unit of
        // measure"; the doubled quotes are MessageFormat's escape for a literal single quote.
        Object[] os = new Object[] { nameOfField, "%" };

        // The symbol is read only after measuredValueCheck accepts the value, so a rejected value
        // returns false without a second message.
        if (!measuredValueCheck(percentage, true, true, nameOfField)) {
            return false;
        } else {
            if (!percentage.getSymbol().equals("%")) {
                // Unlike the other messages in these checks, this one is formatted directly and is
                // not localized.
                getErrorList().add(MessageFormat.format("{0} must have ''{1}'' as unit of measure", os));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * This method checks for negative and zero quantities for the tolerance.
     * 
     * @param tolerance
     * @param nameOfField
     * @return false if invalid tolerance otherwise true
     */
    protected boolean toleranceCheck(MeasuredValue tolerance, String nameOfField) {
        // Tolerances are held to the same quantity rules as planned quantities, with both flags
        // set.
        return quantityCheck(tolerance, true, true, nameOfField);
    }
    
    /**
     * Checks the planned quantity of the order step input.
     * 
     * @param osi
     * @param nameOfField
     * @return false if invalid planned quantity otherwise true
     */
    protected boolean checkPlannedQty(final OrderStepInput osi, String nameOfField){

        IWDOrderStepInputService myOrderStepInputService = ServiceFactory
            .getService(IWDOrderStepInputService.class);

        MeasuredValue plannedQuantity = myOrderStepInputService.getPlannedQuantityForCalculation(osi);
        
        PlannedQuantityMode plannedQuantityMode = myOrderStepInputService.getPlannedQuantityMode(osi);
        
        boolean myAsProduced = PlannedQuantityMode.AS_PRODUCED == plannedQuantityMode;
        
        // True only in AS_PRODUCED mode while the planned quantity has not been calculated yet.
        boolean myCanBeZero = myAsProduced && myOrderStepInputService.isPlannedQtyNotYetCalculatedForAsProduced(osi);

        // The third argument is true for NONE mode or for an AS_PRODUCED quantity that is not
        // calculated yet; in every other mode it is false.
        return quantityCheck(plannedQuantity, true, PlannedQuantityMode.NONE == plannedQuantityMode || myCanBeZero, nameOfField);
    }

    /**
     * Checks wether the tolerances are checkable
     * 
     * @param osi
     * @return boolean - planned quantity is checkable
     */
    protected boolean areToleranceChecksPossible(final OrderStepInput osi) {

        IWDOrderStepInputService myOrderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
        PlannedQuantityMode plannedQuantityMode = myOrderStepInputService.getPlannedQuantityMode(osi);

        boolean myAsProduced = PlannedQuantityMode.AS_PRODUCED == plannedQuantityMode;
        
        boolean myCanBeZero = myAsProduced && myOrderStepInputService.isPlannedQtyNotYetCalculatedForAsProduced(osi);

        // No tolerance check in NONE mode. For an AS_PRODUCED quantity not yet calculated, only
        // the master OSI is checkable; any other mode or state is checkable.
        return (PlannedQuantityMode.NONE != plannedQuantityMode) && (!(myCanBeZero)||(myOrderStepInputService.isMasterOsi(osi)));
    }
}
