package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Weighing-related operations on order step inputs and order steps, added to those of
 * IBasicOrderStepInputService.
 */
public interface IWDOrderStepInputService extends IBasicOrderStepInputService {
    
    // Spring beans for order step input check suite
    
    /*
     * BEANS for ORDER STEP INPUT occurrences.
     * BEAN */String SUBLOT_CHECK_DELETED_BEAN                      = "CheckSublotDeleted";
    /*
     * BEAN */String SUBLOT_CHECK_VALID_WEIGHING_TYPE_BEAN         = "CheckValidWeighingType";
    /*
     * BEAN */String SUBLOT_CHECK_PLANNED_QTY_AND_TOLERANCES_BEAN  = "CheckPlannedQuantityAndTolerances";
    /*
     * BEAN */String SUBLOT_CHECK_PLANNED_QTY_AND_TOLERANCES_MAT_TRACKING_BEAN             = "CheckPlannedQuantityAndTolerancesMatTracking";
    /*
     * BEAN */String SUBLOT_CHECK_ACTIVE_BEAN                      = "CheckActive";
    /*
     * BEAN */String SUBLOT_CHECK_ACTIVE_POTENCY_AND_WEIGHT_BEAN   = "CheckActivePotencyAndWeight";
    /*
     * BEAN */String SUBLOT_CHECK_COMPENSATOR_BEAN = "CheckCompensator";
    /*
     * BEAN */String SUBLOT_CHECK_FILLER_BEAN                       = "CheckFiller";
    /*
     * BEAN */String SUBLOT_CHECK_MATERIAL_INTERMEDIATE_OSI_BEAN   = "CheckMaterialForIntermediateWDOSI";
    /*
     * BEAN */String SUBLOT_CHECK_MATERIAL_INTERMEDIATE_NOT_REPLACED_BEAN = "CheckSublotForIntermediateWasNotReplaced";
    /*
     * BEAN */final String BATCH_CHECK_IDENT_ALLOWED               = "CheckBatchIdentificationAllowed";
    /*BEAN*/final String OSI_CHECK_WORK_LIST_BEAN                   = "CheckWorkList";
    /*BEAN*/final String OSI_CHECK_QUANTITY_CALCULATIONS            = "CheckQuantityCalculations";
    /*BEAN*/final String OSI_CHECK_BINDING_BEAN                      = "CheckBindingForOrderStepInput";
    /*BEAN*/final String OS_CHECK_BINDING_BEAN                       = "CheckBindingForOrderStep";

    /*BEAN*/final String OSI_CHECK_CONTINUOUS_IDENTIFICATION_BEAN   = "CheckContinuousIdentificationAllowed";
    
    /**
     * Passed to the as-produced calculations so they can tell inline dispensing apart from
     * material tracking.
     */
    public enum UsageContext {
        DISPENSE_INLINE_CONTEXT, 
        MATERIAL_TRACKING_CONTEXT
    }
    
    /**
     * Same name as the one-argument form further down, but with an explicit usage context.
     */
    public void calculateAndSetPlannedQuantityAsProduced(final OrderStep orderStep, final IWDOrderStepInputService.UsageContext usageContext) throws InvalidDataException;

    /**
     * Overloaded for a whole OrderStep and a single OrderStepInput. Unlike the similarly named
     * pair below, these take a usage context.
     */
    public boolean calcAndSetPlannedQtyAndFieldsForDynAsProduced(final OrderStep os,
            final IWDOrderStepInputService.UsageContext usageContext) throws InvalidDataException,
            MESIncompatibleUoMException;
    
    public boolean calcAndSetPlannedQtyAndFieldsForDynAsProduced(final OrderStepInput osi,
            final IWDOrderStepInputService.UsageContext usageContext) throws InvalidDataException,
            MESIncompatibleUoMException;
    
    /**
     * Has no usage-context argument, unlike the overload above.
     */
    public void calculateAndSetPlannedQuantityAsProduced(final OrderStep orderStep) throws InvalidDataException;

    public void calculateAndSetPlannedQuantityStaticAsProduced(final OrderStep orderStep) throws InvalidDataException;
    
    public boolean isDynamicAsProduced(final OrderStepInput osi);
    
    public boolean hasDynamicAsProducedPosition(final OrderStep os);
    
    public boolean isPlannedQtyNotYetCalculatedForAsProduced(final OrderStepInput osi);
    
    /**
     * Declares MESIncompatibleUoMException, which the plain as-produced calculation does not.
     * Callers must handle unit mismatches.
     */
    public boolean calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(final OrderStep orderStep) throws InvalidDataException, MESIncompatibleUoMException;
    
    public boolean calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(final OrderStepInput orderStepInput) throws InvalidDataException, MESIncompatibleUoMException;
    
    public List<Sublot> getProducedSublotsForThisOSI(final OrderStepInput osi);
    
    public PlannedQuantityMode getPlannedQuantityMode(OrderStepInput osi);
    
    public boolean isPositionPlannedQtyModeNone(final OrderStepInput osi);
    
    /**
     * Identification of sublots to OSIs depends on the usage context!<br>
     * Needed for inline only additional arguments (consumedQty etc.) are calculated.
     * 
     * @param osi
     * @param sublot
     */
    public void autoIdentifySublot(OrderStepInput osi, Sublot sublot) throws InvalidDataException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException, MESIncompatibleUoMException;
    
    /**
     * Retrieve ALL sublots for this order.
     * One sublot may be linked with several OSIs.
     * 
     * @param processOrderItem
     * @return list of sublots
     */
    public List<Sublot> getIdentifiedSublotsFor(final ProcessOrderItem processOrderItem);
    
    /**
     * Undo identify sublots.
     * This will remove the links between sublot and OSI.
     * The "undo identify" is possible only, if the OSI is not yet finished.
     * 
     * @param os
     */
    public void undoIdentifySublot(final OrderStep os);
    
    /**
     * Checks the input data of a finish before the finish is done.
     * 
     * @param osi
     * @param actualQty
     * @param tareQty
     * @param targetSublotChanged
     * @param sourceBatchChanged
     * @param logicalDeleteSublot
     * @throws InvalidDataException
     */
    public void checkFinish(OrderStepInput osi, MeasuredValue actualQty,
            MeasuredValue tareQty, boolean targetSublotChanged, boolean sourceBatchChanged, boolean logicalDeleteSublot) throws InvalidDataException;
    
    /**
     * Finishing a position.
     *
     * @param osi
     * @param weighingSituation
     * @param produceSublotInfo
     * @param engine
     * @return the target sublot
     * @throws InvalidDataException
     */
    public Sublot finish(OrderStepInput osi, WeighingSituation weighingSituation, ProduceSublotInfoForFinish produceSublotInfo, IRuntimeEntity engine) throws InvalidDataException;

    /**
     * Finish multiple source sublots and create target sublots on pallets as long as the allowed limit is reached.<br>
     * 
     * @param weighingParameter
     * @return all target sublots created from all source sublots.
     * @throws InvalidDataException
     * @throws DatasweepException
     * @throws MESException
     */
    List<Sublot> finishAndSplitIfNeededForPallet(PalletWeighingParameter weighingParameter) throws InvalidDataException, DatasweepException, MESException;

    /**
     * Checks if this position is allowed to receive Declare Finish
     * 
     * @param osi Must not be null
     * @return true if allowed
     */
    public boolean isAllowedToDeclareFinish(OrderStepInput osi);
    
    /**
     * isAllowedToDeclareFinish reports whether this position may receive a declare finish.
     */
    public void declareFinish(OrderStepInput osi, IRuntimeEntity engine) throws InvalidDataException;

    /**
     * targetSublots is a plain count of target sublots. incrementTotalNumberTargetSublots adjusts
     * the same kind of total.
     */
    public void declareFinishAsProduced(OrderStepInput osi, IRuntimeEntity engine, int targetSublots) throws InvalidDataException;
    
    /**
     * isDeclareFinishCase separates the declare-finish path from a normal finish.
     */
    public void incrementTotalNumberTargetSublots(final OrderStepInput osi, boolean isDeclareFinishCase);
    
    public Location getTargetLocation();
    
    /**
     * Declares the UoM, compensator and filler calculation exceptions, so a caller must handle
     * failures from any position behavior.
     */
    public IMeasuredValue[] getCalculatedQuantitiesAndTolerance(OrderStepInput osi, IMeasuredValue actualQuantity) throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException;

    public OrderStepInput calcQuantitiesAndTolerances(Sublot sublot, OrderStepInput osi) throws InvalidDataException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException, MESIncompatibleUoMException;
    
    /**
     * Compensator and filler positions have separate calculations, each with its own exception
     * type.
     */
    public MeasuredValue calculateNominalQuantityCompensator(OrderStepInput osi) throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException;
    
    public MeasuredValue calculateNominalQuantityFiller(OrderStepInput osi) throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyFillerException;

    /**
     * Two-argument form. The overload below also says whether batch consumption is removed.
     */
    public void undoSublotIdentification(Sublot sublot, OrderStepInput osi) throws InvalidDataException;
    
    /**
     * removeBatchConsumption states whether batch consumption is removed together with the sublot
     * link.
     */
    public void undoSublotIdentification(Sublot sublot, OrderStepInput osi, boolean removeBatchConsumption) throws InvalidDataException;
    
    public Sublot getLastTargetSublot(OrderStepInput osi);
    
    /**
     * Deprecated. sortByPosition returns a typed List and documents that it consumes its input.
     */
    @Deprecated
    public Collection sort(Collection<OrderStepInput> osis, boolean ascending);
    
    /**
     * Sort your collection of unsorted Order Step Inputs by position number.<br/>
     * Note that sort will destroy your input, please use only the returned value. Example:<br/>
     * <code>
     * unsortedOsis = osiService.sortByPosition(unsortedOsis, false);
     * </code>
     * 
     * @param unsortedOrderStepInputs You should not use it after the call
     * @param ascending sort order
     * @return sorted list
     */
    public List<OrderStepInput> sortByPosition(Collection<OrderStepInput> unsortedOrderStepInputs, boolean ascending);

    /**
     * Orders by weighing sequence instead of position number. It has the same signature shape as
     * sortByPosition.
     */
    public List<OrderStepInput> sortByWeighingSequence(Collection<OrderStepInput> unsortedOrderStepInputs, boolean ascending);
    
    /**
     * Deprecated. Use sortByPosition to order by position.
     */
    @Deprecated
    public int compareByPosition(OrderStepInput osi1, OrderStepInput osi2);
   
    /**
     * check itemValue with Identifikationscheck
     * @param isCampaignWeighing true for campaign weighing, false for recipe weighing
     * @param workCenter 
     * @param equipment
     * @param osi which is to be checked
     * @param checkBeansList names of the check beans to run
     * @return success check result
     */
    public IIdentificationCheckSuite checkOrderStepInput(boolean isCampaignWeighing,
    		WorkCenter workCenter,
    		IMESRoomEquipment equipment,
    		OrderStepInput osi,
    		List<String> checkBeansList);
    
    /**
     * Helper method for getting the current OSO between two WD BOM item. Returns null if not available.
     * 
     * @param osi input to search
     * @return either the OSO of the previous bom item or null if not available
     */
    public OrderStepOutput getAssociatedOrderStepOutput(OrderStepInput osi) throws MESException;

    /**
     * Joins three separate message collections into one text.
     */
    public String formatMessages(Collection<String> unnecessaryMessages, Collection<String> weightListNotNecessaryMessages, Collection<String> weightListMustBeFreshMessages);
    
    public OrderStepInput changeActualQuantity(OrderStepInput osi, MeasuredValue newActualQuantity, String sign) throws InvalidDataException;
    
    /**
     * Relative and absolute variants. Both can throw MESIncompatibleUoMException because units may
     * need conversion.
     */
    public IMeasuredValue[] getTolerancesRelative(final OrderStepInput osi) throws InvalidDataException, MESIncompatibleUoMException;
    
    public IMeasuredValue[] getTolerancesAbsolute(final OrderStepInput osi) throws InvalidDataException, MESIncompatibleUoMException;
    
    public void setTotalQuantitiesAndStatusOnMasterOSI(OrderStepInput currentOSI, IMeasuredValue remainingQty, int weighingCondition, boolean doNotIncrementTargetSublotCounter, OrderStepInput masterOSI);

    /**
     * Retrieve the currently open split OSI for a given OSI, if such exists.<br/>
     * When nothing is found, null is returned.
     * 
     * @param sourceOSI 
     * @return the open split OSI for the given OSI, if any.
     */
    public OrderStepInput getOpenSplitOSI(OrderStepInput sourceOSI);

    public OrderStepInput getOpenSplitOSIorOSI(OrderStepInput orderStepInput);

    public Map<Long, OrderStepInput> getOpenSplitOSIorOSIMap(List<OrderStepInput> orderStepInputs, OrderStep os);
    
    /**
     * Helper method for retrieving an OSI (master or split) from the given one, by getting the split or master OSI and then looking at all materials, the
     * OSI with the given batch as source batch is searched. If no OSI is found ,null is returned.<br/>
     * <br/>
     * <b>IMPORTANT NOTE:</b> If several OSIs with the same batch are used, <b>THE FIRST ONE</b> is returned.
     * 
     * @param anyOSI
     * @param sourceBatch
     * @return the OSI with the given source batch or null
     */
    public OrderStepInput getOSIWithGivenSourceBatch(OrderStepInput anyOSI, Batch sourceBatch);

    public boolean isReplacedByAlternative(OrderStepInput osi);

    public boolean isFirstOSIForBomItem(OrderStepInput osi);

    public void abortOSI(OrderStepInput osi, IRuntimeEntity engine) throws InvalidDataException;

    /**
     * isAllowedToReactivate gives a yes/no answer. getInOutputsPreventReactivate returns, as text,
     * the inputs and outputs that block reactivation.
     */
    public boolean isAllowedToReactivate(OrderStepInput osi);

    public String getInOutputsPreventReactivate(OrderStepInput osi);

    /**
     * Declares DatasweepException and MESException rather than InvalidDataException like most
     * methods here.
     */
    public void reactivateBomItem(OrderStepInput anOSI) throws DatasweepException, MESException;

    /**
     * Check if an OSI has been aborted.<br/>
     * <br/>
     * All OSIs of the considered OS.EXPECTED_INPUTs are considered, which means master and split OSIs (regardless of aborted or not).<b>ANY</b> aborted OSI
     * will make this method returns true.
     * 
     * @param sampleOSI any OSI of the OSI chain
     * @return true if any OSI of the same OSI chain is aborted.
     */
    boolean isOSIAborted(OrderStepInput sampleOSI);
    
    /**
     * Takes any OSI of the chain, like isOSIAborted.
     */
    boolean isBomItemAborted(OrderStepInput sampleOSI);

    public boolean hasDeclaredWaste(OrderStepInput osi);
    
    /**
     * Differs from resetPosition, which has its own permission check and returns an OSI.
     */
    public void resetOSI(final OrderStepInput osi) throws InvalidDataException;
    

    /**
     * Deprecated. The four-argument finish taking a WeighingSituation and
     * ProduceSublotInfoForFinish is the non-deprecated form.
     */
    @Deprecated
    public Sublot finish(OrderStepInput osi, final MeasuredValue actualQty, final MeasuredValue tareQty,
            final boolean targetSublotChanged, final boolean sourceBatchChanged, boolean logicalDeleteSublot, IRuntimeEntity engine)
            throws InvalidDataException;

    /**
     * Deprecated. Adds the weighing condition, a keep-target flag and a remaining quantity to the
     * older form.
     */
    @Deprecated
    public Sublot finish(OrderStepInput osi, final MeasuredValue actualQty, final MeasuredValue tareQty,
            final boolean targetSublotChanged, final boolean sourceBatchChanged, boolean logicalDeleteSublot, final int weighingCondition,
            final boolean keepTarget, final MeasuredValue remainingQty, IRuntimeEntity engine)
            throws InvalidDataException;

    /**
     * Deprecated. Unlike finish, it returns no target sublot.
     */
    @Deprecated
    public void finishNoCreationOfTargetSublot(OrderStepInput osi, final MeasuredValue actualQty,
            final MeasuredValue tareQty, final boolean targetSublotChanged, final boolean sourceBatchChanged, boolean logicalDeleteSublot,
            final int weighingCondition, final boolean keepTarget, final MeasuredValue remainingQty, IRuntimeEntity engine)
            throws InvalidDataException;

    public boolean isPositionReopenable(final OrderStepInput osi);
    
    /**
     * Throws NotAllowedException when reopening is refused. reopenPosition declares the same
     * exception.
     */
    public void checkIsAllowedToReopenPosition(final OrderStepInput osi, final IMeasuredValue newQuantity, IMeasuredValue newTolerance) throws NotAllowedException, MESIncompatibleUoMException;
    
    /**
     * Takes the same newQuantity as reopenPosition, so the resulting total can be examined before
     * reopening.
     */
    public IMeasuredValue calcPotentialNewTotalActualQuantity(final OrderStepInput osi, final IMeasuredValue newQuantity);

    public OrderStepInput reopenPosition(OrderStepInput osi, IMeasuredValue newQuantity, IMeasuredValue newTolerance) throws DatasweepException, MESIncompatibleUoMException, NotAllowedException;
    
    /**
     * Unlike the reopen check, it can also throw AllowedWithWarningException, so a reset may be
     * permitted but come with a warning.
     */
    public void checkIsAllowedToResetPosition(final OrderStepInput osi) throws MESIncompatibleUoMException, NotAllowedException, AllowedWithWarningException;

    /**
     * Also declares NotAllowedException, so it can refuse on its own.
     */
    public OrderStepInput resetPosition(OrderStepInput osi) throws DatasweepException, MESIncompatibleUoMException, NotAllowedException;

}
