/*
 * Pairs one process order item with the order change records loaded for it.
 */
package com.talvaria.mes.services.s88.ifc.model;

import com.datasweep.compatibility.client.ProcessOrderItem;

import java.util.List;

public class ProcessOrderItemExtension {

	private ProcessOrderItem poi;
	private List<OrderChangeFastBeanModel> orderChangeRecords;

	public ProcessOrderItem getProcessOrderItem() {
		return poi;
	}

	public void setProcessOrderItem(ProcessOrderItem processOrderItem) {
		this.poi = processOrderItem;
	}

	public List<OrderChangeFastBeanModel> getOrderChangeRecords() {
		return orderChangeRecords;
	}

	public void setOrderChangeRecords(List<OrderChangeFastBeanModel> orderChangeRecords) {
		this.orderChangeRecords = orderChangeRecords;
	}

	/**
	 * Appends to the list set earlier. Until setOrderChangeRecords has supplied a mutable list the
	 * field is null, and this call throws NullPointerException.
	 */
	public void addOrderChangeRecord(OrderChangeFastBeanModel orderChangeRecord) {
		this.orderChangeRecords.add(orderChangeRecord);
	}

}
