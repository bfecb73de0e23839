package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0500;
import com.talvaria.scales.Range;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang3.StringUtils;

/**
 * Static builders for manual scale input fields, and parsers that check input precision against
 * the scale's ranges.
 */
public class ManualScalesValueHelper0500
{
	/**
	 * Creates a manual scales value JTextField with an optional label part and UoM part. 
	 * @param labelText Label for the manual scale input field.
	 * @param labelName Name of the label.
	 * @param uomLabelName Name of the UoM label.
	 */
	public static JTextField createManualScaleValueInput(
			IMESScaleEquipment selectedScale, 
			String labelText, String labelName, String uomLabelName) 
	{
		GridBagConstraints constraints = new GridBagConstraints();
		// The same constraints instance is mutated by every add (gridy advances one row per
		// field), so it must not be swapped between calls.
		JPanel scaleValueInputPanel = createLayoutPanel(constraints);
		
		return addManualScaleValueInput(
				selectedScale, labelText, labelName, uomLabelName, scaleValueInputPanel, constraints);
	}
	
	/**
	 * Creates a manual scales value JTextField with an optional label part and UoM toggle button. 
	 * @param labelText Label for the manual scale input field.
	 * @param labelName Name of the label.
	 * @param buttonName Name of the UoM toggle button.
	 */
	public static Pair<JTextField, PhaseToggleUomOfScalesButton0500> createManualScaleValueAndUoMInput(
			IMESScaleEquipment selectedScale, 
			String labelText, String labelName, String buttonName) 
	{
		JPanel scaleValueInputPanel = createTransparentPanelWithBoxLayoutXAxis();
		
		return addManualScaleValueAndUoMInput(
				selectedScale, labelText, labelName, buttonName, scaleValueInputPanel);
	}
	
	/**
	 * Creates a manual scales value JTextField with an optional label part and UoM toggle button. 
	 * The label appears in the first row, the input field and the button in the second row.
	 * @param fieldNameLabel Label for the manual scale input field.
	 * @param buttonName Name of the UoM toggle button.
	 * */
	public static Pair<JTextField, PhaseToggleUomOfScalesButton0500> createManualScaleValueAndUoMInputTwoRows(
			IMESScaleEquipment selectedScale, 
			JLabel fieldNameLabel,
			String buttonName) 
	{
		// Two rows: the label panel is added even when empty, so the input row keeps its position.
		JPanel scaleValueInputPanel = createTransparentPanelWithBoxLayoutYAxis();
		
		JPanel fieldNameLabelPanel = createTransparentPanelWithBoxLayoutXAxis();
		fieldNameLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel inputFieldAndButtonPanel = createTransparentPanelWithBoxLayoutXAxis();
		inputFieldAndButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		if (fieldNameLabel!=null && StringUtils.isNotEmpty(fieldNameLabel.getText()))
		{
			fieldNameLabelPanel.add(fieldNameLabel);
		}
		
		// The field name falls back to an empty string when no label is given.
		JTextField inputField = PhaseSwingHelper.createNumericTouchField(
				IPhaseExecutor.Status.ACTIVE, fieldNameLabel != null ? fieldNameLabel.getText() : StringUtils.EMPTY);
		// Unbounded width but fixed preferred height, so BoxLayout stretches the field only
		// horizontally.
		inputField.setMaximumSize(new Dimension(Integer.MAX_VALUE, inputField.getPreferredScrollableViewportSize().height));
		inputField.setHorizontalAlignment(SwingConstants.RIGHT);
		allowNumericInputOnly(inputField);
		
		inputFieldAndButtonPanel.add(inputField);
		inputFieldAndButtonPanel.add(Box.createRigidArea(new Dimension(9, 0)));
		
		PhaseToggleUomOfScalesButton0500 uomToggleButton = 
				addUomToggleButton(
						selectedScale, 
						inputFieldAndButtonPanel, 
						buttonName);

		scaleValueInputPanel.add(fieldNameLabelPanel);
		scaleValueInputPanel.add(inputFieldAndButtonPanel);
		
		return new Pair<JTextField, PhaseToggleUomOfScalesButton0500>(inputField, uomToggleButton);
	}
	
	private static JPanel createLayoutPanel(GridBagConstraints constraints) 
	{
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new GridBagLayout());
		constraints.fill = GridBagConstraints.HORIZONTAL;
		return panel;
	}
	
	private static JPanel createTransparentPanelWithBoxLayoutXAxis()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setEnabled(true);
		panel.setOpaque(false);
		return panel;
	}
	
	private static JPanel createTransparentPanelWithBoxLayoutYAxis()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setEnabled(true);
		panel.setOpaque(false);
		return panel;
	}
	
	public static JTextField addManualScaleValueInput(
			IMESScaleEquipment selectedScale, 
			String labelText, String labelName, String uomLabelName,
			JPanel panel, GridBagConstraints constraints)
	{
		// Field and UoM label share one row. The UoM label sits at gridx 1 and then moves to the
		// next row.
		JTextField scaleInputField = addLabelAndInputField(labelText,	labelName, panel, constraints);
		IUnitOfMeasure uom = getUomOfScales(selectedScale);
		addUomLabel(uomLabelName, panel, constraints, uom);
		return scaleInputField;
	}
	
	private static JTextField addLabelAndInputField(String labelText,
			String labelName, JPanel panel, GridBagConstraints constraints)
	{
		if (StringUtils.isNotEmpty(labelText))
		{
			JLabel label = PhaseSwingHelper.createJLabelSmall(labelText, labelName);
			
			constraints.gridx = 0;
			// The label spans both columns, above the field and the unit.
			constraints.gridwidth = 2;
			constraints.weightx = 1.0;
			if (constraints.gridy == GridBagConstraints.RELATIVE)
			{
				constraints.gridy = 0;
			}
			panel.add(label, constraints);
			
			constraints.gridy++; // start new GridBagLayout row
		}
		
		constraints.weightx = 1.0;
		JTextField input = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, labelText);
		allowNumericInputOnly(input);
		input.setHorizontalAlignment(SwingConstants.RIGHT);
		
		// The field takes one column, leaving column 1 for the UoM label.
		constraints.gridx = 0;
		constraints.gridwidth = 1;
		panel.add(input, constraints);
		return input;
	}
	
	private static JTextField addLabelAndInputField(String labelText,
			String labelName, JPanel panel)
	{
		if (StringUtils.isNotEmpty(labelText))
		{
			JLabel label = PhaseSwingHelper.createJLabelSmall(labelText, labelName);
			panel.add(label);
			panel.add(Box.createRigidArea(new Dimension(9, 0)));
		}
		
		JTextField input = PhaseSwingHelper.createNumericTouchField(IPhaseExecutor.Status.ACTIVE, labelText);
		input.setMaximumSize(new Dimension(Integer.MAX_VALUE, input.getPreferredScrollableViewportSize().height));
		allowNumericInputOnly(input);
		panel.add(input);
		
		return input;
	}
	
	private static void addUomLabel(String uomLabelName, JPanel panel,
			GridBagConstraints constraints, IUnitOfMeasure uom)
	{
		JLabel uomLabel = PhaseSwingHelper.createJLabelSmall(uom.getSymbol(), uomLabelName);
		constraints.gridx = 1;
		constraints.weightx = 0.0;
		// These insets stay on the shared constraints and apply to later components added with
		// them.
		constraints.insets = new Insets(0, 3, 0, 0);
		panel.add(uomLabel, constraints);
		constraints.gridy++; // start new GridBagLayout row
	}


	public static Pair<JTextField, PhaseToggleUomOfScalesButton0500> addManualScaleValueAndUoMInput(
			IMESScaleEquipment selectedScale, 
			String labelText, String labelName, String buttonName,
			JPanel panel)
	{
		JTextField inputField = addLabelAndInputField(labelText, labelName, panel);
		panel.add(Box.createRigidArea(new Dimension(9, 0)));
		PhaseToggleUomOfScalesButton0500 uomToggleButton = addUomToggleButton(selectedScale, panel, buttonName);
		
		return new Pair<JTextField, PhaseToggleUomOfScalesButton0500>(inputField, uomToggleButton);
	}

	private static PhaseToggleUomOfScalesButton0500 addUomToggleButton(
			IMESScaleEquipment selectedScale, 
			JPanel panel, String buttonName)
	{
		PhaseToggleUomOfScalesButton0500 uomToggleButton = new PhaseToggleUomOfScalesButton0500(selectedScale, IPhaseExecutor.Status.ACTIVE);
		uomToggleButton.setName((buttonName)); 
		panel.add(uomToggleButton);
		return uomToggleButton;
	}

	private static IUnitOfMeasure getUomOfScales(IMESScaleEquipment selectedScale)
	{
		// The unit of range 0 is used as the scale's unit, so the scale needs at least one range.
		return selectedScale.getRange(0).getUnitOfMeasure();
	}
	
	/**
	 * Parsing of scale weight input with the UoM of the scales as default UoM.
	 * 
	 * The parsed value is scaled to the precision of the matching range of the scales. 
	 * Input with a higher precision than the range allows is rejected. 
	 * 
	 * @return MeasuredValue scaled to the precision of the matching range
	 * @throws WDManualScaleInputParseException0500
	 * @throws WDManualScaleInputIncompatiblePrecisionException0500
	 */
	public static MeasuredValue parseManualScaleValueInput(
			String userInputValue, IMESScaleEquipment selectedScale) 
			throws WDManualScaleInputParseException0500, WDManualScaleInputIncompatiblePrecisionException0500
	{
		IMeasuredValue value = null;
		int precisionOfRange;
		MeasuredValue scaledValue = null;
		try
		{
			value = parseMeasuredValueNoConstraint(userInputValue, selectedScale);
			// Precision comes from the range that matches the parsed value, not from a fixed
			// range.
			precisionOfRange = Range.getScale(selectedScale.getRanges(), value);
			scaledValue = MeasuredValueUtilities.setScale(value, precisionOfRange);
		}
		catch(Exception e)
		{
			// Any failure from the formatter, the range lookup or the scaling is reported as a
			// parse error, and the cause is dropped.
			throw new WDManualScaleInputParseException0500();
		}
		// we try to parse the raw value, so we need to compare the raw scale
		if(value.getScale() > precisionOfRange)
		{
			throw new WDManualScaleInputIncompatiblePrecisionException0500();
		}
		return scaledValue;
	}
	
	/**
	 * Parsing of scale weight input with the given UoM as default UoM.
	 * The parsed value is scaled to the precision of the matching range of the scales.
	 */
	public static MeasuredValue parseManualScaleValueAndUomInput(
			String userInputValue, IUnitOfMeasure uoM, IMESScaleEquipment selectedScale) 
			throws WDManualScaleInputParseException0500, WDManualScaleInputIncompatiblePrecisionException0500
	{
		IMeasuredValue value = null;
		int precisionOfRange;
		MeasuredValue scaledValue = null;
		try
		{
			// Uses the toggle button's unit as the default instead of the unit of range 0.
			value = parseMeasuredValueNoConstraint(userInputValue, uoM);
			precisionOfRange = Range.getScale(selectedScale.getRanges(), value);
			scaledValue = MeasuredValueUtilities.setScale(value, precisionOfRange);
		}
		catch(Exception e)
		{
			throw new WDManualScaleInputParseException0500();
		}
		// we try to parse the raw value, so we need to compare the raw scale
		if(value.getScale() > precisionOfRange)
		{
			throw new WDManualScaleInputIncompatiblePrecisionException0500();
		}
		return scaledValue;
	}
	


	
	/**
	 * Parsing of: weight or tare value without considering any kind of tolerances.
	 * 
	 * @return null in case the user input is empty, the parsed value otherwise.
	 * @throws Exception in case it was not possible to parse the user input (e.g. non numeric)
	 */
	public static IMeasuredValue parseMeasuredValueNoConstraint(final String userInput,IMESScaleEquipment selectedScale
			) throws Exception
	{
		if (StringUtils.isEmpty(userInput))
		{
			return null;
		}
		else
		{
			IUnitOfMeasure uom = getUomOfScales(selectedScale);
			return parseMeasuredValueNoConstraint(userInput, uom);
		}
	}
	/**
	 * Parsing of: weight or tare value without considering any kind of tolerances.
	 * 
	 * @return null in case the user input is empty, the parsed value otherwise.
	 * @throws Exception in case it was not possible to parse the user input (e.g. non numeric)
	 */
	public static IMeasuredValue parseMeasuredValueNoConstraint(final String userInput,IUnitOfMeasure uom
			) throws Exception
	{
		if (StringUtils.isEmpty(userInput))
		{
			return null;
		}
		else
		{
			
			
			IMeasuredValue value = null;
			// First tries the server format, then falls back to the current locale's format. An
			// exception from the second attempt propagates.
			MeasuredValueFormat measuredValueFmt = new MeasuredValueFormat(PCContext.getServerImpl());
			try
			{
				value = parseWithFormatter(measuredValueFmt, userInput, uom);
			}
			catch(Exception firstTryException)
			{
				measuredValueFmt = new MeasuredValueFormat(
						I18nMessageUtility.getCurrentLocale(), PCContext.getServerImpl());
				value = parseWithFormatter(measuredValueFmt, userInput, uom);
			}
			
			return value;
		}
	}
	
	/**
	 * Util method for parsing a message format to a scales value.
	 * @throws Exception if parsing fails for this MeasuredValueFormat instance. 
	 */
	private static IMeasuredValue parseWithFormatter(MeasuredValueFormat measuredValueFmt, String userInput,IUnitOfMeasure uom) throws Exception
	{
		IMeasuredValue value;

		String uomSymbol = null;
		if (uom != null)
		{
			uomSymbol = uom.getSymbol(); 
		}
		
		try
		{
			/* check if UoM can be parsed from and is part of the input, if not use the default UoM */
			value = measuredValueFmt.parse(userInput, uomSymbol);
		}
		catch(Exception firstTryException)
		{
			// retry with a trailing 0 appended to the input
			value = measuredValueFmt.parse(userInput + "0",  //$NON-NLS-1$
					uomSymbol); 
		}
		return value;
	}
	

	public static void allowNumericInputOnly(JTextField input)
	{
		// Throws ClassCastException if the field's document is not a PlainDocument.
		Document doc = input.getDocument();
		((PlainDocument) doc).setDocumentFilter(new NumericDocumentFilter0500());
	}
	
	/**
	 * Parses a measured tare value; negative values are rejected. 
	 * 
	 * @return tara value iff input was valid
	 */
	public static IMeasuredValue parseTareValue(String exceptionBundle, String userInputTareValue, IMESScaleEquipment selectedScale)
	{
		IMeasuredValue value;
		try
		{
			// Every rejection here shows its own dialog and returns null. Parse errors use the
			// caller's bundle; the precision error always uses wd_UIMessage0500.
			value = parseManualScaleValueInput(userInputTareValue, selectedScale);
		}
		catch (WDManualScaleInputParseException0500 e)
		{
			WDHelper0500.showErrorDialog(
					exceptionBundle, 
					"parseTarePlain_ErrorMsg"); // Resourced //$NON-NLS-1$
			return null;
		}
		catch (WDManualScaleInputIncompatiblePrecisionException0500 e)
		{
			WDHelper0500.showErrorDialog(
					"wd_UIMessage0500", //$NON-NLS-1$
					"incompatiblePrecision_ErrorMsg"); // Resourced //$NON-NLS-1$
			return null;
		}
		
		// For tara negative output is not allowed.
		if (value.signum() == -1)
		{
			WDHelper0500.showErrorDialog(
					exceptionBundle, 
					"parseTarePlain_ErrorMsg"); // Resourced //$NON-NLS-1$
			return null;
		}
		
		return value;
	}

}
