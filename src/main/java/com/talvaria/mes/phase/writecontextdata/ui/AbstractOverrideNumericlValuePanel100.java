package com.talvaria.mes.phase.writecontextdata.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.NumericStringConversionHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MaxLengthNumberDocument;
import com.talvaria.mes.phase.writecontextdata.ContextDataWrapper0100;

import java.awt.Component;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * The abstract view used to show the override management for numeric
 * (whole number or decimal) flexible parameters.
 */
public abstract class AbstractOverrideNumericlValuePanel100 extends AbstractOverrideValuePanel0100 {
	private static final long serialVersionUID = 1L;

	public AbstractOverrideNumericlValuePanel100(final ContextDataWrapper0100 dataWrapper,
			final IPhaseExecutor.Status theStatusOfPanel) {
		super(dataWrapper, theStatusOfPanel);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Used touch field for override value of flexible parameter of datatype
	 * Number or Decimal.
	 * </p>
	 */
	@Override
	protected Component createNewValuePanel() {
		// This replaces the base alphanumeric field with a numeric touch field. The rest of the
		// panel layout matches the base version.
		final JPanel newPanel = PhaseSwingHelper.createPanel();
		newPanel.setName(getDataWrapper().getDataKey() + "newValuePanel");
		
		final GridLayout layoutFactsCol = new GridLayout(1,1);
		layoutFactsCol.setHgap(9);
		newPanel.setLayout(layoutFactsCol);

		tfNewValue = PhaseSwingHelper.createNumericTouchField(statusOfPanel, null);

		// Each subclass supplies its own document, which sets the input rules (such as maximum
		// length) of the field.
		tfNewValue.setDocument(getDocument());

		PhaseSwingHelper.setConcatedName(tfNewValue, "editNewValue", createComponentNameSuffix());
		newPanel.add(tfNewValue);

		return newPanel;
	}

	/**
	 * Return a document (e.g., {@link MaxLengthNumberDocument})
	 * @return the touch field document
	 */
	abstract MaxLengthNumberDocument getDocument();
	
	/**
	 * <p>
	 * Return the override value entered in the touch field. Null is returned
	 * for an empty text, otherwise the text is converted with
	 * {@link NumericStringConversionHelper#convertUserInputToBigDecimal(String)}
	 * <p>
	 * 
	 * @return the converted BigDecimal or null
	 */
	@Override
	public Object getOverrideValue() {
		final String overrideValue = tfNewValue.getText();
		// Empty text means no override and returns null. Text that cannot be converted also ends
		// as null from the conversion.
		if (StringUtils.isEmpty(overrideValue)) {
			return null;
		} else {
			return NumericStringConversionHelper.convertUserInputToBigDecimal(overrideValue);
		}
	}

	/**
	 * Convert entered Text to a valid String representation which is depending
	 * on the data type as integer or big decimal.
	 * 
	 * @param enteredTextValue
	 *            entered text in the input field
	 * @param isWholeNumber
	 *            true if data type is integer (whole number) - false if big
	 *            decimal
	 * @param min
	 *            min value, checked for whole numbers only if greater than 0
	 * @param max
	 *            max value, checked for whole numbers only if greater than 0
	 * @return either the converted String representation, the entered text if
	 *         it cannot be converted, or an empty String if the given value is
	 *         empty or out of range
	 */
	String convertToValidNumericString(final String enteredTextValue, final boolean isWholeNumber, final long min,
			final long max) {
		// An empty value gives an empty string in the exception message.
		if (StringUtils.isEmpty(enteredTextValue)) {
			return "";
		}
		BigDecimal value = NumericStringConversionHelper.convertUserInputToBigDecimal(enteredTextValue);
		if (value == null) {
			// Text that cannot be converted is returned as typed, so the message still shows what
			// the user entered.
			return enteredTextValue;
		}
		if (isWholeNumber) {
			// A bound counts only when it is greater than 0, and both bounds are inclusive. With
			// min 1 and max 100, 150 gives "" and 100 gives "100". Passing 0 disables a bound.
			if ((min > 0 && new BigDecimal(min).compareTo(value) > 0)
					|| (max > 0 && new BigDecimal(max).compareTo(value) < 0)) {
				return "";
			}
			return BigDecimalUtilities.toStringAsInteger(value);
		} else {
			return BigDecimalUtilities.toStringAsDecimal(value);
		}
	}

	/**
	 * Build the exception message for the override of a decimal / long
	 * flexible parameter, containing the data key, the original value and the
	 * override value.
	 */
	String getOverrideValuesInfoForException(final boolean isWholeNumber, final long min, final long max) {
		// A null original value is reported as "", not "n/a".
		String originalVal = defaultExceptionValue();
		String overrideVal = StringUtils.defaultString(tfNewValue.getText(), "");

		String convertedOriginalVal = convertToValidNumericString(originalVal, isWholeNumber, min, max);
		String convertedOverrideVal = convertToValidNumericString(overrideVal, isWholeNumber, min, max);

		// The message parameters are, in order: data key, original value, override value.
		String overrideValuesInfoForException = I18nMessageUtility.getLocalizedMessage(getMessagePack(),
				OVERRIDE_VALUE_EXCEPTION_MSG,
				new String[] { getDataWrapper().getDataKey(), convertedOriginalVal, convertedOverrideVal });

		return overrideValuesInfoForException;
	}
	
}
