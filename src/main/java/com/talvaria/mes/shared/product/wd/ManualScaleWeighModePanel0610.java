package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.IRadioButtonListener0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonConfigurationBuilder0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonGroup0610;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Represents the weighing panel of the manual scale in WD.
 */
public class ManualScaleWeighModePanel0610 extends JPanel {	
	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before the constructor body, so this label already exists when
	 * createInfoLabelPanel fills it.
	 */
	private final JLabel labelTolerances = PhaseSwingHelper.createJLabelSmall("", "Tolerances");

	private RadioButtonGroup0610 buttons = null;

	/**
	 * Resolved once, when the class is loaded.
	 */
	private static final String LABEL_TEXT_NET = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "netWeight_Label");	
	private static final String LABEL_TEXT_GROSS = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0610", "grossWeight_Label");	
	private static final String BUTTON_IDENT_NET = "netButton";
	private static final String BUTTON_IDENT_GROSS = "grossButton";
	private static final String LABEL_IDENT_NET = "labelNet";
	private static final String LABEL_IDENT_GROSS = "labelGross";
	
	private IWeighBaseModel0610 model;
	private IManualScaleWeighModeHandler0610 modeHandler;

	private JTextField weightInputTextField;
	private PhaseToggleUomOfScalesButton0610 uomToggleButton;
	
	/**
	 * Starts as net; refreshOperationButtons changes it to gross when gross is the default.
	 */
	private boolean isNet = true;
	
	/**
	 * Constructor for the class.
	 */
	public ManualScaleWeighModePanel0610(IWeighBaseModel0610 weighModel, IManualScaleWeighModeHandler0610 theModeHandler) {
		this.model = weighModel;
		this.modeHandler = theModeHandler;
		this.setOpaque(false);
		createUIActive();
	}
	
	/**
	 * Add weigh scale UI controls to panel.
	 */
	private void createUIActive() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The info row is added above the input row.
		this.add(createInfoLabelPanel());
		// Also creates the radio button group, which blockInput relies on.
		this.add(createInputPanel());
	}
	
	public JTextField getWeightInputTextField() {
		return weightInputTextField;
	}

	public PhaseToggleUomOfScalesButton0610 getUomToggleButton() {
		return uomToggleButton;
	}

	/**
	 * Retrieve weight from GUI.
	 * @return weight entered by user or null if entry is invalid.
	 */
	public MeasuredValue getWeight() {
		MeasuredValue parsedWeight = null;
		try {
			parsedWeight = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(weightInputTextField.getText(), uomToggleButton.getUnitOfMeasure(), this.model.getSelectedScalesEquipment());
		}
		catch(WDManualScaleInputParseException0610 parseEx) {
			// The dialog shows the raw text the user entered.
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "invalidManualWeight_ErrorMsg", weightInputTextField.getText());
			return null;
		}
		catch(WDManualScaleInputIncompatiblePrecisionException0610 precisionEx) {
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
			return null;
		}
		
		// Unlike the tare panel, the sign of the weight is not checked here.
		if(parsedWeight != null) {
			//Show the parsed value as a scalar; the unit is held by the toggle button.
			final MeasuredValue scalar = MeasuredValueUtilities.createScalar(parsedWeight);
			weightInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalar));
		}

		return parsedWeight;
	}

	public boolean isNet() {
		return isNet;
	}

	/**
	 * Make any editable fields uneditable.
	 */
	public void blockInput() {
		weightInputTextField.setEnabled(false);
		uomToggleButton.setEnabled(false);
		buttons.disableButtons();
	}

	/**
	 * Creates and fills the upper panel with user information and instructions.
	 * @return the upper content panel
	 */
	private JPanel createInfoLabelPanel() {
		final JPanel resultPanel = PhaseSwingHelper.createPanel();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.X_AXIS));

		// The 976 px width is also used by the input row; the 109 px left inset matches the input
		// row and the tare panel.
		resultPanel.setPreferredSize(new Dimension(976, 40));
		resultPanel.add(Box.createRigidArea(new Dimension(109, 0)));

		refreshManualScaleInfoText();
		resultPanel.add(labelTolerances);
		resultPanel.add(Box.createHorizontalGlue());
		return resultPanel;
	}

	/**
	 * Creates the weight and UoM input components.
	 * @return weight and UoM input
	 */
	private JPanel createWeightAndUomInputPanel() {
		// Empty label text and name; only the UoM button gets a name.
		final Pair<JTextField, PhaseToggleUomOfScalesButton0610> inputAndUomButton = ManualScalesValueHelper0610.createManualScaleValueAndUoMInput(this.model.getSelectedScalesEquipment(), "", "", "PhaseToggleUomOfScalesButton_WeightUoM");
		weightInputTextField = inputAndUomButton.getFirst();
		weightInputTextField.setHorizontalAlignment(JTextField.TRAILING);

		final int width =  UIConstants.EDIT_PREFERRED_SIZE.width;

		weightInputTextField.setMinimumSize(new Dimension(width, weightInputTextField.getPreferredScrollableViewportSize().height));		
		weightInputTextField.setMaximumSize(new Dimension(width, weightInputTextField.getPreferredScrollableViewportSize().height));
		weightInputTextField.setPreferredSize(new Dimension(width, weightInputTextField.getPreferredScrollableViewportSize().height));
		
		uomToggleButton = inputAndUomButton.getSecond();

		return (JPanel) weightInputTextField.getParent();
	}
	
	
	/**
	 * Creates and fills the panel with the operation buttons, the weight input and the UoM toggle button.
	 * @return the input panel
	 */
	private JPanel createInputPanel() {
		final JPanel resultPanel = PhaseSwingHelper.createPanel();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.X_AXIS));

		resultPanel.setPreferredSize(new Dimension(976, 80));
		resultPanel.add(Box.createRigidArea(new Dimension(109, 0)));
		resultPanel.add(createOperationButtons());
		resultPanel.add(Box.createHorizontalGlue());
		resultPanel.add(createWeightAndUomInputPanel());
		resultPanel.add(Box.createRigidArea(new Dimension(53, 0)));
		return resultPanel;
	}
	
	/**
	 * Creates and fills the panel with radio button operation selection.
	 * @return the radio button panel
	 */
	private JPanel createOperationButtons() {
		
		RadioButtonConfigurationBuilder0610 myRadioButtonConfig = new RadioButtonConfigurationBuilder0610();
		myRadioButtonConfig.addButtonSpecification(BUTTON_IDENT_NET, LABEL_IDENT_NET, LABEL_TEXT_NET)
							.addButtonSpecification(BUTTON_IDENT_GROSS, LABEL_IDENT_GROSS, LABEL_TEXT_GROSS);
		
		buttons = new RadioButtonGroup0610(myRadioButtonConfig, this.model.getStatus());
				
		final JPanel resultPanel = buttons.createButtonGroupPanel();

		// The listener is registered only while the phase is active. Otherwise isNet changes only
		// through refreshOperationButtons.
		if(this.model.isPhaseActive()) {
			RadioButtonListener myListener = new RadioButtonListener();
			buttons.registerListener(myListener);
		}
 		
		// Runs after the listener is registered.
		refreshOperationButtons();
 		
		return resultPanel;
	}
	

	/**
	 * Shows the manual scale info text of the mode handler in the tolerances label.
	 */
	private void refreshManualScaleInfoText() {
		final String tolerances = modeHandler.getManualScaleInfoText();

		labelTolerances.setText(tolerances);
	}
	
	/**
	 * Selects the default operation and disables the buttons if only one operation is applicable.
	 */
	private void refreshOperationButtons() {
 		
 		// In this method isNet is assigned directly only when gross is the default. Any other
 		// selection reaches isNet only through the listener.
 		if(modeHandler.isDefaultOperationGross()) {
 			isNet = false;
 			buttons.setButton(BUTTON_IDENT_GROSS);
		}else {
			buttons.setButton(BUTTON_IDENT_NET);
		}

 		// Applicability overrides the default. Gross is checked first, so if neither operation is
 		// applicable, net is selected and the buttons are locked.
 		if(!modeHandler.isOperationGrossApplicable()) {
 			buttons.setButton(BUTTON_IDENT_NET);
 			buttons.disableButtons();
 		}else if(!modeHandler.isOperationNetApplicable()) {
 			buttons.setButton(BUTTON_IDENT_GROSS);
 			buttons.disableButtons();
 		}
	}

	
	
	private class RadioButtonListener implements IRadioButtonListener0610 {
		/**
		 * Remembers whether the net operation is selected.
		 */
	    @Override
	    public void statusChanged(String isActive, String wasActive) {
	    	// Any identifier other than the net button, including null, counts as gross.
	    	ManualScaleWeighModePanel0610.this.isNet = BUTTON_IDENT_NET.equals(isActive);
	    }
	}

	/**
	 * Update UI controls states (enable/disable, show/hide, etc...).
	 */
	public void refreshUI() {
		// Only the info text is refreshed; buttons and the input field are left unchanged.
		this.refreshManualScaleInfoText();
	}

	/**
	 * Updates the weight input field, UoM and operation from the value entered at the mode handler.
	 */
	public void refreshWeightInputTextField() {
		// The entered value may be net or gross; isEnteredValueGross decides which button is
		// selected. A null value leaves everything unchanged.
		final MeasuredValue newNetWeight = modeHandler.getScaleValueEntered();

		if(newNetWeight != null) {
			//Show the value as a scalar; the unit is held by the toggle button.
			final MeasuredValue scalar = MeasuredValueUtilities.createScalar(newNetWeight);
			weightInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalar));
			uomToggleButton.setUnitOfMeasure(newNetWeight.getUnitOfMeasure());
			if(modeHandler.isEnteredValueGross()) {
				buttons.setButton(BUTTON_IDENT_GROSS);				
			} else {
				buttons.setButton(BUTTON_IDENT_NET);
			}

		}
	}
}
