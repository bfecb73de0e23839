/*
 * Runs the lifecycle of weighing positions made of order step inputs (OSIs): reopening, resetting,
 * aborting and declaring positions finished; switching AsProduced planned quantities from dynamic
 * to static; finishing weighings into target sublots or source consumption, including splitting
 * one pallet into several containers; identifying sublots; and computing nominal quantities and
 * tolerances per weighing type. Most operations resolve the master OSI of a position with the
 * inherited getMasterOSIForOSI and keep the position totals on it (total actual, remaining and
 * wasted quantity, position status, target sublot counter), while each split OSI holds the status
 * and actual quantity of one weighing. Public entry points usually validate first, then change
 * OSIs in memory, and save the order step or OSI last. Warehouse exceptions from producing or
 * consuming sublots are collected and combined instead of thrown at once, so the weighing
 * bookkeeping finishes before the combined exception is rethrown.
 */
package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.commons.ifc.order.OrderStepInputHelper;
import com.talvaria.mes.services.eqm.ifc.EquipmentLogBookContext;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtypeHelper;
import com.talvaria.mes.services.inventory.ifc.checks.CheckResultFormatHelper;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierNotUniqueException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.services.wd.ifc.AllowedWithWarningException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyCompensatorException;
import com.talvaria.mes.services.wd.ifc.CalcNominalQtyFillerException;
import com.talvaria.mes.services.wd.ifc.CalcRemainingPlannedQtyException;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wd.ifc.IWeighingService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.MESAllMasterOSIs;
import com.talvaria.mes.services.wd.ifc.MESAllSplitOSIs;
import com.talvaria.mes.services.wd.ifc.NotAllowedException;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;
import com.talvaria.mes.services.wd.ifc.OrderStepInputStringComparator;
import com.talvaria.mes.services.wd.ifc.PalletWeighingParameter;
import com.talvaria.mes.services.wd.ifc.ProduceSublotInfoForFinish;
import com.talvaria.mes.services.wd.ifc.WeighingSituation;
import com.talvaria.mes.services.wd.ifc.messaging.ProduceSublotBroadcastSender;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Inherits from BasicOrderStepInputService the master, split and last-OSI lookups, the split and
 * duplicate helpers and the save methods that every operation here builds on.
 */
public class WDOrderStepInputService extends BasicOrderStepInputService implements IWDOrderStepInputService {

    /**
     * Debug output below is guarded by isDebugEnabled, so its string concatenation only runs when
     * debug logging is on.
     */
    private static final Log LOGGER = LogFactory.getLog(WDOrderStepInputService.class);

    /**
     * Boolean form of the reopen check: resolves the master OSI, refuses order steps whose type is
     * not NONWEIGHING, then runs only the status gate of assertIsPositionReopenable and maps a
     * NotAllowedException to false. Quantities are not checked, so true does not promise that
     * reopenPosition accepts a given remaining or waste quantity.
     */
    @Override
    public boolean isPositionReopenable(OrderStepInput osi) {
        try {
            OrderStepInput masterOsi = getMasterOSIForOSI(osi);

            if (!isNonDispense(masterOsi)) {
                return false;
            }

            assertIsPositionReopenable(masterOsi);
            return true;
        } catch (NotAllowedException e) {
            return false;
        }
    }

    /**
     * The order step type choice element is compared by reference with NONWEIGHING; an order step
     * of any other type, or with no type, gives false.
     */
    private boolean isNonDispense(OrderStepInput masterOsi) {
        IMESChoiceElement type = MESNamedUDAOrderStep.getType(masterOsi.getOrderStep());
        return EnumRouteStepTypes.NONWEIGHING == type;
    }

    /**
     * Status gate on the master OSI. NOT_STARTED is always refused; IN_PROCESS is refused in three
     * further cases; every other status, such as completed or aborted, passes here and is judged
     * later by the quantity checks.
     */
    private void assertIsPositionReopenable(OrderStepInput masterOsi) throws NotAllowedException {
        OSIPositionStatus status = OSIPositionStatus.get(masterOsi);

        if (OSIPositionStatus.NOT_STARTED.equals(status)) {
            throw new NotAllowedException("noReopenOsiNotStarted_Msg");
        }

        if (OSIPositionStatus.IN_PROCESS.equals(status)) {
            // The keep-target flag is read from the last OSI of the BOM item, not from the master;
            // only the value 1 refuses the reopen, while null or any other value passes.
            Long intendedSplitKeepTargetSL = MESNamedUDAOrderStepInput.getIntendedSplitKeepTargetSL(getLastOSIOfBomItem(masterOsi));
            if (intendedSplitKeepTargetSL != null && intendedSplitKeepTargetSL.longValue() == 1L) {
                throw new NotAllowedException("noReopenDuringKeepTarget_Msg");
            }

            // An in-process position whose last OSI is not a split position is refused with the
            // message about a missing actual quantity.
            if (!isSplitPosition(getLastOSIOfBomItem(masterOsi))) {
                throw new NotAllowedException("noReopenOsiNoActualQuantity_Msg");
            }

            // Once isPositionResetForInline holds for the position, an in-process reopen is
            // refused.
            if (isPositionResetForInline(masterOsi)) {
                throw new NotAllowedException("noReopenPositionAfterReset_Msg");
            }
        }
    }

    /**
     * Dry run of reopenPosition with isReset false; it only throws and changes nothing. An
     * AllowedWithWarningException here is a case the caller may confirm, since reopenPosition
     * itself runs the same checks with warnings ignored.
     */
    @Override
    public void checkIsAllowedToReopenPosition(OrderStepInput osi, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws NotAllowedException, AllowedWithWarningException, MESIncompatibleUoMException {
        doCheckIsAllowedToReopenPosition(osi, false, newRemainingQuantity, wasteQuantity);
    }

    /**
     * Shared by the reopen and reset checks. Waste is converted into the unit of the master's
     * total actual quantity and the new remaining quantity into the processing unit before
     * validation, so all following comparisons work on matching units.
     */
    private void doCheckIsAllowedToReopenPosition(OrderStepInput osi, boolean doReset, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws NotAllowedException, MESIncompatibleUoMException, AllowedWithWarningException {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        // A position that is not NONWEIGHING fails with IllegalArgumentException rather than
        // NotAllowedException.
        assertNonDispense(masterOsi);

        IMeasuredValue wasteConverted = convertWasteToWeighingUOM(wasteQuantity, masterOsi);
        IMeasuredValue newRemainingQtyConverted = convertToProcessingUOM(newRemainingQuantity, masterOsi);

        assertParameterAndPreconditions(masterOsi, doReset, newRemainingQtyConverted, wasteConverted, false);
    }

    /**
     * Guard used by every reopen, reset and waste preview entry point.
     */
    private void assertNonDispense(OrderStepInput masterOsi) {
        if (!isNonDispense(masterOsi)) {
            throw new IllegalArgumentException("Reopen is only supported for inline Weighing");
        }
    }

    /**
     * A null or zero quantity becomes a zero in the unit of the master's planned quantity without
     * calling the conversion service, so the result is never null; this branch needs the master to
     * have a planned quantity. Any other value is converted through IWDUOMConversionService.
     */
    private IMeasuredValue convertToProcessingUOM(IMeasuredValue theQuantity, OrderStepInput masterOsi) throws MESIncompatibleUoMException {
        IWDUOMConversionService converterService = ServiceFactory.getService(IWDUOMConversionService.class);
        return MeasuredValueUtilities.isNullOrZero(theQuantity) ? MeasuredValueUtilities.createZero(masterOsi.getPlannedQuantity().getUnitOfMeasure())
                : converterService.convertToProcessingUoM(masterOsi, theQuantity);
    }

    /**
     * The checks run in a fixed order and the first failure decides the message: status gate,
     * aborted-needs-reset rule, new remaining quantity, waste quantity, and finally the
     * combination of both. ignoreWarnings only reaches the dynamic AsProduced remaining check.
     */
    private void assertParameterAndPreconditions(OrderStepInput masterOsi, boolean isReset, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity,
            boolean ignoreWarnings) throws NotAllowedException, MESIncompatibleUoMException, AllowedWithWarningException {
        assertIsPositionReopenable(masterOsi);
        assertResetIsNecessary(masterOsi, isReset);
        assertCorrectNewRemainingQuantity(masterOsi, isReset, newRemainingQuantity, ignoreWarnings);
        assertCorrectWasteQuantity(masterOsi, isReset, wasteQuantity);
        assertCorrectCombinationWasteAndNewRemainingQuantity(masterOsi, newRemainingQuantity, wasteQuantity);
    }

    private void assertResetIsNecessary(OrderStepInput masterOsi, boolean isReset) throws NotAllowedException {
        // An ABORTED position may only be reset, never reopened; the stored total position status
        // is unboxed, so the master must carry one.
        if (OSIPositionStatus.ABORTED.longValue() == MESNamedUDAOrderStepInput.getTotalPositionStatus(masterOsi).longValue() && !isReset) {
            throw new NotAllowedException("onlyResetOnAborted_Msg");
        }
    }

    /**
     * Three regimes: with planned quantity mode None a nonzero remaining quantity is only accepted
     * if it equals the planned quantity; for other modes a reset must restore the planned
     * quantity, and then a dynamic AsProduced position, an in-process position and any other
     * position each get their own rule.
     */
    private void assertCorrectNewRemainingQuantity(OrderStepInput masterOsi, boolean isReset, IMeasuredValue newRemainingQuantity, boolean ignoreWarnings)
            throws NotAllowedException, AllowedWithWarningException, MESIncompatibleUoMException {

        if (PlannedQuantityMode.NONE.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(masterOsi))) {
            if (!MeasuredValueUtilities.isNullOrZero(newRemainingQuantity) && !newRemainingQuantity.equals(masterOsi.getPlannedQuantity())) {
                throw new NotAllowedException("noReopenPositionPQMNoneAndRemainingQty_Msg");
            }
        } else {
            // Applies to every mode except None, before the mode-specific rules below.
            assertResetUseOriginalPlannedQty(masterOsi, isReset, newRemainingQuantity);

            // The dynamic AsProduced rule takes precedence over the in-process rule, so an
            // in-process AsProduced position without planned quantity is never checked against its
            // old remaining quantity.
            if (isPlannedQtyNotYetCalculatedForAsProduced(masterOsi)) {
                assertNewRemainingQtyForDynamicAsProduced(masterOsi, isReset, newRemainingQuantity, ignoreWarnings);
            } else if (isPositionInProcess(masterOsi)) {
                assertNewRemainingQtyGreaterThanOldRemainingQty(masterOsi, isReset, newRemainingQuantity);
            } else {
                // Positions not in process need a strictly positive remaining quantity; for
                // example 0 kg or -1 kg is refused, 2 kg is accepted.
                if (MeasuredValueUtilities.isNullOrZero(newRemainingQuantity) || newRemainingQuantity.signum() != 1) {
                    throw new NotAllowedException("noReopenPositionRemainingQtyMustLargerZero_Msg");
                }
            }
        }
    }

    /**
     * A mismatch is an IllegalArgumentException, because resetPosition itself passes the master's
     * planned quantity; for example planned 10 kg with a new remaining 8 kg fails.
     */
    private void assertResetUseOriginalPlannedQty(OrderStepInput masterOsi, boolean isReset, IMeasuredValue newRemainingQuantity) throws MESIncompatibleUoMException {
        if (isReset && MeasuredValueUtilities.compare(masterOsi.getPlannedQuantity(), newRemainingQuantity) != 0) {
            throw new IllegalArgumentException("Reset must be called with planned quantity.");
        }
    }

    /**
     * Nothing is checked on reset. On reopen a given new quantity smaller than the planned
     * quantity is refused, and a larger one raises a warning unless ignored, because
     * doReopenPosition then turns the position static with a planned quantity derived from it; an
     * equal value passes silently.
     */
    private void assertNewRemainingQtyForDynamicAsProduced(OrderStepInput masterOsi, boolean isReset, IMeasuredValue newRemainingQuantity, boolean ignoreWarnings)
            throws MESIncompatibleUoMException, AllowedWithWarningException, NotAllowedException {
        if (!isReset) {
            MeasuredValue plannedQuantity = masterOsi.getPlannedQuantity();
            int compareEx = MeasuredValueUtilities.compareEx(plannedQuantity, newRemainingQuantity, true);
            if (MeasuredValueUtilities.isNullOrZero(newRemainingQuantity)) {
                // no new remaining quantity given: nothing to check
            } else {
                if (compareEx > 0) {
                    throw new NotAllowedException("noReopenPositionRemainingQtyMustLargerEqualOld_Msg", new Object[] { plannedQuantity });
                }

                if (compareEx < 0 && !ignoreWarnings) {
                    throw new AllowedWithWarningException(AllowedWithWarningException.WarningReason.INCREASE_QTY_LOSE_DYNAMIC_AS_PRODUCED);
                }
            }
        }
    }

    /**
     * This is about static planned quantities only.
     * 
     * @param masterOsi
     * @param isReset
     * @param newRemainingQuantity
     * @throws MESIncompatibleUoMException
     * @throws NotAllowedException
     */
    private void assertNewRemainingQtyGreaterThanOldRemainingQty(OrderStepInput masterOsi, boolean isReset, IMeasuredValue newRemainingQuantity)
            throws MESIncompatibleUoMException, NotAllowedException {
        // The old remaining quantity is the master's total remaining quantity, which
        // setTotalQuantitiesAndStatusOnMasterOSI and reopenMasterOsi keep up to date.
        MeasuredValue oldRemainingQuantity = MESNamedUDAOrderStepInput.getTotalRemainingQuantity(masterOsi);
        // The whole check is skipped when the position is overweighed (old remaining below zero)
        // and no new remaining quantity is given, so such a position can be reopened by waste
        // alone.
        if (!(oldRemainingQuantity.signum() < 0 && MeasuredValueUtilities.isNullOrZero(newRemainingQuantity))) {
            // Otherwise a new value is required, and a reopen must not lower the remaining
            // quantity: old 2 kg with new 1.5 kg is refused, new 2 kg or 3 kg passes. A reset only
            // needs a nonzero value here.
            if (MeasuredValueUtilities.isNullOrZero(newRemainingQuantity) || !(isReset || MeasuredValueUtilities.compare(oldRemainingQuantity, newRemainingQuantity) <= 0)) {
                throw new NotAllowedException("noReopenPositionRemainingQtyMustLargerEqualOld_Msg", new Object[] { oldRemainingQuantity });
            }
        }
    }

    /**
     * Reads the master's position status through OSIPositionStatus.get; used by several reopen
     * rules and by recordWaste.
     */
    private boolean isPositionInProcess(OrderStepInput masterOsi) {
        OSIPositionStatus status = OSIPositionStatus.get(masterOsi);
        return OSIPositionStatus.IN_PROCESS.equals(status);
    }

    /**
     * Without waste, a None-mode position that is in process is refused, because its remaining
     * quantity cannot be raised. With waste, something must already have been weighed, the waste
     * must be positive, a reset must waste exactly the total actual quantity and a reopen strictly
     * less: with 10 kg weighed, a reopen may waste 4 kg but not 10 kg, and a reset must waste 10
     * kg.
     */
    private void assertCorrectWasteQuantity(OrderStepInput masterOsi, boolean isReset, IMeasuredValue wasteQuantity) throws MESIncompatibleUoMException, NotAllowedException {
        boolean positionWastesQty = !MeasuredValueUtilities.isNullOrZero(wasteQuantity);

        // Total actual quantity is in the same unit the waste was converted into by
        // convertWasteToWeighingUOM, so the comparisons below do not mix units.
        MeasuredValue positionActualQty = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        if (!positionWastesQty) {
            // position without waste
            if (PlannedQuantityMode.NONE.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(masterOsi)) && isPositionInProcess(masterOsi)) {
                throw new NotAllowedException("noReopenPositionPQMNoneOpenAndNoWaste_Msg", new Object[] { positionActualQty });
            }
        } else {
            // position with waste
            if (MeasuredValueUtilities.isNullOrZero(positionActualQty)) {
                throw new NotAllowedException("noReopenOsiNoActualQuantity_Msg");
            }

            if (wasteQuantity.signum() != 1 // positive
                    || (isReset && MeasuredValueUtilities.compare(wasteQuantity, positionActualQty) != 0) // reset must waste all
                    || (!isReset && MeasuredValueUtilities.compare(wasteQuantity, positionActualQty) >= 0)) { //reopen doesn't allow to waste all
                throw new NotAllowedException("noReopenBadWasteQty_Msg", new Object[] { positionActualQty });
            }
        }
    }

    /**
     * Refuses a reopen that declares no waste and keeps a nonzero old remaining quantity
     * unchanged; for example old 3 kg, new 3 kg and no waste fails, while new 4 kg or any waste
     * passes.
     */
    private void assertCorrectCombinationWasteAndNewRemainingQuantity(OrderStepInput masterOsi, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws MESIncompatibleUoMException, NotAllowedException {
        if (isNoWasteAndOldRemainingNotIncreasedInOpenPosition(masterOsi, newRemainingQuantity, wasteQuantity)) {
            MeasuredValue oldRemainingQuantity = MESNamedUDAOrderStepInput.getTotalRemainingQuantity(masterOsi);
            throw new NotAllowedException("noReopenOpenPositionNoWasteAndNoIncreaseRemainingQty_Msg", new Object[] { oldRemainingQuantity });
        }
    }

    /**
     * A zero or null old remaining quantity never triggers the rule, so completed positions with
     * nothing remaining are unaffected.
     */
    private boolean isNoWasteAndOldRemainingNotIncreasedInOpenPosition(OrderStepInput masterOsi, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws MESIncompatibleUoMException {
        MeasuredValue oldRemainingQuantity = MESNamedUDAOrderStepInput.getTotalRemainingQuantity(masterOsi);
        return MeasuredValueUtilities.isNullOrZero(wasteQuantity) && !MeasuredValueUtilities.isNullOrZero(oldRemainingQuantity)
                && MeasuredValueUtilities.compare(oldRemainingQuantity, newRemainingQuantity) == 0;
    }

    /**
     * A reset is checked as a reopen that wastes the whole total actual quantity and restores the
     * planned quantity, zero for None mode. The master OSI is passed on and resolved again inside
     * doCheckIsAllowedToReopenPosition.
     */
    @Override
    public void checkIsAllowedToResetPosition(OrderStepInput osi) throws MESIncompatibleUoMException, NotAllowedException, AllowedWithWarningException {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);

        MeasuredValue actualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        doCheckIsAllowedToReopenPosition(masterOsi, true, getNewRemainingQtyForReset(masterOsi), actualQuantity);
    }

    /**
     * For None mode a zero in the part's unit of measure is returned, which the None rule in
     * assertCorrectNewRemainingQuantity always accepts; otherwise the master's planned quantity.
     */
    private MeasuredValue getNewRemainingQtyForReset(OrderStepInput masterOsi) {
        if (PlannedQuantityMode.NONE.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(masterOsi))) {
            return MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure(masterOsi.getPart()));
        } else {
            return masterOsi.getPlannedQuantity();
        }
    }

    /**
     * Passes the master's planned quantity as new remaining quantity in every mode and the total
     * actual quantity as waste, then runs the same path as reopen with isReset true.
     */
    @Override
    public OrderStepInput resetPosition(OrderStepInput osi) throws DatasweepException, MESIncompatibleUoMException, NotAllowedException {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);

        MeasuredValue wasteQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        return doReopenPosition(masterOsi, true, masterOsi.getPlannedQuantity(), wasteQuantity);
    }

    /**
     * Public reopen; warnings from the check are ignored here, so callers should have run
     * checkIsAllowedToReopenPosition first if they want to show them.
     */
    @Override
    public OrderStepInput reopenPosition(OrderStepInput osi, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws DatasweepException, MESIncompatibleUoMException, NotAllowedException {
        return doReopenPosition(osi, false, newRemainingQuantity, wasteQuantity);
    }

    /**
     * Validates, books the waste on a split OSI, then either opens a new split OSI or adjusts the
     * open one, makes a dynamic AsProduced position static if needed, updates the master totals
     * and saves. Returns the OSI now open for weighing. InvalidDataException from the helpers
     * leaves as MESRuntimeException.
     */
    private OrderStepInput doReopenPosition(OrderStepInput osi, boolean isReset, IMeasuredValue newRemainingQuantity, IMeasuredValue wasteQuantity)
            throws MESIncompatibleUoMException, NotAllowedException, DatasweepException {
        try {
            OrderStepInput masterOsi = getMasterOSIForOSI(osi);
            assertNonDispense(masterOsi);

            IMeasuredValue wasteConverted = convertWasteToWeighingUOM(wasteQuantity, masterOsi);
            IMeasuredValue newRemainingQtyConverted = convertToProcessingUOM(newRemainingQuantity, masterOsi);

            assertParameterAndPreconditionsIgnoreWarnings(isReset, masterOsi, wasteConverted, newRemainingQtyConverted);

            OrderStepInput lastOsiOfBomItem = getLastOSIOfBomItem(masterOsi);

            // The null or zero test uses the caller's unconverted waste; the converted value is
            // what gets booked.
            if (!MeasuredValueUtilities.isNullOrZero(wasteQuantity)) {
                lastOsiOfBomItem = recordWaste(lastOsiOfBomItem, wasteConverted, masterOsi);
            }

            // After a finished last OSI or a freshly booked waste OSI (status COMPLETED), a new
            // open OSI is cloned with the new remaining quantity as planned quantity; an
            // unfinished last OSI just gets that planned quantity.
            if (EnumOrderStepInputStatus.isFinishedStatus(MESNamedUDAOrderStepInput.getStatus(lastOsiOfBomItem))) {
                lastOsiOfBomItem = createOpenOSIForWeighing(lastOsiOfBomItem, newRemainingQtyConverted);
            } else {
                lastOsiOfBomItem.setPlannedQuantity((MeasuredValue) newRemainingQtyConverted);
            }

            // Resets restore the original planned quantity, so only a reopen can turn a dynamic
            // AsProduced position static.
            if (!isReset) {
                getStaticForDynamicAsProducedAtSettingPlannedQty(masterOsi, newRemainingQtyConverted);
            }
            // The master is updated after the waste booking: recordWaste already added the
            // negative waste to the total actual quantity, and reopenMasterOsi then sets remaining
            // quantity, IN_PROCESS and the accumulated wasted quantity.
            reopenMasterOsi(masterOsi, (MeasuredValue) newRemainingQtyConverted, wasteConverted);

            saveOrderStepInput(lastOsiOfBomItem);

            return lastOsiOfBomItem;
        } catch (InvalidDataException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Makes a dynamic AsProduced position static if the new remaining quantity exceeds its planned quantity.
     * 
     * @param masterOsi
     * @param newRemainingQtyConverted
     * @throws MESIncompatibleUoMException
     * @throws InvalidDataException 
     */
    private void getStaticForDynamicAsProducedAtSettingPlannedQty(OrderStepInput masterOsi, IMeasuredValue newRemainingQtyConverted)
            throws MESIncompatibleUoMException, InvalidDataException {
        // Only acts while no planned quantity is set on the AsProduced master.
        if (isPlannedQtyNotYetCalculatedForAsProduced(masterOsi)) {
            // When the new remaining quantity exceeds the empty planned quantity, the master's
            // planned quantity becomes new remaining plus everything weighed so far, and the open
            // split OSI takes the new remaining quantity if it had none; for example 4 kg weighed
            // and 6 kg new remaining give a planned 10 kg.
            if (MeasuredValueUtilities.compareEx(masterOsi.getPlannedQuantity(), newRemainingQtyConverted, true) < 0) {
                MeasuredValue actualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
                updateMasterOsiForDynamicAsProducedGettingStatic(masterOsi, addQuantityWithConversion(masterOsi.getPart(), newRemainingQtyConverted, actualQuantity),
                        UsageContext.DISPENSE_INLINE_CONTEXT);
                updateOpenSplitForDynamicAsProducedGettingStatic(masterOsi, (MeasuredValue) newRemainingQtyConverted);
            }
        }
    }

    private void assertParameterAndPreconditionsIgnoreWarnings(boolean isReset, OrderStepInput masterOsi, IMeasuredValue wasteConverted,
            IMeasuredValue newRemainingQtyConverted) throws NotAllowedException, MESIncompatibleUoMException {
        // The catch only satisfies the declared exception: with ignoreWarnings true the only
        // warning-raising check shown does not throw it.
        try {
            // warnings should already be displayed
            assertParameterAndPreconditions(masterOsi, isReset, newRemainingQtyConverted, wasteConverted, true);
        } catch (AllowedWithWarningException e) {
            return;
        }
    }

    /**
     * The target unit is the unit of the master's total actual quantity. Without a total actual
     * quantity the waste is returned unchanged, possibly null; otherwise null or zero waste
     * becomes a zero in that unit and any other value is converted with the part's conversion.
     */
    private IMeasuredValue convertWasteToWeighingUOM(IMeasuredValue theWaste, OrderStepInput masterOsi) throws MESIncompatibleUoMException {
        MeasuredValue actualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        IUnitOfMeasure targetUoM = actualQuantity == null ? null : actualQuantity.getUnitOfMeasure();

        if (targetUoM == null) {
            return theWaste;
        } else {
            return MeasuredValueUtilities.isNullOrZero(theWaste) ? MeasuredValueUtilities.createZero(targetUoM)
                    : PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(masterOsi.getPart(), theWaste, targetUoM);
        }
    }

    /**
     * For a position in process the waste is booked on the current last OSI; for any other status
     * a new OSI with zero planned quantity is cloned to carry it. The OSI that carries the waste
     * is returned and becomes the caller's last OSI.
     */
    private OrderStepInput recordWaste(OrderStepInput lastOsiOfPosition, IMeasuredValue wasteQuantity, OrderStepInput masterOsi)
            throws InvalidDataException, DatasweepException {
        OrderStepInput wasteOsi = lastOsiOfPosition;
        if (!MeasuredValueUtilities.isNullOrZero(wasteQuantity)) {
            if (!isPositionInProcess(masterOsi)) {
                wasteOsi = createOpenOSIForWeighing(lastOsiOfPosition, MeasuredValueUtilities.createZero(wasteQuantity.getUnitOfMeasure()));
            }

            updateOsiForWaste(wasteOsi, wasteQuantity, masterOsi);
        }

        return wasteOsi;
    }

    /**
     * Waste is stored as a negative actual quantity on a completed OSI, the pattern that
     * hasDeclaredWaste and hasPositionDeclaredWasteQty detect; for example 2 kg waste sets actual
     * -2 kg and lowers a master total of 10 kg to 8 kg. The keep-target flag is cleared first.
     */
    private void updateOsiForWaste(OrderStepInput wasteOsi, IMeasuredValue wasteQuantity, OrderStepInput masterOsi) throws InvalidDataException {
        MESNamedUDAOrderStepInput.setIntendedSplitKeepTargetSL(wasteOsi, null);
        MESNamedUDAOrderStepInput.setStatus(wasteOsi, EnumOrderStepInputStatus.OSI_STATUS_COMPLETED);
        changeActualQuantityInternal(wasteOsi, wasteQuantity.negate());
        addActualQuantityToTotalActualQtyOnMaster(wasteOsi, masterOsi);
    }

    /**
     * Clones through the inherited duplicateOSIForIndependentWeighing with the given planned
     * quantity, wraps its checked MESException as MESRuntimeException and clears the keep-target
     * flag on the clone.
     */
    private OrderStepInput createOpenOSIForWeighing(OrderStepInput osiToClone, IMeasuredValue newPlannedQty) throws DatasweepException {
        OrderStepInput lastOsiOfPosition;
        try {
            lastOsiOfPosition = duplicateOSIForIndependentWeighing(osiToClone, false, newPlannedQty, true);
        } catch (MESException e) {
            throw new MESRuntimeException(e);
        }

        MESNamedUDAOrderStepInput.setIntendedSplitKeepTargetSL(lastOsiOfPosition, null);

        return lastOsiOfPosition;
    }

    /**
     * Sets the remaining quantity and IN_PROCESS on the master, then adds the waste to its total
     * wasted quantity.
     */
    private void reopenMasterOsi(OrderStepInput masterOsi, MeasuredValue newRemainingQty, IMeasuredValue wasteQty) throws MESIncompatibleUoMException {
        MESNamedUDAOrderStepInput.setTotalRemainingQuantity(masterOsi, newRemainingQty);
        MESNamedUDAOrderStepInput.setTotalPositionStatus(masterOsi, OSIPositionStatus.IN_PROCESS.longValue());
        updateTotalWastedQty(masterOsi, wasteQty);
    }

    /**
     * Nothing is added for null or zero waste. The first waste is stored as is; later waste is
     * added, for example 1 kg earlier and 2 kg now give 3 kg.
     */
    private void updateTotalWastedQty(OrderStepInput masterOsi, IMeasuredValue wasteQty) throws MESIncompatibleUoMException {
        if (MeasuredValueUtilities.isNullOrZero(wasteQty)) {
            return;
        }

        MeasuredValue wasteQuantity = MESNamedUDAOrderStepInput.getTotalWastedQuantity(masterOsi);

        MESNamedUDAOrderStepInput.setTotalWastedQuantity(masterOsi, MeasuredValueUtilities.isNullOrZero(wasteQuantity) ? (MeasuredValue) wasteQty
                : MeasuredValueUtilities.add(wasteQuantity, wasteQty, null));
    }

    /**
     * Preview of the total actual quantity after a waste, without saving. A waste equal to the
     * whole total actual quantity is treated as a reset and validated as such: with 10 kg weighed,
     * 10 kg waste gives 0 kg and 3 kg waste gives 7 kg. Null or zero waste returns the current
     * total; validation failures leave as MESRuntimeException.
     */
    @Override
    public IMeasuredValue calcPotentialNewTotalActualQuantity(OrderStepInput osi, IMeasuredValue wasteQuantity) {
        try {
            OrderStepInput masterOsi = getMasterOSIForOSI(osi);
            assertNonDispense(masterOsi);

            if (MeasuredValueUtilities.isNullOrZero(wasteQuantity)) {
                return MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
            }

            IMeasuredValue wasteConverted = convertWasteToWeighingUOM(wasteQuantity, masterOsi);
            boolean isReset = MeasuredValueUtilities.compare(MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi), wasteConverted) == 0;
            assertCorrectWasteQuantity(masterOsi, isReset, wasteConverted);

            return calcNewActualQuantity(masterOsi, wasteConverted);
        } catch (NotAllowedException | MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Subtracts by adding the negated waste, converted into the unit of the total actual quantity.
     */
    private IMeasuredValue calcNewActualQuantity(OrderStepInput masterOsi, IMeasuredValue wasteConverted) {
        MeasuredValue actualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);

        IMeasuredValue wastedQuantityNegated = wasteConverted.negate();
        return addQuantityWithConversion(masterOsi.getPart(), actualQuantity, wastedQuantityNegated);
    }

    /**
     * Matches the marker written by updateOsiForWaste: negative actual quantity on a completed
     * OSI.
     */
    public boolean hasDeclaredWaste(OrderStepInput osi) {
        return MeasuredValueUtilities.isNegative(osi.getActualQuantity()) && EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(MESNamedUDAOrderStepInput.getStatus(osi));
    }

    /**
     * Validates only that a source sublot is attached and that the actual quantity converts into
     * the source sublot's unit; with doCorrectBooking false no sublot quantity is changed, and the
     * converted value is discarded.
     */
    @Override
    public void checkFinish(OrderStepInput orderStepInput, MeasuredValue actualQty, MeasuredValue tareQty, boolean targetSublotChanged, boolean sourceBatchChanged,
            boolean logicalDeleteSublot) throws InvalidDataException {
        Sublot sourceSublot = getSourceSublot(orderStepInput);
        getActualQtyForTargetSublot(orderStepInput, actualQty, sourceSublot, false);
    }

    /**
     * Closes the open position. Identified masters and positions without an open split OSI are
     * refused. A NONWEIGHING position with nothing weighed ends ABORTED, any other ends
     * COMPLETED_UNDERWEIGH, unless declareBOMPositionAsComplete finds the master unused and sets
     * ABORTED instead.
     */
    @Transactional
    @Override
    public void abortOSI(OrderStepInput osi, IRuntimeEntity rtEntity) throws InvalidDataException {

        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        OrderStepInput openSplitOsi = getOpenSplitOSI(osi);

        if (EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals(MESNamedUDAOrderStepInput.getStatus(masterOsi)) || openSplitOsi == null) {
            throw new IllegalArgumentException("Abort / Complete not supported on identified or finished osis.");
        }

        MeasuredValue totalActualQty = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        OSIPositionStatus finishState = isNonDispense(masterOsi) && MeasuredValueUtilities.isNullOrZero(totalActualQty) ? OSIPositionStatus.ABORTED
                : OSIPositionStatus.COMPLETED_UNDERWEIGH;
        declareBOMPositionAsComplete(masterOsi, openSplitOsi, finishState);

        // a "not yet calculated" flag of false is cleared on the closed split OSI
        if (Long.valueOf(0).equals(MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(openSplitOsi))) {
            MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(openSplitOsi, null);
        }
    }

    /**
     * Boolean mirror of the checks in checkAndDeclareFinish: an open split OSI exists, the mode is
     * None or a finishable dynamic AsProduced, and something has been weighed.
     */
    @Override
    public boolean isAllowedToDeclareFinish(OrderStepInput osi) {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        return getOpenSplitOSI(osi) != null && (isPositionPlannedQtyModeNone(masterOsi) || isAllowedToFinishDynamicAsProduced(masterOsi))
                && !MeasuredValueUtilities.isNullOrZero(MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi));
    }

    /**
     * A non-null not-yet-calculated flag shows the AsProduced initialization has run. Finishing
     * also needs the predecessor to be closed and no predecessor-produced sublot with nonzero
     * initial weight; for processing types other than 2 that sublot list is always empty.
     */
    private boolean isAllowedToFinishDynamicAsProduced(OrderStepInput masterOsi) {
        if (!isPlannedQuantityModeAsProduced(masterOsi)) {
            return false;
        }

        boolean staticLifeWasTriggered = MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(masterOsi) != null;
        return staticLifeWasTriggered && !isIngoingPositionOpen(masterOsi) && getProducedSublotsForThisOSI(masterOsi).isEmpty();
    }

    /**
     * Declares the position of the given OSI as completed in tolerance.
     */
    @Transactional
    @Override
    public void declareFinish(OrderStepInput osi, IRuntimeEntity rtEntity) throws InvalidDataException {
        // The close status is always COMPLETED_INTOLERANCE, whatever the weighed quantity.
        checkAndDeclareFinish(osi, OSIPositionStatus.COMPLETED_INTOLERANCE);
    }

    /**
     * The close status comes from the weighing condition via getOSIPositionStatus with doingSplit
     * false, so it is never IN_PROCESS.
     */
    @Override
    public void declareFinishAsProduced(OrderStepInput osi, IRuntimeEntity rtEntity, int weighingCondition) throws InvalidDataException {
        if (!isPlannedQuantityModeAsProduced(osi)) {
            throw new IllegalArgumentException("Method is allowed only on PlannedQuantityMode AsProduced.");
        }
        checkAndDeclareFinish(osi, getOSIPositionStatus(weighingCondition, false));
    }

    /**
     * Checks run in order mode, open split OSI, weighed quantity; each failure is an
     * IllegalArgumentException.
     */
    private void checkAndDeclareFinish(OrderStepInput osi, final OSIPositionStatus closeStatus) throws InvalidDataException {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        OrderStepInput openSplitOsi = getOpenSplitOSI(osi);

        boolean isAllowedPQM = isPositionPlannedQtyModeNone(masterOsi) || isAllowedToFinishDynamicAsProduced(masterOsi);
        if (!isAllowedPQM) {
            throw new IllegalArgumentException("Declare finish is only supported for PlannedQuantityMode None or AsProduced under specific conditions.");
        }

        if (openSplitOsi == null) {
            throw new IllegalArgumentException("Declare finish is not supported on finished positions.");
        }

        if (MeasuredValueUtilities.isNullOrZero(MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi))) {
            throw new IllegalArgumentException("Declare finish is only supported on positions where something has been weighed.");
        }

        declareBOMPositionAsComplete(masterOsi, openSplitOsi, closeStatus);
    }

    /**
     * The master is judged unused (CREATED or SELECTED) before the open split OSI is prepared,
     * because the open split can be the master itself and is set to COMPLETED there. An unused
     * master always ends ABORTED, whatever closeStatus was requested. The whole order step is
     * saved.
     */
    private void declareBOMPositionAsComplete(OrderStepInput masterOSI, OrderStepInput openSplitOsi, final OSIPositionStatus closeStatus) throws InvalidDataException {
        IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(masterOSI);
        boolean masterOsiUnused = EnumOrderStepInputStatus.OSI_STATUS_CREATED.equals(status) || EnumOrderStepInputStatus.OSI_STATUS_SELECTED.equals(status);

        prepareLastOpenSplitOSIForDeclareComplete(openSplitOsi);
        updateMasterOsiForDeclareComplete(masterOSI, masterOsiUnused, closeStatus);
        saveOrderStep(masterOSI.getOrderStep());
    }

    /**
     * Identification is released only when a sublot is attached; allocations are always released.
     * The OSI then becomes COMPLETED with its actual quantity cleared to null, the state
     * isOSIAborted later looks for.
     */
    private void prepareLastOpenSplitOSIForDeclareComplete(OrderStepInput openSplitOsi) throws InvalidDataException {
        if (openSplitOsi.getAttachSublot() != null) {
            releaseIdentification(openSplitOsi);
        }

        ServiceFactory.getService(IMatMgmtSupportService.class).deallocateAllSublotsForOrderStepInput(openSplitOsi);

        MESNamedUDAOrderStepInput.setStatus(openSplitOsi, EnumOrderStepInputStatus.OSI_STATUS_COMPLETED);
        if (openSplitOsi.getActualQuantity() != null) {
            changeActualQuantity(openSplitOsi, null, null);
        }
    }

    /**
     * A closed position has its remaining quantity cleared to null.
     */
    private void updateMasterOsiForDeclareComplete(OrderStepInput masterOSI, boolean masterOsiUnused, final OSIPositionStatus closeStatus) {
        MESNamedUDAOrderStepInput.setTotalPositionStatus(masterOSI, (masterOsiUnused ? OSIPositionStatus.ABORTED : closeStatus).longValue());
        MESNamedUDAOrderStepInput.setTotalRemainingQuantity(masterOSI, null);
    }

    /**
     * Delegates to the inherited replacement helper; its false argument is passed as given.
     */
    @Override
    public boolean isAllowedToReactivate(OrderStepInput osiOfPosition) {
        return createSublotReplacementHelper(osiOfPosition, false).isAllowedReactivate();
    }

    /**
     * Same helper as isAllowedToReactivate, returning the text about the inputs and outputs that
     * block reactivation.
     */
    @Override
    public String getInOutputsPreventReactivate(OrderStepInput osiOfPosition) {
        return createSublotReplacementHelper(osiOfPosition, false).getInAndOutputPreventingReactivation();
    }

    /**
     * Only an aborted BOM item can be reactivated. Its last OSI goes back to CREATED, the master's
     * remaining quantity becomes that OSI's planned quantity, for example 3 kg, and the position
     * becomes IN_PROCESS before the order step is saved.
     */
    @Transactional
    @Override
    public void reactivateBomItem(OrderStepInput orderStepInput) {
        if (!isBomItemAborted(orderStepInput)) {
            throw new MESRuntimeException("BOM Item must be aborted to be reactivated.");
        }

        OrderStepInput masterOsi = getMasterOSIForOSI(orderStepInput);
        OrderStepInput lastOSIOfBomItem = getLastOSIOfBomItem(orderStepInput);

        MESNamedUDAOrderStepInput.setStatus(lastOSIOfBomItem, EnumOrderStepInputStatus.OSI_STATUS_CREATED);
        MESNamedUDAOrderStepInput.setTotalRemainingQuantity(masterOsi, lastOSIOfBomItem.getPlannedQuantity());
        MESNamedUDAOrderStepInput.setTotalPositionStatus(masterOsi, OSIPositionStatus.IN_PROCESS.longValue());

        saveOrderStep(orderStepInput.getOrderStep());
    }

    /**
     * Stops at the first master OSI that is dynamic AsProduced.
     */
    @Override
    public boolean hasDynamicAsProducedPosition(OrderStep orderStep) {
        boolean result = false;

        for (OrderStepInput masterOsi : new MESAllMasterOSIs(orderStep)) {
            if (isDynamicAsProduced(masterOsi)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Dynamic means AsProduced mode, a not-yet-calculated flag of true (null counts as false) and
     * no nonzero planned quantity on the master; a flag of 1 with a master planned 5 kg gives
     * false because the position is already static.
     */
    @Override
    public boolean isDynamicAsProduced(OrderStepInput osi) {
        if (!isPlannedQuantityModeAsProduced(osi)) {
            return false;
        }

        boolean isNotYetCalculated = MesClassUtility.longToBool(MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(osi), false);
        boolean isPlannedQtyZeroOrNullOnMasterOsi = !isPlannedQtySetOnMasterOsi(osi);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Check for dynamic AsProduced for position " + MESNamedUDAOrderStepInput.getPosition(osi));
            LOGGER.debug("-- isNotYetCalculated is " + isNotYetCalculated);
            LOGGER.debug("-- isPlannedQtyZeroOrNullOnMasterOsi is " + isPlannedQtyZeroOrNullOnMasterOsi);
        }

        return isNotYetCalculated && isPlannedQtyZeroOrNullOnMasterOsi;
    }

    /**
     * Reference comparison with the enum constant; any other mode gives false.
     */
    private boolean isPlannedQuantityModeAsProduced(OrderStepInput osi) {
        return PlannedQuantityMode.AS_PRODUCED == getPlannedQuantityMode(osi);
    }

    /**
     * Combines the AsProduced mode test with the predecessor test; non-AsProduced OSIs never count
     * as waiting for a predecessor.
     */
    private boolean isAsProducedAndPredecessorOpen(OrderStepInput osi) {
        if (!isPlannedQuantityModeAsProduced(osi)) {
            return false;
        }
        return isIngoingPositionOpen(osi);
    }

    /**
     * Uses the predecessor outputs of the master OSI. No predecessor means not open. With one,
     * that output is used; with several, the first whose order step is not in state Generated; if
     * none is, the position is not open. A predecessor from a WEIGHING order step is open while
     * any of its master inputs is open; any other is open while its output status is not a
     * completed state.
     */
    private boolean isIngoingPositionOpen(OrderStepInput osi) {
        List<OrderStepOutput> predecessorOsos = getMasterOSIForOSI(osi).getPredecessorOrderStepOutputs();
        if (predecessorOsos.isEmpty()) {
            return false;
        }

        OrderStepOutput completedOrderStep = null;
        if (predecessorOsos.size() == 1) {
            completedOrderStep = predecessorOsos.get(0);
        } else {
            // Decision point
            completedOrderStep = getUsedOrderStepXOR(predecessorOsos);
        }
        if (completedOrderStep == null) {
            return false;
        }

        if (isOSOOfDispense(completedOrderStep)) {
            return isIngoingPositionOfOSOOpen(completedOrderStep);
        } else {
            return !OSOPositionStatus.COMPLETED_STATES.contains(OSOPositionStatus.get(completedOrderStep));
        }
    }

    /**
     * Returns the first output whose order step has left the Generated state, or null.
     */
    private OrderStepOutput getUsedOrderStepXOR(List<OrderStepOutput> listOfOSOs) {
        for (OrderStepOutput oso : listOfOSOs) {
            if (isOrderStepUsed(oso.getOrderStep())) {
                return oso;
            }
        }
        return null;
    }

    /**
     * Reads the current state of the orderStepStatus state machine; only the name Generated counts
     * as unused.
     */
    private boolean isOrderStepUsed(OrderStep os) {
        return !"Generated".equals(os.getCurrentState("orderStepStatus").getState().getName());
    }

    /**
     * Reference comparison of the order step type with WEIGHING.
     */
    private boolean isOSOOfDispense(OrderStepOutput orderStepOutput) {
        IMESChoiceElement type = MESNamedUDAOrderStep.getType(orderStepOutput.getOrderStep());
        return EnumRouteStepTypes.WEIGHING == type;
    }

    /**
     * Only master OSIs among the output's predecessor inputs are checked; split OSIs are skipped.
     */
    private boolean isIngoingPositionOfOSOOpen(OrderStepOutput oso) {
        for (Iterator iterator = oso.getPredecessorOrderStepInputs().iterator(); iterator.hasNext();) {
            OrderStepInput io = (OrderStepInput) iterator.next();
            if (isMasterOsi(io)) {
                if (isOrderStepInputOpen(io)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Open means neither a completed state nor ABORTED.
     */
    private boolean isOrderStepInputOpen(OrderStepInput osi) {
        OSIPositionStatus status = OSIPositionStatus.get(osi);
        boolean isAborted = OSIPositionStatus.ABORTED.equals(status);
        return !OSIPositionStatus.COMPLETED_STATES.contains(status) && !isAborted;
    }

    /**
     * A zero planned quantity counts as not set, so 0 kg on the master behaves like null.
     */
    private boolean isPlannedQtySetOnMasterOsi(OrderStepInput osi) {
        return !MeasuredValueUtilities.isNullOrZero(getMasterOSIForOSI(osi).getPlannedQuantity());
    }

    /**
     * True only for AsProduced positions whose master has no nonzero planned quantity.
     */
    @Override
    public boolean isPlannedQtyNotYetCalculatedForAsProduced(OrderStepInput osi) {
        if (!isPlannedQuantityModeAsProduced(osi)) {
            return false;
        }
        return !isPlannedQtySetOnMasterOsi(osi);
    }

    /**
     * DISPENSE_INLINE_CONTEXT uses the internal calculation with dynamic behavior; any other
     * context goes to initAsProducedNonWeighing.
     */
    @Transactional
    @Override
    public void calculateAndSetPlannedQuantityAsProduced(OrderStep orderStep, UsageContext usageContext) throws InvalidDataException {
        if (UsageContext.DISPENSE_INLINE_CONTEXT.equals(usageContext)) {
            calcAndSetPlannedQuantityStaticAsProducedInternally(orderStep, true);
        } else {
            initAsProducedNonWeighing(orderStep);
        }
    }

    /**
     * Unlike the internal calculation, it skips master OSIs whose flag is already set, so each is
     * initialized once, and it does not stop once weighing has started. A closed predecessor gives
     * a static planned quantity from the produced quantity; an open one leaves a zero planned
     * quantity with the flag true. The order step is always saved.
     */
    private void initAsProducedNonWeighing(OrderStep orderStep) {
        for (OrderStepInput osi : new MESAllMasterOSIs(orderStep)) {
            if (MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(osi) != null) {
                continue;
            }

            if (PlannedQuantityMode.AS_PRODUCED == getPlannedQuantityMode(osi)) {
                boolean isPredecessorCompleted = !isIngoingPositionOpen(osi);
                if (isPredecessorCompleted) {
                    preparePlannedQuantityAsProduced(osi);
                    initAttributesPlannedQuantityAsProduced(osi);
                    MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(osi, MesClassUtility.LONG_FALSE);
                } else {
                    if (!MeasuredValueUtilities.isNullOrZero(osi.getPlannedQuantity())) {
                        MeasuredValue zero = MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure(osi.getPart()));
                        osi.setPlannedQuantity(zero);
                    }
                    MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(osi, MesClassUtility.LONG_TRUE);
                }
            }
        }
        saveOrderStep(orderStep);
    }

    /**
     * Static variant with dynamic behavior supported: positions whose predecessor is still open
     * stay dynamic.
     */
    @Override
    @Transactional
    public void calculateAndSetPlannedQuantityStaticAsProduced(OrderStep orderStep) throws InvalidDataException {
        calcAndSetPlannedQuantityStaticAsProducedInternally(orderStep, true);
    }

    /**
     * Passes false, so every AsProduced position gets a static planned quantity from its
     * predecessors even while the predecessor is still open.
     */
    @Transactional
    @Override
    public void calculateAndSetPlannedQuantityAsProduced(OrderStep orderStep) throws InvalidDataException {
        calcAndSetPlannedQuantityStaticAsProducedInternally(orderStep, false);
    }

    /**
     * Returns without change or save once any master OSI has left CREATED, so planned quantities
     * are fixed after weighing starts. Otherwise each AsProduced master becomes dynamic (zero
     * planned, flag true) or static (produced quantity, flag false) and the order step is saved.
     */
    private void calcAndSetPlannedQuantityStaticAsProducedInternally(OrderStep orderStep, boolean supportAsProducedDynamicBehavior) {
        MESAllMasterOSIs masterOSIs = new MESAllMasterOSIs(orderStep);

        if (isWeighingStarted(masterOSIs)) {
            return;
        }

        for (OrderStepInput osi : masterOSIs) {
            if (PlannedQuantityMode.AS_PRODUCED == getPlannedQuantityMode(osi)) {
                boolean isPredecessorCompleted = !isIngoingPositionOpen(osi);
                if (supportAsProducedDynamicBehavior && !isPredecessorCompleted) {
                    if (!MeasuredValueUtilities.isNullOrZero(osi.getPlannedQuantity())) {
                        MeasuredValue zero = MeasuredValueUtilities.createZero(MESNamedUDAPart.getUnitOfMeasure(osi.getPart()));
                        osi.setPlannedQuantity(zero);
                    }
                    MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(osi, MesClassUtility.LONG_TRUE);
                } else {
                    // predecessor completed or dynamic behavior not supported
                    preparePlannedQuantityAsProduced(osi);
                    initAttributesPlannedQuantityAsProduced(osi);
                    MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(osi, MesClassUtility.LONG_FALSE);
                }
            }
        }

        saveOrderStep(orderStep);
    }

    private boolean isWeighingStarted(final MESAllMasterOSIs masterOSIs) {
        for (OrderStepInput masterOsi : masterOSIs) {
            if (isWeighingStarted(masterOsi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any status value other than CREATED, including SELECTED, counts as started.
     */
    private boolean isWeighingStarted(OrderStepInput osi) {
        return !EnumOrderStepInputStatus.OSI_STATUS_CREATED.getValue().equals(MESNamedUDAOrderStepInput.getStatusAsValue(osi));
    }

    /**
     * Planned quantity is the produced quantity of the predecessor outputs, cast to MeasuredValue.
     */
    private void preparePlannedQuantityAsProduced(OrderStepInput osi) {
        IMeasuredValue producedQuantity = getProducedQuantityOfPredecessorOSOs(osi);
        osi.setPlannedQuantity((MeasuredValue) producedQuantity);
    }

    /**
     * With no predecessor outputs only a warning is logged; the weighing service is still called
     * with the empty list.
     */
    private IMeasuredValue getProducedQuantityOfPredecessorOSOs(OrderStepInput osi) {
        IWeighingService weighingService = getWeighingService();
        List<OrderStepOutput> predecessorOrderStepOutputs = osi.getPredecessorOrderStepOutputs();
        if (predecessorOrderStepOutputs.isEmpty()) {
            LOGGER.warn(
                    "No predecessor OSOs to calculate produced quantity - orderstep=" + MESNamedUDAOrderStep.getNumber(osi.getOrderStep()) + " OSI Position=" + MESNamedUDAOrderStepInput.getPosition(osi));
        }
        return weighingService.getProducedQuantity(predecessorOrderStepOutputs);
    }

    /**
     * Protected so a subclass can supply another weighing service.
     */
    protected IWeighingService getWeighingService() {
        return ServiceFactory.getService(IWeighingService.class);
    }

    /**
     * Protected so a subclass can supply another output service.
     */
    protected IOrderStepOutputService getOrderStepOutputService() {
        return ServiceFactory.getService(IOrderStepOutputService.class);
    }

    /**
     * For processing type 2 the weighing type becomes AUXILIARY, which later routes
     * getCalculatedQuantitiesAndTolerance to the auxiliary calculation.
     */
    private void initAttributesPlannedQuantityAsProduced(OrderStepInput osi) {
        if (osi.getProcessingType() == 2) {
            MESNamedUDAOrderStepInput.setWeighingType(osi, EnumWeighingTypes.AUXILIARY);
        }
    }

    /**
     * The stored mode value is unboxed, so the OSI must carry a planned quantity mode.
     */
    @Override
    public PlannedQuantityMode getPlannedQuantityMode(OrderStepInput osi) {
        return PlannedQuantityMode.valueOf(MESNamedUDAOrderStepInput.getPlannedQuantityModeAsValue(osi).longValue());
    }

    /**
     * @param anOsi this can be a filler OSI or the master OSI of a position. 
     * @return true if planned quantity mode None
     */
    @Override
    public boolean isPositionPlannedQtyModeNone(OrderStepInput anOsi) {
        // Checks both the given OSI and the last OSI of its BOM item; None on either is enough.
        return PlannedQuantityMode.NONE.equals(getPlannedQuantityMode(anOsi)) || PlannedQuantityMode.NONE.equals(getPlannedQuantityMode(getLastOSIOfBomItem(anOsi)));
    }

    /**
     * @param osi OSI of the position; if its processing type is not 2, an empty list is returned.
     * @return the produced sublots of the predecessor outputs with an initial weight other than zero
     */
    @Override
    public List<Sublot> getProducedSublotsForThisOSI(OrderStepInput osi) {
        // Uses the master's predecessor outputs with refreshed sublots and drops sublots whose
        // initial weight is zero, as set by setInitialWeight; every sublot must carry an initial
        // weight.
        if (osi.getProcessingType() != 2) {
            return Collections.emptyList();
        }

        OrderStepInput masterOSIForOSI = getMasterOSIForOSI(osi);
        return getOrderStepOutputService().getProducedSublotsRefreshed(masterOSIForOSI.getPredecessorOrderStepOutputs()).stream()
                .filter(sl -> MESNamedUDASublot.getInitialWeight(sl).getValue().signum() != 0).collect(ArrayList::new, ArrayList::add, ArrayList::addAll);
    }

    /**
     * Calculates and sets the planned quantity for AsProduced dynamic positions of the order step
     * whose predecessor is completed.
     * 
     * @param orderStep OrderStep to be handled
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException 
     */
    @Override
    public boolean calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(OrderStep orderStep) throws InvalidDataException, MESIncompatibleUoMException {
        // Always uses DISPENSE_INLINE_CONTEXT, so an identified open split OSI blocks the
        // calculation and tolerances come from getCalculatedQuantitiesAndTolerance.
        return calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(orderStep, UsageContext.DISPENSE_INLINE_CONTEXT);
    }

    /**
     * Calculation of AsProduced for all master OSIs of the order step.
     * 
     * @param orderStep 
     * @param usageContext context the calculation is invoked in
     * @throws InvalidDataException
     */
    private boolean calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(OrderStep orderStep, final UsageContext usageContext) throws InvalidDataException {
        boolean result = false;
        MESAllMasterOSIs masterOSIs = new MESAllMasterOSIs(orderStep);

        // Every master OSI is processed even after one returned true; the result is true if any
        // position changed.
        for (OrderStepInput masterOsi : masterOSIs) {
            if (calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(masterOsi, usageContext)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Calculates and sets the planned quantity for an AsProduced dynamic position whose predecessor is completed.
     * 
     * @param osi OrderStepInput to be handled
     * @throws MESIncompatibleUoMException 
     * @throws InvalidDataException
     */
    @Override
    public boolean calculateAndSetPlannedQuantityAndFieldsForDynamicAsProduced(OrderStepInput osi) throws InvalidDataException, MESIncompatibleUoMException {
        // Single-OSI variant, also fixed to DISPENSE_INLINE_CONTEXT.
        return calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(osi, UsageContext.DISPENSE_INLINE_CONTEXT);
    }

    private boolean calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(OrderStepInput osi, final UsageContext usageContext) throws InvalidDataException {
        // Gates in order: AsProduced mode, no planned quantity yet on the master, order step not
        // WEIGHING. Any failing gate returns false without change.
        if (!isPlannedQuantityModeAsProduced(osi)) {
            return false;
        }

        if (isPlannedQtySetOnMasterOsi(osi)) {
            return false;
        }

        if (isDispense(osi)) {
            return false;
        }

        // Only the inline context refuses to recalculate while identification is in progress.
        if (UsageContext.DISPENSE_INLINE_CONTEXT.equals(usageContext)) {
            assertPreconditionForCalculationForDynamicAsProduced(osi);
        }

        // True only when the predecessor is no longer open; otherwise the position stays dynamic
        // and false is returned.
        final boolean isPredecessorCompleted = !isAsProducedAndPredecessorOpen(osi);
        if (isPredecessorCompleted) {
            // predecessor completed: the dynamic AsProduced position gets static
            return makeDynamicAsProducedStaticWhenPredecessorIsCompleted(osi, usageContext);
        }
        return false;
    }

    /**
     * Calculates and sets the planned quantity for AsProduced dynamic positions of the order step
     * whose predecessor is completed.
     * 
     * @param os Orderstep to be handled
     * @throws MESIncompatibleUoMException 
     * @throws InvalidDataException
     */
    @Override
    public boolean calcAndSetPlannedQtyAndFieldsForDynAsProduced(OrderStep os, final UsageContext usageContext) throws InvalidDataException, MESIncompatibleUoMException {
        // Public form with a caller-chosen context, which decides the precondition check and the
        // tolerance calculation.
        return calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(os, usageContext);
    }

    /**
     * Calculates and sets the planned quantity for an AsProduced dynamic position whose predecessor is completed.
     * 
     * @param osi OrderStepInput to be handled
     * @throws MESIncompatibleUoMException 
     * @throws InvalidDataException
     */
    @Override
    public boolean calcAndSetPlannedQtyAndFieldsForDynAsProduced(OrderStepInput osi, final UsageContext usageContext) throws InvalidDataException, MESIncompatibleUoMException {
        // Public single-OSI form with a caller-chosen context.
        return calcAndSetPlannedQtyAndFieldsForDynAsProducedInternally(osi, usageContext);
    }

    /**
     * Reference comparison of the order step type with WEIGHING.
     */
    private boolean isDispense(OrderStepInput osi) {
        IMESChoiceElement type = MESNamedUDAOrderStep.getType(osi.getOrderStep());
        return EnumRouteStepTypes.WEIGHING == type;
    }

    private void assertPreconditionForCalculationForDynamicAsProduced(OrderStepInput osi) {
        // An open split OSI in status IDENTIFIED blocks the calculation with a
        // MESRuntimeException.
        OrderStepInput openSplitOSI = getOpenSplitOSI(osi);
        if (openSplitOSI != null && ObjectUtilsEx.areEqual(EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED, MESNamedUDAOrderStepInput.getStatus(openSplitOSI))) {
            throw new MESRuntimeException("not allowed after started identification and before finish.");
        }
    }

    private boolean makeDynamicAsProducedStaticWhenPredecessorIsCompleted(OrderStepInput osi, UsageContext usageContext) throws InvalidDataException {
        try {
            // Produced quantity including consumption becomes the master's planned quantity with
            // fresh tolerances; remaining quantity is that minus the total weighed; the open split
            // takes the remaining quantity and tolerances. For example 12 kg produced and 5 kg
            // weighed give planned 12 kg and remaining 7 kg. The order step is saved and true
            // returned.
            OrderStepInput masterOsi = getMasterOSIForOSI(osi);

            IMeasuredValue totalProducedQuantityOfAllPredecessorOSOs = getProducedQuantityInclConsumedOfPredecessorOSOs(masterOsi);
            updateMasterOsiForDynamicAsProducedGettingStatic(masterOsi, totalProducedQuantityOfAllPredecessorOSOs, usageContext);
            MeasuredValue totalRemainingQtyAfterStatic = calcAndSetTotalRemainingForDynamicAsProducedGettingStatic(masterOsi, totalProducedQuantityOfAllPredecessorOSOs);
            updateOpenSplitForDynamicAsProducedGettingStatic(masterOsi, totalRemainingQtyAfterStatic);

            saveOrderStep(masterOsi.getOrderStep());
            return true;
        } catch (MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
        }
    }

    private MeasuredValue calcAndSetTotalRemainingForDynamicAsProducedGettingStatic(OrderStepInput masterOsi, IMeasuredValue totalProducedQuantityOfAllPredecessorOSOs)
            throws MESIncompatibleUoMException {

        // The total actual quantity is converted into the processing unit; a null total becomes
        // zero there, so nothing weighed gives a remaining quantity equal to the produced
        // quantity.
        MeasuredValue actualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi);
        IMeasuredValue actualQuantityConverted = convertToProcessingUOM(actualQuantity, masterOsi);

        MeasuredValue totalRemainingQtyAfterStatic = MeasuredValueUtilities.subtractArgsOptional(totalProducedQuantityOfAllPredecessorOSOs, actualQuantityConverted, null);
        MESNamedUDAOrderStepInput.setTotalRemainingQuantity(masterOsi, totalRemainingQtyAfterStatic);
        return totalRemainingQtyAfterStatic;
    }

    private void updateMasterOsiForDynamicAsProducedGettingStatic(OrderStepInput masterOsi, IMeasuredValue totalProducedQuantityOfAllPredecessorOSOs, UsageContext usageContext)
            throws InvalidDataException, MESIncompatibleUoMException {

        // The produced quantity is converted into the processing unit before it becomes the
        // planned quantity; the flag false then marks it as calculated.
        MeasuredValue plannedQuantity = (MeasuredValue) convertToProcessingUOM(totalProducedQuantityOfAllPredecessorOSOs, masterOsi);
        masterOsi.setPlannedQuantity(plannedQuantity);
        MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(masterOsi, MesClassUtility.LONG_FALSE);

        calcAndSetToleranceForMasterOsiForDynamicAsProducedGettingStatic(masterOsi, usageContext);
    }

    private void calcAndSetToleranceForMasterOsiForDynamicAsProducedGettingStatic(OrderStepInput masterOsi, UsageContext usageContext)
            throws InvalidDataException, MESIncompatibleUoMException {
        IMeasuredValue[] calculatedQuantitiesAndTolerance;
        try {
            // Inline context dispatches on weighing type with no potency, so an ACTIVE master gets
            // an array of nulls and its used tolerances become null; other contexts use the
            // auxiliary calculation directly. Only the used tolerances at indices 3 and 4 are
            // stored.
            if (UsageContext.DISPENSE_INLINE_CONTEXT.equals(usageContext)) {
                calculatedQuantitiesAndTolerance = getCalculatedQuantitiesAndTolerance(masterOsi, null);
            } else {
                calculatedQuantitiesAndTolerance = calcNomialQtyAndTolerancesForAuxiliary(masterOsi);
            }
        } catch (CalcNominalQtyCompensatorException | CalcNominalQtyFillerException e) {
            throw new MESRuntimeException("At calculation for AsProduced an unexpected Exception occurs", e);
        }

        MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(masterOsi, (MeasuredValue) calculatedQuantitiesAndTolerance[3]);
        MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(masterOsi, (MeasuredValue) calculatedQuantitiesAndTolerance[4]);
    }

    private void updateOpenSplitForDynamicAsProducedGettingStatic(OrderStepInput masterOsi, MeasuredValue remainingQuantity) {
        // Skipped when there is no open split or when the open split is the master, which already
        // got its planned quantity and tolerances.
        OrderStepInput openSplitOSI = getOpenSplitOSI(masterOsi);
        if (openSplitOSI != null && !masterOsi.equals(openSplitOSI)) {
            // An existing nonzero planned quantity on the open split OSI is kept.
            if (MeasuredValueUtilities.isNullOrZero(openSplitOSI.getPlannedQuantity())) {
                // the open split OSI has no planned quantity yet, so it takes over the remaining quantity
                openSplitOSI.setPlannedQuantity(remainingQuantity);
            }
            MESNamedUDAOrderStepInput.setPlannedQtyNotYetCalculated(openSplitOSI, MesClassUtility.LONG_FALSE);
            MeasuredValue lowerTolAbs = MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(masterOsi);
            MeasuredValue upperTolAbs = MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(masterOsi);
            // The master's used tolerances are copied as both configured and used absolute
            // tolerances of the open split OSI.
            MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(openSplitOSI, lowerTolAbs);
            MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(openSplitOSI, upperTolAbs);
            MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(openSplitOSI, lowerTolAbs);
            MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(openSplitOSI, upperTolAbs);
        }
    }

    private IMeasuredValue getProducedQuantityInclConsumedOfPredecessorOSOs(OrderStepInput masterOsi) {
        // Unlike getProducedQuantityOfPredecessorOSOs, this asks for the produced quantity
        // including consumed material; an empty predecessor list is only logged.
        IWeighingService weighingService = getWeighingService();
        List<OrderStepOutput> predecessorOrderStepOutputs = masterOsi.getPredecessorOrderStepOutputs();
        if (predecessorOrderStepOutputs.isEmpty()) {
            LOGGER.warn("No predecessor OSOs to calculate produced quantity - orderstep=" + MESNamedUDAOrderStep.getNumber(masterOsi.getOrderStep()) + " OSI Position="
                    + MESNamedUDAOrderStepInput.getPosition(masterOsi));
        }
        return weighingService.getProducedInclConsumedQuantity(predecessorOrderStepOutputs);
    }

    /**
     * Finishes the weighing of the given OSI and throws a collected warehouse exception, if any.
     */
    @Transactional
    @Override
    public Sublot finish(
            final OrderStepInput orderStepInput,
            final WeighingSituation weighingSituation,
            final ProduceSublotInfoForFinish produceSublotInfo,
            final IRuntimeEntity rtEntity) throws InvalidDataException {
        // sendMessage true, so sublot production messages are sent from within this call.
        Pair<Sublot, WarehouseRuntimeException> result = finishInternally(orderStepInput, weighingSituation, produceSublotInfo, true);
        Sublot targetSublot = result.getFirst();
        WarehouseRuntimeException combinedWarehouseException = result.getSecond();
        // The combined warehouse exception is thrown only after finishInternally has booked
        // quantities, set statuses and saved.
        if (combinedWarehouseException != null) {
            throw combinedWarehouseException;
        }
        return targetSublot;
    }

    /**
     * Splits one weighed pallet into containers: the net weight is shared equally and any rounding
     * remainder goes to the last container. Each container except the last is split off the
     * current OSI and finished; the split remainder is auto-identified with the same source sublot
     * before the next container. Warehouse exceptions are combined across containers and thrown at
     * the end carrying all produced sublots.
     */
    @Transactional
    @Override
    public List<Sublot> finishAndSplitIfNeededForPallet(PalletWeighingParameter weighingParameter) throws InvalidDataException, DatasweepException, MESException {
        weighingParameter.assertCorrectness();
        List<Sublot> targetSublots = new ArrayList<>();
        WarehouseRuntimeException combinedWarehouseException = null;

        long containersOnPallet = weighingParameter.getNumberOfContainersOnPallet();

        // Example: 10 kg on 3 containers gives an average near 3.333 kg; the sum of three averages
        // falls short of 10 kg by the rounding remainder, which is added to the last container
        // only. The exact digits depend on the scale MeasuredValueUtilities.divide uses.
        MeasuredValue averageContainerWeight = calculateAvgWeightOfContainer(containersOnPallet, weighingParameter.getTotalPalletNetWeight());
        MeasuredValue lastContainerQty = null;
        MeasuredValue sumQuantity = MeasuredValueUtilities.multiply(averageContainerWeight, BigDecimal.valueOf(containersOnPallet));

        IMeasuredValue remainingQtyToDistribute;
        remainingQtyToDistribute = MeasuredValueUtilities.subtract(weighingParameter.getTotalPalletNetWeight(), sumQuantity, null);

        lastContainerQty = MeasuredValueUtilities.add(averageContainerWeight, remainingQtyToDistribute, null);

        OrderStepInput firstPositionOsi = weighingParameter.getOrderStepInput();
        // The source sublot of the first OSI is reused to identify every following container OSI.
        final Sublot sourceSublot = firstPositionOsi.getAttachSublot();

        OrderStepInput osiOfCurrentContainer = firstPositionOsi;
        OrderStepInput osiOfLastContainer = null;
        OrderStepInput osiOfRemainingPallet = null;

        for (int containerOnPalletNo = 0; containerOnPalletNo < containersOnPallet; containerOnPalletNo++) {
            final boolean isLastContainerOnPallet = containerOnPalletNo == containersOnPallet - 1;

            // From the second container on, the OSI split off for the rest of the pallet is
            // identified before it is finished.
            if (osiOfRemainingPallet != null) {
                autoIdentifyForContainerOnPallet(osiOfRemainingPallet, osiOfLastContainer, sourceSublot);
            }

            MeasuredValue quantityForContainer = isLastContainerOnPallet ? lastContainerQty : averageContainerWeight;

            // Intermediate containers always split off the rest; the last container splits only if
            // the parameter requires it, leaving the position open, otherwise no further OSI is
            // created.
            if (!isLastContainerOnPallet) {
                osiOfRemainingPallet = splitForNextPalletContainer(osiOfCurrentContainer, quantityForContainer);
            } else if (isLastContainerOnPallet && weighingParameter.isSplitRequired()) {
                osiOfRemainingPallet = normalSplitForOpenPosition(quantityForContainer, osiOfCurrentContainer);
            } else {
                osiOfRemainingPallet = null;
            }

            Pair<Sublot, WarehouseRuntimeException> targetSublotWithExceptionPair = finishOsiOfContainerOnPallet(osiOfCurrentContainer, osiOfRemainingPallet,
                    isLastContainerOnPallet, quantityForContainer, weighingParameter);

            Sublot targetSublot = targetSublotWithExceptionPair.getFirst();
            WarehouseRuntimeException targetSublotException = targetSublotWithExceptionPair.getSecond();
            // When both exist, the earlier result is cleared before combining so that only the
            // final setResult carries the full sublot list.
            if (combinedWarehouseException != null && targetSublotException != null) {
                combinedWarehouseException.setResult(null);
                combinedWarehouseException = (WarehouseRuntimeException) combinedWarehouseException.combineWith(targetSublotException);
            } else if (combinedWarehouseException == null) {
                combinedWarehouseException = targetSublotException;
            }

            if (targetSublot != null) {
                targetSublots.add(targetSublot);
            }

            // The OSI split off for the rest of the pallet becomes the current OSI of the next
            // container.
            osiOfLastContainer = osiOfCurrentContainer;
            osiOfCurrentContainer = osiOfRemainingPallet;
        }

        // Each container was finished with sendMessage false, so one broadcast for all target
        // sublots is sent here through sendAfterCommit.
        OrderStepOutput oso = getOso(firstPositionOsi);
        new ProduceSublotBroadcastSender(oso, targetSublots).sendAfterCommit();
        logContainersOnPalletQuantityDistribution(weighingParameter.getTotalPalletNetWeight(), targetSublots);

        if (combinedWarehouseException != null) {
            combinedWarehouseException.setResult(targetSublots);
            throw combinedWarehouseException;
        }

        return targetSublots;
    }

    /**
     * Logs whether the quantities of all target sublots add up to the pallet net weight.
     * @param totalPalletNetWeight
     * @param targetSublots
     */
    private void logContainersOnPalletQuantityDistribution(MeasuredValue totalPalletNetWeight, List<Sublot> targetSublots) {
        // Only runs with debug logging on. The sum of target sublot quantities is built with the
        // first sublot's part converter and compared with the pallet net weight; a conversion
        // error is only logged.
        if (LOGGER.isDebugEnabled()) {
            if (targetSublots == null || targetSublots.isEmpty()) {
                LOGGER.debug("Parameter for ContainersOnPalletQuantity check not correct.");
                return;
            }

            IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(targetSublots.get(0).getPart());

            MeasuredValue sum = null;
            try {
                for (Sublot targetSublot : targetSublots) {
                    sum = MeasuredValueUtilities.addArgsOptional(sum, targetSublot.getQuantity(), converter);
                }
                if (MeasuredValueUtilities.compare(totalPalletNetWeight, sum, converter) != 0) {
                    MeasuredValue sumInPalletNetWeightUoM = null;
                    sumInPalletNetWeightUoM = (MeasuredValue) converter.convert(sum, totalPalletNetWeight.getUnitOfMeasure());
                    LOGGER.debug("The sum of all container quantities is not equal to the weight on the pallet. Pallet net weight: " + totalPalletNetWeight + " container quantity sum: "
                            + sum + " container quantity sum converted to pallet weight: " + sumInPalletNetWeightUoM);
                } else {
                    LOGGER.debug("The sum of all container quantities is equal to the weight on the pallet.");
                }
            } catch (MESIncompatibleUoMException e) {
                LOGGER.debug("Error on logging containers on pallet quantity distribution: " + e);
            }
        }
    }

    /**
     * Equal share per container; the container count is the divisor.
     */
    private MeasuredValue calculateAvgWeightOfContainer(long containersOnPallet, MeasuredValue totalPalletNetWeight) {
        return MeasuredValueUtilities.divide(totalPalletNetWeight, BigDecimal.valueOf(containersOnPallet));
    }

    private void autoIdentifyForContainerOnPallet(OrderStepInput currentOSI, OrderStepInput previousOsi, Sublot sourceSublot)
            throws InvalidDataException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException, MESIncompatibleUoMException {
        // A zero planned quantity means nothing remains to calculate, so nominal values are copied
        // from the previous container's OSI; otherwise the normal identification with calculation
        // runs.
        if (currentOSI.getPlannedQuantity().signum() == 0) {
            autoIdentifySublotWithoutRemainingQtyForPallet(currentOSI, previousOsi, sourceSublot);
        } else {
            autoIdentifySublotWithoutOsiSave(currentOSI, sourceSublot);
        }
    }

    /**
     * Identifies without calculation: actual potency from the sublot, nominal quantity zero in the
     * previous OSI's unit, nominal and used absolute tolerances copied from the previous OSI,
     * status IDENTIFIED, then the customization hook.
     */
    private void autoIdentifySublotWithoutRemainingQtyForPallet(OrderStepInput osi, OrderStepInput previousOsi, Sublot sourceSublot) throws InvalidDataException {
        executeIdentification(sourceSublot, osi);

        MESNamedUDAOrderStepInput.setActualPotency(osi, sourceSublot.getPotency());
        MESNamedUDAOrderStepInput.setNominalQuantity(osi, MeasuredValueUtilities.createZero(previousOsi.getPlannedQuantity().getUnitOfMeasure()));
        MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(osi, MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(previousOsi));
        MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(osi, MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(previousOsi));
        MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(osi, MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(previousOsi));
        MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(osi, MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(previousOsi));

        MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED);

        customizeIdentifySublotFor(osi, sourceSublot);
    }

    private OrderStepInput splitForNextPalletContainer(OrderStepInput lastOSI, MeasuredValue averageContainerWeight) throws DatasweepException, MESException {
        // The inherited doSplit gets the container quantity and the planned quantity computed for
        // the destination OSI; the new OSI is marked as implicit split and inherits the scale
        // name.
        OrderStepInput splitOSI = doSplit(lastOSI, averageContainerWeight, false, calculateDestPlannedQtyForPallet(averageContainerWeight, lastOSI));

        MESNamedUDAOrderStepInput.setIsImplicitSplit(splitOSI, MesClassUtility.LONG_TRUE);
        MESNamedUDAOrderStepInput.setScaleName(splitOSI, MESNamedUDAOrderStepInput.getScaleName(lastOSI));

        return splitOSI;
    }

    private IMeasuredValue calculateDestPlannedQtyForPallet(MeasuredValue averageContainerWeight, OrderStepInput lastOSI) throws MESIncompatibleUoMException, InvalidDataException {
        try {
            // A null destination planned quantity becomes a zero in the last OSI's planned unit.
            IMeasuredValue destPlannedQty = getPlannedQtyForDestSplitOSI(averageContainerWeight, lastOSI, false);
            if (destPlannedQty != null) {
                return destPlannedQty;
            }
            return MeasuredValueUtilities.createZero(lastOSI.getPlannedQuantity().getUnitOfMeasure());
        } catch (CalcRemainingPlannedQtyException e) {
            // not expected: we call the variant without throwing this exception.
            throw new MESRuntimeException("not expected because we call the variant without throwing this exception", e);
        }
    }

    /**
     * Plain inherited split used for the last container when the position must stay open.
     */
    private OrderStepInput normalSplitForOpenPosition(MeasuredValue averageContainerWeight, OrderStepInput currentOsi) throws DatasweepException, MESException {
        return split(currentOsi, averageContainerWeight, false);
    }

    private Pair<Sublot, WarehouseRuntimeException> finishOsiOfContainerOnPallet(
            OrderStepInput currentOsi,
            OrderStepInput lastSplitOsi,
            boolean isLastContainer,
            MeasuredValue averageContainerWeight,
            PalletWeighingParameter weighingParameter) throws InvalidDataException {
        // Intermediate containers finish as UNDERWEIGH with the planned quantity of the split
        // remainder as remaining quantity; the last uses the pallet's weighing condition. Every
        // container is treated as a changed target sublot.
        WeighingSituation weighSituation = isLastContainer ? getWeighingSituationForLastContainer(weighingParameter.getWeighingCondition(), lastSplitOsi)
                : getIntermediateWeighingSituation(lastSplitOsi.getPlannedQuantity());
        weighSituation.targetSublotChanged(true).sourceBatchChanged(weighingParameter.isSourceBatchChanged());

        // Only the last container may delete the source sublot. Quality status comes from the
        // source sublot rather than the material default, and sendMessage is false because the
        // caller broadcasts once.
        boolean deleteSourceSublot = isLastContainer ? weighingParameter.isLogicalDeleteSublot() : false;
        Sublot sourceSublot = currentOsi.getAttachSublot();
        return finishInternally(currentOsi, weighSituation, new ProduceSublotInfoForFinish(averageContainerWeight, weighingParameter.getTareOfContainersOnPallet())
                .createTargetSublot(weighingParameter.shallCreateTargetSublot()).deleteSourceSublot(deleteSourceSublot).useDefaultSublotQualityStatusFromMaterial(false)
                .sublotQualityStatus(MESNamedUDASublot.getQualityStatus(sourceSublot)), false);
    }

    private WeighingSituation getIntermediateWeighingSituation(MeasuredValue currentRemainingQty) {
        // keepTarget false means the target sublot counter is incremented for each intermediate
        // container.
        return new WeighingSituation().weighingCondition(IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH).keepTarget(false).remainingQty(currentRemainingQty);
    }

    private WeighingSituation getWeighingSituationForLastContainer(int totalWeighingCondition, OrderStepInput lastSplitOsi) {
        // Without a split remainder the remaining quantity is null, so the master status comes
        // from the weighing condition instead of staying IN_PROCESS.
        MeasuredValue currentRemainingQty = lastSplitOsi != null ? lastSplitOsi.getPlannedQuantity() : null;
        return new WeighingSituation().weighingCondition(totalWeighingCondition).keepTarget(false).remainingQty(currentRemainingQty);
    }

    private Pair<Sublot, WarehouseRuntimeException> finishInternally(
            OrderStepInput orderStepInput,
            WeighingSituation weighingSituation,
            ProduceSublotInfoForFinish produceSublotInfo,
            boolean sendMessage) throws InvalidDataException {
        // Order of steps: validate, set the actual quantity, produce a target sublot or consume
        // from the source, release allocations and identification, complete the OSI, update the
        // master when a weighing condition is known, save. Returns the target sublot, if any, with
        // the collected warehouse exception.
        checkInputParamAtFinish(produceSublotInfo.getQuantity(), orderStepInput);

        OrderStepInput firstOSIOfPosition = orderStepInput;

        Sublot targetSublot = null;
        WarehouseRuntimeException combinedWarehouseException = null;
        // changeActualQuantity returns the same OSI it was given, so firstOSIOfPosition keeps
        // referring to the caller's OSI.
        firstOSIOfPosition = changeActualQuantity(firstOSIOfPosition, produceSublotInfo.getQuantity(), null);
        if (produceSublotInfo.isCreateTargetSublot()) {
            Pair<Sublot, WarehouseRuntimeException> targetSublotWithExceptionPair = createTargetSublot(firstOSIOfPosition, produceSublotInfo, weighingSituation, sendMessage);
            targetSublot = targetSublotWithExceptionPair.getFirst();
            combinedWarehouseException = targetSublotWithExceptionPair.getSecond();
            if (targetSublot != null) {
                // A target sublot recovered from a warehouse exception also gets its initial
                // weight recorded.
                setInitialWeight(targetSublot);
            }
        } else {
            // Without a target sublot the weighed quantity is consumed from the source sublot
            // instead.
            combinedWarehouseException = consumeQtyOnSourceSublot(firstOSIOfPosition, produceSublotInfo.getQuantity(), produceSublotInfo.isDeleteSourceSublot());
        }
        releaseRelatedThingsOfOSIAtFinish(firstOSIOfPosition);

        MESNamedUDAOrderStepInput.setStatus(firstOSIOfPosition, EnumOrderStepInputStatus.OSI_STATUS_COMPLETED);

        // Finish overloads without a weighing condition leave the master totals untouched here.
        if (weighingSituation.getWeighingCondition() != null) {
            updateMasterOSIAtFinish(weighingSituation.getWeighingCondition(), weighingSituation.isKeepTarget(), weighingSituation.getRemainingQty(), firstOSIOfPosition);
        }
        saveOrderStepInput(firstOSIOfPosition);
        return new Pair<>(targetSublot, combinedWarehouseException);
    }

    /**
     * Records the sublot's quantity at creation as initial weight, which
     * getProducedSublotsForThisOSI later filters on, and saves the sublot at once; a save failure
     * becomes MESRuntimeException.
     */
    private void setInitialWeight(Sublot targetSublot) {
        MESNamedUDASublot.setInitialWeight(targetSublot, targetSublot.getQuantity());
        try {
            targetSublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when saving target sublot", e);
        }
    }

    private void checkInputParamAtFinish(MeasuredValue actualQty, OrderStepInput osi) throws InvalidDataException {
        if (osi == null) {
            throw new InvalidDataException("Orderstepinput is null !");
        } else if (actualQty == null) {
            throw new InvalidDataException("actualQty is null !");
        }
    }

    /**
     * Releases allocations before the identification of the attached sublot.
     */
    private void releaseRelatedThingsOfOSIAtFinish(OrderStepInput osi) {
        ServiceFactory.getService(IMatMgmtSupportService.class).deallocateAllSublotsForOrderStepInput(osi);
        releaseIdentification(osi);
    }

    /**
     * Protected so subclasses can change how identification is released.
     */
    protected void releaseIdentification(OrderStepInput osi) {
        ServiceFactory.getService(IMFCService.class).releaseIdentification(osi.getAttachSublot(), osi);
    }

    /**
     * The master is saved separately from the OSI saved by finishInternally.
     */
    private void updateMasterOSIAtFinish(int weighingCondition, boolean keepTarget, MeasuredValue remainingQty, OrderStepInput osi) {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        setTotalQuantitiesAndStatusOnMasterOSI(osi, remainingQty, weighingCondition, keepTarget, masterOsi);
        saveOrderStepInput(masterOsi);
    }

    private Pair<Sublot, WarehouseRuntimeException> createTargetSublot(
        OrderStepInput osi,
        ProduceSublotInfoForFinish produceSublotInfoForFinish,
        WeighingSituation weighingSituation,
        boolean sendMessage) throws InvalidDataException {

        // The weighed quantity is converted into the source sublot's unit, and the source sublot
        // is raised if it holds less. A changed target resolves a batch; an unchanged target
        // reuses the name and batch of the last target sublot, failing if there is none. Warehouse
        // exceptions from correction and production are combined.
        Sublot sourceSublot = getSourceSublot(osi);
        Pair<IMeasuredValue, WarehouseRuntimeException> actualQtyForTargetSublot = getActualQtyForTargetSublot(osi, produceSublotInfoForFinish.getQuantity(), sourceSublot, true);
        IMeasuredValue actualQtyForTargetSublotConverted = actualQtyForTargetSublot.getFirst();
        WarehouseRuntimeException targetSublotWarehouseException = actualQtyForTargetSublot.getSecond();
        Part sourcePart = sourceSublot.getPart();
        OrderStepOutput oso = getOso(osi);
        Part targetPart = getTargetPart(oso);
        Batch srcBatch = sourceSublot.getBatch();
        Batch targetBatch = null;

        String targetName = null;

        try {
            if (weighingSituation.isTargetSublotChanged()) {
                targetBatch = getTargetBatchWhenTargetSublotHasChanged(osi, weighingSituation, sourceSublot, sourcePart, targetPart, srcBatch);
            } else {
                Sublot lastTargetSublot = getLastTargetSublot(osi);
                if (lastTargetSublot == null) {
                    throw new InvalidDataException("no target sublot found");
                }
                targetName = lastTargetSublot.getName();
                targetBatch = lastTargetSublot.getBatch();
            }
        } catch (MESException e) {
            throw new MESRuntimeException(e);
        }

        // targetName stays null when the target changed, so the produced sublot gets no preset
        // name here.
        Pair<Sublot, WarehouseRuntimeException> targetSublotWithExceptionPair = produceTargetSublot(oso, createProduceSublotInfo(produceSublotInfoForFinish, targetName, actualQtyForTargetSublotConverted),
                targetBatch, sendMessage);
        Sublot targetSublot = targetSublotWithExceptionPair.getFirst();
        targetSublotWarehouseException = handleWarehouseExceptions(targetSublotWarehouseException, targetSublotWithExceptionPair.getSecond());

        logTargetSublot(osi);
        return new Pair<>(targetSublot, targetSublotWarehouseException);
    }

    private ProduceSublotInfo createProduceSublotInfo(ProduceSublotInfoForFinish produceSublotInfoForFinish, final String sublotName, final IMeasuredValue targetQty) {
        // Copies the deletion, quality status and default-status options from the finish info into
        // a new ProduceSublotInfo with the converted quantity and tare.
        return new ProduceSublotInfo(null, targetQty, produceSublotInfoForFinish.getTare()).deleteSourceSublot(produceSublotInfoForFinish.isDeleteSourceSublot())
                .sublotName(sublotName).considerSublotQualityStatus(produceSublotInfoForFinish.isConsiderSublotQualityStatus()) //
                .sublotQualityStatus(produceSublotInfoForFinish.getSublotQualityStatus()) //
                .useDefaultSublotQualityStatusFromMaterial(produceSublotInfoForFinish.isUseDefaultSublotQualityStatusFromMaterial());
    }

    /**
     * Combines both exceptions when both exist; otherwise returns whichever is non-null, or null.
     */
    private WarehouseRuntimeException handleWarehouseExceptions(WarehouseRuntimeException targetSublotWarehouseException, WarehouseRuntimeException targetSublotCreationException) {

        WarehouseRuntimeException combinedWarehouseException = null;
        if (targetSublotCreationException != null && targetSublotWarehouseException != null) {
            // combine both exceptions into one warehouse exception
            combinedWarehouseException = (WarehouseRuntimeException) targetSublotWarehouseException.combineWith(targetSublotCreationException);
        } else {
            combinedWarehouseException = (targetSublotWarehouseException != null) ? targetSublotWarehouseException : targetSublotCreationException;
        }
        return combinedWarehouseException;
    }

    /**
     * Same part as the source keeps the source batch. A different part creates a new batch when
     * the source batch changed; otherwise it reuses the target batch of another OSI of the same
     * position that used the same source batch, failing when no such OSI exists.
     */
    private Batch getTargetBatchWhenTargetSublotHasChanged(OrderStepInput osi, WeighingSituation weighingSituation, Sublot sourceSublot, Part sourcePart, Part targetPart, Batch srcBatch)
            throws InvalidDataException {

        Batch targetBatch;

        if (targetPart.equals(sourcePart)) {
            targetBatch = sourceSublot.getBatch();
        } else {
            if (weighingSituation.isSourceBatchChanged()) {
                targetBatch = createTargetBatch(srcBatch, targetPart);
            } else {
                OrderStepInput osiWithGivenSourceBatch = getOSIWithGivenSourceBatch(osi, srcBatch);
                if (osiWithGivenSourceBatch == null) {
                    throw new InvalidDataException("no OSI found for current batch");
                }

                targetBatch = getTargetBatchOfOSI(osiWithGivenSourceBatch);
            }
        }
        return targetBatch;
    }

    private void logTargetSublot(OrderStepInput osi) {
        if (LOGGER.isDebugEnabled()) {
            // this is just debugging...
            LOGGER.debug("Target-Sublot on OSI-AFTER produceSublot(): "
                    + (MESNamedUDAOrderStepInput.getTargetSublot(osi) != null ? MESNamedUDAOrderStepInput.getTargetSublot(osi).toString() : "null"));
        }
    }

    /**
     * Protected so subclasses can change consumption. The transaction history gets the consumption
     * subtype and a remark; the source sublot is topped up if short, then consumed. Checked
     * quantity and unit errors become runtime exceptions; warehouse exceptions are combined and
     * returned.
     */
    protected WarehouseRuntimeException consumeQtyOnSourceSublot(OrderStepInput osi, MeasuredValue actualQty, boolean deleteSublot) throws InvalidDataException {
        WarehouseRuntimeException exception = null;

        Sublot srcSublot = getSourceSublot(osi);

        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        TransactionHistoryContext thsContext = orderService.configureTransactionHistoryContext(null, osi.getOrderStep());
        thsContext.setTransactionHistorySubtype(TransactionSubtypeHelper.getMaterialConsumptionTransactionSubtype(osi));
        thsContext.setRemark("Consume input material during Inline Weighing.");
        try {
            Pair<IMeasuredValue, WarehouseRuntimeException> actualQtyForTargetSublot = getActualQtyForTargetSublot(osi, actualQty, srcSublot, true);
            IMeasuredValue actualQtyConverted = actualQtyForTargetSublot.getFirst();
            exception = actualQtyForTargetSublot.getSecond();

            ServiceFactory.getService(ISublotService.class).consumeSublot(srcSublot, (MeasuredValue) actualQtyConverted, deleteSublot, osi, thsContext);
        } catch (MESIncompatibleUoMException | MESQuantityExceedsAllowedVariationException | MESQuantityMustNotBeNegativeException | MESSublotOperationNotAllowedException e) {
            // a runtime exception is thrown so that the transaction is rolled back
            throw new MESRuntimeException(e);
        } catch (WarehouseRuntimeException e) {
            if (exception != null) {
                exception = (WarehouseRuntimeException) exception.combineWith(e);
            } else {
                exception = e;
            }
        }
        return exception;
    }

    /**
     * Missing attached sublot is an InvalidDataException naming the OSI context.
     */
    private Sublot getSourceSublot(OrderStepInput osi) throws InvalidDataException {
        Sublot srcSublot = osi.getAttachSublot();
        if (srcSublot == null) {
            throw new InvalidDataException("No Source Sublot was identified for the current OrderStepInput");
        }
        return srcSublot;
    }

    /**
     * The output must define a part, otherwise InvalidDataException.
     */
    private Part getTargetPart(OrderStepOutput oso) throws InvalidDataException {
        Part targetPart = oso.getPart();
        if (targetPart == null) {
            throw new InvalidDataException("Orderstep Output has no part defined !");
        }
        return targetPart;
    }

    /**
     * MESException from the lookup is turned into InvalidDataException with its localized message.
     */
    private OrderStepOutput getOso(OrderStepInput osi) throws InvalidDataException {
        OrderStepOutput oso = null;
        try {
            oso = getAssociatedOrderStepOutput(osi);
        } catch (MESException e) {
            throw new InvalidDataException(e.getLocalizedMessage());
        }
        return oso;
    }

    /**
     * Collects all OSIs of the order step with the same position, where two null positions count
     * as equal, and sorts them by position descending through the service obtained from
     * ServiceFactory.
     */
    private List<OrderStepInput> getAllSplitOSIsOfOSI(OrderStepInput anOsi) {
        List<OrderStepInput> sameOSIName = anOsi.getOrderStep().getOrderStepInputItems();

        //group by position
        String position = MESNamedUDAOrderStepInput.getPosition(anOsi);
        List<OrderStepInput> sameOSIPositionList = sameOSIName.stream().filter(osi -> Objects.equals(position, MESNamedUDAOrderStepInput.getPosition(osi)))
                .collect(Collectors.toList());

        IWDOrderStepInputService wdOSIService = ServiceFactory.getService(IWDOrderStepInputService.class);
        return wdOSIService.sortByPosition(sameOSIPositionList, false);
    }

    @Override
    public OrderStepInput getOSIWithGivenSourceBatch(OrderStepInput currentOSI, Batch srcBatch) {
        // Returns the first OSI of the same position, other than currentOSI, whose attached sublot
        // belongs to srcBatch, or null; srcBatch must not be null.
        List<OrderStepInput> allOSIs = getAllSplitOSIsOfOSI(currentOSI);
        OrderStepInput matchingOSI = null;
        for (OrderStepInput curOSI : allOSIs) {

            if (curOSI.getKey() != currentOSI.getKey() && curOSI.getAttachSublot() != null) {
                if (srcBatch.equals(curOSI.getAttachSublot().getBatch())) {
                    matchingOSI = curOSI;
                    break;
                }
            }
        }
        return matchingOSI;
    }

    /**
     * Null when the OSI has no target sublot.
     */
    private Batch getTargetBatchOfOSI(OrderStepInput osi) {
        Batch targetBatch = null;
        Sublot targetSublot = MESNamedUDAOrderStepInput.getTargetSublot(osi);
        if (targetSublot != null) {
            targetBatch = targetSublot.getBatch();
        }
        return targetBatch;
    }

    private Pair<IMeasuredValue, WarehouseRuntimeException> getActualQtyForTargetSublot(
        OrderStepInput osi,
        IMeasuredValue actualQty,
        Sublot srcSublot,
        boolean doCorrectBooking) throws InvalidDataException {
        // Converts the weighed quantity into the source sublot's unit with the part's conversion.
        // With doCorrectBooking, a source sublot holding less is set to exactly that quantity
        // first, for example 4.8 kg set to 5 kg for a 5 kg weighing. A warehouse exception is
        // returned with the converted value; any other exception becomes InvalidDataException.
        WarehouseRuntimeException exception = null;
        IMeasuredValue convertedQty = null;

        try {
            IMeasuredValue newSublotQty = srcSublot.getQuantity();
            convertedQty = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(srcSublot.getPart(), actualQty, newSublotQty.getUnitOfMeasure());

            if (doCorrectBooking && newSublotQty.compareTo(convertedQty) < 0) {
                ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
                TransactionHistoryContext thsContext = null;
                // The transaction history context is only built when an OSI is given.
                if (osi != null) {
                    IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
                    thsContext = orderService.configureTransactionHistoryContext(null, osi.getOrderStep());
                }
                sublotService.changeSublotQuantity(srcSublot, (MeasuredValue) convertedQty, osi, thsContext);
            }
        } catch (WarehouseRuntimeException e) {
            exception = e;
        } catch (Exception e) {
            throw new InvalidDataException(e);
        }

        return new Pair<IMeasuredValue, WarehouseRuntimeException>(convertedQty, exception);
    }

    /**
     * Protected so subclasses can change production. Sets the target location, target batch and
     * the quality and zero-quantity options, then produces. Checked errors become runtime
     * exceptions; a warehouse exception is kept and its result used as target sublot when it is
     * one sublot or an array of exactly one, otherwise the target is null.
     */
    protected Pair<Sublot, WarehouseRuntimeException> produceTargetSublot(OrderStepOutput oso, ProduceSublotInfo produceSublotInfo, Batch targetBatch, boolean sendMessage) {
        WarehouseRuntimeException exception = null;
        Sublot targetSublot = null;
        IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
        produceSublotInfo.storageLocation(getTargetLocation()).removeQty0FromSourceSublot(false).targetBatch(targetBatch).setIgnoreSublotQualityStatusFromOso(true);

        try {
            targetSublot = orderService.produceSublot(oso, produceSublotInfo, null, sendMessage);

        } catch (MESQuantityExceedsAllowedVariationException | MESSublotOperationNotAllowedException | MESQuantityMustNotBeNegativeException | MESIncompatibleUoMException
                | MESNoSuitableOrderStepInputsFoundException e) {
            throw new MESRuntimeException(e);
        } catch (WarehouseRuntimeException e) {
            exception = e;
            Object excResult = exception.getResult();
            if (excResult != null) {
                if (excResult.getClass().isArray()) {
                    // only a single sublot in the result is taken as target sublot
                    Sublot[] resArr = (Sublot[]) excResult;
                    if (resArr.length == 1) {
                        targetSublot = resArr[0];
                    }
                } else {
                    targetSublot = (Sublot) excResult;
                }
            }
        }
        return new Pair<Sublot, WarehouseRuntimeException>(targetSublot, exception);
    }

    /**
     * Creates a batch for the target part with a generated name, copying potency, expiry, retest
     * and production dates and treatment ID from the source batch; batch validation errors become
     * InvalidDataException.
     */
    private Batch createTargetBatch(Batch sourceBatch, Part targetPart) throws InvalidDataException {
        Batch targetBatch = null;
        IBatchService batchService = ServiceFactory.getService(IBatchService.class);
        String batchName = batchService.createBatchName(targetPart);
        MeasuredValue potency = sourceBatch.getPotency();
        Time expirationTime = sourceBatch.getExpirationTime();
        Time retestDate = MESNamedUDABatch.getRetestDate(sourceBatch);
        Time productionDate = MESNamedUDABatch.getProductionDate(sourceBatch);
        String treatmentId = MESNamedUDABatch.getTreatmentID(sourceBatch);
        try {

            BatchBuilder bb = new BatchBuilder(targetPart);
            targetBatch = batchService.createBatch(
                    bb.batchName(batchName).potency(potency).expiryDate(expirationTime).retestDate(retestDate).productionDate(productionDate).treatmentId(treatmentId));
        } catch (MESWrongExpiryDateException | MESWrongRetestDateException | MESBatchIdentifierTooLongException | MESBatchIdentifierNotUniqueException e) {
            throw new InvalidDataException(e);
        }
        return targetBatch;
    }

    /**
     * get Target Location for producing target sublots
     *
     * @return target location of the weighing service
     */
    @Override
    public Location getTargetLocation() {
        return getWeighingService().getTargetLocation();
    }

    /**
     * Builds one message text from the three lists under the message key given here.
     */
    @Override
    public String formatMessages(final Collection<String> warningList, final Collection<String> exceptionList, final Collection<String> errorList) {
        return CheckResultFormatHelper.formatMessages("wad_ExceptionMessage", warningList, exceptionList, errorList);
    }

    /**
     * Saves the master OSI returned by the identification, then the identified OSI itself.
     */
    @Transactional
    @Override
    public void autoIdentifySublot(OrderStepInput srcOrderStepInput, Sublot sourceSublot)
            throws InvalidDataException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException, MESIncompatibleUoMException {
        saveOrderStepInput(autoIdentifySublotWithoutOsiSave(srcOrderStepInput, sourceSublot));
        saveOrderStepInput(srcOrderStepInput);
    }

    /**
     * True when an AsProduced position still has no planned quantity although its predecessor is
     * closed, meaning the dynamic calculation must run before identification.
     */
    private boolean checkIfCalculationForDynamicAsProducedIsNeeded(OrderStepInput srcOrderStepInput) {
        if (!isPlannedQuantityModeAsProduced(srcOrderStepInput)) {
            return false;
        }

        return !isPlannedQtySetOnMasterOsi(srcOrderStepInput) && !isAsProducedAndPredecessorOpen(srcOrderStepInput);
    }

    /**
     * Refused when the dynamic AsProduced calculation is still pending. Identifies, calculates and
     * stores nominal values, sets the OSI to IDENTIFIED and the position to IN_PROCESS, and
     * returns the master without saving anything.
     */
    private OrderStepInput autoIdentifySublotWithoutOsiSave(OrderStepInput srcOrderStepInput, Sublot sourceSublot)
            throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException {

        if (checkIfCalculationForDynamicAsProducedIsNeeded(srcOrderStepInput)) {
            throw new MESRuntimeException("Calculation of planned quantity is needed for dynamic AsProduce");
        }

        OrderStepInput osi = srcOrderStepInput;

        executeIdentification(sourceSublot, osi);
        calcAndSetQuantitiesAndTolerancesWithoutOSISave(sourceSublot, osi);
        MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED);
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        MESNamedUDAOrderStepInput.setTotalPositionStatus(masterOsi, OSIPositionStatus.IN_PROCESS.longValue());

        return masterOsi;
    }

    /**
     * Protected so subclasses can change identification. A failed check suite only throws when its
     * formatted message text is not empty.
     */
    protected void executeIdentification(Sublot sourceSublot, OrderStepInput osi) throws InvalidDataException {
        IMFCService mfcService = ServiceFactory.getService(IMFCService.class);

        IIdentificationCheckSuite iSuit = mfcService.identifySublotForOrderStepInput(sourceSublot, osi, Collections.emptyList());
        if (!iSuit.isOk()) {
            String exText = formatMessages(iSuit.getWarningList(), iSuit.getExceptionList(), iSuit.getErrorList());
            if (!StringUtils.isEmpty(exText)) {
                throw new InvalidDataException(exText);
            }
        }
    }

    /**
     * This method returns all sublots that are currently identified per orderstep/position and
     * connected to the {@link ProcessOrderItem}
     *
     * @param poi process order item, that is needed to get all orderstepinputs
     *            of a recipe.
     * @return a list of currently identified sublots
     */
    @Transactional
    @Override
    public List<Sublot> getIdentifiedSublotsFor(ProcessOrderItem poi) {
        List<Sublot> identifiedSublots = new ArrayList<>();
        // Without a control recipe the list is empty.
        ControlRecipe controlRecipe = OrderUtils.getControlRecipe(poi);
        if (controlRecipe != null) {
            for (Object os : controlRecipe.getOrderSteps()) {
                identifiedSublots.addAll(getIdentifiedSublotsFor((OrderStep) os));
            }
        }
        return identifiedSublots;
    }

    /**
     * Only master OSIs of IN_PROCESS positions are considered, at most one sublot each.
     */
    private List<Sublot> getIdentifiedSublotsFor(OrderStep orderStep) {
        List<Sublot> identifiedSublots = new ArrayList<>();

        for (Iterator<OrderStepInput> iterator = new MESAllMasterOSIs(orderStep).iterator(); iterator.hasNext();) {
            OrderStepInput osi = iterator.next();

            OSIPositionStatus osiPosStatus = OSIPositionStatus.get(osi);
            if (OSIPositionStatus.IN_PROCESS.equals(osiPosStatus)) {
                Sublot identifiedSublot = getIdentifiedSublotFor(osi);
                if (identifiedSublot != null) {
                    identifiedSublots.add(identifiedSublot);
                }
            }
        }
        return identifiedSublots;
    }

    /**
     * The sublot counts only while the last OSI is unfinished and the sublot's identified-for key
     * equals that OSI's key.
     */
    private Sublot getIdentifiedSublotFor(OrderStepInput osi) {
        OrderStepInput lastOpenSplitOsi = getLastOSIOfBomItem(osi);
        if (!EnumOrderStepInputStatus.isFinishedStatus(MESNamedUDAOrderStepInput.getStatus(lastOpenSplitOsi))) {
            Sublot attachSublot = lastOpenSplitOsi.getAttachSublot();
            if (attachSublot != null) {
                Long identifiedForOSI = MESNamedUDASublot.getIdentifiedForOSI(attachSublot);
                if (identifiedForOSI != null && lastOpenSplitOsi.getKey() == identifiedForOSI.longValue()) {
                    return attachSublot;
                }
            }
        }
        return null;
    }

    /**
     * Unidentifies every sublot currently identified in the order step, passing no OSI.
     */
    @Transactional
    @Override
    public void undoIdentifySublot(OrderStep orderStep) {
        undoIdentifySublot(getIdentifiedSublotsFor(orderStep));
    }

    private void undoIdentifySublot(List<Sublot> sublots) {
        IMFCService mfcService = ServiceFactory.getService(IMFCService.class);
        for (Sublot sl : sublots) {
            mfcService.unidentifySublot(sl, null);
        }
    }

    @Override
    public void setTotalQuantitiesAndStatusOnMasterOSI(final OrderStepInput currentOSI, final IMeasuredValue remainingQty, final int weighingCondition,
        final boolean doNotIncrementTargetSublotCounter, final OrderStepInput masterOSI) {
        // The counter is skipped only when a remaining quantity is given and incrementing is
        // suppressed; finishInternally passes keepTarget for that flag, so keep-target weighings
        // with 2 kg remaining do not count a new target sublot. Remaining quantity is set,
        // possibly null, the OSI's actual quantity is added, and the status becomes IN_PROCESS
        // when a remaining quantity exists.
        final boolean hasRemainingQty = remainingQty != null;
        if ((hasRemainingQty && !doNotIncrementTargetSublotCounter) || !hasRemainingQty) {
            incrementTotalNumTargetSublotsIntern(masterOSI);
        }

        MESNamedUDAOrderStepInput.setTotalRemainingQuantity(masterOSI, (MeasuredValue) remainingQty);
        addActualQuantityToTotalActualQtyOnMaster(currentOSI, masterOSI);

        calcAndSetTotalPositionStatusOnMasterOSI(weighingCondition, masterOSI, hasRemainingQty);
    }

    /**
     * Adds the OSI's actual quantity, converted into the unit of the existing total.
     */
    private void addActualQuantityToTotalActualQtyOnMaster(OrderStepInput currentOSI, OrderStepInput masterOSI) {
        final MeasuredValue totalActualQuantity = MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOSI);
        final MeasuredValue actualQuantity = currentOSI.getActualQuantity();

        MESNamedUDAOrderStepInput.setTotalActualQuantity(//
                masterOSI, //
                (MeasuredValue) addQuantityWithConversion(currentOSI.getPart(), totalActualQuantity, actualQuantity));
    }

    /**
     * Converts the added value into the unit of the existing value when both exist and differ, for
     * example 500 g onto 2 kg gives 2.5 kg; null arguments are handled by addArgsOptional.
     * Incompatible units become MESRuntimeException.
     */
    private IMeasuredValue addQuantityWithConversion(Part part, IMeasuredValue oldQty, IMeasuredValue toAddQty) {
        IMeasuredValue qtyToAdd = toAddQty;
        try {
            if (oldQty != null && toAddQty != null && !oldQty.getUnitOfMeasure().equals(toAddQty.getUnitOfMeasure())) {
                qtyToAdd = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part, qtyToAdd, oldQty.getUnitOfMeasure());
            }
            return MeasuredValueUtilities.addArgsOptional(oldQty, qtyToAdd, null);
        } catch (MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
        }
    }

    private void calcAndSetTotalPositionStatusOnMasterOSI(final int weighingCondition, final OrderStepInput masterOSI, final boolean doingSplit) {
        MESNamedUDAOrderStepInput.setTotalPositionStatus(masterOSI, getOSIPositionStatus(weighingCondition, doingSplit).longValue());
    }

    /**
     * A split keeps the position IN_PROCESS; otherwise the status is mapped from the weighing
     * condition.
     */
    private OSIPositionStatus getOSIPositionStatus(int weighingCondition, boolean doingSplit) {
        OSIPositionStatus positionStatus;
        if (doingSplit) {
            positionStatus = OSIPositionStatus.IN_PROCESS;
        } else {
            positionStatus = OSIPositionStatus.getOSIPositionStatus(weighingCondition);
        }
        return positionStatus;
    }

    /**
     * Increments on the master; saving is optional so callers can batch it with other changes.
     */
    @Override
    public void incrementTotalNumberTargetSublots(final OrderStepInput osi, final boolean doSave) {
        final OrderStepInput masterOSI = getMasterOSIForOSI(osi);
        incrementTotalNumTargetSublotsIntern(masterOSI);
        if (doSave) {
            saveOrderStepInput(masterOSI);
        }
    }

    /**
     * A missing counter counts as zero: null becomes 1 and 3 becomes 4.
     */
    private void incrementTotalNumTargetSublotsIntern(final OrderStepInput masterOSI) {
        Long totalNumTargetSublots = MESNamedUDAOrderStepInput.getTotalNumTargetSublots(masterOSI);
        if (totalNumTargetSublots == null) {
            MESNamedUDAOrderStepInput.setTotalNumTargetSublots(masterOSI, 1L);
        } else {
            MESNamedUDAOrderStepInput.setTotalNumTargetSublots(masterOSI, (totalNumTargetSublots + 1));
        }
    }

    /**
     * An uncompleted OSI is its own open split. A completed OSI without position follows its
     * replacement chain; one with position returns the first uncompleted OSI of the order step
     * with the same origin OSI name, or null.
     */
    @Override
    public OrderStepInput getOpenSplitOSI(OrderStepInput osi) {
        if (isUncompleted(osi)) {
            return osi;
        }

        OrderStep orderStep = osi.getOrderStep();
        OrderStepInput replacingOSIForTransfer = getLastReplacingOSIForTransfer(osi, orderStep, MESNamedUDAOrderStepInput.getPosition(osi));
        if (replacingOSIForTransfer != null) {
            return replacingOSIForTransfer;
        }

        return getOpenSplitOSIofSamePositionByOriginName(orderStep, MESNamedUDAOrderStepInput.getOriginOSIName(osi));
    }

    /**
     * First match in the order step's item order wins.
     */
    private OrderStepInput getOpenSplitOSIofSamePositionByOriginName(OrderStep os, String originOSIName) {
        List<OrderStepInput> osis = os.getOrderStepInputItems();
        for (OrderStepInput osi : osis) {
            if (isCompleted(osi)) {
                continue;
            }
            if (Objects.equals(MESNamedUDAOrderStepInput.getOriginOSIName(osi), originOSIName)) {
                return osi;
            }
        }
        return null;
    }

    private OrderStepInput getLastReplacingOSIForTransfer(OrderStepInput osi, OrderStep os, String position) {
        // Only an OSI with empty position follows the replacement chain; any other yields null.
        if (StringUtils.isEmpty(position)) {
            // in case of cancelled OSI (replaced by alternative)
            return getLastReplacingOSI(os, osi);
        }

        return null;
    }

    /**
     * Follows replaced-by keys until an OSI has none and returns that last one; the start OSI is
     * returned when it has no successor.
     */
    private OrderStepInput getLastReplacingOSI(OrderStep os, OrderStepInput osi) {
        OrderStepInput replacingOSI = osi;

        Long replacedOSIKey = MESNamedUDAOrderStepInput.getReplacedByOSI(replacingOSI);
        while (replacedOSIKey != null) {
            replacingOSI = os.getOrderStepInput(replacedOSIKey);
            replacedOSIKey = MESNamedUDAOrderStepInput.getReplacedByOSI(replacingOSI);
        }
        return replacingOSI;
    }

    @Override
    public OrderStepInput getOpenSplitOSIorOSI(OrderStepInput osi) {
        // Single-OSI use of the map variant, looked up by the OSI's key.
        return getOpenSplitOSIorOSIMap(Arrays.asList(osi), osi.getOrderStep()).get(osi.getKey());
    }

    /**
     * Maps the key of each given OSI to its open split OSI or the OSI itself.
     *
     * @param list list of osis where the open split osi or osi should be found out
     * @param os
     * @return
     */
    @Override
    public Map<Long, OrderStepInput> getOpenSplitOSIorOSIMap(List<OrderStepInput> list, OrderStep os) {
        Map<Long, OrderStepInput> openSplitOSIMap = new HashMap<>();
        // Uncompleted OSIs map to themselves and replaced ones to their last replacement;
        // completed ones are then matched to an uncompleted OSI of the same position.
        Map<String, OrderStepInput> completedNotTransferOSIMap = fillOsiMaps(list, os, openSplitOSIMap);
        if (!completedNotTransferOSIMap.isEmpty()) {
            removeNotCompletedFiller(os, openSplitOSIMap, completedNotTransferOSIMap);
        }

        // Completed OSIs left unmatched map to themselves.
        for (OrderStepInput osi : completedNotTransferOSIMap.values()) {
            openSplitOSIMap.put(osi.getKey(), osi);
        }
        return openSplitOSIMap;
    }

    /**
     * Completed OSIs without replacement are keyed by position, so with two such OSIs of the same
     * position only the later one in the list gets an entry.
     */
    private Map<String, OrderStepInput> fillOsiMaps(List<OrderStepInput> list, OrderStep os, Map<Long, OrderStepInput> openSplitOSIMap) {
        Map<String, OrderStepInput> completedNotTransferOSIMap = new HashMap<>();

        for (OrderStepInput osi : list) {
            if (isUncompleted(osi)) {
                openSplitOSIMap.put(osi.getKey(), osi);
            } else {
                String position = MESNamedUDAOrderStepInput.getPosition(osi);
                OrderStepInput replacingOSIForTransfer = getLastReplacingOSIForTransfer(osi, os, position);
                if (replacingOSIForTransfer != null) {
                    // in case of transfer or cancelled OSI (replaced by alternative)
                    openSplitOSIMap.put(osi.getKey(), replacingOSIForTransfer);
                } else {
                    completedNotTransferOSIMap.put(position, osi);
                }
            }
        }
        return completedNotTransferOSIMap;
    }

    /**
     * Each remaining position is matched to the first uncompleted OSI of that position in order
     * step order, and the entry is removed; the loop stops once all are matched.
     */
    private void removeNotCompletedFiller(OrderStep os, Map<Long, OrderStepInput> openSplitOSIMap, Map<String, OrderStepInput> completedNotTransferOSIMap) {
        Vector<OrderStepInput> sourceOsis = os.getOrderStepInputItems();

        for (OrderStepInput osi : sourceOsis) {

            if (isCompleted(osi)) {
                continue;
            }

            String position = MESNamedUDAOrderStepInput.getPosition(osi);

            if (completedNotTransferOSIMap.containsKey(position)) {
                openSplitOSIMap.put(completedNotTransferOSIMap.remove(position).getKey(), osi);
                if (completedNotTransferOSIMap.isEmpty()) {
                    break;
                }
            }
        }
    }

    /**
     * True when the OSI is not a split position, when every other OSI of its position is replaced
     * or aborted, or when the position was reset.
     */
    @Override
    public boolean isFirstOSIForBomItem(OrderStepInput osi) {
        return !isSplitPosition(osi) || allPositionRelatedOSIReplaced(osi) || isPositionResetForInline(osi);
    }

    /**
     * A reset position is NONWEIGHING, has its planned quantity restored on the last split, has
     * nothing recorded in total, and either holds declared waste or has no completed split with an
     * actual quantity.
     */
    private boolean isPositionResetForInline(OrderStepInput osi) {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        return isNonDispense(masterOsi) && lastSplitOsiHasResetPlannedQty(masterOsi) && noRecordedQuantity(masterOsi)
                && (hasPositionDeclaredWasteQty(masterOsi) || allCompletedPositionsAreAborted(masterOsi));
    }

    private boolean noRecordedQuantity(OrderStepInput masterOsi) {
        return MeasuredValueUtilities.isNullOrZero(MESNamedUDAOrderStepInput.getTotalActualQuantity(masterOsi));
    }

    /**
     * Looks for the negative actual quantity that updateOsiForWaste writes.
     */
    private boolean hasPositionDeclaredWasteQty(OrderStepInput orderStepInput) {
        for (OrderStepInput splitOsi : new MESAllSplitOSIs(orderStepInput, false)) {
            if (MeasuredValueUtilities.isNegative(splitOsi.getActualQuantity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * False as soon as any completed split OSI has an actual quantity, including a negative waste
     * quantity.
     */
    private boolean allCompletedPositionsAreAborted(OrderStepInput orderStepInput) {
        for (OrderStepInput splitOsi : new MESAllSplitOSIs(orderStepInput, true)) {
            if (EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(MESNamedUDAOrderStepInput.getStatus(splitOsi)) && splitOsi.getActualQuantity() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * None mode always counts as reset. A position whose last OSI is the master counts as not
     * reset. Otherwise the planned quantities must match: master 10 kg and last split 10 kg give
     * true, a last split of 4 kg gives false.
     */
    private boolean lastSplitOsiHasResetPlannedQty(OrderStepInput masterOsi) {
        if (PlannedQuantityMode.NONE.getChoiceElement().equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(masterOsi))) {
            // osis of planned quantity mode NONE never have planned quantity => nothing to reset
            return true;
        }
        OrderStepInput lastOSIOfBomItem = getLastOSIOfBomItem(masterOsi);
        if (masterOsi.equals(lastOSIOfBomItem)) {
            // first osi has planned quantity
            return false;
        }
        return masterOsi.getPlannedQuantity().equals(lastOSIOfBomItem.getPlannedQuantity());
    }

    /**
     * Returns the weighing type of the orderStepInput. Throws an exception if it is not set.
     *
     * @param orderStepInput
     * @return the weighing type
     * @throws InvalidDataException
     */
    private IMESChoiceElement getWeighingType(OrderStepInput orderStepInput) throws InvalidDataException {
        // Every calculation path below depends on this non-null weighing type.
        IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(orderStepInput);
        if (weighingType == null) {
            throw new InvalidDataException("OrderStepInput.weighingType is null");
        }

        return weighingType;
    }

    /**
     * Collects the planned quantities of active and compensator master OSIs and the actual quantities of
     * not replaced active OSIs of the given orderStep, converted to the target unit of measure.
     *
     * @param orderStep
     * @param plannedQuantitiesActive
     * @param plannedQuantitiesCompensator
     * @param actualQuantitiesActive
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     */
    public void getQuantitiesForActivesAndCompensators(OrderStep orderStep, final List plannedQuantitiesActive, final List plannedQuantitiesCompensator,
            final List actualQuantitiesActive, final IUnitOfMeasure targetCalcUoM) throws InvalidDataException, MESIncompatibleUoMException {
        // All OSIs of the order step must have a weighing type, otherwise InvalidDataException.
        // Actual quantities are collected from all active OSIs, planned quantities only from
        // masters.
        Vector<OrderStepInput> osis = orderStep.getOrderStepInputItems();
        for (OrderStepInput osi : osis) {
            IMESChoiceElement weighingType = getWeighingType(osi);
            if (EnumWeighingTypes.ACTIVE.equals(weighingType)) {
                addActualQuantityForActives(osi, actualQuantitiesActive, targetCalcUoM);
            }

            addPlannedQuantityForCompensatorCalculation(osi, plannedQuantitiesActive, plannedQuantitiesCompensator, targetCalcUoM);
        }
    }

    /**
     * Only add planned quantities of active and compensator master OSIs to the given lists.
     *
     * @param osi
     * @param plannedQuantitiesActive
     * @param plannedQuantitiesCompensator
     * @throws MESIncompatibleUoMException
     * @throws InvalidDataException
     */
    private void addPlannedQuantityForCompensatorCalculation(OrderStepInput osi, final List plannedQuantitiesActive, final List plannedQuantitiesCompensator,
            final IUnitOfMeasure targetCalcUoM) throws MESIncompatibleUoMException, InvalidDataException {

        IMESChoiceElement weighingType = getWeighingType(osi);

        // Only master OSIs contribute planned quantities, so each position is counted once; a null
        // planned quantity is skipped.
        if (isMasterOsi(osi)) {
            final MeasuredValue plannedQty = osi.getPlannedQuantity();
            // plannedQty must be there a value for calculation
            if (plannedQty != null) {
                if (EnumWeighingTypes.ACTIVE.equals(weighingType)) {
                    plannedQuantitiesActive
                            .add(PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), plannedQty, targetCalcUoM));

                } else if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
                    plannedQuantitiesCompensator
                            .add(PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), plannedQty, targetCalcUoM));
                }
            }
        }
    }

    /**
     * Only add actual quantity for actives to given list.
     *
     * @param osi
     * @param actualQuantitiesActive
     * @throws MESIncompatibleUoMException
     */
    private void addActualQuantityForActives(OrderStepInput osi, List actualQuantitiesActive, final IUnitOfMeasure targetCalcUoM) throws MESIncompatibleUoMException {
        // Replaced OSIs and OSIs without actual quantity add nothing.
        if (!isReplaced(osi)) {
            MeasuredValue qty = osi.getActualQuantity();
            if (qty != null) {
                actualQuantitiesActive.add(PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), qty, targetCalcUoM));
            }
        }

        // The list is shared across the whole order step loop, so the zero is only added while no
        // earlier active OSI has contributed an actual quantity.
        if (actualQuantitiesActive.isEmpty() && isBomItemAborted(osi)) {
            // add zero value if the BOM item is aborted
            actualQuantitiesActive.add(MeasuredValueUtilities.createMV("0", targetCalcUoM.getSymbol()));
        }
    }

    /**
     * Returns true if all other OSIs of the same position are replaced or aborted, otherwise false.
     *
     * @param orderStepInput
     * @return
     */
    private boolean allPositionRelatedOSIReplaced(OrderStepInput orderStepInput) {

        // Compares all other OSIs of the same position; the position must not be null. One OSI
        // that is neither replaced nor aborted gives false.
        String position = MESNamedUDAOrderStepInput.getPosition(orderStepInput);
        List<OrderStepInput> osis = orderStepInput.getOrderStep().getOrderStepInputItems();
        for (OrderStepInput osi : osis) {
            String currentPosition = MESNamedUDAOrderStepInput.getPosition(osi);
            if (osi.getKey() != orderStepInput.getKey() && position.equals(currentPosition) && !isReplaced(osi) && !isOSIAborted(osi)) {
                return false;
            }
        }

        return true;
    }

    /**
     * An OSI is aborted if it is completed without actual quantity, its position is not completed in tolerance
     * and its planned quantity is not marked as calculated.
     *
     * @param osi
     * @return true if the osi is aborted
     */
    @Override
    public boolean isOSIAborted(OrderStepInput osi) {
        // Example: a completed OSI with null actual quantity whose position is not
        // COMPLETED_INTOLERANCE and whose not-yet-calculated flag is null or true counts as
        // aborted; the same OSI with flag false does not.
        return osi.getActualQuantity() == null && EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(MESNamedUDAOrderStepInput.getStatus(osi)) && !isPositionCompletedInTolerance(osi)
                && isAbortCheckDynamicAsProduce(osi);
    }

    private boolean isAbortCheckDynamicAsProduce(OrderStepInput osi) {
        // An abort on a not calculated position should not allow identification.
        final Long plannedQtyNotYetCalculated = MESNamedUDAOrderStepInput.getPlannedQtyNotYetCalculated(osi);
        // A flag of false means the planned quantity was calculated, which keeps the OSI from
        // counting as aborted.
        return (plannedQtyNotYetCalculated == null) || MesClassUtility.longToBool(plannedQtyNotYetCalculated);
    }

    private boolean isPositionCompletedInTolerance(OrderStepInput osi) {
        OrderStepInput masterOsi = getMasterOSIForOSI(osi);
        // The stored position status is mapped with OSIPositionStatus.valueOf.
        return OSIPositionStatus.COMPLETED_INTOLERANCE.equals(OSIPositionStatus.valueOf(MESNamedUDAOrderStepInput.getTotalPositionStatus(masterOsi)));
    }

    @Override
    public boolean isBomItemAborted(OrderStepInput osi) {
        // Judged only on the last OSI of the BOM item.
        return isOSIAborted(getLastOSIOfBomItem(osi));
    }

    private IMeasuredValue[] arrayList2MVArray(List<IMeasuredValue> mvVector) {
        // Copies the list into an array of the same size, keeping order.
        IMeasuredValue[] mvArray = new IMeasuredValue[mvVector.size()];
        mvVector.toArray(mvArray);
        return mvArray;
    }

    /**
     * Returns the relative tolerances of a osi which are given as MeasuredValue
     *
     * @param orderStepInput - input
     * @return ppa[0] - lowerTolRel, ppa[1] - upperTolRel
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     */
    @Override
    public IMeasuredValue[] getTolerancesRelative(OrderStepInput orderStepInput) throws InvalidDataException, MESIncompatibleUoMException {
        // Returned as stored, without unit conversion, unlike the absolute tolerances.
        IMeasuredValue[] tolerancesRelative = new IMeasuredValue[] {
            MESNamedUDAOrderStepInput.getLowerToleranceRelative(orderStepInput),
            MESNamedUDAOrderStepInput.getUpperToleranceRelative(orderStepInput)
        };
        return tolerancesRelative;
    }

    /**
     * Returns the absolute tolerances of a osi which are given as MeasuredValue
     *
     * @param orderStepInput - input
     * @return ppa[0] - lowerTolAbs, ppa[1] - upperTolAbs
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     */
    @Override
    public IMeasuredValue[] getTolerancesAbsolute(OrderStepInput orderStepInput) throws InvalidDataException, MESIncompatibleUoMException {
        // Both absolute tolerances are converted into the processing unit of the OSI.
        IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);

        IMeasuredValue[] tolerancesAbsolute = new IMeasuredValue[] {
            uomService.convertToProcessingUoM(orderStepInput, MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput)),
            uomService.convertToProcessingUoM(orderStepInput, MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput))
        };
        return tolerancesAbsolute;
    }

    /**
     * get calculated quantities and tolerance for orderStepInput.
     * <br>
     * depending on the weighing type (active, auxiliary, compensator or filler) it delegates the calculation.
     *
     * @param orderStepInput
     *            - MESOrderStepInput with interface methods
     * @param actualPotency
     *            - used by active weighingMode
     * @return IMeasuredValue array: [0] - nominalQty, [1] - lowerTolAbs, [2] - upperTolAbs, [3] usedLowerTolAbs [4] usedUpperTolAbs
     * @exception InvalidDataException
     *                - if the weighing type is not set or undefined
     * @exception MESIncompatibleUoMException
     *                - if osi quantity or tolerance uom don't match
     * @exception CalcNominalQtyCompensatorException
     *                - delegated from the compensator calculation
     * @exception CalcNominalQtyFillerException
     *                - delegated from the filler calculation
     */
    @Override
    public IMeasuredValue[] getCalculatedQuantitiesAndTolerance(
            OrderStepInput orderStepInput,
            IMeasuredValue actualPotency)
                    throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException {

        // Dispatch on weighing type; a type outside the four known ones is an
        // InvalidDataException.
        if (orderStepInput == null) {
            throw new IllegalArgumentException("OrderStepInput must not be null");
        }

        IMESChoiceElement weighingType = getWeighingType(orderStepInput);

        IMeasuredValue[] ppa;
        if (weighingType.equals(EnumWeighingTypes.ACTIVE)) {
            ppa = calcNominalQtyAndTolerancesForActive(orderStepInput, actualPotency);

        } else if (weighingType.equals(EnumWeighingTypes.AUXILIARY)) {
            ppa = calcNomialQtyAndTolerancesForAuxiliary(orderStepInput);

        } else if (weighingType.equals(EnumWeighingTypes.COMPENSATOR)) {
            ppa = calcNominalQuantityForCompensatorOSI(orderStepInput);

        } else if (weighingType.equals(EnumWeighingTypes.FILLER)) {
            ppa = calcNominalQuantityForFillerOSI(orderStepInput);

        } else {
            throw new InvalidDataException("Undefined OrderStepInput.weighingType: " + weighingType);
        }

        return ppa;
    }

    /**
     * calculates nominal quantity and the tolerances for an active
     *
     * @param orderStepInput
     * @param actualPotency
     * @return IMeasuredValue array, [0] - nominalQuantity, [1]lowerTolAbs [2]upperTolAbs, [3]usedLowerTolAbs [4]usedUpperTolAbs; all null without actual potency
     * @throws MESIncompatibleUoMException
     * @throws InvalidDataException
     */
    protected IMeasuredValue[] calcNominalQtyAndTolerancesForActive(OrderStepInput orderStepInput, IMeasuredValue actualPotency) throws MESIncompatibleUoMException, InvalidDataException {
        // Starts with five nulls, returned unchanged when no actual potency is given; the planned
        // quantity and tolerances are still read first and can throw.
        IMeasuredValue[] ppa = new IMeasuredValue[] { null, null, null, null, null };
        IWDCalculationService calculationService = ServiceFactory.getService(IWDCalculationService.class);

        Part part = orderStepInput.getPart();
        MeasuredValue plannedQuantityForCalculationSandbox = getPlannedQuantityForCalculationSandbox(orderStepInput);
        IMeasuredValue[] tolerancesRelative = getTolerancesRelative(orderStepInput);
        IMeasuredValue[] tolerancesAbsolute = getTolerancesAbsolute(orderStepInput);
        MeasuredValue plannedPotency = MESNamedUDAOrderStepInput.getPlannedPotency(orderStepInput);

        if (actualPotency != null) { // actualPotency == null means the OrderStepInput is not identified
            ppa = calculationService.calcNominalQtyAndTolerancesForActive(
                    plannedQuantityForCalculationSandbox,
                    plannedPotency,
                    actualPotency,
                    part,
                    tolerancesRelative,
                    tolerancesAbsolute);
        }

        return ppa;
    }

    /**
     * calculates nominal quantity and the tolerances for a compensator: initially if it is the first OSI of a BOM item, otherwise
     * the planned quantity and the used tolerances are returned.
     *
     * @param orderStepInput
     * @return IMeasuredValue array, [0] - nominalQuantity, [1]lowerTolAbs [2]upperTolAbs, [3]-4 usedLowerTolAbs, usedUpperTolAbs
     * @exception CalcNominalQtyCompensatorException
     *                - delegated from calcNominalQtyAndTolerancesForCompensator
     * @exception MESIncompatibleUoMException
     * @exception InvalidDataException
     */
    protected IMeasuredValue[] calcNominalQuantityForCompensatorOSI(OrderStepInput orderStepInput) throws InvalidDataException, CalcNominalQtyCompensatorException, MESIncompatibleUoMException {
        // The first OSI of a BOM item gets the full compensator calculation; later OSIs keep their
        // planned quantity as nominal quantity with current absolute and stored used tolerances.
        if (!EnumWeighingTypes.COMPENSATOR.equals(getWeighingType(orderStepInput))) {
            throw new IllegalArgumentException("OrderStepInput must be of type COMPENSATOR");
        }

        IMeasuredValue[] ppa;
        if (isFirstOSIForBomItem(orderStepInput)) {
            ppa = calcInitialNominalQtyForCompensator(orderStepInput);
        } else {
            IMeasuredValue[] tolerancesAbsolute = getTolerancesAbsolute(orderStepInput);
            ppa = new IMeasuredValue[] { getPlannedQuantityForCalculationSandbox(orderStepInput), //
                    tolerancesAbsolute[0], //
                    tolerancesAbsolute[1],//
                    MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(orderStepInput), //
                    MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(orderStepInput) };
        }
        return ppa;
    }

    private IMeasuredValue[] calcInitialNominalQtyForCompensator(OrderStepInput orderStepInput) throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException {
        IWDCalculationService calcService = ServiceFactory.getService(IWDCalculationService.class);

        OrderStepInput masterOsi = getMasterOSIForOSI(orderStepInput);
        // The master's planned quantity in the calculation unit also sets the unit all collected
        // quantities and tolerances are converted into; the result is converted back into the
        // processing unit.
        IMeasuredValue remiPlannedQuantity = convertToCalculationUOM(masterOsi, getPlannedQuantityForCalculation(masterOsi));

        IUnitOfMeasure targetCalcUoM = remiPlannedQuantity.getUnitOfMeasure();
        List<IMeasuredValue> plannedQuantitiesActives = new ArrayList<>();
        List<IMeasuredValue> plannedQuantitiesCompensators = new ArrayList<>();
        List<IMeasuredValue> actualQuantitiesActives = new ArrayList<>();
        getQuantitiesForActivesAndCompensators(masterOsi.getOrderStep(), plannedQuantitiesActives, plannedQuantitiesCompensators, actualQuantitiesActives, targetCalcUoM);

        IMeasuredValue[] ppa = calcService.calcNominalQtyAndTolerancesForCompensator(remiPlannedQuantity, arrayList2MVArray(plannedQuantitiesActives), //
                arrayList2MVArray(plannedQuantitiesCompensators), arrayList2MVArray(actualQuantitiesActives), orderStepInput.getPart(), //
                getTolerancesRelative(masterOsi), getConvertedTolerancesAbsolute(masterOsi, targetCalcUoM));

        IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);
        return uomService.convertToProcessingUoM(masterOsi, ppa);
    }

    /**
     * @param orderStepInput
     * @param targetUoM
     * @return the absolute tolerances converted to the target unit of measure
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     */
    public IMeasuredValue[] getConvertedTolerancesAbsolute(OrderStepInput orderStepInput, IUnitOfMeasure targetUoM) throws InvalidDataException, MESIncompatibleUoMException {
        // Both absolute tolerances are converted with the part's conversion into the given unit.
        IMeasuredValue lowerTolerance = PartRelatedMeasuredValueUtilities
                .convertMeasuredValueToUoM(orderStepInput.getPart(), MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(orderStepInput), targetUoM);
        IMeasuredValue upperTolerance = PartRelatedMeasuredValueUtilities
                .convertMeasuredValueToUoM(orderStepInput.getPart(), MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(orderStepInput), targetUoM);
        return new IMeasuredValue[] { lowerTolerance, upperTolerance };
    }

    /**
     * Calculates the nominal quantity of a compensator OrderStepInput.
     * If the calculation is currently not possible, returns <code>null</code>
     *
     * @param orderStepInput
     *            - compensator OrderStepInput whose nominal quantity has to be calculated
     * @return the nominalQuantity as MeasuredValue
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     * @throws CalcNominalQtyCompensatorException
     * @see IWDOrderStepInputService#calculateNominalQuantityCompensator(OrderStepInput)
     */
    @Override
    public MeasuredValue calculateNominalQuantityCompensator(OrderStepInput orderStepInput) throws InvalidDataException,
            MESIncompatibleUoMException, CalcNominalQtyCompensatorException {
        // Returns null while any active OSI of the order step is uncompleted; otherwise always the
        // initial compensator calculation, even for split OSIs.
        if (!EnumWeighingTypes.COMPENSATOR.equals(getWeighingType(orderStepInput))) {
            throw new IllegalArgumentException("OrderStepInput must be an compensator.");
        }

        if (!isNominalQtyCompensatorCalculable(orderStepInput.getOrderStep())) {
            return null;
        }

        return (MeasuredValue) calcInitialNominalQtyForCompensator(orderStepInput)[0];
    }

    /**
     * Checks that no active OSI of the orderStep is uncompleted.
     *
     * @param os
     * @return true if and only if no OSI of type active is uncompleted
     * @throws InvalidDataException
     */
    private boolean isNominalQtyCompensatorCalculable(OrderStep os) throws InvalidDataException {
        // Also throws when any OSI of the order step has no weighing type.
        List<OrderStepInput> osis = os.getOrderStepInputItems();

        IWDOrderStepInputService osiService = ServiceFactory
                .getService(IWDOrderStepInputService.class);

        for (OrderStepInput curOsi : osis) {
            IMESChoiceElement curWeighingType = getWeighingType(curOsi);
            // check if all actives are completed
            if (EnumWeighingTypes.ACTIVE.equals(curWeighingType) && osiService.isUncompleted(curOsi)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calculates the nominal quantity of a filler OrderStepInput.
     * If the calculation is currently not possible, returns <code>null</code>
     *
     * @param orderStepInput
     *            - filler OrderStepInput whose nominal quantity has to be calculated
     * @return the nominalQuantity as MeasuredValue
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     * @throws CalcNominalQtyFillerException
     * @see IWDOrderStepInputService#calculateNominalQuantityFiller(OrderStepInput)
     */
    @Override
    public MeasuredValue calculateNominalQuantityFiller(OrderStepInput orderStepInput) throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyFillerException {
        // Returns null until the filler can be calculated; then the initial filler calculation.
        if (!EnumWeighingTypes.FILLER.equals(getWeighingType(orderStepInput))) {
            throw new IllegalArgumentException("OrderStepInput must be a filler.");
        }

        if (isNominalQtyFillerCalculable(orderStepInput)) {
            return (MeasuredValue) calcInitialNominalQtyForFiller(orderStepInput)[0];
        }

        return null;
    }

    /**
     * Checks if it´s assured, that the nominal quantity of a filler can be calculated.
     *
     * @param osiToCheck
     *            OrderStepInput
     * @return true iff all non-filler OSIs in weighing sequence before this osiToCheck are already completed
     */
    private boolean isNominalQtyFillerCalculable(OrderStepInput osiToCheck) {
        // Every non-filler OSI the weighing-sequence comparator orders ahead of osiToCheck
        // (compare below zero) must be completed; the local named before is true for the others,
        // which are ignored.
        List<OrderStepInput> osis = osiToCheck.getOrderStep().getOrderStepInputItems();
        Comparator<OrderStepInput> comparator = OrderStepInputComparatorFactory.WEIGHING_SEQUENCE.create(osis);

        IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);

        for (OrderStepInput curOsi : osis) {
            boolean isCurFiller = EnumWeighingTypes.FILLER.equals(MESNamedUDAOrderStepInput.getWeighingType(curOsi));
            boolean before = comparator.compare(curOsi, osiToCheck) >= 0;

            if (!isCurFiller && !before && !osiService.isCompleted(curOsi)) {
                return false;
            }
        }
        return true;
    }

    /**
     * calculates nominal quantity and the tolerances for an auxiliary
     *
     * @param orderStepInput
     * @return [0] - nominalQuantity, [1]lowerTolAbs, [2]upperTolAbs, [3]usedLowerTolAbs, [4]usedUpperTolAbs
     * @throws MESIncompatibleUoMException
     * @throws InvalidDataException
     */
    protected IMeasuredValue[] calcNomialQtyAndTolerancesForAuxiliary(OrderStepInput orderStepInput)
            throws MESIncompatibleUoMException, InvalidDataException {
        // Passes the planned quantity and both tolerance pairs to the calculation service
        // unchanged.
        IWDCalculationService calculationService = ServiceFactory.getService(IWDCalculationService.class);

        Part part = orderStepInput.getPart();
        IMeasuredValue[] calcNominalQtyAndTolerances = calculationService.calcNominalQtyAndTolerancesForAuxiliary(
                getPlannedQuantityForCalculationSandbox(orderStepInput),
                part,
                getTolerancesRelative(orderStepInput),
                getTolerancesAbsolute(orderStepInput));

        return calcNominalQtyAndTolerances;
    }

    /**
     * calculates nominal quantity and the tolerances for a filler osi: only initial calculation. If osi isn't the first osi of a BOM item, the used tolerances are returned
     *
     * @param orderStepInput
     * @return IMeasuredValue Array: [0] - nominalQuantity, [1]lowerTolAbs, [2]upperTolAbs, [3]-[4] usedLowerTolAbs, usedUpperTolAbs
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     * @throws CalcNominalQtyFillerException
     */
    protected IMeasuredValue[] calcNominalQuantityForFillerOSI(OrderStepInput orderStepInput)
            throws InvalidDataException, CalcNominalQtyFillerException, MESIncompatibleUoMException {

        // The first OSI of a BOM item gets the full filler calculation; later OSIs keep their
        // planned quantity as nominal quantity with stored used tolerances.
        if (!EnumWeighingTypes.FILLER.equals(getWeighingType(orderStepInput))) {
            throw new IllegalArgumentException("OrderStepInput must be of type FILLER");
        }

        IMeasuredValue[] ppa;

        if (isFirstOSIForBomItem(orderStepInput)) {
            ppa = calcInitialNominalQtyForFiller(orderStepInput);
        } else {
            IMeasuredValue[] tolerancesAbsolute = getTolerancesAbsolute(orderStepInput);
            ppa = new IMeasuredValue[] { getPlannedQuantityForCalculationSandbox(orderStepInput),//
                    tolerancesAbsolute[0],//
                    tolerancesAbsolute[1], //
                    MESNamedUDAOrderStepInput.getUsedLowerToleranceAbsolute(orderStepInput), //
                    MESNamedUDAOrderStepInput.getUsedUpperToleranceAbsolute(orderStepInput) };
        }

        return ppa;
    }

    private IMeasuredValue[] calcInitialNominalQtyForFiller(OrderStepInput orderStepInput)
            throws MESIncompatibleUoMException, InvalidDataException, CalcNominalQtyFillerException {

        IWDCalculationService calcService = ServiceFactory.getService(IWDCalculationService.class);

        // the calculation is based on the master osi of the BOM item
        OrderStepInput masterOsi = getMasterOSIForOSI(orderStepInput);
        // Based on the master's planned quantity in the calculation unit; the result is converted
        // back into the processing unit.
        IMeasuredValue plannedQuantity = convertToCalculationUOM(masterOsi, getPlannedQuantityForCalculation(masterOsi));
        IUnitOfMeasure targetCalcUoM = plannedQuantity.getUnitOfMeasure();

        List<IMeasuredValue> actualQuantitiesAffected = new ArrayList<>();
        getQuantitiesForFiller(orderStepInput, actualQuantitiesAffected, targetCalcUoM);

        IMeasuredValue[] ppa = calcService.calcNominalQtyAndTolerancesForFiller(//
                plannedQuantity, //
                arrayList2MVArray(actualQuantitiesAffected), //
                orderStepInput.getPart(), //
                getTolerancesRelative(masterOsi),//
                getConvertedTolerancesAbsolute(masterOsi, targetCalcUoM));

        IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);
        return uomService.convertToProcessingUoM(masterOsi, ppa);
    }

    /**
     * gets the actual quantities of the affected OSIs. It is collected the actual quantity of osis which are weighed
     * before the given osi and which are not replaced.
     *
     * @param orderStepInput
     * @param actualQuantitiesAffected
     * @param targetCalcUoM
     * @throws MESIncompatibleUoMException
     */
    private void getQuantitiesForFiller(OrderStepInput orderStepInput, List<IMeasuredValue> actualQuantitiesAffected, IUnitOfMeasure targetCalcUoM) throws MESIncompatibleUoMException {
        // Collects actual quantities of non-replaced OSIs that the weighing-sequence comparator
        // orders ahead of the given OSI, converted into the calculation unit.
        List<OrderStepInput> osiVector = orderStepInput.getOrderStep().getOrderStepInputItems();

        Comparator<OrderStepInput> osiComparator = OrderStepInputComparatorFactory.WEIGHING_SEQUENCE.create(osiVector);

        for (OrderStepInput osi : osiVector) {
            boolean before = osiComparator.compare(orderStepInput, osi) > 0;
            if (before && !isReplaced(osi)) {
                MeasuredValue actualQty = osi.getActualQuantity();
                if (actualQty != null) {
                    actualQuantitiesAffected //
                            .add(PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), actualQty, targetCalcUoM));
                }
            }
        }
    }

    /**
     * Calculates the nominal quantity and tolerances of the given orderStepInput, sets them on it and saves it.
     *
     * @param sublot
     *            Sublot identified for provided orderStepInput
     * @param orderStepInput
     *            OrderStepInput to be calculated
     * @throws InvalidDataException
     * @throws MESIncompatibleUoMException
     * @throws CalcNominalQtyCompensatorException
     * @throws CalcNominalQtyFillerException
     */
    @Transactional
    @Override
    public OrderStepInput calcQuantitiesAndTolerances(Sublot sublot, OrderStepInput orderStepInput)
            throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException {
        // Calculates and stores the values, then saves the OSI.
        calcAndSetQuantitiesAndTolerancesWithoutOSISave(sublot, orderStepInput);
        saveOrderStepInput(orderStepInput);
        return orderStepInput;
    }

    private void calcAndSetQuantitiesAndTolerancesWithoutOSISave(Sublot sublot, OrderStepInput orderStepInput)
            throws InvalidDataException, MESIncompatibleUoMException, CalcNominalQtyCompensatorException, CalcNominalQtyFillerException {
        // A given sublot must be identified for exactly this OSI's key; without a sublot no
        // potency is passed.
        final IMESChoiceElement weighingType = getWeighingType(orderStepInput);

        if (sublot != null) {
            IMFCService mfcS = ServiceFactory.getService(IMFCService.class);
            if (!mfcS.isIdentified(sublot)) {
                throw new InvalidDataException("The sublot is not identified");
            }

            Long identifiedForOSI = MESNamedUDASublot.getIdentifiedForOSI(sublot);
            if (identifiedForOSI == null || orderStepInput.getKey() != identifiedForOSI) {
                throw new InvalidDataException("The sublot is not identified for the current OSI");
            }
        }

        IMeasuredValue sublotPotency = sublot != null ? sublot.getPotency() : null;

        IMeasuredValue[] calcQuantitiesAndTolerance = getCalculatedQuantitiesAndTolerance(orderStepInput, sublotPotency);
        // When no nominal quantity results, for example an active OSI without sublot, nothing is
        // stored and the hook is skipped. Active OSIs with a sublot also store the actual potency.
        if (calcQuantitiesAndTolerance[0] != null) {
            if (EnumWeighingTypes.ACTIVE.equals(weighingType) && sublot != null) {
                MESNamedUDAOrderStepInput.setActualPotency(orderStepInput, sublot.getPotency());
            }
            MESNamedUDAOrderStepInput.setNominalQuantity(orderStepInput, (MeasuredValue) calcQuantitiesAndTolerance[0]);
            MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(orderStepInput, (MeasuredValue) calcQuantitiesAndTolerance[1]);
            MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(orderStepInput, (MeasuredValue) calcQuantitiesAndTolerance[2]);
            MESNamedUDAOrderStepInput.setUsedLowerToleranceAbsolute(orderStepInput, (MeasuredValue) calcQuantitiesAndTolerance[3]);
            MESNamedUDAOrderStepInput.setUsedUpperToleranceAbsolute(orderStepInput, (MeasuredValue) calcQuantitiesAndTolerance[4]);

            customizeIdentifySublotFor(orderStepInput, sublot);
        }
    }

    /**
     * Hook to set customized parameters on the identification of an osi/sublot
     *
     * @param orderStepInput
     * @param sublot
     */
    protected void customizeIdentifySublotFor(final OrderStepInput orderStepInput, final Sublot sublot) {
        // overwrite this (empty) method
    }

    /**
     * Sets nominal and actual OrderStepInput attributes to NULL to reuse the OSI for another sublot.
     * If the newOSIStatus equals identified, the status is changed to selected
     *
     * @param sublot
     *            - Sublot to be unselected/unidentified
     *
     * @param orderStepInput
     *            - OrderStepInput to be used by another sublot
     *
     * @throws InvalidDataException
     */
    @Transactional
    @Override
    public void undoSublotIdentification(Sublot sublot, OrderStepInput orderStepInput) throws InvalidDataException {
        // Always resets the OSI.
        undoSublotIdentification(sublot, orderStepInput, true);
    }

    /**
     * Sets nominal and actual OrderStepInput attributes to NULL to reuse the OSI for another sublot.
     * If the newOSIStatus equals identified, the status is changed to selected
     *
     * @param sublot
     *            - Sublot to be unselected/unidentified
     * @param orderStepInput
     *            - OrderStepInput to be used by another sublot
     * @param withOsiReset - if true the {@link #resetOSI(OrderStepInput)} service function is called
     * @throws InvalidDataException
     */
    @Transactional
    @Override
    public void undoSublotIdentification(Sublot sublot, OrderStepInput orderStepInput, boolean withOsiReset) throws InvalidDataException {
        // Does nothing unless the sublot is identified. The OSI must have an attached sublot; it
        // is detached only when it is the given one. The reset and hook run before the
        // identification is released.
        OrderStepInput osi = orderStepInput;

        IMFCService mfcServe = ServiceFactory.getService(IMFCService.class);
        if (mfcServe.isIdentified(sublot)) {
            Sublot attachSublot = osi.getAttachSublot();
            // detach sublot from osi
            if (attachSublot.equals(sublot)) {
                mfcServe.detachSublot(osi);
            }
            if (withOsiReset) {
                resetOSI(osi);
                customizeUndoSublotIdentification(osi, attachSublot);
            }
            mfcServe.releaseIdentification(sublot, osi);
            try {
                // refresh sublot in case it was changed
                sublot.refresh();
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Error when refreshing sublot", e);
            }
        }
    }

    /**
     * Sets nominal and actual OrderStepInput attributes to NULL to reuse the OSI.
     * So all fields depending on an identification are reseted.
     * @param osi The {@link OrderStepInput} to reset.
     * @throws InvalidDataException
     */
    @Override
    public void resetOSI(OrderStepInput osi) throws InvalidDataException {
        // Nominal values and actual potency are cleared only for active OSIs, whatever the status.
        if (EnumWeighingTypes.ACTIVE.equals(getWeighingType(osi))) {
            MESNamedUDAOrderStepInput.setNominalQuantity(osi, null);
            MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(osi, null);
            MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(osi, null);
            MESNamedUDAOrderStepInput.setActualPotency(osi, null);
        }

        // only reset an OSI if it's status is identified
        // this is necessary, because after weighing of an OSI it´s calculated,
        // that´s after setting the actual quantity of the OSI.
        // So reset is necessary only if the status is identified!
        if (EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals(MESNamedUDAOrderStepInput.getStatus(osi))) {
            MESNamedUDAOrderStepInput.setStatus(osi, EnumOrderStepInputStatus.OSI_STATUS_SELECTED);
            MESNamedUDAOrderStepInput.setTare(osi, null);
            MESNamedUDAOrderStepInput.setTareType(osi, null);
            changeActualQuantityInternal(osi, null);
            saveOrderStepInput(osi);
        }
    }

    /**
     * Hook for customizations needed after a sublot identification is undone.
     *
     * @param orderStepInput
     * @param sublot
     */
    protected void customizeUndoSublotIdentification(final OrderStepInput orderStepInput, final Sublot sublot) {
        // overwrite this (empty) method
    }

    /**
     * Gets the OrderStepOutput which is associated with given OrderStepInput.
     *
     * @param orderStepInput
     *            - for which the OrderStepOutput has to be retrieved
     *
     * @return the OrderStepOutput instance, which is associated with the given OrderStepInput
     */
    @Override
    public OrderStepOutput getAssociatedOrderStepOutput(OrderStepInput orderStepInput) throws MESException {
        // Delegates to OrderStepInputHelper.
        return OrderStepInputHelper.getAssociatedOrderStepOutput(orderStepInput);
    }

    /**
     * look back from the last split osi of the position for the target sublot.
     *
     * @param osi
     * @return null or the targetSublot
     */
    @Override
    public Sublot getLastTargetSublot(OrderStepInput osi) {
        // Searches the split OSIs from the highest position down and returns the first target
        // sublot found, or null.
        MESAllSplitOSIs splitOSIs = new MESAllSplitOSIs(osi, false);
        splitOSIs.sortByPosition(false);
        for (Iterator<OrderStepInput> iterator = splitOSIs.iterator(); iterator.hasNext();) {
            OrderStepInput splitOsi = iterator.next();

            if (MESNamedUDAOrderStepInput.getTargetSublot(splitOsi) != null) {
                return MESNamedUDAOrderStepInput.getTargetSublot(splitOsi);
            }
        }
        return null;
    }

    /**
     * Sorts OrderStepInput by position
     *
     * @param orderStepInputList
     * @param ascending
     * @return
     */
    @Override
    @Deprecated
    public Collection<OrderStepInput> sort(Collection<OrderStepInput> orderStepInputList, boolean ascending) {
        // Same position ordering as sortByPosition.
        return sortByComparatorFactory(orderStepInputList, ascending, OrderStepInputComparatorFactory.POSITION_ONLY);
    }

    /**
     * Sorts OrderStepInput by position
     *
     * @param orderStepInputList
     * @param ascending
     * @return
     */
    @Override
    public List<OrderStepInput> sortByPosition(final Collection<OrderStepInput> orderStepInputList, final boolean ascending) {
        // Returns a new sorted list.
        return sortByComparatorFactory(orderStepInputList, ascending, OrderStepInputComparatorFactory.POSITION_ONLY);
    }

    @Override
    public List<OrderStepInput> sortByWeighingSequence(final Collection<OrderStepInput> orderStepInputList, final boolean ascending) {
        // Uses the weighing-sequence comparator instead of position.
        return sortByComparatorFactory(orderStepInputList, ascending, OrderStepInputComparatorFactory.WEIGHING_SEQUENCE);
    }

    /**
     * Sorts a copy, so the given collection is left untouched.
     */
    private List<OrderStepInput> sortByComparatorFactory(final Collection<OrderStepInput> orderStepInputList, final boolean ascending, final OrderStepInputComparatorFactory comparatorFactory) {
        final ArrayList<OrderStepInput> osiList = new ArrayList<>(orderStepInputList);
        Collections.sort(osiList, comparatorFactory.create(osiList, ascending));
        return osiList;
    }

    @Override
    public int compareByPosition(final OrderStepInput osi1, final OrderStepInput osi2) {
        // Ascending string comparison by position.
        return OrderStepInputStringComparator.compareAscending(osi1, osi2);
    }

    /**
     * Each null argument is refused with a message naming the expected type.
     */
    private void validateArguments(final WorkCenter workcenter, final IMESRoomEquipment room, final OrderStepInput orderStepInput) {
        if (workcenter == null) {
            throw new IllegalArgumentException(String.format("Instance of %s expected.", WorkCenter.class.getName()));
        }

        if (room == null) {
            throw new IllegalArgumentException(String.format("Instance of %s expected.", IMESRoomEquipment.class.getName()));
        }

        if (orderStepInput == null) {
            throw new IllegalArgumentException(String.format("Instance of %s expected.", OrderStepInput.class.getName()));
        }
    }

    /**
     * Trims the name: "  check " becomes "check"; a name of only spaces passes the first check but
     * fails the second.
     */
    private String validateBeanName(final String beanName) {
        if (StringUtils.isEmpty(beanName)) {
            throw new IllegalArgumentException("Bean name must not be null or empty");
        }

        final String sanitizedBeanName = beanName.trim();
        if (sanitizedBeanName.length() < 1) {
            throw new IllegalArgumentException("Bean name must not be empty");
        }

        return sanitizedBeanName;
    }

    /**
     * Package-private; a null list gives an empty suite, and each bean name is validated before
     * its check is added.
     */
    IIdentificationCheckSuite getIdentificationSuite(final List<String> checks) {
        IIdentificationCheckSuite suite = InventoryServiceProvider.getNewIdentificationCheckSuite();

        if (checks != null) {
            for (final String beanName : checks) {
                suite.addCheck(InventoryServiceProvider.getNewIdentificationCheck(validateBeanName(beanName)));
            }
        }

        return suite;
    }

    @Override
    public IIdentificationCheckSuite checkOrderStepInput(final boolean isCampaignWeighing, final WorkCenter workcenter, final IMESRoomEquipment room, final OrderStepInput orderStepInput,
            final List<String> checkBeansList) {
        // Runs the suite with the weighing mode and no equipment log book context, and returns it
        // for the caller to read the results.
        validateArguments(workcenter, room, orderStepInput);
        IIdentificationCheckSuite suite = getIdentificationSuite(checkBeansList);

        IMESChoiceElement mode = EquipmentLogBookContext.NO_CONTEXT;
        MesWeighingMode wm = getCurrentWeighingMode(isCampaignWeighing);
        ExecuteCheckParameter checkParameter = new ExecuteCheckParameter(wm, mode, workcenter, room, orderStepInput);

        suite.executeCheck(checkParameter);

        return suite;
    }

    @Transactional
    @Override
    public OrderStepInput changeActualQuantity(OrderStepInput orderStepInput, MeasuredValue newActualQty, final String comment) throws InvalidDataException {
        // Returns the same OSI, which finishInternally relies on.
        changeActualQuantityInternal(orderStepInput, newActualQty);

        return orderStepInput;
    }

    /**
     * determine the current weighing mode
     *
     * @param isCampaignWeighing true for campaign weighing
     *
     * @return the weighing mode
     */
    public static MesWeighingMode getCurrentWeighingMode(final boolean isCampaignWeighing) {
        // Campaign weighing or recipe weighing; no other mode is returned.
        if (isCampaignWeighing) {
            return MesWeighingMode.CampaignWeighing;
        }

        return MesWeighingMode.RecipeWeighing;
    }

    @Override
    public boolean isReplacedByAlternative(OrderStepInput osi) {

        // True only when the position status is NOT_STARTED, the OSI is CANCELLED and a replacing
        // OSI is set; the local named isAborted is reused for the cancelled check.
        OSIPositionStatus positionStatus = OSIPositionStatus.get(osi);
        boolean isAborted = OSIPositionStatus.NOT_STARTED.equals(positionStatus);

        if (isAborted) {
            // if status is NOT_STARTED this can be caused by:
            // replaced by alternative, aborted or transfered
            IMESChoiceElement osiStatus = MESNamedUDAOrderStepInput.getStatus(osi);

            isAborted = EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals(osiStatus);
        }

        return isAborted && MESNamedUDAOrderStepInput.getReplacedByOSI(osi) != null;
    }

    /**
     * Finishes with creation of a target sublot,
     * see {@link #finish(OrderStepInput, WeighingSituation, ProduceSublotInfoForFinish, IRuntimeEntity)}
     */
    @Transactional
    @Override
    public Sublot finish(final OrderStepInput orderStepInput, final MeasuredValue actualQty, final MeasuredValue tareQty, final boolean targetSublotChanged, final boolean sourceBatchChanged,
            final boolean logicalDeleteSublot, final IRuntimeEntity rtEntity) throws InvalidDataException {
        // No weighing condition is set, so finishInternally leaves the master totals untouched; a
        // target sublot is always created.
        return finish(orderStepInput, new WeighingSituation().sourceBatchChanged(sourceBatchChanged).targetSublotChanged(targetSublotChanged),
                new ProduceSublotInfoForFinish(actualQty, tareQty).deleteSourceSublot(logicalDeleteSublot).createTargetSublot(true), rtEntity);
    }

    @Transactional
    @Override
    public Sublot finish(final OrderStepInput orderStepInput, final MeasuredValue actualQty, final MeasuredValue tareQty, final boolean targetSublotChanged, final boolean sourceBatchChanged,
            final boolean logicalDeleteSublot, final int weighingCondition, final boolean keepTarget, final MeasuredValue remainingQty, final IRuntimeEntity rtEntity) throws InvalidDataException {
        // Full finish with weighing condition, remaining quantity and keep-target flag, always
        // creating a target sublot.
        return finish(orderStepInput,
                new WeighingSituation().weighingCondition(weighingCondition).remainingQty(remainingQty).keepTarget(keepTarget).sourceBatchChanged(sourceBatchChanged)
                        .targetSublotChanged(targetSublotChanged),
                new ProduceSublotInfoForFinish(actualQty, tareQty).deleteSourceSublot(logicalDeleteSublot).createTargetSublot(true), rtEntity);
    }

    /**
     * Finishes without creation of a target sublot; the weighed quantity is consumed from the source sublot.
     */
    @Transactional
    @Override
    public void finishNoCreationOfTargetSublot(final OrderStepInput orderStepInput, final MeasuredValue actualQty, final MeasuredValue tareQty, final boolean targetSublotChanged,
            final boolean sourceBatchChanged, final boolean logicalDeleteSublot, final int weighingCondition, final boolean keepTarget, final MeasuredValue remainingQty, final IRuntimeEntity rtEntity)
                    throws InvalidDataException {
        // Same as the full finish, but the weighed quantity is consumed from the source sublot and
        // no target sublot is returned.
        finish(orderStepInput,
                new WeighingSituation().weighingCondition(weighingCondition).remainingQty(remainingQty).keepTarget(keepTarget).sourceBatchChanged(sourceBatchChanged)
                        .targetSublotChanged(targetSublotChanged),
                new ProduceSublotInfoForFinish(actualQty, tareQty).deleteSourceSublot(logicalDeleteSublot).createTargetSublot(false), rtEntity);
    }

}
