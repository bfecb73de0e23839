package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Verification of active over potent weights.
 * Here we are checking if the weights of active or compensator (1. compensator item) were weighed 
 * with an improper potency. If this is so this warning should be displayed. 
 * The calculated nominal quantity for 1. compensator
 * with actual active weights, its tolerances and its current potency is calculated.
 * After that current tolerance is checked and if the compensator weight is below
 * the lower tolerance limit, it means that the potency must be higher and a warning message should be displayed. 
 */
public class CheckActivePotencyAndWeight extends AbstractWeighingCheck {

    /**
     * Data holder for various quantity data of order step input item. 
     */
    private static class OsiQuantityData {       
        /**
         * The add methods drop nulls, so arrays handed to the calculation service never contain
         * null entries.
         */
        private final List<IMeasuredValue> plannedQuantitiesActive = new ArrayList<IMeasuredValue>(); 
        private final List<IMeasuredValue> plannedQuantitiesCompensator = new ArrayList<IMeasuredValue>();
        private final List<IMeasuredValue> actualQuantitiesActive = new ArrayList<IMeasuredValue>();
        
        /**
         * Adds planned quantity active, if not <code>null</code> 
         *  
         * @param val quantity
         */
        public void addPlannedQuantitiesActive(IMeasuredValue val) {
            if (val != null) {
                this.plannedQuantitiesActive.add(val);
            }           
        }
        
        /**
         * Adds planned quantity compensator if not <code>null</code> 
         * 
         * @param val quantity
         */
        public void addPlannedQuantitiesCompensator(IMeasuredValue val) {
            if (val != null) {
                this.plannedQuantitiesCompensator.add(val);
            }
        }
        
        /**
         * Adds actual quantity active if not <code>null</code> 
         * 
         * @param val quantity
         */
        public void addActualQuantitiesActive(IMeasuredValue val) {
            if (val != null) {
                actualQuantitiesActive.add(val);
            }
        }
        
        
        /**
         * Get planned quantity active.
         * 
         * @return planned quantity array
         */
        public IMeasuredValue[] getPlannedQuantitiesActive() {
            return mvList2MVArray(this.plannedQuantitiesActive);
        }
        
        /**
         * Get planned quantity compensator.
         * 
         * @return planned quantity array
         */
        public IMeasuredValue[] getPlannedQuantitiesCompensator() {
            return mvList2MVArray(this.plannedQuantitiesCompensator);
        }
        
        /**
         * Get actual quantity active.
         * 
         * @return actual quantity array
         */
        public IMeasuredValue[] getActualQuantitiesActive() {
            return mvList2MVArray(this.actualQuantitiesActive);
        }
        
        /**
         * The fields are final and initialized, so the null branch is never taken here; callers
         * always get a new array, possibly empty.
         */
        private IMeasuredValue[] mvList2MVArray(List<IMeasuredValue> arrLstMV) {
            IMeasuredValue[] mvArrActual = null;
            if (arrLstMV != null) {
                mvArrActual = arrLstMV.toArray(new IMeasuredValue[arrLstMV.size()]);
            }
            return mvArrActual;
        }
    }
    
   
    /**
     * Method fills in object with various quantity data
     * 
     * @param os
     * @param inputOsi
     * @param activePotency
     * @param calcUoM
     * 
     * @return object with quantity data
     * 
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     * @throws CalcNominalQtyCompensatorException
     * @throws CalcNominalQtyFillerException
     */
    private OsiQuantityData getOsiQuantityData(final OrderStep os, final OrderStepInput inputOsi, final IMeasuredValue activePotency, IUnitOfMeasure calcUoM) 
        throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException {

        // Collects, in calcUoM, the planned active and compensator quantities of master items and
        // the actual or expected active quantities of the step.
        final OsiQuantityData osiQuantData = new OsiQuantityData();

        final List orderStepInputItems = os.getOrderStepInputItems();

        final IWDOrderStepInputService orderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
               
        for (Iterator iterator = orderStepInputItems.iterator(); iterator.hasNext();) {

            final OrderStepInput osi = (OrderStepInput) iterator.next();

            final IMESChoiceElement currentWeighingType = MESNamedUDAOrderStepInput.getWeighingType(osi);
            
            // The item being weighed uses its quantity recalculated with the identified material's
            // potency instead of a recorded actual quantity; only element 0 of the returned array
            // is used.
            if (osi.getKey() == inputOsi.getKey()) {

                // regardless of actual or planned quantity measured value is in osi uom where active is about to be measured
                final IMeasuredValue[] activeQuantities = orderStepInputService.getCalculatedQuantitiesAndTolerance(osi, activePotency);
                // Every collected quantity is converted to calcUoM so the calculation service can
                // combine them in one unit.
                final IMeasuredValue convertedQty = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), activeQuantities[0], calcUoM);
                
                osiQuantData.addActualQuantitiesActive(convertedQty);

                // order step input is master osi, therefore take into account input material quantity
                if (orderStepInputService.isMasterOsi(osi)) {                
                    // The weighed item's planned quantity is counted among the planned active
                    // quantities only when it is a master OSI.
                    osiQuantData.addPlannedQuantitiesActive(getConvertedPlannedQty(osi, calcUoM));
                }

            } else {
                
                // get quantity depending on type of weighing item (active, compensator or filler)
                if (EnumWeighingTypes.ACTIVE.equals(currentWeighingType) && (!orderStepInputService.isReplaced(osi))) {
                            
                    // Other active items count with their actual quantity; replaced items are left
                    // out entirely.
                    MeasuredValue actQty = osi.getActualQuantity();

                    // An item without actual quantity that is not completed counts with its
                    // planned quantity; a completed item without actual quantity contributes
                    // nothing.
                    final IMESChoiceElement osiStatus = MESNamedUDAOrderStepInput.getStatus(osi);
                    
                    // check if actual quantity is missing to calculate another alternative quantity
                    if ((actQty == null) && (!EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(osiStatus))) {

                        // default to convert planned quantity to involved uom        
                        actQty = getConvertedPlannedQty(osi, calcUoM);
                    }
                
                    if (actQty != null) {
                        osiQuantData.addActualQuantitiesActive(
                            PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), actQty, calcUoM));
                    }            
                }
                
                // order step input is master osi, therefore take into input material quantity
                if (orderStepInputService.isMasterOsi(osi)) {

                    // Planned quantities of other master items are collected by type; items of any
                    // other weighing type are not collected.
                    if (EnumWeighingTypes.ACTIVE.equals(currentWeighingType)) {  
             
                        MeasuredValue plannedQty = getConvertedPlannedQty(osi, calcUoM);
                        
                        if (plannedQty != null) {
                            osiQuantData.addPlannedQuantitiesActive(plannedQty);
                        }               
                    }

                    if (EnumWeighingTypes.COMPENSATOR.equals(currentWeighingType)) {

                        MeasuredValue plannedQty = getConvertedPlannedQty(osi, calcUoM);
                        
                        if (plannedQty != null) {
                            osiQuantData.addPlannedQuantitiesCompensator(plannedQty);
                        }      
                    }
                }
            }            
        }
        return osiQuantData;
    }
     

    /**
     * @see com.talvaria.mes.services.wd.impl.checks.AbstractWeighingCheck#performChildCheck(
     * com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter, int)
     */
    @Override
    protected void performChildCheck(final ExecuteCheckParameter parameterObject, final int weighingType) {

        // Any exception from the lookups, conversions or calculation ends the check with one error
        // holding the exception's localized text.
        try {
            final Sublot sublot = parameterObject.getSublot();
            final Batch batch = parameterObject.getBatch();
            final OrderStepInput inputOsi = parameterObject.getOrderStepInput();           
            final OrderStep os = inputOsi.getOrderStep();
            
            // get the 1st compensator OSI
            final OrderStepInput compensatorOsi = getFirstCompensatorOSI(os);
            
            // Runs only for an active item in an order step that has a compensator; otherwise
            // nothing is reported.
            if ((weighingType == EnumWeighingTypes.ACTIVE.getValue().intValue()) && (compensatorOsi != null)) {
    
                final IWDOrderStepInputService orderStepInputService = ServiceFactory
                    .getService(IWDOrderStepInputService.class);
    
                final IWDCalculationService calcService = ServiceFactory.getService(IWDCalculationService.class);
                
                final IWDUOMConversionService uomConversionService = ServiceFactory.getService(IWDUOMConversionService.class);    
    
                // UOM our calculations are based onto
                final IUnitOfMeasure calcUoM = uomConversionService.getTargetUOMForCalculation(compensatorOsi);
     
                // The sublot's potency is preferred over the batch's, as in CheckActive; this
                // value drives the recalculated active quantity.
                final MeasuredValue activePotency = (sublot != null) ? sublot.getPotency() : batch.getPotency();
                                        
                // get all required quantities for compensator osi usage including uom handling
                final OsiQuantityData osiQuantData = getOsiQuantityData(os, inputOsi, activePotency, calcUoM);           
    
        	    // The calculation's result is discarded; only CalcNominalQtyCompensatorException
        	    // is read as "potency too low". Other exceptions reach the outer catch and report
        	    // their own text.
        	    try {
                    
                    // get planned quantity for compensator in calculation UOM
                    final MeasuredValue plannedQuantityComp = getConvertedPlannedQty(compensatorOsi, calcUoM);
    
                    // get tolerances of compensator                
                    final IMeasuredValue[] absToleranceLimits = orderStepInputService.getTolerancesAbsolute(compensatorOsi);                
               
                    // The tolerance limits must be in calcUoM like the quantities they are
                    // compared with.
                    final IMeasuredValue[] absToleranceLimitsWithCorrectUoM = convertToUoM(compensatorOsi, absToleranceLimits, calcUoM);
    
                    // tolerance method for compensator
                    calcService.calcNominalQtyAndTolerancesForCompensator(
                        plannedQuantityComp, 
                        osiQuantData.getPlannedQuantitiesActive(), 
                        osiQuantData.getPlannedQuantitiesCompensator(), 
                        osiQuantData.getActualQuantitiesActive(), 
                        compensatorOsi.getPart(), 
                        orderStepInputService.getTolerancesRelative(compensatorOsi), 
                        absToleranceLimitsWithCorrectUoM);
               
        	    } catch (CalcNominalQtyCompensatorException iaqe) {      
    	            // The potency is shown in display form as placeholder {0}.
    	            final Object[] s = new Object[] { MeasuredValueUtilities.toDisplayString(activePotency) };
    	            getErrorList().add(getLocalizedMessage(this, "ACT_POT_LOW", "Actual potency {0} is too low, given the planned quantity of the compensator.", s));
        	    }
            }
        
        } catch (Exception e) {
            getErrorList().add(e.getLocalizedMessage()); 
        }
    }

    /**
     * Converts planned quantity (potentially impure) of order step input into given uom.
     * 
     * @param anOsi the order step input
     * @param calcUoM the target UoM
     * @return planned quantity in calculation uom
     * @throws MESIncompatibleUoMException
     */
    private MeasuredValue getConvertedPlannedQty(OrderStepInput anOsi, IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException {

        IWDOrderStepInputService orderStepInputService = ServiceFactory
            .getService(IWDOrderStepInputService.class);

        // This is the planned quantity used for calculation, not necessarily the raw planned
        // quantity of the item.
        MeasuredValue plannedMeasuredValue = orderStepInputService.getPlannedQuantityForCalculation(anOsi);

        // convert planned qty to target uom
        return (MeasuredValue) PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(anOsi.getPart(), plannedMeasuredValue, calcUoM);
    }
    
    /**
     * Converts given array of {@link IMeasuredValue} coressponding to
     * order step input into given uom.
     *  
     * @param osi the osi
     * @param result the measured values not in target uom
     * @param calcUOM target uom
     * @return converted values
     * @throws MESIncompatibleUoMException
     */
    private static IMeasuredValue[] convertToUoM(OrderStepInput osi, IMeasuredValue[] result, IUnitOfMeasure calcUOM) 
        throws MESIncompatibleUoMException {
        
        // Converts in place: each entry of the passed array is replaced and the same array is
        // returned.
        for (int i = 0; i < result.length; i++) {
            
            IMeasuredValue currentProcessed = result[i];            
            result[i] = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), currentProcessed, calcUOM);
        } 
        
        return result;
    }
    
    /**
     * Gets the first compensator OSI from the collection of osi´s
     * If there is none compensator null is returned.
     * @param os the order step
     * @return the first compensator order step input
     */
    private OrderStepInput getFirstCompensatorOSI(OrderStep os) {     
        // Stays null when the step is null or has no compensator item.
        OrderStepInput ret = null;
        
        if (os != null) {   
            final List osiCollection = os.getOrderStepInputItems();
            // Only the first compensator in list order counts, so the order of
            // getOrderStepInputItems decides which compensator is checked.
            outer:for (Iterator iterator = osiCollection.iterator(); iterator.hasNext();) {
                OrderStepInput currentOSI = (OrderStepInput) iterator.next();
                
                IMESChoiceElement weighType = MESNamedUDAOrderStepInput.getWeighingType(currentOSI);
                // Items without a weighing type are skipped rather than ending the search.
                if (weighType == null) {
                    continue outer;
                }
                
                if (weighType.equals(EnumWeighingTypes.COMPENSATOR)) {
                    // the FIRST order step input compensator
                    ret = currentOSI;
                    break outer;
                }              
            }
        }
       
        return ret;
    }        
}
