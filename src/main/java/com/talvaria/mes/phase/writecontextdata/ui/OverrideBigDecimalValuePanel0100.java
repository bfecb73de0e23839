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
 * Display the panel for override of a BigDecimal value
 */
public class OverrideBigDecimalValuePanel0100 extends AbstractOverrideNumericlValuePanel100 {
	private static final long serialVersionUID = 1L;

	/**
	 * The maximum number of characters the override field accepts.
	 */
	private static final int MEASURED_VALUE_MAX_LENGTH = 25;

	/**
	 * Constructor
	 * 
	 * @param dataWrapper
	 *            The data wrapper to be shown on the UI.
	 * @param theStatusOfPanel
	 *            The current flexible parameter status.
	 */
	public OverrideBigDecimalValuePanel0100(final ContextDataWrapper0100 dataWrapper,
			final IPhaseExecutor.Status theStatusOfPanel) {
		super(dataWrapper, theStatusOfPanel);
	}

	@Override
	protected MaxLengthNumberDocument getDocument() {
		return new MaxLengthNumberDocument(MEASURED_VALUE_MAX_LENGTH, true, true);
	}
	
	@Override
	public BigDecimal getOverrideValue() {
		// The super method returns only a BigDecimal or null, so the cast holds.
		return (BigDecimal) super.getOverrideValue();
	}

	@Override
	public String getOverrideValuesInfoForException() {
		// The decimal path ignores min and max, and 0 disables both bounds anyway.
		return super.getOverrideValuesInfoForException(false, 0, 0);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * An empty value is accepted; otherwise the value must be a valid decimal
	 * within the allowed BigDecimal range.
	 * </p>
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase rtPhase) {
		boolean valid = true;
		// An empty field is accepted and means no override.
		if (!StringUtils.isEmpty(tfNewValue.getText())) {
			BigDecimal enteredBigDecimal = NumericStringConversionHelper
					.convertUserInputToBigDecimal(tfNewValue.getText());
			// Text that cannot be converted to a decimal is rejected with a phase-specific error
			// message.
			if (enteredBigDecimal == null) {
				PhaseViewHelper0200.showErrorDialog(rtPhase, getMessagePack(),
						"OverrideBigDecimalValueError_ErrorMsg", new Object[0]);
				return false;
			} else {
				if (!performRangeCheck(enteredBigDecimal)) {
					// The range error reuses the message from the ui_MasterDataEditor pack. Its
					// parameters are type name, entered value, minimum and maximum.
					PhaseViewHelper0200.showErrorDialog(rtPhase, "ui_MasterDataEditor",
							"CellEditor_RangeViolation_ErrorMsg",
							new Object[] { IMESContextDataService.DataType.TYPE_BIGDECIMAL.getDataTypeName(),
									enteredBigDecimal,
									BigDecimalUtilities.toStringAsDecimal(BigDecimalUtilities.BD_VALUE_MIN),
									BigDecimalUtilities.toStringAsDecimal(BigDecimalUtilities.BD_VALUE_MAX) });
					return false;
				}
			}
		}
		// Reached only for empty input or a convertible value within range.
		return valid;
	}

	/**
	 * Check that the entered value is within the allowed range.
	 * 
	 * @param enteredBigDecimal
	 *            the value that has to be within the limits provided in
	 *            {@link BigDecimalUtilities#BD_VALUE_MIN} and
	 *            {@link BigDecimalUtilities#BD_VALUE_MAX}
	 * @return
	 *          true If the entered value is within the range.
	 */
	private boolean performRangeCheck(BigDecimal enteredBigDecimal) {
		// Both limits are inclusive.
		return enteredBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MAX) <= 0
				&& enteredBigDecimal.compareTo(BigDecimalUtilities.BD_VALUE_MIN) >= 0;
	}

}
