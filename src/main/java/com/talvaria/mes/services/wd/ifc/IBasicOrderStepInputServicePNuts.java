/*
 * Declares the script-facing counterpart of IBasicOrderStepInputService, mirroring its operations
 * with the same parameters but returning a Response. Booleans, quantities, OSIs and failures must
 * all be read from that Response. The interface fixes no call order itself, but the typed contract
 * still holds: checkSplit before split with the same remainingPartReplaced, and replaceOSI only
 * for a master OSI.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

/**
 * PNuts interface for basic order step input service
 */

public interface IBasicOrderStepInputServicePNuts extends IMESServicePNuts {

    /**
     * Script-facing twin of IBasicOrderStepInputService. Each method returns a Response instead of
     * a typed value or a checked exception, so callers must read failures from the Response.
     */
    Response bindOSItoWorkCenter(OrderStepInput osi);

    /**
     * The typed version returns false when the current state code is not STA; here that outcome
     * comes back inside the Response.
     */
    Response completeOrderStep(OrderStep orderStep);

    /**
     * Ask this before calling replaceOSI for the same OSI.
     */
    Response isAllowedToReplace(OrderStepInput stepInput);

    Response isCompleted(OrderStep os);

    Response isCompleted(OrderStepInput osi);

    Response isMasterOsi(OrderStepInput osi);

    /**
     * In the typed contract, OSIs in state CON count as complete.
     */
    Response isOSIComplete(OrderStep os);

    /**
     * A raw List, for script use; elements are expected to be OrderStepInput, as in the typed
     * isOSIComplete(List<OrderStepInput>).
     */
    Response isOSIComplete(List osis);

    Response isReplaced(OrderStepInput osi);

    Response isSplitPosition(OrderStepInput osi);

    Response isUncompleted(OrderStep os);

    Response isUncompleted(OrderStepInput osi);

    Response isWorkListComplete(WorkCenter workCenter);

    Response unbindOSIFromWorkCenter(OrderStepInput osi);

    Response getPlannedQuantityForCalculation(OrderStepInput osi);
    
    /**
     * This is the quantity that replaceOSIUsingCalculatedRemainingQty uses when it replaces the
     * OSI.
     */
    Response getRemainingQtyAfterReplace(OrderStepInput orderStepInput);

    /**
     * Mirrors the deprecated createAdditionalOSI. increaseOSIQuantity below takes the same
     * arguments.
     */
    Response createAdditionalOSI(OrderStepInput osiBeforeFreeze, IMeasuredValue qtyRemaining,
            IMeasuredValue tareLower, IMeasuredValue targetValue, IMeasuredValue upperTolerance,
            IMeasuredValue lowerTolerance);

    /**
     * The four createOrderStepInput overloads match the four typed ones one to one.
     */
    Response createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMeasuredValue[] tolerancesAbs, IMeasuredValue plannedPotency,
            IMESChoiceElement weighingType, Long allowedWeighingMethods, IMESChoiceElement defaultWeighingMethod,
            IMESChoiceElement materialType, String position);

    Response createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMeasuredValue[] tolerancesAbs, IMeasuredValue plannedPotency,
            IMESChoiceElement weighingType, Long allowedWeighingMethods, IMESChoiceElement defaultWeighingMethod,
            IMESChoiceElement materialType, String position, Long weighingSequence);

    /**
     * Relative tolerances only, with no absolute tolerances or potency.
     */
    Response createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType,
            String position);

    Response createOrderStepInput(OrderStep orderStep, Part part, IMeasuredValue qtyPlanned,
            IMeasuredValue[] tolerancesRel, IMESChoiceElement weighingType, IMESChoiceElement materialType,
            String position, Long weighingSequence);

    Response getAdditionalOSI(OrderStepInput osi);

    Response getLastOSIOfBomItem(OrderStepInput current);

    Response getMasterOSIForOSI(OrderStepInput current);

    /**
     * Takes the same six arguments as createAdditionalOSI above, which the typed service marks
     * deprecated, so new scripts should call this one.
     */
    Response increaseOSIQuantity(OrderStepInput osiBeforeFreeze, IMeasuredValue qtyRemaining,
            IMeasuredValue tareLower, IMeasuredValue targetValue, IMeasuredValue upperTolerance,
            IMeasuredValue lowerTolerance);

    /**
     * The master passed in must be one for which isMasterOsi answers true, and the result is the
     * new master.
     */
    Response replaceOSI(OrderStepInput master, boolean keepRemaining, IMeasuredValue givenQuantity);

    Response replaceOSIUsingCalculatedRemainingQty(OrderStepInput stepInput);

    /**
     * The typed split throws DatasweepException and MESException; here they come back inside the
     * Response.
     */
    Response split(OrderStepInput stepInput, MeasuredValue quantity, boolean remainingPartReplaced);

    /**
     * When inUom cannot be converted, the typed version throws MESIncompatibleUoMException, and
     * here that failure is returned in the Response.
     */
    Response convertToCalculationUOM(OrderStepInput osi, IMeasuredValue inUom);

    Response getTargetSublotQuantity(OrderStepInput osi);

    /**
     * The typed result is a ReplaceTargetSublotAllowedResult, and only OSI_MAY_REPLACED permits
     * the replacement.
     */
    Response checkReplaceTargetSublotAllowed(OrderStepInput osi);

    Response getCurrentState(OrderStep orderStep);

    /**
     * The typed result is null when no binding exists or when the binding belongs to the active
     * work center.
     */
    Response getErrorMsgOSIBoundByAnotherWorkCenter(OrderStepInput osi);

    /**
     * The typed result is a string of output indices, empty when the OSI is only weighed and not
     * yet taken.
     */
    Response getOutputsToBeReplaced(OrderStepInput osi);

    Response getOrderStepInputs(OrderStep os);

    /**
     * Call this before split with the same quantity and remainingPartReplaced to test the split
     * without performing it.
     */
    Response checkSplit(OrderStepInput stepInput, MeasuredValue quantity, boolean remainingPartReplaced);

    Response saveOrderStep(OrderStep os);

    /**
     * Delegates to OrderStepInput.save.
     */
    Response saveOrderStepInput(OrderStepInput osi);

    Response saveOrderStepOutput(OrderStepOutput oso);

    /**
     * The typed version runs startCurrentState in a new transaction and reports a caught
     * DatasweepException as MESException.
     */
    Response startOrderStep(OrderStep orderStep);

}
