/*
 * Edits a duration override typed as text in the inherited tfNewValue field and converted with
 * MESDurationConverter. An empty field means no override. checkOverrideValuesWithErrorDialog
 * reports unparseable text with an error dialog, while getOverrideValue returns null for it
 * without a message, so only the check can tell bad input apart from no input.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.apache.commons.lang3.StringUtils;

/**
 * A special panel for duration values
 * 
 */
public class OverrideDurationValuePanel0100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param theDataWrapper
	 *            Data wrapper element
	 * @param theStatusOfPanel
	 *            Phase status
	 */
	public OverrideDurationValuePanel0100(ContextDataWrapper0100 theDataWrapper, IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Object getOverrideValue() {
		try {
			// Empty text short-circuits to null before any conversion is tried.
			return StringUtils.isNotEmpty(tfNewValue.getText()) ? MESDurationConverter.convert(tfNewValue.getText())
					: null;
		} catch (MESDurationConverter.MESDurationParseExeption e) {
			// Unparseable text also gives null, the same result as an empty field.
			return null;
		}
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		String value = defaultExceptionValue();
		String newValue;
		try {
			// Empty text is not filtered here and goes to the converter; a parse exception puts an
			// empty string into the message as the new value.
			newValue = MESDurationConverter.convert(tfNewValue.getText()).toString();
		} catch (MESDurationConverter.MESDurationParseExeption e) {
			newValue = "";
		}
		return I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100",
				"OverrideContextDataParameterExcepText_msg", getDataWrapper().getDataKey(), value, newValue);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		boolean isOK = true;
		// An empty field is accepted, since getOverrideValue then returns null and nothing is
		// overridden.
		if (StringUtils.isEmpty(tfNewValue.getText()))
			return isOK;
		try {
			// The value is converted only to test that it parses, and the result is discarded.
			MESDurationConverter.convert(tfNewValue.getText());
		} catch (MESDurationConverter.MESDurationParseExeption e) {
			isOK = false;
			PhaseViewHelper0200.showErrorDialog(thePhase, "PhaseWriteContextData0100",
					"OverrideDurationValueError_ErrorMsg");
		}
		return isOK;
	}
}
