/*
 * Bean model for an order that is yet to be produced, holding its number, part and planned
 * quantity. Each setter fires a property change, even when set to the same value, for the change
 * support to handle. Identity and persistence methods return fixed values: never equal, hash zero,
 * never new or changed, with no lockable object.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class IntermediateOrder extends BasicModel {

	/**
	 * OrderNumber of the produced order
	 */
	private String orderNumber;

	/**
	 * The part of the produced order.
	 */
	private Part part;

	/**
	 * The quantity which shall be produced.
	 */
	private MeasuredValue plannedQuantity;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		String oldOrderNumber = this.orderNumber;
		this.orderNumber = orderNumber;
		// The property name starts with a capital letter, unlike "part" and "plannedQuantity", and
		// listeners must use this exact spelling.
		pcs.firePropertyChange("OrderNumber", oldOrderNumber, orderNumber);
	}

	public Part getPart() {
		return part;
	}

	public void setPart(Part part) {
		Part oldPart = this.part;
		this.part = part;
		pcs.firePropertyChange("part", oldPart, part);
	}

	public MeasuredValue getPlannedQuantity() {
		return plannedQuantity;
	}

	public void setPlannedQuantity(MeasuredValue newQuantity) {
		MeasuredValue oldQuantity = this.plannedQuantity;
		plannedQuantity = newQuantity;
		pcs.firePropertyChange("plannedQuantity", oldQuantity, newQuantity);
	}

	public IntermediateOrder() {
	}

	@SuppressFBWarnings(value = "EQ_ALWAYS_FALSE", justification = "transient object")
	@Override
	public boolean equals(Object object) {
		return false;
	}

	@Override
	public int hashCode() {
		// Constant, so every instance has the same hash.
		return 0;
	}

	public boolean isChanged() {
		return false;
	}

	public boolean isNew() {
		// Unlike CCOrderStepInputData, which reports true here.
		return false;
	}

	public boolean refresh() {
		return true;
	}

	public Keyed getLockableKeyed() {
		return null;
	}

	public String getName() {
		return getOrderNumber();
	}

	@Override
	public String toString() {
		// Returns null until an order number is set.
		return getOrderNumber();
	}
}
