package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Service that provides all quantity calculations
 *
 */
public interface IWDCalculationService extends IMESService {
    
    /**
     * Calculates the planned quantity and tolerances for Active positions (combined min/max range for quantity).
     * 
     * Weighing UOM is used for the internal calculations.
     * Returns an array containing the planned quantity (position 0) and the
     * tolerances (in the order - and (position 1 and 2) or relative (position 3 and 4)).
     * 
     * @param minPlannedQty
     * @param maxPlannedQty
     * @param totalQtyFromAllInputs
     * @param orderedPart
     * @param potencies
     * @param weights
     * @return array of measured values
     * @throws InvalidDataException
     */
    IMeasuredValue[] calcNominalQtyAndTolerancesForActive(final IMeasuredValue minPlannedQty, final IMeasuredValue maxPlannedQty,
            final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] potencies, IMeasuredValue[] weights) throws InvalidDataException;

    /**
     * Calculates the quantity for the position with behavior = (Pick-) Compensator.
     * 
     * It uses the given Tolerances of active/(other) passive components to calculate and update the missing values/compensator position:
     *   | From active position:
     *   |   mdtsMinPositive - minimum tolerance value or sum of minimum tolerances of all active, missing positive
     *   |   mdtsMaxPositive - maximum tolerance value or sum of maximum tolerances of all active, missing positive 
     *   | From active and other filler positions:
     *   |   mdtsMinNegative - minimum tolerance value or sum of minimum tolerances of all active, missing negative
     *   |   mdtsMaxNegative - maximum tolerance value or sum of maximum tolerances of all active, missing negative 
     *   | From compensator position: 
     *   |   mdtCompensatorAutoTolerance (positive and negative)
     * tolerances within the range +/-mdtCompensatorAutoTolerance (aw - additional weight (>+-0),
     *   mwTolerance (-/-0) and planned qty according to target weight.
     * 
     * Weighing UOM is used for the calculation and converting back to position UOM is done only at the end. For the target weight the weighing UOM is used.
     * Returns an array containing the planned quantity (position 0) and the
     * tolerances (in the order - and (position 1 and 2) or relative (position 3 and 4))
     * of the compensator position.
     * @param totalQtyFromActives
     * @param totalPotenciesMinPosFromActives
     * @param totalPotenciesMaxPosFromActives
     * @param totalPotenciesMinNegFromFillersActives
     * @param orderedPart
     * @param compensatorPotencies
     * @param compensatorWeights
     * @return array of measured values
     * @throws InvalidDataException
     * @throws CalcNominalQtyCompensatorException
     */
    IMeasuredValue[] calcNominalQtyAndTolerancesForCompensator(final IMeasuredValue totalQtyFromActives, final IMeasuredValue[] totalPotenciesMinPosFromActives,
                final IMeasuredValue[] totalPotenciesMaxPosFromActives, final IMeasuredValue[] totalPotenciesMinNegFromFillersActives, Part orderedPart, IMeasuredValue[] compensatorPotencies,
                IMeasuredValue[] compensatorWeights) throws InvalidDataException, CalcNominalQtyCompensatorException;
    
    /**
     * Calculates the quantity and tolerances for the position with behavior = Filler.
     * 
     * @param totalQtyFromActiveAndCompensator
     * @param totalPotenciesMinPosFromActives
     * @param orderedPart
     * @param fillerPotencies
     * @param fillerWeights
     * @return array of measured values
     * @throws InvalidDataException
     * @throws CalcNominalQtyFillerException
     */
    IMeasuredValue[] calcNominalQtyAndTolerancesForFiller(final IMeasuredValue totalQtyFromActiveAndCompensator, final IMeasuredValue[] totalPotenciesMinPosFromActives,
            Part orderedPart, IMeasuredValue[] fillerPotencies, IMeasuredValue[] fillerWeights) throws InvalidDataException, CalcNominalQtyFillerException;
    
    /**
     * Calculates auxiliary material quantities and tolerances, absolute values only, in case actual weight is not existant.
     * Calculation is always based on 100% planned quantity.
     *                                            
     * @return [quantity in weighing UOM, min tolerance, max tolerance, additional tolerance, min tolerance absolute value, max tolerance absolute value, planned qty displayed, tolerance displayed]
     */
    IMeasuredValue[] calcNominalQtyAndTolerancesForAuxiliary(final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] orderedQties, IMeasuredValue[] tolerances) throws InvalidDataException;
    
    /**
     * Calculates auxiliary material quantities and tolerances, absolute values only, in case material tracking is used (actual weight given, no percent values above 100 possible)
     * @param totalQtyFromAllInputs
     * @param orderedPart
     * @param potencies
     * @param weights
     * @return [quantity in weighing UOM, min tolerance, max tolerance, additional tolerance, min tolerance absolute value, max tolerance absolute value, planned qty displayed, tolerance displayed]
     * @throws InvalidDataException
     */
    IMeasuredValue[] calcNominalQtyAndTolerancesForMaterialTracking(final IMeasuredValue totalQtyFromAllInputs, Part orderedPart, IMeasuredValue[] potencies, IMeasuredValue[] weights) throws InvalidDataException;
    
    /**
     * Calculated the target weight with the weights and tolerances as displayed in the Display
     * @param totalQtyFromAllInputs ordered weight
     * @param orderedPart
     * @param potencies
     * @param weights
     * @return array containing target weight (index 0) and tolerance value (index 1) in weighing UOM
     * @throws InvalidDataException
     */
    IMeasuredValue[] calcTargetWeightTolerances(final IMeasuredValue totalQtyFromAllInputs, final Part orderedPart, final IMeasuredValue[] potencies, final IMeasuredValue[] weights) throws InvalidDataException;
    
    /**
     * Reuse the part of calculating the remaining qty for target sublot without changing anything on the OSI or OS.
     * 
     * @return the new planned quantity as remaining quantity
     */
    IMeasuredValue calcRemainingPlannedQty(final IMeasuredValue plannedQtyToSplitOff,
            IMeasuredValue producedQty, boolean isFinalCloseForAllExisting, IMeasuredValue totalQuantityFromAllInputs,
            IMeasuredValue minTolerance, IMeasuredValue maxTolerance) throws InvalidDataException, CalcRemainingPlannedQtyException;

    /**
     * Reuse the part of calculating the remaining qty for target sublot without changing anything on the OSI or OS.
     * Check option is switched on to allow zero remaining quantity
     * 
     * @return the new planned quantity as remaining quantity
     */
    IMeasuredValue calcRemainingPlannedQtyAllowNoRemainingQty(final IMeasuredValue plannedQtyToSplitOff,
            IMeasuredValue producedQty, boolean isFinalCloseForAllExisting, IMeasuredValue totalQuantityFromAllInputs,
            IMeasuredValue minTolerance, IMeasuredValue maxTolerance) throws InvalidDataException;

    /**
     * Convert a value to weighing UOM.
     * If conversion is not possible, an exception is thrown
     * If the quantity is already in weighing UOM, it is returned unchanged
     * 
     * @param orderedPart
     * @param qty
     * @return converted quantity to weighing UOM
     * @throws MESIncompatibleUoMException
     */
    IMeasuredValue convertToWeighingUOM(Part orderedPart, IMeasuredValue qty) throws MESIncompatibleUoMException;
    
    /**
     * Checks, the if qty in a given UOM can be converted to weighing UOM. If yes, true is returned, otherwise false.
     * 
     * @param orderedPart
     * @param fromUOM
     * @return boolean
     */
    boolean canConvertToWeighingUOM(Part orderedPart, IUnitOfMeasure fromUOM);

    /**
     * Checks, if a given UOM is the weighing UOM.
     * 
     * @param uom
     * @return boolean
     */
    boolean isWeighingUOM(IUnitOfMeasure uom);
    
    /**
     * Convert a value to given uom.
     * If conversion is not possible, an exception is thrown
     * If the quantity is already in the given UOM, it is returned unchanged.
     * 
     * @param orderedPart
     * @param qty
     * @param toUOM
     * @return converted quantity to the given UOM
     * @throws MESIncompatibleUoMException
     */
    @Deprecated
    IMeasuredValue convertToUOM(Part orderedPart, IMeasuredValue qty, IUnitOfMeasure toUOM) throws MESIncompatibleUoMException;
    
    /**
     * Checks, the if qty in a given UOM can be converted to given UOM. If yes, true is returned, otherwise false.
     * 
     * @param orderedPart
     * @param fromUOM
     * @param toUOM
     * @return boolean
     */
    @Deprecated
    boolean canConvertToUOM(Part orderedPart, IUnitOfMeasure fromUOM, IUnitOfMeasure toUOM);
    
}
