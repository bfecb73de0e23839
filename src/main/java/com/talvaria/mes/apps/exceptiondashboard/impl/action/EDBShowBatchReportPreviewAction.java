/*
 * Swing action that asks the detailed-view controller to show the batch report preview, passing
 * false where the print-preview action passes true.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBShowBatchReportPreviewAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionDashboard.getInstance().getExceptionReviewDetailedController().showReportPreview(false);
	}
}
