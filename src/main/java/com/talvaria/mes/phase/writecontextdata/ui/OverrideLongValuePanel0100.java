/*
 * Edits a long override on top of the numeric base panel, which parses the text into a BigDecimal.
 * The document limits input to 26 characters. The check then makes sure the text is a number and
 * lies within the long range. getOverrideValue narrows the base panel's BigDecimal to a Long, so
 * the value is exact only for input that passed the range check.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.NumericStringConversionHelper;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthNumberDocument;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * A special panel for long values
 * 
 */
public class OverrideLongValuePanel0100 extends AbstractOverrideNumericlValuePanel100 {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param theDataWrapper
	 *            Data wrapper element
	 * @param theStatusOfPanel
	 *            Phase status
	 */
	public OverrideLongValuePanel0100(ContextDataWrapper0100 theDataWrapper, IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	protected MaxLengthNumberDocument getDocument() {
		// Returns a fresh document on each call that limits the field to 26 characters.
		return new MaxLengthNumberDocument(26);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Long getOverrideValue() {
		// The base panel yields a BigDecimal or null. longValue drops any fraction and, beyond the
		// long range, keeps only the low-order 64 bits, which is why the range check matters.
		BigDecimal value = (BigDecimal) super.getOverrideValue();
		return value != null ? value.longValue() : null;
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		// Delegates to the base helper with Long.MIN_VALUE and Long.MAX_VALUE as the bounds.
		return super.getOverrideValuesInfoForException(true, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		if (StringUtils.isEmpty(tfNewValue.getText()))
			return true;
		// A null result from the converter means the text is not a number, and the type-specific
		// error is shown.
		BigDecimal scaledNumericValue = NumericStringConversionHelper.convertUserInputToBigDecimal(tfNewValue
				.getText());
		if (scaledNumericValue == null) {
			PhaseViewHelper0200.showErrorDialog(thePhase, getMessagePack(), "OverrideLongValueError_ErrorMsg");
			return false;
		}
		// Both bounds are inclusive: 9223372036854775807 passes, while 9223372036854775808 fails
		// and gets the range dialog. The comparisons use BigDecimal, so values beyond the long
		// range still compare correctly.
		if ((new BigDecimal(Long.MIN_VALUE).compareTo(scaledNumericValue) <= 0)
				&& (new BigDecimal(Long.MAX_VALUE).compareTo(scaledNumericValue) >= 0)) {
			return true;
		}

		// ERROR: Not in range
		PhaseViewHelper0200.showErrorDialog(thePhase, "ui_MasterDataEditor", "CellEditor_RangeViolation_ErrorMsg",
				IMESContextDataService.DataType.TYPE_LONG.getDataTypeName(), scaledNumericValue,
				BigDecimalUtilities.toStringAsDecimal(new BigDecimal(Long.MIN_VALUE)),
				BigDecimalUtilities.toStringAsDecimal(new BigDecimal(Long.MAX_VALUE)));

		return false;
	}
}
