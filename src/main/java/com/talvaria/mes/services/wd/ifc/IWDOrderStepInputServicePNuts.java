/*
 * Declares the Response-returning operations on order step inputs (OSIs) used in weighing and
 * dispensing, extending IBasicOrderStepInputServicePNuts. Each method hands back a datasweep
 * Response instead of a typed value or a checked exception, so callers read the result out of that
 * Response. Most methods take one OrderStepInput. Some take the whole OrderStep, a Sublot, or a
 * raw Collection or List of inputs. Finishing, reopening and resetting each have a matching check
 * method with the same leading parameters, and most state-changing finish calls also take an
 * IRuntimeEntity.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.Collection;
import java.util.List;

public interface IWDOrderStepInputServicePNuts extends IBasicOrderStepInputServicePNuts {

    /**
     * Two overloads accept either a whole OrderStep or a single OrderStepInput, each with a
     * UsageContext nested in IWDOrderStepInputService. That ties this interface's signatures to
     * that interface.
     */
    public Response calcAndSetPlannedQtyAndFieldsForDynAsProduced(OrderStep argorderstep,
            IWDOrderStepInputService.UsageContext argwhere);

    public Response calcAndSetPlannedQtyAndFieldsForDynAsProduced(OrderStepInput argorderstepinput,
            IWDOrderStepInputService.UsageContext argwhere);

    /**
     * The same OrderStep and OrderStepInput targets as the abbreviated overloads above, but
     * without the UsageContext parameter.
     */
    public Response calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(OrderStep argorderstep);

    public Response calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(OrderStepInput argorderstepinput);

    /**
     * The is/has queries below return Response rather than boolean, so they cannot be used
     * directly in a condition.
     */
    public Response hasDeclaredWaste(OrderStepInput argorderstepinput);

    public Response hasDynamicAsProducedPosition(OrderStep argorderstep);

    public Response isAllowedToDeclareFinish(OrderStepInput argorderstepinput);

    public Response isAllowedToReactivate(OrderStepInput argorderstepinput);

    public Response isBomItemAborted(OrderStepInput argorderstepinput);

    public Response isDynamicAsProduced(OrderStepInput argorderstepinput);

    public Response isFirstOSIForBomItem(OrderStepInput argorderstepinput);

    public Response isOSIAborted(OrderStepInput argorderstepinput);

    public Response isPlannedQtyNotYetCalculatedForAsProduced(OrderStepInput argorderstepinput);

    public Response isPositionPlannedQtyModeNone(OrderStepInput argorderstepinput);

    public Response isPositionReopenable(OrderStepInput argorderstepinput);

    public Response isReplacedByAlternative(OrderStepInput argorderstepinput);

    public Response getTargetLocation();

    public Response calculateNominalQuantityCompensator(OrderStepInput argcompensator);

    public Response calculateNominalQuantityFiller(OrderStepInput argfiller);

    /**
     * Both the Sublot and the OSI are needed here, unlike most methods in this interface, which
     * take the OSI alone.
     */
    public Response calcQuantitiesAndTolerances(Sublot argsublot, OrderStepInput argorderstepinput);

    /**
     * Takes a cancellation reason string together with the new actual quantity as the concrete
     * MeasuredValue class.
     */
    public Response changeActualQuantity(OrderStepInput arginput, MeasuredValue argactualQuantity, String argcancellationReason);

    public Response getOSIWithGivenSourceBatch(OrderStepInput arganyOSI, Batch argbatch);

    public Response getOpenSplitOSI(OrderStepInput argorderstepinput);

    public Response getOpenSplitOSIorOSI(OrderStepInput argorderstepinput);

    /**
     * Takes IMeasuredValue, not the concrete MeasuredValue used by changeActualQuantity and
     * finish. Callers holding only the interface type can pass it directly.
     */
    public Response reopenPosition(OrderStepInput argorderstepinput, IMeasuredValue argactualQuantity,
            IMeasuredValue argplannedQuantity);

    public Response resetPosition(OrderStepInput argorderstepinput);

    public Response getAssociatedOrderStepOutput(OrderStepInput argargPositionInput);

    /**
     * The first of three finish overloads: print and target-sublot behaviour are chosen by the two
     * boolean flags after forceZero.
     */
    public Response finish(com.datasweep.compatibility.client.OrderStepInput arginput, MeasuredValue argactualQuantity,
            MeasuredValue argresidualQuantity, boolean argforceZero, boolean argautoprint, boolean argcreateTargetSublot,
            com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity argentity);

    /**
     * Three booleans sit side by side (forceZero, noTargetCreation, noOrderStepOutputCreation) and
     * are easy to swap at a call site. Here the target flag is a negative "no" flag, unlike
     * createTargetSublot in the first overload.
     */
    public Response finish(com.datasweep.compatibility.client.OrderStepInput arginput, MeasuredValue argactualQuantity,
            MeasuredValue argresidualQuantity, boolean argforceZero, boolean argnoTargetCreation, boolean argnoOrderStepOutputCreation,
            int argcount, boolean argprint, MeasuredValue argquantityPerOutput,
            com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity argentity);

    /**
     * Bundles the finish inputs into a WeighingSituation and a ProduceSublotInfoForFinish instead
     * of loose quantities and flags.
     */
    public Response finish(
            com.datasweep.compatibility.client.OrderStepInput arginput,
            com.talvaria.mes.services.wd.ifc.WeighingSituation argwcWeighingSituation,
            com.talvaria.mes.services.wd.ifc.ProduceSublotInfoForFinish argProduceSublotInfoForFinish,
            com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity argentity);

    public Response getLastTargetSublot(OrderStepInput argorderstepinput);

    /**
     * Both this and getCalculatedQuantitiesAndTolerance take an extra quantity alongside the OSI
     * rather than reading only what is stored on it.
     */
    public Response calcPotentialNewTotalActualQuantity(OrderStepInput argorderStepInput, IMeasuredValue argaddedActualQuantity);

    public Response getCalculatedQuantitiesAndTolerance(OrderStepInput argorderStepInput, IMeasuredValue argadditionalQuantity);

    public Response getTolerancesAbsolute(OrderStepInput argorderStepInput);

    public Response getTolerancesRelative(OrderStepInput argorderStepInput);

    /**
     * argcheckBeansList is a raw List supplied by the caller, so this signature does not fix its element
     * type.
     */
    public Response checkOrderStepInput(boolean argisCampaignWeighing,
            WorkCenter argworkCenter,
            IMESRoomEquipment argruntimeEquipment,
            OrderStepInput argosi,
            List argcheckBeansList);

    public Response getPlannedQuantityMode(OrderStepInput argorderstepinput);

    /**
     * Returns a Response, not an int, so it cannot serve directly as a java.util.Comparator.
     */
    public Response compareByPosition(OrderStepInput argfirst, OrderStepInput argsecond);

    /**
     * All three parameters are raw Collections, so the signature does not fix their element types.
     */
    public Response formatMessages(Collection argtargetCollection,
            Collection argmessages,
            Collection argdetailsForRaisedExceptions);

    public Response getInOutputsPreventReactivate(OrderStepInput argorderstepinput);

    /**
     * sort, sortByPosition and sortByWeighingSequence all take a raw Collection and an ascending
     * flag.
     */
    public Response sort(Collection argorderstepinputs, boolean argascending);

    /**
     * The single PalletWeighingParameter is the only argument, despite being named
     * argS88Execution.
     */
    public Response finishAndSplitIfNeededForPallet(PalletWeighingParameter argS88Execution);

    public Response getIdentifiedSublotsFor(ProcessOrderItem argprocessOrderItem);

    public Response getProducedSublotsForThisOSI(OrderStepInput argorderstepinput);

    public Response sortByPosition(Collection argorderstepinputs, boolean argascending);

    public Response sortByWeighingSequence(Collection argorderstepinputs, boolean argascending);

    /**
     * The raw List and OrderStep parameters are named only argP1 and argP2, so their roles are not
     * visible from the signature.
     */
    public Response getOpenSplitOSIorOSIMap(List argP1, OrderStep argP2);

    public Response abortOSI(OrderStepInput argOSI, IRuntimeEntity argRE);

    public Response autoIdentifySublot(OrderStepInput argCompOSI, Sublot argSublot);

    public Response calculateAndSetPlannedQuantityAsProduced(OrderStep argorderstep);

    public Response calculateAndSetPlannedQuantityAsProduced(OrderStep argorderstep,
            IWDOrderStepInputService.UsageContext argwhere);

    public Response calculateAndSetPlannedQuantityStaticAsProduced(OrderStep argorderstep);

    /**
     * Mirrors the parameters of the first finish overload, minus the IRuntimeEntity.
     */
    public Response checkFinish(com.datasweep.compatibility.client.OrderStepInput arginput, MeasuredValue argactualQuantity,
            MeasuredValue argresidualQuantity, boolean argforceZero, boolean argautoprint, boolean argcreateTargetSublot);

    /**
     * Takes the same parameters as reopenPosition, as checkIsAllowedToResetPosition does for
     * resetPosition.
     */
    public Response checkIsAllowedToReopenPosition(OrderStepInput argorderstepinput, IMeasuredValue argactualQuantity,
            IMeasuredValue argplannedQuantity);

    public Response checkIsAllowedToResetPosition(OrderStepInput argorderstepinput);

    public Response declareFinish(OrderStepInput argorderstepinput, IRuntimeEntity argentity);

    public Response declareFinishAsProduced(OrderStepInput argorderstepinput, IRuntimeEntity argentity, int argcount);

    /**
     * Same shape as the ten-argument finish, but its fifth and sixth booleans are autoprint and
     * createTargetSublot rather than noTargetCreation and noOrderStepOutputCreation.
     */
    public Response finishNoCreationOfTargetSublot(com.datasweep.compatibility.client.OrderStepInput arginput,
            MeasuredValue argactualQuantity,
            MeasuredValue argresidualQuantity,
            boolean argforceZero,
            boolean argautoprint,
            boolean argcreateTargetSublot,
            int argcount,
            boolean argprint,
            MeasuredValue argquantityPerOutput,
            com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity argentity);

    /**
     * The boolean is named only argflag, so its effect is not stated by the signature.
     */
    public Response incrementTotalNumberTargetSublots(OrderStepInput arginput, boolean argflag);

    public Response reactivateBomItem(OrderStepInput argOSI);

    public Response resetOSI(OrderStepInput argOSI);

    /**
     * The current OSI and the master OSI are separate parameters, so the totals can be written to an OSI
     * other than the one being processed.
     */
    public Response setTotalQuantitiesAndStatusOnMasterOSI(OrderStepInput argcurrentOSI,
            IMeasuredValue argremainingQty,
            int argweighingCondition,
            boolean argdoNotIncrementTargetSublotCounter,
            OrderStepInput argmasterOSI);

    public Response undoIdentifySublot(OrderStep argorderstep);

    public Response undoSublotIdentification(Sublot argsublot, OrderStepInput argorderstepinput);

    /**
     * Adds a boolean flag to the two-argument overload above.
     */
    public Response undoSublotIdentification(Sublot argsublot, OrderStepInput argorderstepinput, boolean argflag);
}
