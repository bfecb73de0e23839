/*
 * Describes a workflow order for the fast bean reader. It adds a review mode read from the master
 * recipe UDA row and a production relevance flag from the order context table. It also adds actual
 * start and finish times from the order item's UDA row. The column and table names are public
 * constants so that other code can build queries against the same columns. The title is the plain
 * order name.
 */
package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;

public class WorkflowOrderFastBeanModel extends AbstractOrderFastBeanModel {

    public static final String COL_NAME_REVIEW_MODE = "X_reviewMode_I";
    private Long reviewMode;

    /**
     * The order context table is joined on its order reference column, COL_NAME_ORDER, against
     * PROCESS_ORDER_ITEM.order_item_key.
     */
    public static final String TABLE_NAME_ORDER_CONTEXT = "AT_X_OrderContext";
    public static final String COL_NAME_PRODUCTIONRELEVANT = "X_productionRelevant_Y";
    public static final String COL_NAME_ORDER = "X_order_112";
    private Boolean isProductionRelevant;

    public static final String COL_NAME_ACTUALSTARTDATE = "X_actualStartDate_u";
    private Time actualStartDate;

    public static final String COL_NAME_ACTUALFINISHDATE = "X_actualFinishDate_u";
    private Time actualFinishDate;

    /**
     * The left outer join on the recipe's object_key leaves the review mode null when a master
     * recipe has no UDA row. The property is exposed through the AsValue accessor pair, while the
     * alias stays reviewMode.
     */
    @Column(name = COL_NAME_REVIEW_MODE, alias = "reviewMode")
    @JoinTable(name = "UDA_MasterRecipe")
    @JoinCondition(column = "master_recipe_key", table = "MASTER_RECIPE", joinColumn = "object_key", leftOuterJoin = true)
    public Long getReviewModeAsValue() {
        return reviewMode;
    }

    public void setReviewModeAsValue(Long reviewModeAsValue) {
        this.reviewMode = reviewModeAsValue;
    }

    @Column(name = COL_NAME_PRODUCTIONRELEVANT)
    @JoinTable(name = TABLE_NAME_ORDER_CONTEXT)
    @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = COL_NAME_ORDER)
    public Boolean getIsProductionRelevant() {
        return this.isProductionRelevant;
    }

    public void setIsProductionRelevant(Boolean isProductionRelevant) {
        this.isProductionRelevant = isProductionRelevant;

    }

    @Column(name = COL_NAME_ACTUALSTARTDATE)
    @JoinTable(name = "UDA_ProcessOrderItem")
    @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = "object_key", leftOuterJoin = true)
    public Time getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(Time actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    @Column(name = COL_NAME_ACTUALFINISHDATE)
    @JoinTable(name = "UDA_ProcessOrderItem")
    public Time getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(Time actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    @Override
    public String getTitle() {
        // Unlike the process order title, this title carries no part number.
        return this.getName();
    }
}
