/*
 * Maps rows of UDA_ProcessOrderItem to a bean that holds only the row key and the confidential
 * access-privilege key. The other annotated getters describe a chain of joined tables,
 * PROCESS_ORDER_ITEM, CONTROL_RECIPE, AT_X_RtProcedure and AT_X_RtUnitProcedure, whose work
 * center, completed and state columns are there to be named in query conditions through the
 * PROP_NAME constants. Those getters return -1 or null and their setters discard the value, so no
 * joined data is ever kept in the bean.
 */
package com.talvaria.mes.apps.ebr.impl.check;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * FastBeanModel for process order items that is meant to be loaded with
 * object key and access privilege key. It is used to find running order for
 * which user does not have valid access privilege.
 */

@Table(name = "UDA_ProcessOrderItem")
public class UDAProcessOrderItemFastBeanModel implements IKeyedFastBeanModel {
    /**
     * The only two fields; they back the key and the confidential privilege key read by the
     * running-orders check.
     */
    private long objectKey;
    private long accPrivConfidentialObject;

    /**
     * Each value matches a getter name without its "get" prefix and is passed to createCondition,
     * so a renamed getter needs its constant changed too.
     */
    static final String PROP_NAME_WORKCENTER = "workCenter";
    static final String PROP_NAME_RTPROCEDURE_COMPLETED = "completed";
    static final String PROP_NAME_RTPROCEDURE_STATE = "state";
    static final String PROP_NAME_ACCESS_PRIVILEGE_CONFIDENTIAL_OBJECT = "accessPrivilegeConfidentialObjectKey";

    @Id
    @Column(name = "object_key")
    public long getKey() {
        return objectKey;
    }

    public void setKey(long key) {
        this.objectKey = key;
    }

    /**
     * This column holds the privilege key compared against the user's privileges.
     */
    @Column(name = "X_accPrivConfidentialObject_98")
    public long getAccessPrivilegeConfidentialObjectKey() {
        return accPrivConfidentialObject;
    }

    public void setAccessPrivilegeConfidentialObjectKey(long key) {
        this.accPrivConfidentialObject = key;
    }

    /**
     * Each join condition links a column of the table reached so far to a column of the newly
     * joined table; here the item's object_key is linked to PROCESS_ORDER_ITEM.order_item_key.
     */
    @Column(name = "order_item_key")
    @JoinTable(name = "PROCESS_ORDER_ITEM")
    @JoinCondition(column = "object_key", table = "UDA_ProcessOrderItem", joinColumn = "order_item_key")
    public long getOrderItemKey() {
        return -1;
    }

    public void setOrderItemKey(long key) {
    }

    @Column(name = "control_recipe_key")
    @JoinTable(name = "CONTROL_RECIPE")
    @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = "order_item_key")
    public long getControlRecipeKey() {
        return -1;
    }

    public void setControlRecipeKey(long key) {
    }

    /**
     * AT_X_RtProcedure is reached through its X_controlRecipe_113 column, and AT_X_RtUnitProcedure
     * below through X_parent_64 against the procedure's atr_key.
     */
    @Column(name = "atr_key")
    @JoinTable(name = "AT_X_RtProcedure")
    @JoinCondition(column = "control_recipe_key", table = "CONTROL_RECIPE", joinColumn = "X_controlRecipe_113")
    public long getRtProcedureKey() {
        return -1;
    }

    public void setRtProcedureKey(long key) {
    }

    @Column(name = "atr_key")
    @JoinTable(name = "AT_X_RtUnitProcedure")
    @JoinCondition(column = "atr_key", table = "AT_X_RtProcedure", joinColumn = "X_parent_64")
    public long getRtUnitProcedureKey() {
        return -1;
    }

    public void setRtUnitProcedureKey(long key) {
    }

    /**
     * No join condition of its own; it names the AT_X_RtUnitProcedure table already joined for
     * getRtUnitProcedureKey.
     */
    @Column(name = "X_workCenter_51")
    @JoinTable(name = "AT_X_RtUnitProcedure")
    public long getWorkCenter() {
        return -1;
    }

    public void setWorkCenter(long key) {
    }

    /**
     * A String column; the check's condition on it passes null as the value.
     */
    @Column(name = "X_completed_u")
    @JoinTable(name = "AT_X_RtUnitProcedure")
    public String getCompleted() {
        return null;
    }

    public void setCompleted(String completed) {
    }

    /**
     * The check compares this column with the RUNNING and PAUSED state keys.
     */
    @Column(name = "X_state_I")
    @JoinTable(name = "AT_X_RtUnitProcedure")
    public long getState() {
        return -1;
    }

    public void setState(long state) {
    }
}
