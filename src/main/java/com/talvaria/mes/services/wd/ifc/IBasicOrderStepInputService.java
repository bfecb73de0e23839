package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;

/**
 * IBasicOrderStepInputServicePNuts exposes the same operations with Response results.
 */
public interface IBasicOrderStepInputService extends IMESService {

	/**
	 * Takes the same arguments as split and throws only validation and calculation exceptions, so
	 * it can test a quantity before split is called.
	 */
	void checkSplit(OrderStepInput stepInput, MeasuredValue quantity, boolean remainingPartReplaced)
			throws InvalidDataException, CalcRemainingToleranceException, MESIncompatibleUoMException,
			CalcRemainingPlannedQtyException;

	/**
	 * remainingPartReplaced has the same meaning as in checkSplit, so both calls should get the
	 * same value.
	 */
	OrderStepInput split(OrderStepInput stepInput, MeasuredValue quantity, boolean remainingPartReplaced)
			throws DatasweepException, MESException;

	//------------------------------------------------ createOrderStepInput

	OrderStepInput createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
	        IMeasuredValue[] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType, String position)
			throws Exception;

    /**
     * Adds a weighingSequence to the overload above.
     */
    OrderStepInput createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType, String position,
            Long weighingSequence) throws Exception;

	/**
	 * This variant takes absolute tolerances and a planned potency besides the relative tolerances,
	 * plus the allowed and the default weighing methods.
	 */
	OrderStepInput createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
			IMeasuredValue[] tolerancesRel, IMeasuredValue[] tolerancesAbs, IMeasuredValue plannedPotency,
			IMESChoiceElement weighingType, Long allowedWeighingMethods, IMESChoiceElement defaultWeighingMethod,
			IMESChoiceElement materialType, String position) throws Exception;

    /**
     * Same as the previous overload, plus a weighingSequence.
     */
    OrderStepInput createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMeasuredValue[] tolerancesAbs, IMeasuredValue plannedPotency,
            IMESChoiceElement weighingType, Long allowedWeighingMethods, IMESChoiceElement defaultWeighingMethod,
            IMESChoiceElement materialType, String position, Long weighingSequence) throws Exception;

	/**
	 * Deprecated; increaseOSIQuantity takes exactly the same arguments and declares the same
	 * exceptions.
	 */
	@Deprecated
	OrderStepInput createAdditionalOSI(OrderStepInput osiBeforeFreeze, IMeasuredValue qtyRemaining,
			IMeasuredValue tareLower, IMeasuredValue targetValue, IMeasuredValue upperTolerance,
			IMeasuredValue lowerTolerance) throws DatasweepException, MESException;


	OrderStepInput increaseOSIQuantity(OrderStepInput osiBeforeFreeze, IMeasuredValue qtyRemaining,
	        IMeasuredValue tareLower, IMeasuredValue targetValue, IMeasuredValue upperTolerance,
	        IMeasuredValue lowerTolerance) throws DatasweepException, MESException;

	OrderStepInput getAdditionalOSI(OrderStepInput osi);

	/**
	 * May only be called for an MasterOSI. Create for the MasterOSI a new OSI from cloning.
	 *
	 * @param master
	 *            The OSI to replace
	 * @param keepRemaining
	 *            If the quantity planned to be produced should be kept or not (used in IbasicOrderStepInputService)
	 * @param givenQuantity
	 *            What quantity was measured.
	 * @return The new master.
	 * @throws DatasweepException
	 *             Standard exception
	 * @throws MESException
	 *             For calculations
	 */
	OrderStepInput replaceOSI(OrderStepInput master, boolean keepRemaining, IMeasuredValue givenQuantity)
			throws DatasweepException, MESException;

	/**
	 * Answers whether replaceOSI may be used for the given OSI.
	 */
	boolean isAllowedToReplace(OrderStepInput stepInput);

	/**
	 * Method fully depending on Datasweep implementation
	 *
	 * @param osi
	 *            Input
	 * @return list of OSOs, that are input to other OSIs, after replace of the given OSI.
	 *         If the OSI is just weighed (not yet taken), returns empty string.
	 *         If the OSI is weighed or taken, return the indices form all outputs, for whom the OSI is input.
	 *         If the OSI was taken and replaced, return the indices of the (old!) output for the OSI gained out of the split.
	 *
	 */
	String getOutputsToBeReplaced(OrderStepInput osi);

	/**
	 * Checks the remaining quantity of the given final Input StepInput and returns that value. <br>
	 * Also checks the tolerances to be set for the replaced master OSI. The tolerances are set <code>in Sublot.replace()</code>
	 * @param orderStepInput The OSI to check quantity for
	 * @return The calculated remaining quantity
	 */
	MeasuredValue getRemainingQtyAfterReplace(OrderStepInput orderStepInput);

	/**
	 * Replaces the given osi, using the remaining quantity calculated by {@link #getRemainingQtyAfterReplace(OrderStepInput)}.
	 *
	 * @param stepInput
	 *            Replace this OSI
	 * @return The final OSI created.
	 */
	OrderStepInput replaceOSIUsingCalculatedRemainingQty(OrderStepInput stepInput);

    /** Use this when changing the produce quantity for OSO.
     *
     * @param osi to bound to the WC
     * @return True if something changed
     */
    boolean bindOSItoWorkCenter(OrderStepInput osi);

    /** Use this when reactivating the sublot for a control OSO.
    *
    * @param osi to unbound from the WC
    * @return True if something changed.
    */
    boolean unbindOSIFromWorkCenter(OrderStepInput osi);

    /**
     * Returns an error message if the given OSI is bound by another workcenter than the active one.
     * @param osi The OSI to check
     * @return The error message from the resource list. Null if no binding exists or the binding exists for the current active workcenter.
     */
    public String getErrorMsgOSIBoundByAnotherWorkCenter(OrderStepInput osi);

    /** Pure delegator method to {@link OrderStepInput#save()}. */
    void saveOrderStepInput(OrderStepInput osi);

    /** Pure delegator method to {@link OrderStepOutput#save()}.
     *
     * @param oso
     *            to save
     */
    void saveOrderStepOutput(OrderStepOutput oso);

    /** Pure delegator method to {@link OrderStep#save()}.
     *
     * @param os
     *            to save
     */
    void saveOrderStep(OrderStep os);

    /** Get the current State code from Datasweep. */
    String getCurrentState(OrderStep orderStep);

    /**
     * Does a startCurrentState in a new transaction.
     *
     * @param orderStep
     *            Runtime OrderStep
     * @throws MESException
     *             in case of any {@link com.datasweep.compatibility.client.DatasweepException} is caught.
     */
    void startOrderStep(OrderStep orderStep) throws MESException;

    /**
     * Does a completeCurrentState in a new transaction.
     *
     * @param orderStep
     *            Runtime OrderStep
     * @return False if the current state code does not equal step STATE_STA (error logged) or true if the operation was performed and no error
     *         occurred.
     */
    boolean completeOrderStep(OrderStep orderStep);

	/**
	 * Special getter for OSIs of the given StepInput which are master.
	 *
	 * @param current
	 *            OSI
	 * @return The OSI in this step with the same planned Index, currently master.
	 */
	OrderStepInput getMasterOSIForOSI(OrderStepInput current);

	/**
	 * replaceOSI may only be called for an OSI for which this returns true.
	 */
	boolean isMasterOsi(OrderStepInput osi);

	/**
	 * Returns the last OSI for the BomItem. Either identified by planned Index (if set) or by StepInputName.
	 *
	 * @param current
	 *            The current OSI for comparison identifications.
	 * @return the last OSI in the sequence (by planned Index).
	 */
	OrderStepInput getLastOSIOfBomItem(OrderStepInput current);

	/**
	 * For final proportional-to-tare OSIs (which can produce a Sublot) the targetWeight is returned. <br>
	 * For other OSIs the qty as weighed is used.
	 *
	 * @param osi
	 *            The final OSI to calculate the targetqty.
	 * @return The quantity to produce for the OSO linked to this osi.
	 */
	IMeasuredValue getTargetSublotQuantity(OrderStepInput osi) throws MESIncompatibleUoMException;

	List<OrderStepInput> getOrderStepInputs(OrderStep os);

    /**
     * Checks the whole worklist of a work center, unlike isOSIComplete, which looks at one step or
     * list.
     */
    boolean isWorkListComplete(WorkCenter workCenter);

	/**
	 * Check if all OSIs are in completed State. Return always true for OSIs in state CON (acquired for control).
	 *
	 * @param os OrderStep
	 * @return True if all OSIs are completed, else false
	 */
    boolean isOSIComplete(OrderStep os);

	/**
	 * Check if all OSIs are in completed State. Return always true for OSIs in state CON (acquired for control).
	 *
	 * @param osis list with OSIs to check
	 * @return True if all OSIs are completed, else false
	 */
    boolean isOSIComplete(List<OrderStepInput> osis);

    boolean isUncompleted(OrderStep os);

    boolean isCompleted(OrderStep os);

    boolean isUncompleted(OrderStepInput osi);

    boolean isCompleted(OrderStepInput osi);

    boolean isReplaced(OrderStepInput osi);

    boolean isSplitPosition(OrderStepInput osi);

	MeasuredValue getPlannedQuantityForCalculation(OrderStepInput osi);

	/**
	 * Checks if the for the given OSI the call for replacing the target sublot should allowed or not.
	 *
	 * @param osi OrderStepInput for Output
	 * @return Option from enum ReplaceTargetSublotAllowedResult
	 */
    ReplaceTargetSublotAllowedResult checkReplaceTargetSublotAllowed(OrderStepInput osi);

    /**
     * Throws MESIncompatibleUoMException when inUom cannot be converted to the OSI's calculation
     * unit.
     */
    public IMeasuredValue convertToCalculationUOM(OrderStepInput osi, IMeasuredValue inUom)
            throws MESIncompatibleUoMException;

    /**
     * Result of checkReplaceTargetSublotAllowed; only OSI_MAY_REPLACED permits the replacement.
     */
    public enum ReplaceTargetSublotAllowedResult {
        /** Quantity should be decreased, because remainings illegal  */
        OSI_HAS_ILLEGAL_REMAINING,
        /** Quantity was increased and can not be replaced */
        OSI_HAS_INCREASED_QTY,
        /** Everything is ok */
        OSI_MAY_REPLACED}
}
