/*
 * Swing action that marks the selected process order or workflow order as reviewed, then refreshes
 * both the production-review button and the review button.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.action;

import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewRequestHandler;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class EDBReviewAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent voEvent) {
		ExceptionReviewRequestHandler.setPOIToReviewed(ExceptionReviewModel.getInstance().getSelectedProcessOrderOrWorkflowOrder());
		// Both buttons are refreshed here, after the request, whereas the production-review action
		// refreshes only its own button.
		ExceptionDashboard.getInstance().updateProductionReviewButtonState();
		ExceptionDashboard.getInstance().updateReviewButtonState();
	}
}
