/*
 * Maps runtime unit procedure rows for the fast bean reader. Each getter's annotations name a
 * column of AT_X_RtUnitProcedure or of a table reached by joins, while the method bodies just
 * return fixed 0 or null. The joins run from AT_X_RtUnitProcedure to AT_X_UnitProcedure and
 * ORDER_STEP, then from ORDER_STEP to CONTROL_RECIPE and on to PROCESS_ORDER_ITEM, so later joins
 * depend on earlier ones. RtUnitProcedureRecoveryType filters on these properties by their bean
 * names, such as state and orderStatusValue.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.SemanticProperty;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.State;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * Fast bean reader model for runtime unit procedures.
 */
@Table(name = "AT_X_RtUnitProcedure")
class RtUnitProcedureFBRModel {

    @Id
    @Column(name = "atr_key")
    public long getKey() {
        return 0;
    }

    @Column(name = "X_state_I")
    public long getState() {
        return 0;
    }

    /**
     * Joins AT_X_UnitProcedure on X_unitProcedure_64 = atr_key and returns that table's atr_key;
     * the instance-count subquery in RtUnitProcedureRecoveryType refers to
     * AT_X_UnitProcedure.atr_key and so relies on this join.
     */
    @JoinTable(name = "AT_X_UnitProcedure")
    @JoinCondition(column = "X_unitProcedure_64", joinColumn = "atr_key")
    @Column(name = "atr_key")
    public Long getUnitProcedureKey() {
        return null;
    }

    @JoinTable(name = "ORDER_STEP")
    @JoinCondition(table = "AT_X_RtUnitProcedure", column = "X_orderStep_114", joinColumn = "order_step_key")
    @SemanticProperty(objectType = 114, fsmName = "orderStepStatus", objectKeyColumn = "order_step_key")
    public String getOrderStepStatusSemanticProperty() {
        return null;
    }

    @Column(name = "X_upStartable_I")
    public Long getUnitProcedureStartable() {
        return null;
    }

    /**
     * Returns the instance count value of the RtUnitProcedure.
     */
    @Column(name = "X_instanceCount_I")
    public Long getRtUnitProcedureInstanceCount() {
        return null;
    }

    /**
     * Joins from ORDER_STEP rather than from the base table, so it needs the ORDER_STEP join
     * declared above.
     */
    @JoinTable(name = "CONTROL_RECIPE")
    @JoinCondition(joinColumn = "control_recipe_key", table = "ORDER_STEP", column = "control_recipe_key")
    @Column(name = "control_recipe_key")
    public String getControlRecipeKey() {
        return null;
    }

    /**
     * Joins from CONTROL_RECIPE, so it needs the previous join; the value is read through the
     * orderStatus state machine keyed by order_item_key.
     */
    @JoinTable(name = "PROCESS_ORDER_ITEM")
    @JoinCondition(joinColumn = "order_item_key", table = "CONTROL_RECIPE", column = "order_item_key")
    @State(fsmName = "orderStatus", type = 112, keyName = "order_item_key")
    public String getOrderStatusValue() {
        return null;
    }
}
