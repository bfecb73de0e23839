/*
 * Edits a timestamp override typed as text in the full date-time format from MESDateUtility. The
 * check parses the text and rejects it when the parser returns its error calendar.
 * getOverrideValue parses the text the same way and converts the calendar's date into a time
 * value, so the check must run first to keep the error calendar out of that conversion.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.text.DateFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * A special panel for timestamp values
 * 
 */
public class OverrideTimestampValuePanel0100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param theDataWrapper
	 *            Data wrapper element
	 * @param theStatusOfPanel
	 *            Phase status
	 */
	public OverrideTimestampValuePanel0100(ContextDataWrapper0100 theDataWrapper, IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Object getOverrideValue() {
		// The full date-time format is fetched on each call, the same way the check fetches it.
		DateFormat dtf = MESDateUtility.getDateTimeFormatFull();
		// Empty text gives null; otherwise the parsed calendar's date is converted with
		// dateToTime.
		return StringUtils.isNotEmpty(tfNewValue.getText()) ? MESDateUtility.dateToTime(MESDateUtility
				.stringToCalendar(tfNewValue.getText(), dtf).getTime()) : null;
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		String value = defaultExceptionValue();
		// The raw field text is used in the message, not the parsed timestamp.
		return I18nMessageUtility.getLocalizedMessage(getMessagePack(),
				"OverrideContextDataParameterExcepText_msg", getDataWrapper().getDataKey(), value,
				tfNewValue.getText());
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		boolean isOK = true;
		// An empty field is accepted, meaning no override.
		if (StringUtils.isEmpty(tfNewValue.getText()))
			return isOK;
		DateFormat dtf = MESDateUtility.getDateTimeFormatFull();
		Calendar calendar = MESDateUtility.stringToCalendar(tfNewValue.getText(), dtf);
		// The parser signals failure by returning ERROR_CALENDAR rather than throwing, so only
		// that value is rejected, and a null result passes the check.
		if ((calendar != null) && (MESDateUtility.ERROR_CALENDAR.equals(calendar))) {
			isOK = false;
			PhaseViewHelper0200.showErrorDialog(thePhase, getMessagePack(), "OverrideTimestampValueError_ErrorMsg");
		}
		return isOK;
	}
}
