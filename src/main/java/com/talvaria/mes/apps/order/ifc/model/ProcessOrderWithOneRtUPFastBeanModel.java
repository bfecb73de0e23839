/*
 * Extends the process order mapping with the order item key, the master recipe short description,
 * the item's actual start and finish times, and a chain of joins. The chain runs from
 * CONTROL_RECIPE to the runtime procedure, on to its unit procedure, and then to that unit
 * procedure's work center. Equality and hashing depend on the order item key alone. Two instances
 * for the same item are therefore equal even if their other fields differ.
 */
package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;

import java.util.Objects;

public class ProcessOrderWithOneRtUPFastBeanModel extends ProcessOrderFastBeanModel {

    /**
     * The unit procedure join is registered under this alias, and the WORK_CENTER join condition
     * refers to the table by the same alias. The two uses must keep the same string.
     */
    private static final String RT_UP_OF_ORDER_ALIAS = "rtUPOrder";

    private Long poiKey;
    private String masterRecipeShortDescription;
    private Time actualStartDate;
    private Time actualFinishDate;
    private Long rtProcedureKey;
    private Long rtUnitProcedureKey;
    private String workcenterName;

    @Column(name = "order_item_key", alias = "poiKey")
    @JoinTable(name = "PROCESS_ORDER_ITEM")
    public Long getPOIKey() {
        return poiKey;
    }

    public void setPOIKey(Long argPOIKey) {
        poiKey = argPOIKey;
    }

    @Column(name = "X_shortDescription_S")
    @JoinTable(name = "UDA_MasterRecipe")
    public String getMasterRecipeShortDescription() {
        return masterRecipeShortDescription;
    }

    public void setMasterRecipeShortDescription(String masterRecipeShortDescription) {
        this.masterRecipeShortDescription = masterRecipeShortDescription;
    }

    @Column(name = "X_actualStartDate_u")
    @JoinTable(name = "UDA_ProcessOrderItem")
    public Time getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(Time actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    @Column(name = "X_actualFinishDate_u")
    @JoinTable(name = "UDA_ProcessOrderItem")
    public Time getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(Time actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    /**
     * Both key getters read a column named atr_key from different tables, so their distinct
     * aliases are what tell the two values apart.
     */
    @Column(name = "atr_key", alias = "rtProcedureKey")
    @JoinTable(name = "AT_X_RtProcedure")
    @JoinCondition(column = "control_recipe_key", table = "CONTROL_RECIPE", joinColumn = "X_controlRecipe_113")
    public Long getRtProcedureKey() {
        return rtProcedureKey;
    }

    public void setRtProcedureKey(Long rtProcedureKey) {
        this.rtProcedureKey = rtProcedureKey;
    }

    @Column(name = "atr_key", alias = "rtUnitProcedureKey")
    @JoinTable(name = "AT_X_RtUnitProcedure", alias = RT_UP_OF_ORDER_ALIAS)
    @JoinCondition(column = "atr_key", table = "AT_X_RtProcedure", joinColumn = "X_parent_64")
    public Long getRtUnitProcedureKey() {
        return rtUnitProcedureKey;
    }

    public void setRtUnitProcedureKey(Long rtUnitProcedureKey) {
        this.rtUnitProcedureKey = rtUnitProcedureKey;
    }

    @Column(name = "wc_name")
    @JoinTable(name = "WORK_CENTER", alias = "wkcOfOrder")
    @JoinCondition(column = "X_workCenter_51", table = RT_UP_OF_ORDER_ALIAS, joinColumn = "wc_key", leftOuterJoin = true)
    public String getWorkcenterName() {
        return workcenterName;
    }

    public void setWorkcenterName(String workcenterName) {
        this.workcenterName = workcenterName;
    }

    @Override
    public int hashCode() {
        // Hashes only poiKey, so that it agrees with equals. A null key hashes to 0.
        return Objects.hashCode(this.poiKey);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match keeps equals symmetric. A ProcessOrderFastBeanModel or another
        // subclass is never equal to this type, even with the same item key.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProcessOrderWithOneRtUPFastBeanModel other = (ProcessOrderWithOneRtUPFastBeanModel) obj;
        // Objects.equals treats two null keys as equal, so two beans read without an item key
        // compare equal.
        return Objects.equals(this.poiKey, other.poiKey);
    }
}
