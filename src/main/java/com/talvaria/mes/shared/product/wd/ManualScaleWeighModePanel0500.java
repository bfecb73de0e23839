/*
 * Builds the manual-scale weighing input as a vertical stack: a tolerance info label on top, then
 * a row with Net/Gross radio buttons, a numeric weight field and a unit-of-measure toggle button.
 * The constructor builds everything at once. The mode handler supplies the info text, the default
 * operation and any previously entered value. The model supplies the selected scale, the phase
 * status and whether the phase is active. getWeight parses the field text against the toggle's
 * unit and the scale's ranges, shows a dialog on failure and returns null. The isNet flag starts
 * true, is set false when the handler's default is gross, and afterwards follows user clicks only
 * through a listener registered while the phase is active.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0500;
import com.talvaria.mes.shared.product.wd.radiobuttons.IRadioButtonListener0500;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonConfigurationBuilder0500;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonGroup0500;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public class ManualScaleWeighModePanel0500 extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** Label for manual scale info */
	private final JLabel labelTolerances = PhaseSwingHelper.createJLabelSmall(StringUtils.EMPTY, "Tolerances");  //$NON-NLS-1$//NON-NLS-2$
	/**
	 * Created in createOperationButtons during construction; blockInput and the refresh methods
	 * use it without a null check.
	 */
	private RadioButtonGroup0500 buttons = null;
	
	private static final String LABEL_TEXT_NET = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", "netWeight_Label"); // Resourced //$NON-NLS-1$ //$NON-NLS-2$
	private static final String LABEL_TEXT_GROSS = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", "grossWeight_Label"); // Resourced //$NON-NLS-1$ //$NON-NLS-2$
	
	private static final String BUTTON_IDENT_NET = "netButton"; //$NON-NLS-1$
	private static final String BUTTON_IDENT_GROSS = "grossButton"; //$NON-NLS-1$
	private static final String LABEL_IDENT_NET = "labelNet"; //$NON-NLS-1$
	private static final String LABEL_IDENT_GROSS = "labelGross"; //$NON-NLS-1$
	
	private IWeighBaseModel0500 model;
	private IManualScaleWeighModeHandler0500 modeHandler;
	private JTextField weightInputTextField;
	private PhaseToggleUomOfScalesButton0500 uomToggleButton;
	
	/**
	 * True means net weighing; the radio listener and refreshOperationButtons are the only
	 * writers.
	 */
	private boolean isNet = true;
	
	public ManualScaleWeighModePanel0500(IWeighBaseModel0500 model, IManualScaleWeighModeHandler0500 modeHandler)
	{
		super();
		this.model = model;
		this.modeHandler = modeHandler;
                
		this.setOpaque(false);
		// Builds the info panel first, which fills the label from the handler. It then builds the
		// input row, which assigns the text field, the toggle button and the radio group.
		createUIActive();
	}
	
	private void createUIActive()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(createInfoLabelPanel());
		add(createInputPanel());
	}
	
	public JTextField getWeightInputTextField()
	{
		return weightInputTextField;
	}

	public PhaseToggleUomOfScalesButton0500 getUomToggleButton()
	{
		return uomToggleButton;
	}

	/**
	 * Parse what the user actively entered.
	 */
	public MeasuredValue getWeight()
	{
		MeasuredValue userInputWeight;
		
		try
		{
			// The toggle's current unit is the default unit for parsing, and the selected scale's
			// ranges fix the allowed precision. Unparseable text and text with more decimals than
			// the matching range allows are caught below.
			userInputWeight = ManualScalesValueHelper0500.parseManualScaleValueAndUomInput(
					weightInputTextField.getText(), uomToggleButton.getUnitOfMeasure(), model.getSelectedScalesEquipment());
		}
		catch (WDManualScaleInputParseException0500 e)
		{
			WDHelper0500.showErrorDialog(
					"wd_UIMessage0500", //$NON-NLS-1$
					"invalidManualWeight_ErrorMsg", weightInputTextField.getText()); // Resourced //$NON-NLS-1$
			return null;
		}
		catch (WDManualScaleInputIncompatiblePrecisionException0500 e)
		{
			WDHelper0500.showErrorDialog(
					"wd_UIMessage0500", //$NON-NLS-1$
					"incompatiblePrecision_ErrorMsg"); // Resourced //$NON-NLS-1$
			return null;
		}
		
		// show the parsed value in display format
		if(userInputWeight!=null) {
			// The field is rewritten from the value scaled to the range precision. For example,
			// "1.5" entered on a two-decimal range is shown as the display form of 1.50.
			MeasuredValue mvValue = MeasuredValueUtilities.createScalar(userInputWeight);
			this.weightInputTextField.setText(MeasuredValueUtilities.toDisplayString(mvValue));
		}
		
		return  userInputWeight;
	}
	
	public boolean isNet()
	{
		return isNet;
	}

	/**
	 * Blocks the input of this panel.
	 */
	public void blockInput()
	{
		// Freezes every input of the panel: field, unit toggle and both radio buttons.
		weightInputTextField.setEnabled(false);
		uomToggleButton.setEnabled(false);
		buttons.disableButtons();
	}
	
	private class RadioButtonListener implements IRadioButtonListener0500
	{

		@Override
		public void statusChanged(String buttonName, String labelName)
		{
			// Only the two buttons configured in createOperationButtons exist, so any name other
			// than the net identifier means gross.
			isNet = BUTTON_IDENT_NET.equals(buttonName);
		}
	}
	
	/** Panel that contains all manual scale information. */
	private JPanel createInfoLabelPanel()
	{
		JPanel panel = PhaseSwingHelper.createPanel();
		// Sets the column layout that removeConfirmButton later casts back and asks for its
		// confirm panel.
		panel.setLayout(new PhaseColumnLayout(panel, PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN, model.getStatus()));

		// The label gets its text from the handler before it is added to the second column.
		refreshManualScaleInfoText();
		panel.add(labelTolerances, PhaseColumnLayout.Column.SECOND_COLUMN);

		// Empties the confirm area that the column layout provides, so the info row shows only the
		// tolerance text.
		removeConfirmButton(panel);
		
		return panel;
	}
	
	private JPanel createWeightAndUomInputPanel()
	{
		// The helper puts the field and the toggle into one horizontal panel. The empty label text
		// means no label is added before the field.
		Pair<JTextField, PhaseToggleUomOfScalesButton0500> manualScaleInput = 
				ManualScalesValueHelper0500.createManualScaleValueAndUoMInput(
						model.getSelectedScalesEquipment(), StringUtils.EMPTY, StringUtils.EMPTY, 
						"PhaseToggleUomOfScalesButton_WeightUoM"); //$NON-NLS-1$
		weightInputTextField = manualScaleInput.getFirst();
		weightInputTextField.setHorizontalAlignment(SwingConstants.TRAILING);
		// Keeps the field at least 80 pixels wide, so the horizontal glue in the input row cannot
		// squeeze it away.
		weightInputTextField.setMinimumSize(new Dimension(80, weightInputTextField.getPreferredScrollableViewportSize().height));
		
		uomToggleButton = manualScaleInput.getSecond();

		// The field's parent is the horizontal panel the helper created. Returning it places both
		// the field and the toggle in the row.
		return (JPanel) weightInputTextField.getParent();
	}

	/** Panel below label panel */
	private JPanel createInputPanel()
	{	
		JPanel wrapperPanel = PhaseSwingHelper.createPanel();
		wrapperPanel.setLayout(new BoxLayout(wrapperPanel, BoxLayout.X_AXIS));
		
		// Fixed row size; the 109 and 53 pixel rigid areas pad the left and right edges, and the
		// glue pushes the weight input to the right.
		wrapperPanel.setPreferredSize(new Dimension(976, 80));
		wrapperPanel.add(Box.createRigidArea(new Dimension(109, 0)));
		wrapperPanel.add(createOperationButtons());
		wrapperPanel.add(Box.createHorizontalGlue());
		wrapperPanel.add(createWeightAndUomInputPanel());
		wrapperPanel.add(Box.createRigidArea(new Dimension(53, 0)));
		
		return wrapperPanel;
	}

	/** Panel in which operation buttons (NET, GROSS) can be selected. */
	private JPanel createOperationButtons()
	{
		RadioButtonConfigurationBuilder0500 buttonConfiguration = new RadioButtonConfigurationBuilder0500();
		
		// Each specification is a button identifier, a label identifier and the localized label
		// text.
		buttonConfiguration.addButtonSpecification(BUTTON_IDENT_NET,LABEL_IDENT_NET
				, LABEL_TEXT_NET);
		buttonConfiguration.addButtonSpecification(BUTTON_IDENT_GROSS,LABEL_IDENT_GROSS
				, LABEL_TEXT_GROSS);
		
		buttons = new RadioButtonGroup0500(buttonConfiguration, model.getStatus());
		
		JPanel panel = buttons.createButtonGroupPanel();
		
		// In a phase that is not active no listener is registered, so clicks never change isNet.
		if(model.isPhaseActive())
		{
			buttons.registerListener(new RadioButtonListener());
		}
		
		// Sets the initial selection after the listener is in place and returns the same panel.
		refreshOperationButtons();
		
		return panel;
	}

	private void refreshManualScaleInfoText()
	{
		String infoText = modeHandler.getManualScaleInfoText();
		labelTolerances.setText(infoText);
	}
	
	private void refreshOperationButtons()
	{
		// If the default is gross, GROSS is selected and isNet becomes false. Otherwise NET is
		// selected and isNet keeps its value.
		if(this.modeHandler.isDefaultOperationGross()) 
		{
			this.isNet = false;
			buttons.setButton(BUTTON_IDENT_GROSS);
		}
		else
		{
			buttons.setButton(BUTTON_IDENT_NET);
		}
		
		// When gross is not applicable, NET is forced and both buttons are disabled, whatever the
		// default was.
		if(!this.modeHandler.isOperationGrossApplicable())
		{
			buttons.setButton(BUTTON_IDENT_NET);
			buttons.disableButtons();
		}
	}

	/** Removes the content of the confirm panel. */
	private void removeConfirmButton(JPanel panel)
	{
		// Valid only for panels whose layout was set to PhaseColumnLayout; any other layout throws
		// ClassCastException here.
		final PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
		final JComponent confirmPanel = layout.getConfirmPanel();
		confirmPanel.removeAll();
	}

	/**
	 * Refreshes the manual scale info text.
	 */
	public void refreshUI() 
	{
		// Only the info text is refreshed; the field, the unit and the radio selection keep their
		// state.
		refreshManualScaleInfoText();
	}
	
	/**
	 * Pre-populates the input with the scale value entered before, if there is one. 
	 */
	public void refreshWeightInputTextField()
	{
		// With no earlier value nothing changes. Otherwise the field text, the toggle's unit and
		// the Net/Gross selection are all restored from the handler.
		MeasuredValue mv = modeHandler.getScaleValueEntered();
		if(mv!=null)
		{
			MeasuredValue mvScalar = MeasuredValueUtilities.createScalar(mv);
			weightInputTextField.setText(MeasuredValueUtilities.toDisplayString(mvScalar));
			uomToggleButton.setUnitOfMeasure(mv.getUnitOfMeasure());
			if(modeHandler.isEnteredValueGross())
				buttons.setButton(BUTTON_IDENT_GROSS);
			else
				buttons.setButton(BUTTON_IDENT_NET);
		}
	}
}
