/*
 * Swing action that asks the detailed-view controller to show the batch report preview with the
 * flag set to true; it is the print variant of the plain preview action.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBShowBatchReportPrintPreviewAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().getExceptionReviewDetailedController().showReportPreview(true);
	}
}
