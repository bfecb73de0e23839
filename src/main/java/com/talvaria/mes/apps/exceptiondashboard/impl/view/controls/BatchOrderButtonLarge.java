/*
 * Three-line batch order button that shows the treatment ID as the third line and adds it to the
 * tooltip just after the batch name.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class BatchOrderButtonLarge extends BatchOrderButton {

	private static final long serialVersionUID = 1L;

	BatchOrderButtonLarge() {
		super(RtRecipeElementButton.NumberOfLines.THREE);
	}

	@Override
	String getThirdLineButtonText() {
		return getProcessOrderItem().getTreatmentID();
	}

	@Override
	protected List<String> getToolTipTextLines() {
		List<String> toolTipTextLines = super.getToolTipTextLines();
		// Index 2 puts the treatment ID after the order and batch lines, before state and title;
		// null becomes "".
		addToolTipTextLine(StringUtils.defaultString(getProcessOrderItem().getTreatmentID()), toolTipTextLines, 2);
		return toolTipTextLines;
	}
}
