package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemInputModel;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

/**
 * Input bean mapped to ORDER_STEP_INPUT. Other properties come from joins to UDA_OrderStepInput,
 * PART, ORDER_STEP and UDA_Sublot.
 */
@Table(name = "ORDER_STEP_INPUT")
public class OrderStepInputFastBeanModel extends AbstractOrderStepMFCItemFastBeanModel
        implements IOrderStepMFCItemInputModel, IKeyedFastBeanModel {

    public static final String UDA_TABLE_NAME = "UDA_OrderStepInput";
    public static final String UDA_SUBLOT_TABLE_NAME = "UDA_Sublot";

    private Long replacedByOSIKey;
    private Long orderStepKey;

    /**
     * This is the key of the enumeration 'OrderStepInputStatus'. It's NOT the
     * external enumeration (EnumOrderStepInputStatus).
     */
    private Long statusAsValue;
    private Long totalPositionStatusAsValue;
    private String orderStepStatus;
    private Long splitNumber;

    private MeasuredValue actualQuantity;

    /**
     * This is the mode of the planned quantity
     */
    private PlannedQuantityMode plannedQuantityMode;
    private MeasuredValue plannedQuantity;
    private MeasuredValue originalPlannedQuantity;
    private MeasuredValue totalActualQuantity;

    private Long intendedSplitKeepTargetSL;
    private Long plannedQtyNotYetCalculated;

    private Time productionDateOfSublot;
    private Long sublotKey;

    /**
     * osi_key is the identifying column, and it feeds equals and hashCode in the base class.
     */
    @Id
    @Column(name = "osi_key")
    @Override
    public long getKey() {
        return super.getKey();
    }

    @Column(name = "control_recipe_key")
    @Override
    public long getControlRecipeKey() {
        return super.getControlRecipeKey();
    }

    /**
     * The number comes from the UDA table, joined on osi_key = object_key.
     */
    @Column(name = "X_number_S")
    @JoinTable(name = UDA_TABLE_NAME)
    @JoinCondition(column = "osi_key", table = "ORDER_STEP_INPUT", joinColumn = "object_key")
    @Override
    public String getNumber() {
        return super.getNumber();
    }

    @JoinTable(name = "PART")
    @JoinCondition(column = "part_key", table = "ORDER_STEP_INPUT", joinColumn = "part_key")
    @Column(name = "part_number")
    @Override
    public String getPartNumber() {
        return super.getPartNumber();
    }

    @Column(name = "X_position_S")
    @JoinTable(name = UDA_TABLE_NAME)
    @Override
    public String getMfcPosition() {
        return super.getMfcPosition();
    }

    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_splitNumber_I", alias = "splitNumber")
    public Long getSplitNumber() {
        return splitNumber;
    }

    public void setSplitNumber(Long splitNo) {
        this.splitNumber = splitNo;
    }

    /**
     * Get the property replacedByOSIKey (Key of OS input, by which this instance
     * was replaced)
     *
     * @return The replacedByOSIKey value
     */
    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_replacedByOSI_I", alias = "replacedByOSIKey")
    public Long getReplacedByOSIKey() {
        return replacedByOSIKey;
    }

    /**
     * Set the property replacedByOSIKey (Key of OS input, by which this instance
     * was replaced)
     *
     * @param keyReplacedBy
     */
    public void setReplacedByOSIKey(Long keyReplacedBy) {
        this.replacedByOSIKey = keyReplacedBy;
    }

    /**
     * Get the property orderStepKey (FK of assigned Order Step)
     *
     * @return The orderStepKey value
     */
    @Column(name = "order_step_key", alias = "orderStepKey")
    public Long getOrderStepKey() {
        return orderStepKey;
    }

    /**
     * Set the property orderStepKey (FK of assigned Order Step)
     *
     * @param osKey
     */
    public void setOrderStepKey(Long osKey) {
        this.orderStepKey = osKey;
    }

    /**
     * The order step status is read from the "orderStepStatus" state machine, keyed by
     * order_step_key through the ORDER_STEP join.
     */
    @JoinTable(name = "ORDER_STEP")
    @JoinCondition(column = "order_step_key", table = "ORDER_STEP_INPUT", joinColumn = "order_step_key")
    @State(fsmName = "orderStepStatus", keyName = "order_step_key", type = 'r', alias = "orderStepStatus")
    public String getOrderStepStatusValue() {
        return orderStepStatus;
    }

    public void setOrderStepStatusValue(final String status) {
        this.orderStepStatus = status;
    }

    /**
     * This is the internal method to get the status, which means the key of the
     * enumeration 'OrderStepInputStatus' as Long, but not the enumeration class.
     *
     * @return the status key as Long
     */
    @Column(name = "X_status_I", alias = "status")
    @JoinTable(name = UDA_TABLE_NAME)
    public Long getStatusAsValue() {
        return statusAsValue;
    }

    /**
     * Set the status key of the enumeration 'OrderStepInputStatus'.
     *
     * @param statusValue
     */
    public void setStatusAsValue(Long statusValue) {
        this.statusAsValue = statusValue;
    }

    /**
     * Returns the total position status as value (see {@link OSIPositionStatus}).
     *
     * @return the total position status value
     */
    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_totalPositionStatus_I", alias = "totalPositionStatus")
    public Long getTotalPositionStatusAsValue() {
        return totalPositionStatusAsValue;
    }

    /**
     * Set the property totalPositionStatus
     *
     * @param statusValue
     */
    public void setTotalPositionStatusAsValue(Long statusValue) {
        this.totalPositionStatusAsValue = statusValue;
    }

    /**
     * Resolves statusAsValue against the "OrderStepInputStatus" choice list. The raw Long is a
     * choice key, not an EnumOrderStepInputStatus value.
     */
    private IMESChoiceElement getStatusChoice() {
        return MESChoiceListHelper.getChoiceElement("OrderStepInputStatus",
                this.statusAsValue);
    }

    /**
     * Get the total position status (of OSI).
     *
     * @return The total position status
     */
    @Deprecated
    public String getStatus() {
        return getTotalPositionStatus();
    }

    @Override
    public String getItemStatus() {
        IMESChoiceElement statusChoice = getStatusChoice();
        // When the status key resolves to no choice element, the item status is null.
        if (statusChoice == null) {
            return null;
        }
        return statusChoice.getMeaning();
    }

    @Override
    public String getTotalPositionStatus() {
        // When valueOf finds no position status for the stored value, the result is null.
        OSIPositionStatus status = OSIPositionStatus.valueOf(this.totalPositionStatusAsValue);
        if (status == null) {
            return null;
        }
        return status.name();
    }

    /**
     * Check if the state of this position is 'cancelled'
     *
     * @return true if cancelled else false
     */
    @Override
    public boolean isCancelled() {
        // The status choice resolved from statusAsValue is compared with the cancelled constant.
        return EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals(getStatusChoice());
    }

    /**
     * Check if the state of this position is 'completed'
     *
     * @return true if completed else false
     */
    @Override
    public boolean isCompleted() {
        return EnumOrderStepInputStatus.OSI_STATUS_COMPLETED.equals(getStatusChoice());
    }

    @Column(name = "X_plannedQuantityMode_I", alias = "plannedQuantityMode")
    @JoinTable(name = UDA_TABLE_NAME)
    public Long getPlannedQuantityMode() {
        // Requires setPlannedQuantityMode to have been called first. Until then the mode field is
        // null and this call fails.
        return plannedQuantityMode.getChoiceElement().getValue();
    }

    public void setPlannedQuantityMode(Long plannedQntyMode) {
        // The argument must not be null, because it is unboxed here.
        this.plannedQuantityMode = PlannedQuantityMode.valueOf(plannedQntyMode.longValue());
    }

    @Column(name = "planned_quantity")
    public MeasuredValue getPlannedQuantity() {
        // The stored value is kept unchanged. Only the returned value is suppressed.
        MeasuredValue plannedQuantity = this.plannedQuantity;

        boolean nullOrZero = MeasuredValueUtilities.isNullOrZero(plannedQuantity);

        // Returns null when the mode is NONE, or when the quantity is flagged as not yet
        // calculated and the stored value is null or zero. For example, with the flag set to 1, a
        // stored 0 gives null and a stored 5 gives 5.
        if (plannedQuantityMode == PlannedQuantityMode.NONE ||
                (isPlannedQuantityNotYetCalculated() && nullOrZero)) {
            plannedQuantity = null;
        }
        return plannedQuantity;
    }

    public void setPlannedQuantity(MeasuredValue plannedQnty) {
        this.plannedQuantity = plannedQnty;
    }

    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_originalPlannedQuantity_V")
    public MeasuredValue getOriginalPlannedQuantity() {
        // Like the planned quantity, the original planned quantity is hidden when the mode is
        // NONE.
        return plannedQuantityMode == PlannedQuantityMode.NONE ? null : originalPlannedQuantity;
    }

    public void setOriginalPlannedQuantity(MeasuredValue origPlannedQnty) {
        this.originalPlannedQuantity = origPlannedQnty;
    }

    @Column(name = "actual_quantity")
    public MeasuredValue getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(MeasuredValue actualQnty) {
        this.actualQuantity = actualQnty;
    }

    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_totalActualQuantity_V")
    public MeasuredValue getTotalActualQuantity() {
        return totalActualQuantity;
    }

    public void setTotalActualQuantity(MeasuredValue totalActualQnty) {
        this.totalActualQuantity = totalActualQnty;
    }

    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_intendedSplitKeepTargetSL_I", alias = "intendedSplitKeepTargetSL")
    public Long getIntendedSplitKeepTargetSL() {
        return intendedSplitKeepTargetSL;
    }

    /**
     * Set the property intendedSplitKeepTargetSL
     *
     * @param val
     */
    public void setIntendedSplitKeepTargetSL(final Long val) {
        this.intendedSplitKeepTargetSL = val;
    }

    /**
     * Get the property intendedSplitKeepTargetSublot (Flag whether the target
     * sublot will be kept for the split)
     *
     * @return The intendedSplitKeepTargetSublot value
     */
    @Override
    public boolean isIntendedSplitKeepTargetSublot() {
        // The flag is stored as a Long and converted with false as the fallback.
        return MesClassUtility.longToBool(getIntendedSplitKeepTargetSL(), false);
    }

    /**
     * Check whether the OSI has a non-zero split number, i.e. is a split
     * position
     *
     * @return true if it has a non-zero split number else false
     */
    @Override
    public boolean isSplitPosition() {
        // The null check must come first: comparing splitNumber with 0 unboxes it and would fail
        // on null. A split number of 0 counts as not split.
        return (splitNumber != null) && (splitNumber != 0);
    }

    /**
     * Check if the OSI was replaced by another one
     *
     * @return true if the OSI was replaced by another one
     */
    @Override
    public boolean isReplaced() {
        return replacedByOSIKey != null;
    }

    /**
     * Check if the OSI is 'Completed' and has no ActualQuantity defined
     *
     * @return true if the OSI is 'Completed' and has no ActualQuantity defined
     */
    @Override
    public boolean isCompletedAndNoActualQuantity() {
        // Only a completed OSI qualifies. Any other status returns false before the quantity is
        // checked.
        if (!isCompleted())
            return false;

        return getActualQuantity() == null;
    }

    /**
     * Checks if the OSI is a waste-OSI, that is if the actual quantity is
     * negative.
     *
     * @return {@code true} if the quantity is negative else {@code false}
     */
    @Override
    public boolean isWaste() {
        // A negative actual quantity marks waste.
        return MeasuredValueUtilities.isNegative(getActualQuantity());
    }

    @JoinTable(name = UDA_TABLE_NAME)
    @Column(name = "X_plannedQtyNotYetCalculated_I", alias = "plannedQtyNotYetCalculated")
    public Long getPlannedQtyNotYetCalculated() {
        return plannedQtyNotYetCalculated;
    }

    /**
     * Set the Property {@code PlannedQtyNotYetCalculated}
     *
     * @param val
     */
    public void setPlannedQtyNotYetCalculated(final Long val) {
        this.plannedQtyNotYetCalculated = val;
    }

    @Override
    public boolean isPlannedQuantityNotYetCalculated() {
        return MesClassUtility.longToBool(getPlannedQtyNotYetCalculated(), false);
    }

    @Override
    public boolean isPlannedQuantityNotYetCalculatedNull() {
        // Tells an unset column (null) apart from an explicit 0. The boolean form cannot make that
        // distinction.
        return getPlannedQtyNotYetCalculated() == null;
    }

    public void setAttachedSublotKey(Long value) {
        this.sublotKey = value;
    }

    @Column(name = "sublot_key", alias = "sublotKey")
    @Override
    public Long getAttachedSublotKey() {
        return sublotKey;
    }

    /**
     * The left outer join keeps OSIs that have no sublot. For those, the production date is null.
     */
    @JoinTable(name = UDA_SUBLOT_TABLE_NAME)
    @JoinCondition(column = "sublot_key", table = "ORDER_STEP_INPUT", joinColumn = "object_key", leftOuterJoin = true)
    @Column(name = "X_productionDate_u", alias = "productionDateOfSublot")
    public Time getProductionDateOfSublot() {
        return this.productionDateOfSublot;
    }

    public void setProductionDateOfSublot(Time value) {
        this.productionDateOfSublot = value;
    }

    @Override
    public String toString() {
        // A split position adds ".splitNumber" to the position. For example, position 0010 with
        // split 2 prints as <0010.2>.
        return "OSI-MFC <" + getMfcPosition() + (isSplitPosition() ? ("." + getSplitNumber()) : "") + "> \"" + getNumber()
                + "\" " + getKey() + " (" + getPartNumber() + "), "
                + getItemStatus() + "/" + getTotalPositionStatus() + ", " + getActualQuantity() + "/" + getTotalActualQuantity()
                + "; {OS: " + getOrderStepKey() + " " + getOrderStepStatusValue() + "} [" + this.getClass().getSimpleName() + "]";
    }

}
