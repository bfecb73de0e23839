/*
 * Exposes the unit-conversion and quantity-calculation operations of IWDCalculationService with
 * the same parameter lists, but every method returns a Response and none declares a checked
 * exception, whereas the typed methods return measured values or booleans and throw
 * InvalidDataException, MESIncompatibleUoMException or calculation exceptions.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IWDCalculationServicePNuts extends IMESServicePNuts {
    
    /**
     * Its typed counterpart in IWDCalculationService is marked deprecated; this declaration
     * carries no such mark.
     */
    Response canConvertToUOM(Part part, IUnitOfMeasure fromUOM, IUnitOfMeasure toUOM);
    
    Response canConvertToWeighingUOM(Part part, IUnitOfMeasure fromUOM);
    
    Response isWeighingUOM(IUnitOfMeasure uom);
    
    /**
     * The typed form may also throw CalcRemainingPlannedQtyException, which the sibling declared
     * next does not declare.
     */
    Response calcRemainingPlannedQty(IMeasuredValue plannedQtyToSplitOff,
            IMeasuredValue producedQty, boolean isFinalCloseForAllExisting, IMeasuredValue totalQuantityFromAllInputs,
            IMeasuredValue minTolerance, IMeasuredValue maxTolerance);
    
    Response calcRemainingPlannedQtyAllowNoRemainingQty(IMeasuredValue plannedQtyToSplitOff,
            IMeasuredValue producedQty, boolean isFinalCloseForAllExisting, IMeasuredValue totalQuantityFromAllInputs,
            IMeasuredValue minTolerance, IMeasuredValue maxTolerance);
    
    Response convertToUOM(Part part, IMeasuredValue qty, IUnitOfMeasure toUOM);
    
    Response convertToWeighingUOM(Part part, IMeasuredValue qty);
    
    /**
     * In the typed form the returned array holds the planned quantity at index 0 and the
     * tolerances at indexes 1 to 4.
     */
    Response calcNominalQtyAndTolerancesForActive(final IMeasuredValue minPlannedQty, final IMeasuredValue maxPlannedQty,
            final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] potencies, IMeasuredValue[] weights);
    
    Response calcNominalQtyAndTolerancesForAuxiliary(final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] orderedQties, IMeasuredValue[] tolerances);
    
    /**
     * The three array arguments carry tolerance totals taken from active and filler positions,
     * from which the compensator quantity is worked out.
     */
    Response calcNominalQtyAndTolerancesForCompensator(final IMeasuredValue totalQtyFromActives, final IMeasuredValue[] totalPotenciesMinPosFromActives,
            final IMeasuredValue[] totalPotenciesMaxPosFromActives, final IMeasuredValue[] totalPotenciesMinNegFromFillersActives, Part orderedPart, IMeasuredValue[] compensatorPotencies,
            IMeasuredValue[] compensatorWeights);
    
    Response calcNominalQtyAndTolerancesForFiller(final IMeasuredValue totalQtyFromActiveAndCompensator, final IMeasuredValue[] totalPotenciesMinPosFromActives,
            Part orderedPart, IMeasuredValue[] fillerPotencies, IMeasuredValue[] fillerWeights);
    
    Response calcNominalQtyAndTolerancesForMaterialTracking(final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] potencies, IMeasuredValue[] weights);
    
    /**
     * The typed form returns the target weight at index 0 and the tolerance at index 1, both in
     * weighing UOM.
     */
    Response calcTargetWeightTolerances(final IMeasuredValue totalQtyFromAllInputs, final Part orderedPart, final IMeasuredValue[] potencies, final IMeasuredValue[] weights);

}
