/*
 * Edits a measured value override typed as a number with a unit, which
 * MeasuredValueUtilities.createMV builds. The check rejects text that yields no measured value or
 * one without a unit, and then rejects magnitudes outside BigDecimalUtilities.BD_VALUE_MIN to
 * BD_VALUE_MAX. getOverrideValue does no checking of its own and returns whatever createMV yields
 * for non-empty text.
 */
package com.talvaria.mes.phase.writecontextdata.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;
import com.talvaria.mes.services.commons.ifc.contextdata.IMESContextDataService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.apache.commons.lang3.StringUtils;

/**
 * A special panel for measured values
 * 
 */
public class OverrideMeasuredValueValuePanel0100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param theDataWrapper
	 *            Data wrapper element
	 * @param theStatusOfPanel
	 *            Phase status
	 */
	public OverrideMeasuredValueValuePanel0100(ContextDataWrapper0100 theDataWrapper,
			IPhaseExecutor.Status theStatusOfPanel) {
		super(theDataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public Object getOverrideValue() {
		// Empty text maps to null, meaning no override.
		return StringUtils.isNotEmpty(tfNewValue.getText()) ? MeasuredValueUtilities.createMV(tfNewValue.getText())
				: null;
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public String getOverrideValuesInfoForException() {
		String value = defaultExceptionValue();
		// createMV is called on the text even when it is empty, and its result is localized for
		// the message.
		String newValue = I18nMessageUtility.getI18NValue(MeasuredValueUtilities.createMV(tfNewValue.getText()));
		return I18nMessageUtility.getLocalizedMessage("PhaseWriteContextData0100",
				"OverrideContextDataParameterExcepText_msg", getDataWrapper().getDataKey(), value, newValue);
	}

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean checkOverrideValuesWithErrorDialog(IMESRtPhase thePhase) {
		if (StringUtils.isEmpty(tfNewValue.getText()))
			return true;
		MeasuredValue mv = MeasuredValueUtilities.createMV(tfNewValue.getText());

		// Text that does not parse is rejected, and so is a value without a unit; the unit is also
		// needed below to format the range bounds.
		if ((mv == null) || (mv.getUnitOfMeasure() == null)) {
			PhaseViewHelper0200.showErrorDialog(thePhase, "PhaseWriteContextData0100",
					"OverrideMeasuredValueValueError_ErrorMsg");
			return false;
		}

		// The range dialog shows both bounds in the unit of the entered value.
		if (!performRangeCheck(mv)) {
			PhaseViewHelper0200.showErrorDialog(
					thePhase,
					"ui_MasterDataEditor",
					"CellEditor_RangeViolation_ErrorMsg",
					IMESContextDataService.DataType.TYPE_MEASURED_VALUE.getDataTypeName(),
					mv,
					I18nMessageUtility.getI18NValue(MeasuredValueUtilities.createMV(BigDecimalUtilities.BD_VALUE_MIN,
							mv.getUnitOfMeasure())),
					I18nMessageUtility.getI18NValue(MeasuredValueUtilities.createMV(BigDecimalUtilities.BD_VALUE_MAX,
							mv.getUnitOfMeasure())));
			return false;
		}

		return true;
	}

	/**
	 * Performs a range check of the measured value
	 */
	private boolean performRangeCheck(MeasuredValue value) {
		// Both bounds are inclusive, and only the numeric part is compared; the unit plays no
		// part.
		if (value.getValue().compareTo(BigDecimalUtilities.BD_VALUE_MAX) <= 0
				&& value.getValue().compareTo(BigDecimalUtilities.BD_VALUE_MIN) >= 0) {
			return true;
		}
		return false;
	}
}
