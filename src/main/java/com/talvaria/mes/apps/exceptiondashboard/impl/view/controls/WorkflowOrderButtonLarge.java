package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * A extended custom workflow order button with three lines instead two.
 *
 */
class WorkflowOrderButtonLarge extends WorkflowOrderButton {

	private static final long serialVersionUID = 1L;

	WorkflowOrderButtonLarge() {
		// Three lines: order text, production line and treatment ID.
		super(NumberOfLines.THREE);
	}

	/**
	 * Returns string of third line in button.
	 *
	 * @return string
	 */
	@Override
	String getThirdLineButtonText() {
		// treatmentID
		return getProcessOrderItem().getTreatmentID();
	}

	@Override
	protected List<String> getToolTipTextLines() {
		List<String> toolTipLines = super.getToolTipTextLines();
		// treatment ID
		this.addToolTipTextLine(StringUtils.defaultString(getProcessOrderItem().getTreatmentID()), toolTipLines, 2);
		return toolTipLines;
	}
}
