/*
 * Edits a string override taken straight from tfNewValue. Any text is accepted, including empty
 * text, and the check always passes. getOverrideValue returns the raw text and does not map empty
 * input to null, unlike the duration, measured value and timestamp panels.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * A special panel for string values
 * 
 */
public class OverrideStringValuePanel0100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param theDataWrapper
	 *            Data wrapper element
	 * @param theStatusOfPanel
	 *            Phase status
	 */
	public OverrideStringValuePanel0100(ContextDataWrapper0100 theDataWrapper, IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Object getOverrideValue() {
		// The text is returned as typed, without trimming.
		return tfNewValue.getText();
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		String value = defaultExceptionValue();
		// The raw field text appears as the new value in the message.
		return I18nMessageUtility.getLocalizedMessage(getMessagePack(),
				"OverrideContextDataParameterExcepText_msg", getDataWrapper().getDataKey(), value,
				tfNewValue.getText());
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		// Any string is a valid override, so there is nothing to report.
		return true;
	}
}
