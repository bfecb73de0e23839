/*
 * Prints the workflow order report by passing fixed constructor flags to the shared workflow
 * report action.
 */
package com.talvaria.mes.apps.order.impl.action.workflow;

import com.talvaria.mes.apps.order.ifc.action.workflow.AbstractWorkflowOrderReportAction;

/**
 * 
 * <code>PrintWorkflowOrderReport</code> prints the workflow order report.
 * 
 */
public class PrintWorkflowOrderReport extends AbstractWorkflowOrderReportAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates <code>PrintWorkflowOrderReport</code>.
	 */
	public PrintWorkflowOrderReport() {
		// Passes true where ShowWorkflowOrderReport passes the configured pagination setting, and
		// false where it passes true.
		super(true, false);
	}

}
