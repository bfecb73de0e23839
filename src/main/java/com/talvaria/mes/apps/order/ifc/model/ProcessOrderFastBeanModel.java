/*
 * Describes a process order as a flat bean for the fast bean reader. The class annotations bind it
 * to the PROCESS_ORDER table and the ProcessOrder object type, and each getter's annotations name
 * the column and joined table that fill the matching property. Quantity and part number come from
 * PROCESS_ORDER_ITEM. The part description and batch name are each reached through a left outer
 * join chained from that item.
 */
package com.talvaria.mes.apps.order.ifc.model;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrder;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.ObjectType;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

@Table(name = "PROCESS_ORDER")
@ObjectType(type = ProcessOrder.class)
public class ProcessOrderFastBeanModel extends AbstractOrderFastBeanModel {

    private MeasuredValue quantity;
    private String partNumber;
    private String partDescription;
    private String batchName;
    /**
     * This column is named twice, by the batchKey mapping and by the BATCH join condition, so both
     * places use this one constant to stay in step.
     */
    public final static String COL_NAME_BATCHKEY = "X_batch_105";
    private Long batchKey;

    @Column(name = "quantity")
    @JoinTable(name = "PROCESS_ORDER_ITEM")
    public MeasuredValue getQuantity() {
        return quantity;
    }

    public void setQuantity(MeasuredValue quantity) {
        this.quantity = quantity;
    }

    @Column(name = "part_number")
    @JoinTable(name = "PROCESS_ORDER_ITEM")
    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    /**
     * The alias keeps PART's generic description column apart from any other column of that name.
     * The left outer join on part_number means an item with no matching PART row can still be
     * read, with a null description.
     */
    @Column(name = "description", alias = "partDescription")
    @JoinTable(name = "PART")
    @JoinCondition(column = "part_number", table = "PROCESS_ORDER_ITEM", joinColumn = "part_number", leftOuterJoin = true)
    public String getPartDescription() {
        return partDescription;
    }

    public void setPartDescription(String partDescription) {
        this.partDescription = partDescription;
    }

    @Column(name = COL_NAME_BATCHKEY, alias = "batchKey")
    @JoinTable(name = "UDA_ProcessOrderItem")
    public Long getBatchKey() {
        return batchKey;
    }

    public void setBatchKey(Long batchKey) {
        this.batchKey = batchKey;
    }

    @Column(name = "batch_name")
    @JoinTable(name = "BATCH")
    @JoinCondition(column = COL_NAME_BATCHKEY, table = "UDA_ProcessOrderItem", joinColumn = "batch_key", leftOuterJoin = true)
    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    @Override
    public String getTitle() {
        // Appends the part number in parentheses to the inherited name, for example name PO1 and
        // part P-7 give "PO1(P-7)". A null part number prints as "PO1(null)".
        return this.getName() + "(" + partNumber + ")";
    }

}
