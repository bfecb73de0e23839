/*
 * Order button showing the order text and the batch name of its processOrderItem, in two lines
 * unless a subclass asks for more. The tooltip starts with the order text in bold, then adds the
 * batch name, the localized state and the title text; null values become empty lines. Fill colors
 * come from the batch order constants.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A {@link BatchOrderButton} shows the order and batch information of a process order item.
 */
class BatchOrderButton extends OrderButton {

	private static final long serialVersionUID = 1L;

	/**
	 * Lets subclasses choose the line count; the no-argument constructor uses TWO.
	 */
	BatchOrderButton(final RtRecipeElementButton.NumberOfLines numberOfLines) {
		super(numberOfLines);
	}

	BatchOrderButton() {
		this(RtRecipeElementButton.NumberOfLines.TWO);
	}

	@Override
	String getFirstLineButtonText() {
		return DashboardControl.getOrderButtonText(processOrderItem);
	}

	@Override
	String getSecondLineButtonText() {
		return processOrderItem.getBatchName();
	}

	/**
	 * The tooltip lines are, in order: order, batch, state, title. BatchOrderButtonLarge inserts
	 * its treatment ID at index 2, so the order of these lines matters.
	 */
	protected List<String> getToolTipTextLines() {
		List<String> toolTipTextLines = new ArrayList<>();

		// defaultString turns a null value into "", so every tooltip line is added even when a
		// value is missing.
		addBoldToolTipTextLine(StringUtils.defaultString(DashboardControl.getOrderButtonText(processOrderItem)), toolTipTextLines);
		addToolTipTextLine(StringUtils.defaultString(processOrderItem.getBatchName()), toolTipTextLines);
		addToolTipTextLine(StringUtils.defaultString(processOrderItem.getLocalizedState()), toolTipTextLines);
		addToolTipTextLine(StringUtils.defaultString(DashboardControl.getTitleButtonText(processOrderItem)), toolTipTextLines);

		return toolTipTextLines;
	}

	@Override
	Color getFillFromColor() {
		return ExceptionReviewUIConfig.COLOR_BATCH_ORDER_FILL_FROM;
	}

	@Override
	Color getFillToColor() {
		return ExceptionReviewUIConfig.COLOR_BATCH_ORDER_FILL_TO;
	}

}
