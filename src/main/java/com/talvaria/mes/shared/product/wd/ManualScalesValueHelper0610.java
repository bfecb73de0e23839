package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseToggleUomButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseUomInputField;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Range;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigInteger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for manual scales weight.
 *
 */

public class ManualScalesValueHelper0610 {
	/**
	 * Shared message for the unchecked wrapper thrown when a range lookup or a rescale fails.
	 */
	private static final String UNEXPECTED_EXCEPTION = "Unexpected exception"; //$NON-NLS-1$
	
	/**
	 * Holds static helpers only, so it is never instantiated.
	 */
	private ManualScalesValueHelper0610() {		
	}
	
	/**
	 * Create panel and add text field to set manual weight.
	 *
	 * @param scales to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomLabelName name of the label showing unit of measurement.
	 * @return text field.
	 */
	public static JTextField createManualScaleValueInput(final IMESScaleEquipment scales, 
			final String inputLabelText,
			final String inputLabelName, 
			final String uomLabelName) {		
		// The same constraints object goes to the panel builder and the add step, so the
		// HORIZONTAL fill set there applies to every cell. The panel is not returned; it is
		// reachable only as the text field's parent.
		GridBagConstraints constraints = new GridBagConstraints();
		return addManualScaleValueInput(scales, inputLabelText, inputLabelName, uomLabelName, createLayoutPanel(constraints), constraints);
	}
	
	/**
	 * Create panel and add text field and toggle button to set manual weight.
	 *
	 * @param scales to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomToggleButtonName name of the toggle button.
	 * @return a pair containing text field to display weight and button to toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseToggleUomOfScalesButton0610> createManualScaleValueAndUoMInput(
			final IMESScaleEquipment scales,
			final String inputLabelText,
			final String inputLabelName, 
			final String uomToggleButtonName) {	
		
		return addManualScaleValueAndUoMInput(scales, inputLabelText, inputLabelName, uomToggleButtonName, createTransparentPanelWithBoxLayoutXAxis());
	}
	
	/**
	 * Create panel and add text field and toggle button to set manual weight.
	 *
	 * @param defaultUoM default unit of measurement.
	 * @param material material to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomToggleButtonName name of the toggle button.
	 * @return a pair containing text field to display weight and button to toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseToggleUomButton> createQuantityValueAndUoMInput(
			final IUnitOfMeasure defaultUoM,			
			final Part material,
			final String inputLabelText,
			final String inputLabelName, 
			final String uomToggleButtonName) {	
		
		return addQuantityValueAndUoMInput(defaultUoM, material, inputLabelText, inputLabelName, uomToggleButtonName, createTransparentPanelWithBoxLayoutXAxis());
	}
	
	/**
	 * Create panel and add text field and phase uom input field to set manual weight.
	 *
	 * @param defaultUoM default unit of measurement.
	 * @param material material to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomInputFieldName name of the uom input field.
	 * @return a pair containing text field to display weight and the uom input field.
	 */
	public static Pair<JTextField, PhaseUomInputField> createQuantityValueAndUoMInputField(
			final IUnitOfMeasure defaultUoM,			
			final Part material,
			final String inputLabelText,
			final String inputLabelName, 
			final String uomInputFieldName) {	
		
		return addQuantityValueAndUoMInputField(defaultUoM, material, inputLabelText, inputLabelName, uomInputFieldName, createTransparentPanelWithBoxLayoutXAxis());
	}
	
	/**
	 * Create panel and add text field and toggle button to set manual weight.
	 * Two rows UI configuration.
	 *
	 * @param scales to be used.
	 * @param label the input label.
	 * @param uomToggleButtonName name of the toggle button.
	 * @return a pair containing text field to display weight and button to toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseToggleUomOfScalesButton0610> createManualScaleValueAndUoMInputTwoRows(
			final IMESScaleEquipment scales,
			final JLabel label,
			final String uomToggleButtonName) {	

		JPanel panel = createTransparentPanelWithBoxLayoutYAxis();
		
		JPanel layoutRow1 = createTransparentPanelWithBoxLayoutXAxis();
		layoutRow1.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel layoutRow2 = createTransparentPanelWithBoxLayoutXAxis();
		layoutRow2.setAlignmentX(Component.LEFT_ALIGNMENT);
			
		// The label is added only when it has text. The first row is still added to the panel,
		// empty, in every case.
		if (label != null && StringUtils.isNotEmpty(label.getText())) {
			layoutRow1.add(label);
		}
		
		// The touch field gets the label text, or an empty string when there is no label.
		JTextField input = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, label != null ? label.getText() : ""); //$NON-NLS-1$
		// The height is capped at the preferred height so the BoxLayout stretches the field only
		// horizontally.
		input.setMaximumSize(new Dimension(Integer.MAX_VALUE, input.getPreferredScrollableViewportSize().height));
		input.setHorizontalAlignment(JTextField.RIGHT);
		allowNumericInputOnly(input);
		
		layoutRow2.add(input);
		layoutRow2.add(Box.createRigidArea(new Dimension(9, 0)));
		PhaseToggleUomOfScalesButton0610 uomButton = addUomToggleButton(scales, layoutRow2, uomToggleButtonName);
		
		panel.add(layoutRow1);
		panel.add(layoutRow2);
		
		return new Pair<JTextField, PhaseToggleUomOfScalesButton0610>(input, uomButton);
	}
	
	/**
	 * Create panel with GridBagLayout.
	 *
	 * @param constraints grid bag constraints, set to fill horizontally.
	 * @return panel.
	 */
	private static JPanel createLayoutPanel(final GridBagConstraints constraints) {		
		JPanel layoutPanel = PhaseSwingHelper.createPanel();
		layoutPanel.setLayout(new GridBagLayout());	
		// Every later add that uses these constraints inherits the horizontal fill.
		constraints.fill = GridBagConstraints.HORIZONTAL;	
		return layoutPanel;
	}
	
	/**
	 * Create transparent panel with BoxLayoutX alignment.
	 *
	 * @return panel.
	 */
	private static JPanel createTransparentPanelWithBoxLayoutXAxis() {
		JPanel transparentPanel = new JPanel();
		transparentPanel.setLayout(new BoxLayout(transparentPanel, BoxLayout.X_AXIS));
		transparentPanel.setEnabled(true);
		// Not opaque, so the enclosing panel's background shows through.
		transparentPanel.setOpaque(false);	
		return transparentPanel;
	}
	
	/**
	 * Create transparent panel with BoxLayoutY alignment.
	 *
	 * @return panel.
	 */
	private static JPanel createTransparentPanelWithBoxLayoutYAxis() {
		JPanel transparentPanel = new JPanel();
		transparentPanel.setLayout(new BoxLayout(transparentPanel, BoxLayout.Y_AXIS));
		transparentPanel.setEnabled(true);
		transparentPanel.setOpaque(false);	
		return transparentPanel;
	}

	/**
	 * Add text field to set manual weight.
	 * 
	 * @param scales to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomLabelName name of the label showing unit of measurement.
	 * @param layoutPanel where the text field should be added.
	 * @return text field.
	 */
	public static JTextField addManualScaleValueInput(final IMESScaleEquipment scales,
			final String inputLabelText,
			final String inputLabelName, 
			final String uomLabelName,
			final JPanel layoutPanel,
			final GridBagConstraints constraints) {
		
		JTextField input = addLabelAndInputField(inputLabelText, inputLabelName, layoutPanel, constraints);		
		// The unit label is fixed to the scale's unit; this variant offers no toggle.
		addUomLabel(uomLabelName, layoutPanel, constraints, getUomOfScales(scales));
		return input;
	}	
	
	private static JTextField addLabelAndInputField(final String inputLabelText,
			final String inputLabelName,
			final JPanel layoutPanel,
			final GridBagConstraints constraints) {	
		
		if (StringUtils.isNotEmpty(inputLabelText)) {
			JLabel inputLabel = PhaseSwingHelper.createJLabelSmall(inputLabelText, inputLabelName);
			// The label spans two columns so it sits above both the input and the unit label.
			constraints.gridx = 0;
			constraints.gridwidth = 2;
			constraints.weightx = 1.0f;
			if (constraints.gridy == GridBagConstraints.RELATIVE) {
				constraints.gridy = 0;
			}
			layoutPanel.add(inputLabel, constraints);
			// Moves to the next row so the input goes below the label. The constraints are shared
			// and mutated, so callers must pass the same instance to every add on this panel.
			constraints.gridy++;
		}
		
		constraints.weightx = 1.0f;		
		JTextField input = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, inputLabelText);
		allowNumericInputOnly(input);
		input.setHorizontalAlignment(JTextField.RIGHT);
		// The input takes one column, leaving column 1 for the unit label.
		constraints.gridx = 0;
		constraints.gridwidth = 1;
		layoutPanel.add(input, constraints);
		
		return input;
	}
	
	private static JTextField addLabelAndInputField(final String inputLabelText,
			final String inputLabelName,
			final JPanel layoutPanel) {	
		
		if (StringUtils.isNotEmpty(inputLabelText)) {
			JLabel inputLabel = PhaseSwingHelper.createJLabelSmall(inputLabelText, inputLabelName);
			layoutPanel.add(inputLabel);
			layoutPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		}
		
		JTextField input = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, inputLabelText);
		input.setMaximumSize(new Dimension(Integer.MAX_VALUE, input.getPreferredScrollableViewportSize().height));
		allowNumericInputOnly(input);
		layoutPanel.add(input);
		
		return input;
	}

	private static void addUomLabel(final String uomLabelName, final JPanel layoutPanel, final GridBagConstraints constraints,
			final IUnitOfMeasure scaleUoM) {
		final JLabel uomLabel = PhaseSwingHelper.createJLabelSmall(scaleUoM.getSymbol(), uomLabelName);

		constraints.gridx = 1;
		constraints.weightx = 0.0f;
		// The insets stay on the shared constraints and apply to every later component added with
		// them.
		constraints.insets = new Insets(0, 3, 0, 0);
		layoutPanel.add(uomLabel, constraints);
		// Advances the row so the next add starts below this input and unit pair.
		constraints.gridy++;
	}

	/**
	 * Add text field and toggle button to set manual weight.
	 *
	 * @param scales to be used.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomToggleButtonName name of the toggle button.
	 * @param layoutPanel where the text field should be added.
	 * @return a pair containing text field to display weight and button to toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseToggleUomOfScalesButton0610> addManualScaleValueAndUoMInput(
			final IMESScaleEquipment scales,
			final String inputLabelText,
			final String inputLabelName, 
			final String uomToggleButtonName,
			final JPanel layoutPanel) {
			
		JTextField input = addLabelAndInputField(inputLabelText, inputLabelName, layoutPanel);		
		layoutPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		PhaseToggleUomOfScalesButton0610 uomButton = addUomToggleButton(scales, layoutPanel, uomToggleButtonName);		
		return new Pair<JTextField, PhaseToggleUomOfScalesButton0610>(input, uomButton);
	}
	
	private static PhaseToggleUomOfScalesButton0610 addUomToggleButton(final IMESScaleEquipment scales,
			final JPanel layoutPanel,
			final String uomToggleButtonName) {
		PhaseToggleUomOfScalesButton0610 uomButton = new PhaseToggleUomOfScalesButton0610(scales, IPhaseExecutor.Status.ACTIVE);
		uomButton.setName(uomToggleButtonName);
		layoutPanel.add(uomButton);
		return uomButton;
	}
	
	private static PhaseToggleUomButton addUomToggleButton(final IUnitOfMeasure defaultUoM,
			final Part material,
			final JPanel layoutPanel,
			final String uomToggleButtonName) {
		PhaseToggleUomButton uomButton;
		// With neither value, the plain button is used. A default unit takes priority over the
		// material. The material alone is used only when the default unit is null.
		if (defaultUoM == null && material == null) {
			uomButton = new PhaseToggleUomButton(IPhaseExecutor.Status.ACTIVE);
		} else {
			uomButton = defaultUoM != null ? new PhaseToggleUomButton(defaultUoM, material, IPhaseExecutor.Status.ACTIVE)
				: new PhaseToggleUomButton(material, IPhaseExecutor.Status.ACTIVE);
		}
		uomButton.setName(uomToggleButtonName);
		layoutPanel.add(uomButton);
		return uomButton;
	}
	
	private static PhaseUomInputField addUomInputField(final IUnitOfMeasure defaultUoM,
			final Part material,
			final JPanel layoutPanel,
			final String uomInputFieldName) {
		PhaseUomInputField uomInputField;
		// Uses the same constructor choice as the toggle button: no-arg, default unit first, then
		// material only.
		if (defaultUoM == null && material == null) {
			uomInputField = new PhaseUomInputField(IPhaseExecutor.Status.ACTIVE);
		} else {
			uomInputField = defaultUoM != null ? new PhaseUomInputField(defaultUoM, material, IPhaseExecutor.Status.ACTIVE)
				: new PhaseUomInputField(material, IPhaseExecutor.Status.ACTIVE);
		}

		uomInputField.setName(uomInputFieldName);
		layoutPanel.add(uomInputField);
		return uomInputField;
	}

	/**
	 * Add text field and toggle button to set manual weight.
	 *
	 * @param defaultUoM default unit of measurement.
	 * @param material of the associated weight change.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomToggleButtonName name of the toggle button.
	 * @param layoutPanel where the text field should be added.
	 * @return a pair containing text field to display weight and button to toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseToggleUomButton> addQuantityValueAndUoMInput(
			final IUnitOfMeasure defaultUoM,
			final Part material, 
			final String inputLabelText, 
			final String inputLabelName,
			final String uomToggleButtonName, 
			final JPanel layoutPanel) {
			
		JTextField input = addLabelAndInputField(inputLabelText, inputLabelName, layoutPanel);		
		layoutPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		PhaseToggleUomButton uomButton = addUomToggleButton(defaultUoM, material, layoutPanel, uomToggleButtonName);		
		return new Pair<JTextField, PhaseToggleUomButton>(input, uomButton);
	}
	
	/**
	 * Add text field and uom input field to set manual weight.
	 *
	 * @param defaultUoM default unit of measurement.
	 * @param material of the associated weight change.
	 * @param inputLabelText text of the input label.
	 * @param inputLabelName name of the input label.
	 * @param uomInputFieldName name of the uom input field.
	 * @param layoutPanel where the text field should be added.
	 * @return a pair containing text field to display weight and the uom input field to display and toggle unit of measurement.
	 */
	public static Pair<JTextField, PhaseUomInputField> addQuantityValueAndUoMInputField(
			final IUnitOfMeasure defaultUoM,
			final Part material, 
			final String inputLabelText, 
			final String inputLabelName,
			final String uomInputFieldName, 
			final JPanel layoutPanel) {
			
		JTextField input = addLabelAndInputField(inputLabelText, inputLabelName, layoutPanel);		
		layoutPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		PhaseUomInputField uomInputField = addUomInputField(defaultUoM, material, layoutPanel, uomInputFieldName);		
		return new Pair<JTextField, PhaseUomInputField>(input, uomInputField);
	}

	/**
	 * Get the scales unit of measurement.
	 *
	 * @param scales to be used.
	 * @return the scales unit of measurement.
	 */
	public static IUnitOfMeasure getUomOfScales(final IMESScaleEquipment scales) {
		// The unit of the first range stands for the whole scale. This requires that the scale has
		// at least one range.
		return scales.getRange(0).getUnitOfMeasure();
	}
	
	/**
	 * Convert the measured value to the scale of the scales.
	 *
	 * @param tareValue measured value to be converted.
	 * @param scales to be used.
	 * @return the measured value in the scale of the scales.
	 */
	public static IMeasuredValue toScalesScale(final IMeasuredValue tareValue, final IMESScaleEquipment scales) {
		try {
			// The tare value is rescaled to the decimal scale of the range that contains it.
			return tareValue.setScale(getScaleOfScales(tareValue, scales));
		} catch (Exception e) {
			// Checked exceptions from the range lookup are wrapped as unchecked, so callers need
			// not declare them.
			throw new MESRuntimeException(UNEXPECTED_EXCEPTION, e);
		}
	}
	
	/**
	 * Get the scale within the scales ranges.
	 *
	 * @param tareValue measured value to find the range for.
	 * @param scales to be used.
	 * @return the scale.
	 * @throws Exception.
	 */
	private static int getScaleOfScales(final IMeasuredValue tareValue, final IMESScaleEquipment scales) throws Exception {
		return Range.getRangeInfinite(scales.getRanges(), tareValue).getScale();
	}
	
	/**
	 * Convert the measured value to a scales resolution.
	 *
	 * @param tareValue measured value to be converted.
	 * @param scales to be used.
	 * @return the measured value in scales resolution.
	 */
	public static IMeasuredValue toScalesResolution(final IMeasuredValue tareValue, final IMESScaleEquipment scales) {
		try {
			return MeasuredValueUtilities.toResolution(tareValue, Range.getRangeInfinite(scales.getRanges(), tareValue).getResolution());
		} catch (Exception e) {
			throw new MESRuntimeException(UNEXPECTED_EXCEPTION, e);
		}
	}
	
	/**
	 * Parse the text of the text field to a measured value without constraint.
	 * Validate the precision of the measured value of text field.
	 *
	 * @param manualScaleValue text of the text field.
	 * @param scales where measured value text field is located.
	 * @return measured value.
	 * @throws WDManualScaleInputParseException0610 if measured value of text field cannot be parsed.
	 * @throws WDManualScaleInputIncompatiblePrecisionException0610 if the precision of measured value of text field is incompatible with scales resolution.
	 */
	public static MeasuredValue parseManualScaleValueInput(final String manualScaleValue, final IMESScaleEquipment scales) throws WDManualScaleInputParseException0610, WDManualScaleInputIncompatiblePrecisionException0610 {
		return parseManualScaleValueAndUomInput(manualScaleValue, getUomOfScales(scales), scales);
	}
	
	/**
	 * Parse the text of the text field to a measured value without constraint.
	 * Validate the precision of the measured value of text field.
	 *
	 * @param manualScaleValue text of the text field.
	 * @param unitOfMeasure desired unit of measure of the scale value
	 * @param scales where measured value text field is located.
	 * @return measured value.
	 * @throws WDManualScaleInputParseException0610 if measured value of text field cannot be parsed.
	 * @throws WDManualScaleInputIncompatiblePrecisionException0610 if the precision of measured value of text field is incompatible with scales resolution.
	 */
	public static MeasuredValue parseManualScaleValueAndUomInput(final String manualScaleValue, final IUnitOfMeasure unitOfMeasure, final IMESScaleEquipment scales) throws WDManualScaleInputParseException0610, WDManualScaleInputIncompatiblePrecisionException0610 {
		// validate the resolution of the scale value no matter what
		return validateResolutionOfManualScaleValue(manualScaleValue, unitOfMeasure, scales);
	}
	
	/**
	 * Parse the text of the text field to a measured value without constraint.
	 * Validate the precision of the measured value of text field.
	 *
	 * @param manualScaleValue text of the text field.
	 * @param unitOfMeasure desired unit of measure of the scale value
	 * @param scales where measured value text field is located.
	 * @return measured value.
	 * @throws WDManualScaleInputParseException0610 if measured value of text field cannot be parsed.
	 * @throws WDManualScaleInputIncompatiblePrecisionException0610 if the precision of measured value of text field is incompatible with scales resolution.
	 */
	private static MeasuredValue validateResolutionOfManualScaleValue(final String manualScaleValue, final IUnitOfMeasure unitOfMeasure, final IMESScaleEquipment scales) throws WDManualScaleInputParseException0610, WDManualScaleInputIncompatiblePrecisionException0610 {
		IMeasuredValue measuredValue;
		int scale;
		
		try {
			// An empty or null string fails here and is reported as a parse error.
			measuredValue = parseMeasuredValueNoConstraint(manualScaleValue, unitOfMeasure);
			scale = Range.getScale(scales.getRanges(), measuredValue);
		} catch (Exception e) {
			// Any failure, whether in parsing or in the range scale lookup, becomes a parse
			// exception. The original cause is not kept.
			throw new WDManualScaleInputParseException0610();
		}
		
		// Precision is checked only when the value falls inside one of the scale's ranges. A value
		// outside every range is returned unchecked. Inside a range, the typed decimals must match
		// the range scale exactly: "1.2" is rejected where the scale is 2, and "1.20" is accepted.
		if (measuredValue != null && Range.getRange(scales.getRanges(), measuredValue) != null
				&& ((measuredValue.getScale() != scale) || isResolutionMismatch(scales.getRanges(), measuredValue))) {
			throw new WDManualScaleInputIncompatiblePrecisionException0610();
		}
		return (MeasuredValue) measuredValue;
	}

	/**
	 * Check step resolution mismatch of the measured value among 
	 * weight ranges.
	 *
	 * @param weightRanges weight ranges to be compared with.
	 * @param mValue measured value.
	 * @return true if step resolution mismatch, false otherwise.
	 */
	static boolean isResolutionMismatch(final Range[] weightRanges,
			final IMeasuredValue mValue) {
		final Range range = Range.getRange(weightRanges, mValue);
		boolean ret = false;
		if (mValue != null && range != null) {
			final IMeasuredValue rangeResolution = range.getResolution();
			final int rangeScale = range.getScale();
			// Both numbers are shifted to whole units at the range scale. toBigInteger drops any
			// digits beyond that scale.
			final BigInteger rangeResolutionUnits = rangeResolution.getValue().movePointRight(rangeScale).toBigInteger();
			final BigInteger targetUnits = mValue.getValue().movePointRight(rangeScale).toBigInteger();
			// Example: resolution 0.02 at scale 2 gives 2 units, and 1.23 gives 123 units. 123 mod
			// 2 = 1, so this is a mismatch, while 1.24 passes. The resolution must come out to at
			// least one unit, because BigInteger.mod throws for a zero modulus. mod never returns
			// a negative result, so negative values are checked the same way.
			ret = targetUnits.mod(rangeResolutionUnits).signum() > 0;
		} 
		return ret;
	}
	
	/**
	 * Parses a string to a measured value without setting a constrained UOM.
	 *
	 * @param bigDecimalString to be converted.
	 * @param scales whose unit of measurement is used.
	 * @return the parsed measured value.
	 * @throws Exception if the string cannot be parsed.
	 */
	public static IMeasuredValue parseMeasuredValueNoConstraint(final String bigDecimalString, final IMESScaleEquipment scales) throws Exception {
		return parseMeasuredValueNoConstraint(bigDecimalString, getUomOfScales(scales).getSymbol());
	}

	public static IMeasuredValue parseMeasuredValueNoConstraint(final String bigDecimalString, final IUnitOfMeasure unitOfMeasure) throws Exception {
		return parseMeasuredValueNoConstraint(bigDecimalString, unitOfMeasure.getSymbol());
	}

	/**
	 * Parses a string to a measured value without setting a constrained UOM.
	 *
	 * @param bigDecimalString to be converted.
	 * @param unitOfMeasureSymbol of the converted string.
	 * @return the parsed measured value.
	 * @throws Exception if the string cannot be parsed.
	 */
	public static IMeasuredValue parseMeasuredValueNoConstraint(final String bigDecimalString, final String unitOfMeasureSymbol) throws Exception, WDManualScaleInputParseException0610 {
		
		// An empty or null string is rejected before any formatter is built.
		if (StringUtils.isEmpty(bigDecimalString))
			throw new WDManualScaleInputParseException0610();
		
		IMeasuredValue mValue;
		// The server format is tried first. If that fails, the current locale is tried. A failure
		// in the second attempt propagates to the caller.
		MeasuredValueFormat mvf = new MeasuredValueFormat(PCContext.getServerImpl());
		try {
			mValue = parseWithFormatter(mvf, bigDecimalString, unitOfMeasureSymbol);
		} catch (Exception e) {
			// try to use the current locale before giving up
			mvf = new MeasuredValueFormat(I18nMessageUtility.getCurrentLocale(), PCContext.getServerImpl());
			mValue = parseWithFormatter(mvf, bigDecimalString, unitOfMeasureSymbol);
		}
		return mValue;
	}
	
	private static IMeasuredValue parseWithFormatter(final MeasuredValueFormat formatter, final String bigDecimalString, final String unitOfMeasureSymbol) throws Exception {
		try {
			return formatter.parse(bigDecimalString, unitOfMeasureSymbol);
		} catch (Exception e) {
			// The retry appends "0" so that input ending in a decimal separator still parses, for
			// example "12." is read as "12.0".
			return formatter.parse(bigDecimalString + "0", unitOfMeasureSymbol); //$NON-NLS-1$
		}
	}

	/**
	 * Allow only numeric input on the text field.
	 *
	 * @param textField to be allowed numeric input only.
	 */
	public static void allowNumericInputOnly(final JTextField textField) {
		((PlainDocument)textField.getDocument()).setDocumentFilter(new NumericDocumentFilter0610());
	}
	
	/**
	 * Returns null after showing an error dialog when parsing fails, when precision does not match
	 * the scale resolution, or when the value is negative. Zero is accepted. Precision errors
	 * always use the "wd_UIMessage0610" bundle, not msgPack.
	 */
	public static IMeasuredValue parseTareValue(final String msgPack, final String bigDecimalString, final IMESScaleEquipment scalesEquipment) {
		IMeasuredValue tareValue = null;
		try {
			tareValue = parseManualScaleValueInput(bigDecimalString, scalesEquipment);
		} catch (WDManualScaleInputParseException0610 pe) {
			WDHelper0610.showErrorDialog(msgPack, "parseTarePlain_ErrorMsg"); //$NON-NLS-1$
			return null;
		} catch (WDManualScaleInputIncompatiblePrecisionException0610 pre) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		// Negative tare values are refused with the same message as a parse failure.
		if (tareValue == null || tareValue.signum()==-1) {
			WDHelper0610.showErrorDialog(msgPack, "parseTarePlain_ErrorMsg"); //$NON-NLS-1$
			return null;
		}
		return tareValue;
	}
}
