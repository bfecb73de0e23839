package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Represents the tare panel of the manual scale in WD.
 *
 */
public class ManualScaleTareModePanel0610 extends JPanel {
	private static final long serialVersionUID = 1L;

	private IWeighBaseModel0610 model;
	private IManualScaleModeTareHandler0610 modeHandler;
	private JTextField tareInputTextField;
	private PhaseToggleUomOfScalesButton0610 uomToggleButton;
	private final String msgPackName;
	
	/**
	 * Constructor for the class.
	 */
	public ManualScaleTareModePanel0610(IWeighBaseModel0610 weighModel, IManualScaleModeTareHandler0610 theModeHandler, final String theMsgPackName) {
		this.model = weighModel;
		this.modeHandler = theModeHandler;
		this.msgPackName = theMsgPackName;
		this.setOpaque(false);
		// Model, mode handler and message pack must be assigned before this call, because building
		// the panels reads all three.
		createUIActive();
	}
	
	/**
	 * Add tare scale UI controls to panel.
	 */
	private void createUIActive() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(createInputPanel());
	}

	/**
	 * Set while the constructor builds the panel, so it is non-null once construction has
	 * finished.
	 */
	public JTextField getTareInputTextField() {
		return tareInputTextField;
	}

	public PhaseToggleUomOfScalesButton0610 getUomToggleButton() {
		return uomToggleButton;
	}

	/**
	 * Retrieve tare from GUI.
	 * @return tare entered by user or null if entry is invalid.
	 */
	public MeasuredValue getTare() {
		MeasuredValue parsedTare = null;
		try {
			// The number in the text field is combined with the unit currently shown on the toggle
			// button and checked against the selected scales equipment.
			parsedTare = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(tareInputTextField.getText(), uomToggleButton.getUnitOfMeasure(), this.model.getSelectedScalesEquipment());
		}
		catch(WDManualScaleInputParseException0610 parseEx) {
			WDHelper0610.showErrorDialog(msgPackName, "parseTarePlain_ErrorMsg");
			return null;
		}
		catch(WDManualScaleInputIncompatiblePrecisionException0610 precisionEx) {
			// This message comes from the fixed "wd_UIMessage0610" pack, not from msgPackName.
			WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
			return null;
		}
		
		// A null result from the parser is returned as is, without an error dialog.
		if(parsedTare != null) {
			// Only negative values are rejected, so a tare of zero is accepted.
			if(parsedTare.signum() == -1) { //tare is negative
				WDHelper0610.showErrorDialog(msgPackName, "parseTarePlain_ErrorMsg");
				return null;
			}
			//Show the parsed value as a scalar; the unit is held by the toggle button.
			final MeasuredValue scalar = MeasuredValueUtilities.createScalar(parsedTare);
			// Rewrites the field with the parsed value, so the user sees the value that getTare
			// returns.
			tareInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalar));
		}
		return parsedTare;
	}

	/**
	 * Make any editable fields uneditable.
	 */
	public void blockInput() {
		// Nothing in this class enables these controls again.
		tareInputTextField.setEnabled(false);
		uomToggleButton.setEnabled(false);
	}

	/**
	 * Creates and fills the upper panel with user information and input fields for tare and UoM.
	 * @return the upper content panel
	 */
	private JPanel createInputPanel() {
		final JPanel resultPanel = PhaseSwingHelper.createPanel();
		resultPanel.setLayout(new BoxLayout(resultPanel, BoxLayout.X_AXIS));
		// The 109 px left inset and the 53 px right inset below are the same as in the weigh
		// panel, so both panels line up.
		resultPanel.add(Box.createRigidArea(new Dimension(109, 0)));

		final Pair<String, String> infoText = modeHandler.getInfoLabelAndText();
		// Without info from the mode handler, both labels and their 9 px gap are left out.
		if(infoText != null) {
			final JLabel label = PhaseSwingHelper.createJLabelSmall(infoText.getFirst(), "weighingMethodLabel");
			final JLabel labelText = PhaseSwingHelper.createJLabelSmall(infoText.getSecond(), "weighingMethod");
			resultPanel.add(label);
			resultPanel.add(Box.createRigidArea(new Dimension(9, 0)));
			resultPanel.add(labelText);	
		}

		resultPanel.add(Box.createHorizontalGlue());
		resultPanel.add(createTareAndUomInputPanel());
		resultPanel.add(Box.createRigidArea(new Dimension(53, 0)));
		return resultPanel;
	}

	/**
	 * Creates the tare and UoM input components.
	 * @return tare and UoM input
	 */
	private JPanel createTareAndUomInputPanel() {
		final String tareString = I18nMessageUtility.getLocalizedMessage(msgPackName, "Tare_Label");
		final Pair<JTextField, PhaseToggleUomOfScalesButton0610> inputAndUomButton = ManualScalesValueHelper0610.createManualScaleValueAndUoMInput(this.model.getSelectedScalesEquipment(), tareString, "Tare_Label", "PhaseToggleUomOfScalesButton_TareUoM");
		tareInputTextField = inputAndUomButton.getFirst();
		tareInputTextField.setHorizontalAlignment(JTextField.TRAILING);

		final int width =  UIConstants.EDIT_PREFERRED_SIZE.width;

		// Minimum, maximum and preferred sizes are all set to the same value, so BoxLayout neither
		// stretches nor shrinks the field.
		tareInputTextField.setMinimumSize(new Dimension(width, tareInputTextField.getPreferredScrollableViewportSize().height));
		tareInputTextField.setMaximumSize(new Dimension(width, tareInputTextField.getPreferredScrollableViewportSize().height));
		tareInputTextField.setPreferredSize(new Dimension(width, tareInputTextField.getPreferredScrollableViewportSize().height));

		setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(tareInputTextField));
		// With this flag, this panel supplies the focus policy for its children without becoming a
		// focus cycle root.
		setFocusTraversalPolicyProvider(true);
		
		uomToggleButton = inputAndUomButton.getSecond();

		// Relies on the helper placing the field in a JPanel; that parent, which also holds the
		// UoM button, is what gets added to the layout.
		return (JPanel) tareInputTextField.getParent();
	}	

	/**
	 * Updates the tare input field and UoM from the tare held by the mode handler.
	 */
	public void refreshTareInputTextField() {
		final MeasuredValue newTare = modeHandler.getTareFromModel();

		// A null tare from the handler leaves the text field and the unit unchanged.
		if(newTare != null) {
			//Show the value as a scalar; the unit is held by the toggle button.
			final MeasuredValue scalar = MeasuredValueUtilities.createScalar(newTare);
			tareInputTextField.setText(MeasuredValueUtilities.toDisplayString(scalar));
			uomToggleButton.setUnitOfMeasure(newTare.getUnitOfMeasure());
		}
	}
}
