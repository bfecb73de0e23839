/*
 * Shows a workflow order as a two-line button, or three lines for the larger subclass. When order
 * data is set, the button looks up the order's runtime unit procedure in the shared
 * ExceptionReviewModel instance and keeps it. The first line and the tooltip title come from
 * DashboardControl. The second line and the tooltip's work-center line come from that unit
 * procedure, and the fill gradient uses the workflow-order colours from ExceptionReviewUIConfig.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IRtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A custom button which handles the process order items of type workflow order.
 *
 */
class WorkflowOrderButton extends OrderButton {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(WorkflowOrderButton.class);

	/**
	 * Set only by setOrderData; null when the order has no runtime unit procedure.
	 */
	protected IRtUnitProcedureModel rtUnitProcedure;

	WorkflowOrderButton(NumberOfLines numberOfLines) {
		super(numberOfLines);
	}

	WorkflowOrderButton() {
		this(NumberOfLines.TWO);
	}

	IRtUnitProcedureModel getRtUnitProcedure() {
		return rtUnitProcedure;
	}

	@Override
	protected void setOrderData(IProcessOrderItemModel poi) {
		// Must run first, because the lookup below reads processOrderItem.
		super.setOrderData(poi);
		// Set runtime unit procedure which belongs to workflow order
		List<? extends IRtUnitProcedureModel> rtUnitProcedures = ExceptionReviewModel.getInstance()
				.getRtUnitProcedures(processOrderItem);
		if (rtUnitProcedures.size() == 1) {
			rtUnitProcedure = rtUnitProcedures.get(0);
		} else {
			// An empty result is tolerated: the field is cleared and a warning logged, and the
			// text getters treat null as having no work center.
			if (rtUnitProcedures.size() == 0) {
				rtUnitProcedure = null;
				LOGGER.warn("Workflow order " + processOrderItem + " does not have a runtime unit procuedure!");
			} else if (rtUnitProcedures.size() > 1) {
				// With two or more results the field still takes the first entry before the
				// exception is thrown, so the caller's setOrderData fails.
				rtUnitProcedure = rtUnitProcedures.get(0);
				LOGGER.error("Workflow order " + processOrderItem + " has more than one runtime unit procuedure!");
				throw new MESRuntimeException(
						"Workflow order " + processOrderItem + " has more than one runtime unit procuedure!");

			}
		}
	}

	@Override
	String getFirstLineButtonText() {
		// Title - top button text for workflow orders
		return DashboardControl.getOrderButtonText(processOrderItem);
	}

	@Override
	String getSecondLineButtonText() {
		// prod. line
		if (rtUnitProcedure != null) {
			return rtUnitProcedure.getWorkCenterName();
		}
		// No unit procedure means no second line of text.
		return null;
	};

	protected List<String> getToolTipTextLines() {
		List<String> toolTipLines = new ArrayList<>();
		// title
		this.addBoldToolTipTextLine(StringUtils.defaultString(DashboardControl.getOrderButtonText(processOrderItem)),
				toolTipLines);
		// prod. line
		if (rtUnitProcedure != null) {
			this.addToolTipTextLine(StringUtils.defaultString(rtUnitProcedure.getWorkCenterName()), toolTipLines);
		} else {
			// An empty placeholder keeps the tooltip at four lines in the same order whether or
			// not a unit procedure exists.
			this.addToolTipTextLine("", toolTipLines);
		}
		// State
		this.addToolTipTextLine(StringUtils.defaultString(processOrderItem.getLocalizedState()), toolTipLines);
		// Titel button text
		this.addToolTipTextLine(StringUtils.defaultString(DashboardControl.getTitleButtonText(processOrderItem)),
				toolTipLines);
		return toolTipLines;
	}

	@Override
	Color getFillFromColor() {
		return ExceptionReviewUIConfig.COLOR_WORKFLOW_ORDER_FILL_FROM;
	}

	@Override
	Color getFillToColor() {
		return ExceptionReviewUIConfig.COLOR_WORKFLOW_ORDER_FILL_TO;
	}
}
