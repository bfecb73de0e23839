/*
 * Fast-bean-reader mapping keyed on PROCESS_ORDER_ITEM.order_item_key. The comment is pulled from
 * the separate UDA_ProcessOrderItem table instead of from the item table itself.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * Bean class for UDAs of ProcessOrderItem
 * 
 */
@Table(name = "PROCESS_ORDER_ITEM")
public final class ProcessOrderItemUDAModel implements IKeyedFastBeanModel {

	/**
	 * Equals the property name behind getKey and setKey.
	 */
	public final static String PROCESS_ORDER_ITEM_KEY = "key";

	private final static String TABLE_NAME_UDA_POI = "UDA_ProcessOrderItem";

	private long key;
	private String comment;

	public void setKey(long key) {
		this.key = key;
	}

	@Id
	@Column(name = "order_item_key")
	public long getKey() {
		return key;
	}

	/**
	 * The join pairs order_item_key of PROCESS_ORDER_ITEM with object_key of UDA_ProcessOrderItem,
	 * so each item row gets the comment from its matching UDA row.
	 */
	@Column(name = "X_comment_S")
    @JoinTable(name = TABLE_NAME_UDA_POI)
    @JoinCondition(column = "order_item_key", table = "PROCESS_ORDER_ITEM", joinColumn = "object_key")
	public String getComment() {
		return comment;
	}

	public void setComment(String poiComment) {
		this.comment = poiComment;
	}
}
