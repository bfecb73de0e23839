/*
 * Maps one ORDER_STEP_OUTPUT row into a read model of an order step output, pulling extra columns
 * from its UDA table and joining PART and ORDER_STEP. Annotations on the getters tell the fast
 * bean reader which column, join or state machine each property comes from, and the setters hold
 * the mapped values. Key, control recipe, number, part number and position are stored by the
 * superclass; this class only adds their column mappings. The status is kept as a raw choice value
 * and turned into text on demand. The total actual quantity is not a column: it is fetched from a
 * service on first use and cached.
 */
package com.talvaria.mes.services.order.impl.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.mfc.IProducedSublotInfoService;
import com.talvaria.mes.services.order.ifc.mfc.IOrderStepMFCItemOutputModel;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

/**
 *
 * This class implements IOrderStepMFCItemOutputModel
 * 
 *
 */
@Table(name = "ORDER_STEP_OUTPUT")
public class OrderStepOutputFastBeanModel extends AbstractOrderStepMFCItemFastBeanModel implements IOrderStepMFCItemOutputModel, IKeyedFastBeanModel {

    /**
     * Holds the X_ columns; getNumber states the oso_key to object_key join explicitly, while the
     * other getters that use this table name only the table.
     */
    public static final String UDA_TABLE_NAME = "UDA_OrderStepOutput";

    /**
     * Raw choice value from X_status_I; both status getters resolve it through the choice list on
     * every call.
     */
    private Long statusAsValue;
    private Long orderStepKey;
    private String orderStepStatus;

    /**
     * Cache for getTotalActualQuantity; this class never clears it, so one instance keeps the
     * first sum it got.
     */
    private MeasuredValue totalActualQuantity;
    private MeasuredValue plannedQuantity;
    private MeasuredValue originalPlannedQuantity;
    private MeasuredValue prorateFactor;
    private MeasuredValue yield;

    /**
     * Kept as a boolean although its column is a Long; the two accessors convert in each
     * direction, and it is false until set.
     */
    private boolean alternativeOSO;

    /**
     * oso_key is the identity column, and the value itself lives in the superclass.
     */
    @Override
    @Id
    @Column(name = "oso_key")
    public long getKey() {
        return super.getKey();
    }

    @Override
    @Column(name = "control_recipe_key")
    public long getControlRecipeKey() {
        return super.getControlRecipeKey();
    }

    @Override
    @Column(name = "order_step_key", alias = "orderStepKey")
    public Long getOrderStepKey() {
        return orderStepKey;
    }

    public void setOrderStepKey(Long osKey) {
        this.orderStepKey = osKey;
    }

    /**
     * Reads the state of the parent order step rather than this row: ORDER_STEP is joined on
     * order_step_key and its orderStepStatus state machine is read.
     */
    @Override
    @JoinTable(name = "ORDER_STEP")
    @JoinCondition(column = "order_step_key", table = "ORDER_STEP_OUTPUT", joinColumn = "order_step_key")
    @State(fsmName = "orderStepStatus", keyName = "order_step_key", type = 114, alias = "orderStepStatus")
    public String getOrderStepStatusValue() {
        return orderStepStatus;
    }

    public void setOrderStepStatusValue(final String status) {
        this.orderStepStatus = status;
    }

    @Override
    @Column(name = "X_number_S")
    @JoinTable(name = OrderStepOutputFastBeanModel.UDA_TABLE_NAME)
    @JoinCondition(column = "oso_key", table = "ORDER_STEP_OUTPUT", joinColumn = "object_key")
    public String getNumber() {
        return super.getNumber();
    }

    @Override
    @Column(name = "part_number")
    @JoinTable(name = "PART")
    @JoinCondition(column = "part_key", table = "ORDER_STEP_OUTPUT", joinColumn = "part_key")
    public String getPartNumber() {
        return super.getPartNumber();
    }

    @Override
    @Column(name = "X_position_S")
    @JoinTable(name = UDA_TABLE_NAME)
    public String getMfcPosition() {
        return super.getMfcPosition();
    }

    /**
     * Exposes the raw number; getItemStatus and getStatus give its readable forms.
     */
    @Column(name = "X_status_I", alias = "status")
    @JoinTable(name = OrderStepOutputFastBeanModel.UDA_TABLE_NAME)
    public Long getStatusAsValue() {
        return statusAsValue;
    }

    public void setStatusAsValue(Long statusValue) {
        this.statusAsValue = statusValue;
    }

    /**
     * Both status getters go through this lookup, so they always read the same choice list.
     */
    private IMESChoiceElement getStatusChoice() {
        return MESChoiceListHelper.getChoiceElement("OrderStepInputStatus", statusAsValue);
    }

    /**
     * Returns the name of the OSIPositionStatus.
     */
    @Deprecated
    public String getStatus() {
        // Gives the enum constant name derived from the choice element, not the choice meaning
        // that getItemStatus returns.
        return OSIPositionStatus.valueOf(getStatusChoice()).name();
    }

    @Override
    public String getItemStatus() {
        IMESChoiceElement statusChoice = getStatusChoice();

        // No matching choice element yields null rather than a meaning.
        if (statusChoice == null) {
            return null;
        } else {
            return statusChoice.getMeaning();
        }
    }

    // not supported for OSO
    public String getTotalPositionStatus() {
        // Always throws for outputs, so callers must not use it on this model.
        throw new UnsupportedOperationException("getTotalPositionStatus() not supported for OSO/OrderStepOutputFastBeanModel");
    }

    @Column(name = "planned_quantity")
    public MeasuredValue getPlannedQuantity() {
        return plannedQuantity;
    }

    public void setPlannedQuantity(MeasuredValue plannedQnty) {
        this.plannedQuantity = plannedQnty;
    }

    /**
     * Held beside planned_quantity from the main table, so the current and original planned
     * amounts can be compared.
     */
    @Column(name = "X_originalPlannedQuantity_V")
    @JoinTable(name = UDA_TABLE_NAME)
    public MeasuredValue getOriginalPlannedQuantity() {
        return originalPlannedQuantity;
    }

    public void setOriginalPlannedQuantity(MeasuredValue originalPlannedQnty) {
        this.originalPlannedQuantity = originalPlannedQnty;
    }

    @Override
    public MeasuredValue getActualQuantity() {
        // An output has no single actual quantity here; only the total is reported, so toString
        // prints it as "null/<total>".
        return null;
    }

    @Override
    public MeasuredValue getTotalActualQuantity() {

        // On the first call the service sums the valid produced sublots of this output key in the
        // part's unit of measure. If the service returns null, the cache stays empty and the next
        // call asks again.
        if (totalActualQuantity == null) {
            IProducedSublotInfoService psinfoService = ServiceFactory.getService(IProducedSublotInfoService.class);
            totalActualQuantity = psinfoService.getSumOfQuantitiesOfValidProducedSublots(getKey(), getPartUoM());
        }
        return totalActualQuantity;
    }

    @Column(name = "X_prorateFactor_V")
    @JoinTable(name = UDA_TABLE_NAME)
    public MeasuredValue getProrateFactor() {
        return prorateFactor;
    }

    public void setProrateFactor(MeasuredValue prorateFactorValue) {
        this.prorateFactor = prorateFactorValue;
    }

    @Column(name = "X_yield_V")
    @JoinTable(name = UDA_TABLE_NAME)
    public MeasuredValue getYield() {
        return yield;
    }

    public void setYield(MeasuredValue yieldValue) {
        this.yield = yieldValue;
    }

    @Column(name = "X_alternativeOSO_I", alias = "alternativeOSO")
    @JoinTable(name = UDA_TABLE_NAME)
    public Long getAlternativeOSO() {
        // Stored as a boolean but written back as a Long, so the column keeps its numeric form.
        return MesClassUtility.boolToLong(alternativeOSO);
    }

    public void setAlternativeOSO(Long alternative) {
        this.alternativeOSO = MesClassUtility.longToBool(alternative);
    }

    @Override
    public boolean isAlternative() {
        return this.alternativeOSO;
    }

    @Override
    public String toString() {
        // Produces text such as OSO-MFC <pos> "num" 42 (part), meaning, null/total
        // [OrderStepOutputFastBeanModel]; it calls getTotalActualQuantity, so the first toString
        // can trigger the service lookup.
        return "OSO-MFC <" + getMfcPosition() + "> \"" + getNumber() + "\" " + getKey() + " ("
                + getPartNumber() + "), " + getItemStatus() + ", "
                + getActualQuantity() + "/" + getTotalActualQuantity() + " ["
                + this.getClass().getSimpleName() + "]";
    }
}
