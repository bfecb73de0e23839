/*
 * Carries the dashboard's current selection to action listeners: a process order item, a runtime
 * unit procedure, a second-row runtime unit procedure and a workflow runtime unit procedure. The
 * constructor sets all of them once, without null checks, and the getters return them unchanged.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;

import java.awt.event.ActionEvent;

public class SelectionChangedActionEvent extends ActionEvent {

	private final static long serialVersionUID = 1L;

	private final IProcessOrderItemModel selectedProcessOrderItem;
	private final RtUnitProcedureModel selectedRtUnitProcedure;
	private final RtUnitProcedureModel selectedRtUnitProcedure2ndRow;
	private final RtUnitProcedureModel selectedWorkflowRtUnitProcedure;

	public SelectionChangedActionEvent(final Object source, final IProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rtUnitProcedure, RtUnitProcedureModel rtUnitProcedure2ndRow, final RtUnitProcedureModel workflowRtUnitProcedure) {
		// The event id is always 0, so listeners tell this event apart by its "selectionChanged"
		// command.
		super(source, 0, "selectionChanged");
		selectedProcessOrderItem = processOrderItem;
		selectedRtUnitProcedure = rtUnitProcedure;
		selectedRtUnitProcedure2ndRow = rtUnitProcedure2ndRow;
		selectedWorkflowRtUnitProcedure = workflowRtUnitProcedure;
	}

	public IProcessOrderItemModel getSelectedProcessOrderItem() {
		return selectedProcessOrderItem;
	}

	public RtUnitProcedureModel getSelectedRtUnitProcedure() {
		return selectedRtUnitProcedure;
	}

	public RtUnitProcedureModel getSelectedRtUnitProcedure2ndRow() {
		return selectedRtUnitProcedure2ndRow;
	}

	public RtUnitProcedureModel getSelectedWorkflowRtUnitProcedure() {
		return selectedWorkflowRtUnitProcedure;
	}
}
