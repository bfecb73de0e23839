/*
 * Swing action that marks the selected process order or workflow order as production-reviewed,
 * then refreshes the dashboard's production-review button.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewRequestHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBProductionReviewAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionReviewRequestHandler.setPOIToProductionReviewed(ExceptionReviewModel.getInstance().getSelectedProcessOrderOrWorkflowOrder());
		// The button is refreshed after the request, so its state reflects the order's new review
		// status.
		ExceptionDashboard.getInstance().updateProductionReviewButtonState();
	}
}
