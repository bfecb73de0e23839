/*
 * Shows a preview of the workflow order report by configuring the shared workflow report action.
 */
package com.talvaria.mes.apps.order.impl.action.workflow;

import com.talvaria.mes.apps.order.ifc.action.workflow.AbstractWorkflowOrderReportAction;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;

/**
* <code>ShowWorkflowOrderReport</code> shows a preview of the workflow order report.
*
*/
public class ShowWorkflowOrderReport extends AbstractWorkflowOrderReportAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates <code>ShowWorkflowOrderReport</code>.
	 */
	public ShowWorkflowOrderReport() {
		// The first flag comes from the report configuration's pagination setting. The second flag
		// is true, whereas the print action passes false.
		super(ReportAndLabelConfiguration.useAlwaysPaginationForReportPreview(), true);
	}

}
