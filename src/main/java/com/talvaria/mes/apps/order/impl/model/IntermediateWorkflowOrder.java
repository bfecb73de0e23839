/*
 * Holds the number of a workflow order yet to be produced and fires a "WorkflowOrderNumber"
 * property change on each set. Equality, hashing, change state and locking return fixed values,
 * and name and text both return the number.
 */
package com.talvaria.mes.apps.order.impl.model;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.clientfw.pmc.ifc.model.BasicModel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class IntermediateWorkflowOrder extends BasicModel {

	/**
	 * OrderNumber of the produced workflow order
	 */
	private String workflowOrderNumber;

	public String getWorkflowOrderNumber() {
		return workflowOrderNumber;
	}

	public void setWorkflowOrderNumber(String workflowOrderNumber) {
		String oldWorkflowOrderNumber = this.workflowOrderNumber;
		this.workflowOrderNumber = workflowOrderNumber;
		// Listeners must use this exact capitalized property name.
		pcs.firePropertyChange("WorkflowOrderNumber", oldWorkflowOrderNumber, workflowOrderNumber);
	}

	public IntermediateWorkflowOrder() {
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
		return false;
	}

	public boolean refresh() {
		return true;
	}

	public Keyed getLockableKeyed() {
		return null;
	}

	public String getName() {
		return getWorkflowOrderNumber();
	}

	@Override
	public String toString() {
		// Returns null until the number is set.
		return getWorkflowOrderNumber();
	}
}
