/*
 * Validates the data entered for a new or changed order step input (OSI) before an action runs. A
 * failed check reports a localized veto, or only logs it when silent. setContextData fills the
 * shared osiData, orderStep and orderModel fields from the action's affected bean or its parent
 * objects, and must run before any check that reads those fields, as
 * checkPreconditionsForIntermediateAction shows. The combined checkPreconditions runs the
 * position, quantity, absolute-tolerance compatibility, tolerance and potency checks in that order
 * and stops at the first failure. checkOrderStates records its outcome in orderStateInvalid for
 * callers to read afterwards.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessBomItem;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.apps.order.ifc.model.OrderManagementUtil;
import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.commons.ifc.functional.PotencyChecksHelper;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorModel;
import com.talvaria.mes.services.wd.ifc.OrderStepInputNumberComparator;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCheckPreconditionsNewOSI {

    private static final Log LOGGER = LogFactory.getLog(AbstractCheckPreconditionsNewOSI.class);
    /**
     * Message key shared by every quantity veto in checkQuantity except the one for a resulting
     * quantity that is too low.
     */
    private static final String OSI_PLANNED_QUANTITY_LESS_OR_EQUAL_ZERO_ERROR_MSG =
            "OSIPlannedQuantityLessOrEqualZero_ErrorMsg";

    private final BasicAction action;
    private CCOrderStepInputData osiData;
    private IOrderModel orderModel;
    private OrderStep orderStep;
    /**
     * Reset and set only by checkOrderStates, so it reflects the most recent order-state check on
     * this instance.
     */
    private boolean orderStateInvalid = false;
    /**
     * Static, so the re-entry guard of refreshOrderData is shared by all instances of every
     * subclass, not held per action.
     */
    private static boolean refreshOrderSema = false;

    public AbstractCheckPreconditionsNewOSI(final BasicAction theAction) {
        this.action = theAction;
    }

    BasicAction getAction() {
        return this.action;
    }

    CCOrderStepInputData getOsiData() {
        return this.osiData;
    }

    IOrderModel getOrder() {
        return this.orderModel;
    }

    OrderStep getOrderStep() {
        return this.orderStep;
    }

    String getOrderStepStatus() {
        return OrderManagementUtil.getOrderStepStatus(getOrderStep());
    }

    /**
     * Uses the "ui_Order" message pack for the veto text.
     */
    static boolean handleVeto(final String errMsgID, final boolean silent, final String... args) {
        return handleVeto(errMsgID, "ui_Order", silent, args);
    }

    /**
     * Always returns false, so a check can end with "return handleVeto(...)". The args fill the
     * placeholders of the localized message. When silent, the message is only logged at info
     * level. Otherwise it goes to the IExceptionHandler service with the "Error_Title" text from
     * "ui_Order" as its title.
     */
    static boolean handleVeto(final String errMsgID, final String msgPackName, final boolean silent, final String... args) {
        String errMsg = I18nMessageUtility.getLocalizedMessage(msgPackName, errMsgID, args);

        if (silent) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(errMsg);
            }
        } else {
            String errTitle = I18nMessageUtility.getLocalizedMessage("ui_Order", "Error_Title");
            IExceptionHandler exHandler = ServiceFactory.getService(IExceptionHandler.class);
            exHandler.handleVeto(errMsg, errTitle, null, -1, null);
        }

        return false;
    }

    /**
     * When the affected bean is a CCOrderStepInputData, all three context fields come from it and
     * it is returned. Otherwise only the order step and the order model are taken from the
     * action's parent objects, osiData is not assigned, and null is returned.
     */
    CCOrderStepInputData setContextData() {
        Object beanObject = this.action.getAffectedBeanObject();
        if (beanObject instanceof CCOrderStepInputData) {
            this.osiData = (CCOrderStepInputData) beanObject;
            this.orderStep = this.osiData.getOrderStep();
            this.orderModel = this.osiData.getOrderModel();
            return this.osiData;
        }

        // no OSI data affected => take the context from the parent objects
        this.orderStep = this.action.getParentObject(OrderStep.class);
        this.orderModel = this.action.getParentObject(IOrderModel.class);
        return null;
    }

    /**
     * Subclass entry point; silent true means a failure is only logged, not shown to the user.
     */
    abstract boolean checkPreconditions(final boolean silent);

    boolean checkPreconditions(final boolean silent, final CCOrderStepInputData theOsiData) {
        return checkPreconditions(silent, theOsiData, false);
    }

    /**
     * The && chain means a later check never runs once an earlier one has vetoed, so at most one
     * veto is reported per call. With bUniqueMFCPos the position is also compared across the whole
     * control recipe, which needs orderModel to be set.
     */
    boolean checkPreconditions(final boolean silent, final CCOrderStepInputData theOsiData, final boolean bUniqueMFCPos) {
        // check MFC position
        if (!checkMFCPosition(theOsiData, silent, bUniqueMFCPos)) {
            return false;
        }
        // check entered quantity
        if (!checkQuantity(theOsiData, silent)) {
            return false;
        }
        if (!checkAbsTolerancesVsQuantity(theOsiData, silent)) {
            return false;
        }
        if (!checkTolerances(theOsiData, silent)) {
            return false;
        }
        // check potency
        return checkPotency(theOsiData, silent);
    }

    /**
     * Runs the subclass check silently, so a failure disables the action without showing a dialog.
     */
    boolean checkPreconditionsForIntermediateAction() {
        setContextData();
        return checkPreconditions(true);
    }

    boolean checkQuantity(final CCOrderStepInputData theOsiData, final boolean silent) {
        return checkQuantity(theOsiData, silent, false);
    }

    /**
     * A null or zero quantity is always rejected, and a negative one is rejected unless
     * bAllowNegativeQty. For a new OSI (no original model) that is all. An edited OSI without an
     * unfinished part is again rejected when negative, even if negatives were allowed. With an
     * unfinished OSI, the entered quantity is added to its planned quantity. For example, 10 kg
     * planned and -4 kg entered gives 6 kg and passes, while -10 kg gives 0 kg and raises the "too
     * low" veto.
     */
    boolean checkQuantity(final CCOrderStepInputData theOsiData, final boolean silent, final boolean bAllowNegativeQty) {
        MeasuredValue newQuantity = theOsiData.getQuantity();

        // check whether new quantity is valid
        if (MeasuredValueUtilities.isNullOrZero(newQuantity)) {
            handleVeto(OSI_PLANNED_QUANTITY_LESS_OR_EQUAL_ZERO_ERROR_MSG, silent);
            return false;
        }

        if (!bAllowNegativeQty && MeasuredValueUtilities.isNegative(newQuantity)) {
            handleVeto(OSI_PLANNED_QUANTITY_LESS_OR_EQUAL_ZERO_ERROR_MSG, silent);
            return false;
        }

        OrderStepInputModel osiModelOriginal = theOsiData.getOsiModelOriginal();
        // when creating a new OSI we quit here
        if (osiModelOriginal == null) {
            return true;
        }

        OrderStepInput osi = osiModelOriginal.getOsi();
        OrderStepInput osiUnfinished = OrderUtils.getUnfinishedOSI(osi);
        // no unfinished OSI => new quantity must not be negative
        if (osiUnfinished == null) {
            if (MeasuredValueUtilities.isNegative(newQuantity)) {
                handleVeto(OSI_PLANNED_QUANTITY_LESS_OR_EQUAL_ZERO_ERROR_MSG, silent);
                return false;
            }
            return true;
        }

        Part newPart = theOsiData.getPart();
        Part currentUnfinishedPart = osiUnfinished.getPart();

        // check compatibility of new and old quantities (veto when incompatible)
        MeasuredValue quantityAfterUpdate = addToQuantity(newQuantity, osiUnfinished.getPlannedQuantity(), newPart, currentUnfinishedPart, silent);
        // incompatible quantities => veto already reported, block this action
        if (quantityAfterUpdate == null) {
            return false;
        }

        // check whether new value is > 0
        if (MeasuredValueUtilities.isNullOrZeroOrNegative(quantityAfterUpdate)) {
            handleVeto("OSIPlannedQuantityTooLow_ErrorMsg", silent);
            return false;
        }
        return true;
    }

    /**
     * Only the unit compatibility of each absolute tolerance with the quantity is tested; the
     * computed sums are discarded. Without an unfinished OSI, both parts are the new part, so
     * addToQuantity makes no second attempt.
     */
    boolean checkAbsTolerancesVsQuantity(final CCOrderStepInputData theOsiData, final boolean silent) {
        MeasuredValue newQuantity = theOsiData.getQuantity();

        // check that abs. tolerances are compatible with planned quantity
        OrderStepInputModel osiModelOriginal = theOsiData.getOsiModelOriginal();
        OrderStepInput currentUnfinishedOSI = null;
        if (osiModelOriginal != null) {
            OrderStepInput currentOSI = osiModelOriginal.getOsi();
            currentUnfinishedOSI = OrderUtils.getUnfinishedOSI(currentOSI);
        }

        Part newPart = theOsiData.getPart();
        // Falls back to the new part so addToQuantity always gets a part for unit conversion.
        Part currentUnfinishedPart = (currentUnfinishedOSI == null) ? newPart : currentUnfinishedOSI.getPart();

        // check compatibility of quantity and tolerances (veto when incompatible)
        MeasuredValue upperToleranceAbs = theOsiData.getUpperToleranceAbs();
        if ((upperToleranceAbs != null) && (null == addToQuantity(newQuantity, upperToleranceAbs, newPart, currentUnfinishedPart, silent, "OSIAbsToleranceIncompatible_ErrorMsg"))) {
            return false;
        }

        MeasuredValue lowerToleranceAbs = theOsiData.getLowerToleranceAbs();
        if ((lowerToleranceAbs != null) && (null == addToQuantity(newQuantity, lowerToleranceAbs, newPart, currentUnfinishedPart, silent, "OSIAbsToleranceIncompatible_ErrorMsg"))) {
            return false;
        }
        return true;
    }

    private MeasuredValue addToQuantity(final MeasuredValue newQuantity, final MeasuredValue currQuantity, final Part newPart, final Part currPart, final boolean silent) {
        return addToQuantity(newQuantity, currQuantity, newPart, currPart, silent, "OSIEnteredQuantityIncompatible_ErrorMsg");
    }

    /**
     * First adds with the current part for conversion. On a unit mismatch with equal parts
     * (null-safe via Objects.equals), it vetoes at once. With different parts, it retries with the
     * operands swapped and the new part. If the retry succeeds, that sum is returned. Null is
     * returned only after a veto with errMsgID and the exception text as its argument.
     */
    private MeasuredValue addToQuantity(final MeasuredValue newQuantity, final MeasuredValue currQuantity, final Part newPart, final Part currPart, final boolean silent, final String errMsgID) {

        MeasuredValue updatedQuantity = null;

        try {
            updatedQuantity = OrderUtils.add(currQuantity, newQuantity, currPart);
        } catch (MESIncompatibleUoMException e) {
            String errMsgParam = null;
            if (Objects.equals(newPart, currPart)) {
                errMsgParam = e.getLocalizedMessage();
            } else {
                try {
                    updatedQuantity = OrderUtils.add(newQuantity, currQuantity, newPart);
                } catch (MESIncompatibleUoMException e1) {
                    errMsgParam = e1.getLocalizedMessage();
                }
            }
            if (errMsgParam != null) {
                handleVeto(errMsgID, silent, errMsgParam);
                return null;
            }
        }
        return updatedQuantity;
    }

    boolean checkMFCPosition(final CCOrderStepInputData theOsiData, final boolean silent, final boolean bUniqueMFCPos) {
        // The position is trimmed here, so it must not be null, and every later comparison uses
        // the trimmed value.
        String position = theOsiData.getPosition().trim();
        if (StringUtils.isEmpty(position)) {
            handleVeto("Error_NoPosition_ErrorMsg", silent);
            return false;
        }

        // position of a filler can contain only numeric characters
        if (!fillerHasNumericMFCPosition(theOsiData, position, silent)) {
            return false;
        }

        // The recipe-wide scan only runs on request and after the filler format check has passed.
        if (bUniqueMFCPos && !isMFCPositionUnique(position, silent)) {
            return false;
        }
        return true;
    }

    /**
     * Walks the inputs and outputs of every order step in the control recipe and stops at the
     * first equal position. The veto itself is raised inside mfcPositionsEqual. Reads orderModel,
     * so setContextData must have run.
     */
    protected boolean isMFCPositionUnique(final String enteredMFCPos, final boolean silent) {
        List<OrderStep> steps = this.orderModel.getControlRecipe().getOrderSteps();
        for (OrderStep step : steps) {
            for (OrderStepInput input : (List<OrderStepInput>) step.getOrderStepInputItems()) {
                if (mfcPositionsEqual(enteredMFCPos, MESNamedUDAOrderStepInput.getPosition(input), silent)) {
                    return false;
                }
            }
            for (OrderStepOutput output : (List<OrderStepOutput>) step.getOrderStepOutputItems()) {
                if (mfcPositionsEqual(enteredMFCPos, MESNamedUDAOrderStepOutput.getPosition(output), silent)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stored positions are trimmed before an exact, case-sensitive comparison. A null or empty
     * stored position never matches. A match reports the not-unique veto as a side effect before
     * returning true.
     */
    protected boolean mfcPositionsEqual(final String enteredMFCPos, final String mfcPos, final boolean silent) {
        if (StringUtils.isEmpty(mfcPos)) {
            return false;
        }
        if (StringUtils.equals(mfcPos.trim(), enteredMFCPos)) {
            handleVeto("OSIPositionNotUnique_ErrorMsg", silent, new String[] {enteredMFCPos});
            return true;
        }
        return false;
    }

    /**
     * Only inputs of weighing type FILLER are restricted. StringUtils.isNumeric accepts only
     * digits, so "12" passes while "1.2", "-3" or "A1" are vetoed. The veto uses the
     * "pmc_ValidationMessages" pack, with the bill-of-material item display name, the OSI name and
     * the position as arguments.
     */
    protected boolean fillerHasNumericMFCPosition(final CCOrderStepInputData theOsiData, final String enteredMFCPos, final boolean silent) {
        Long weighingType = theOsiData.getWeighingType();

        // pos. can contain only numerics when filler is defined as such
        if (!EnumWeighingTypes.FILLER.getValue().equals(weighingType)) {
            return true;
        }

        // now position must not contain non-numerics
        if (StringUtils.isNumeric(enteredMFCPos)) {
            return true;
        }
        String name = ExtendedBeanUtility.getDisplayName(ProcessBomItem.class);
        String osiName = theOsiData.getName();
        handleVeto("BomItemPositionMustBeNumberic",
                "pmc_ValidationMessages", silent,
                new String[]{name, osiName, enteredMFCPos});

        return false;
    }

    /**
     * The helper gets true as its second argument for every weighing type other than ACTIVE. A
     * veto lists the potency units configured under "UoMsOfPotency", or the helper's defaults,
     * joined with ", ".
     */
    boolean checkPotency(final CCOrderStepInputData theOsiData, final boolean silent) {
        MeasuredValue potencyPlan = theOsiData.getPlannedPotency();

        // report veto when planned potency isn't valid or when its value is zero
        boolean bValid = PotencyChecksHelper.checkPotencyUoMValidAndGreaterThanZero(potencyPlan,
                !EnumWeighingTypes.ACTIVE.equals(theOsiData.getWeighingTypeChoice()));

        if (!bValid) {
            List<String> uoms = MESConfiguration.getMESConfiguration().getList("UoMsOfPotency", PotencyChecksHelper.DEFAULT_POTENCY_UOMS, "Potency Uoms");
            handleVeto("Error_OSIWrongPotency", silent, StringUtils.join(uoms, ", "));
            return false;
        }
        return true;
    }

    /**
     * Relative tolerances are checked first, then absolute ones. Unless the planned quantity mode
     * is NONE, each direction (index 0 lower, 1 upper) must then have at least one of the two. For
     * example, a lower relative tolerance of 2 % with neither upper tolerance set fails at index
     * 1. getPlannedQuantityMode must not be null, because longValue is called on it.
     */
    boolean checkTolerances(final CCOrderStepInputData theOsiData, final boolean silent) {

        MeasuredValue lowerToleranceRel = theOsiData.getLowerToleranceRel();
        MeasuredValue upperToleranceRel = theOsiData.getUpperToleranceRel();
        MeasuredValue[] plannedTolerancesRel = new MeasuredValue[] {lowerToleranceRel, upperToleranceRel};
        if (!checkTolerancesRel(plannedTolerancesRel)) {
            handleVeto("Error_OSIWrongTolerance", silent);
            return false;
        }

        MeasuredValue lowerToleranceAbs = theOsiData.getLowerToleranceAbs();
        MeasuredValue upperToleranceAbs = theOsiData.getUpperToleranceAbs();
        MeasuredValue[] plannedTolerancesAbs = new MeasuredValue[] {lowerToleranceAbs, upperToleranceAbs};
        if (!checkTolerancesAbs(plannedTolerancesAbs)) {
            handleVeto("Error_OSIWrongToleranceAbs", silent);
            return false;
        }

        PlannedQuantityMode plannedQuantityMode = PlannedQuantityMode.valueOf(theOsiData.getPlannedQuantityMode().longValue());
        if (!PlannedQuantityMode.NONE.equals(plannedQuantityMode)) {
            // Check for both relative and absolute tolerances for both tolerance directions
            for (int i = 0; i < plannedTolerancesRel.length; i++) {
                if (plannedTolerancesRel[i] == null && plannedTolerancesAbs[i] == null) {
                    handleVeto("Error_OSIWrongTolerances", silent);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * An unset tolerance is skipped. A set one needs a unit whose symbol is exactly "%" and a sign
     * that is not negative, so 0 % is accepted and -1 % or 2 kg is not.
     */
    boolean checkTolerancesRel(final MeasuredValue[] relTolerances) {
        for (MeasuredValue measuredValue : relTolerances) {
            if (measuredValue == null) {
                continue;
            }
            IUnitOfMeasure uom = measuredValue.getUnitOfMeasure();
            if (uom == null) {
                return false;
            }
            String uomSymbol = uom.getSymbol();
            if (!"%".equals(uomSymbol)) {
                return false;
            }
            if (measuredValue.signum() < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the sign is checked here; unit compatibility with the quantity is left to
     * checkAbsTolerancesVsQuantity.
     */
    boolean checkTolerancesAbs(final MeasuredValue[] absTolerances) {
        for (MeasuredValue measuredValue : absTolerances) {
            if (measuredValue == null) {
                continue;
            }
            if (measuredValue.signum() < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads the process order that owns the order's process order item, then the order step. A
     * call made while the static flag is set returns without refreshing. The finally block clears
     * the flag even when a DatasweepException is rethrown as an MESRuntimeException.
     */
    synchronized void refreshOrderData() {
        // protect against restart of method
        if (refreshOrderSema) {
            return;
        }
        refreshOrderSema = true;
        try {
            getOrder().getProcessOrderItem().getParent().refresh();
            getOrderStep().refresh();
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when refreshing order / order step", e);
        } finally {
            refreshOrderSema = false;
        }
    }

    /**
     * The flag is cleared first so a result from an earlier call does not linger. Data is
     * refreshed only for a non-silent call, when the action really executes, so silent checks use
     * cached state. A completed order is reported before the order step status. Both failures set
     * the flag and return false.
     */
    boolean checkOrderStates(final boolean silent, final String msgIDOrderStatusError, final String msgIDOSStatusError) {

        setOrderStateInvalid(false);

        // cache might be invalid => refresh when executing action
        if (!silent) {
            refreshOrderData();
        }

        if (OrderManagementUtil.isOrderCompleted(getOrder())) {
            setOrderStateInvalid(true);
            return handleVeto(msgIDOrderStatusError, silent);
        }

        if (!OrderManagementUtil.isOrderStepFinishedOrReactivated(getOrderStep())) {
            setOrderStateInvalid(true);
            return handleVeto(msgIDOSStatusError, silent);
        }

        return true;
    }

    public void setOrderStateInvalid(final boolean newValue) {
        orderStateInvalid = newValue;
    }

    public boolean isOrderStateInvalid() {
        return orderStateInvalid;
    }

    /**
     * A null default method or a null allowed set returns false without any veto. Otherwise the
     * default method's bit must be part of the allowed bit set. The veto shows the localized
     * default method choice, which must then be non-null.
     */
    protected boolean checkIfDefaultWeighingMethodIsAllowed(final CCOrderStepInputData theOsiData, final boolean silent) {
        Long defaultWeighingMethod = theOsiData.getDefaultWeighingMethod();
        if (defaultWeighingMethod == null) {
            return false;
        }
        Long allowedWeighingMethods = theOsiData.getAllowedWeighingMethods();
        if (allowedWeighingMethods == null) {
            return false;
        }
        if (MESChoiceListHelper.isBitContainedInBitSet(defaultWeighingMethod, allowedWeighingMethods)) {
            return true;
        }

        IMESChoiceElement defaultWeighingMethodChoice = theOsiData.getDefaultWeighingMethodChoice();
        handleVeto("DefaultWeighingMethodNotAllowed_ErrorMsg", silent, new String[] { defaultWeighingMethodChoice.getLocalizedMessage() });
        return false;
    }

    /**
     * Builds the comparison model from the weighing sequence and position of the data being
     * checked.
     */
    protected boolean checkIfLaterFillerPosExists(final CCOrderStepInputData osiDataToCheck, final boolean silent) {
        OrderStepInputComparatorModel model = new OrderStepInputComparatorModel(osiDataToCheck.getWeighingSequence(), osiDataToCheck.getPosition());
        return checkIfLaterFillerPosExists(model, silent);
    }

    /**
     * Returns true when a conflict was found and vetoed, and false when none exists. The
     * comparator is created over all inputs of the order step. Only fillers that are not replaced
     * count. The first one that compares at or after the checked entry triggers the veto. The
     * weighing-sequence message is used when the models carry a weighing sequence, and the
     * position message otherwise.
     */
    protected boolean checkIfLaterFillerPosExists(final OrderStepInputComparatorModel toCheck, final boolean silent) {
        // check whether there are already fillers with larger positions
        List<OrderStepInput> inputs = this.getOrderStep().getOrderStepInputItems();
        OrderStepInputNumberComparator comparator = OrderStepInputComparatorFactory.WEIGHING_SEQUENCE.create(inputs);

        for (OrderStepInput osi : inputs) {
            // use input only when it is filler and not replaced
            if (!isFillerNotReplaced(osi)) {
                continue;
            }
            String pos = MESNamedUDAOrderStepInput.getPosition(osi);
            try {
                OrderStepInputComparatorModel modelFromOSI = new OrderStepInputComparatorModel(osi);

                // we're only interested in fillers with larger or equal position + weighing sequence
                if (comparator.compare(modelFromOSI, toCheck) >= 0) {
                    if (OrderStepInputComparatorModel.hasWeighingSequence(
                            new OrderStepInputComparatorModel[] {modelFromOSI, toCheck})) {
                        handleVeto("ExistingFillerWithGreaterWeighingSequence_ErrorMsg", silent,
                                new String[] {MESNamedUDAOrderStepInput.getWeighingSequence(osi).toString()});
                    } else {
                        handleVeto("ExistingFillerWithGreaterPosition_ErrorMsg", silent, new String[] {pos});
                    }
                    return true;
                }
            } catch (NumberFormatException ex) {
                // pos. not numeric => abort immediately
                handleVeto("ExistingFillerNonNumericPosition_ErrorMsg", silent, new String[] {pos});
                return true;
            }
        }
        return false;
    }

    /**
     * True for a FILLER input whose replaced-by reference is null.
     */
    private boolean isFillerNotReplaced(final OrderStepInput osi) {
        return EnumWeighingTypes.FILLER.equals(MESNamedUDAOrderStepInput.getWeighingType(osi)) && MESNamedUDAOrderStepInput.getReplacedByOSI(osi) == null;
    }

    /**
     * Returns true at the first non-replaced COMPENSATOR input among the step's inputs, after
     * vetoing with its position. Returns false when there is none.
     */
    protected boolean checkIfCompensatorPosExists(final boolean silent) {
        // there is only a veto if a non-replaced compensator exists
        List<OrderStepInput> inputs = this.getOrderStep().getOrderStepInputItems();
        for (OrderStepInput osi : inputs) {
            String pos = MESNamedUDAOrderStepInput.getPosition(osi);
            // a non-replaced compensator exists => give veto
            if (EnumWeighingTypes.COMPENSATOR.equals(MESNamedUDAOrderStepInput.getWeighingType(osi))
                    && MESNamedUDAOrderStepInput.getReplacedByOSI(osi) == null) {
                handleVeto("ExistingCompensatorPosition_ErrorMsg", silent, new String[] {pos});
                return true;
            }
        }
        return false;
    }

}
