package com.talvaria.mes.phase.getchoicevalue;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0201;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.lang3.StringUtils;

/**
 * Panel with a radiobutton for each select available in the aware pane
 *
 */
class PanelListOfChoicesGetChoiceValue0100 {

	/** Reference to the phase executor */
	private RtPhaseExecutorGetChoiceValue0100 phaseExecutor;
	
	/** Button group for the radiobuttons */
	private ButtonGroup btnGroup = null;
	  
	/**
     * Constructor.
     * 
     * @param phaseRuntimeExecutor Reference to the phase executor.
     */
	protected PanelListOfChoicesGetChoiceValue0100(RtPhaseExecutorGetChoiceValue0100 phaseRuntimeExecutor) {
		super();
		this.phaseExecutor = phaseRuntimeExecutor;
	}  
	  
    //------------------------------------------------------------------------------------------------------------------
	// Register button group
	//------------------------------------------------------------------------------------------------------------------
	private void setButtonGroup(ButtonGroup btnGroup) {
		// Replaces any earlier group, so later calls reach only the buttons of the latest panel.
		this.btnGroup = btnGroup;
	}

    //------------------------------------------------------------------------------------------------------------------
	// Getter for button group
	//------------------------------------------------------------------------------------------------------------------
	protected ButtonGroup getButtonGroup() {
		return btnGroup;
	}

    //------------------------------------------------------------------------------------------------------------------
    // Set the selection of the radiobutton
	/**
	 * Get the currently selected key and value properties of the
	 * PhaseRadioButton from the ButtonGroup, i.e., which RadioButton is currently
	 * selected, and pass them to the phase executor.
	 */
    //------------------------------------------------------------------------------------------------------------------
	@SuppressWarnings({ "rawtypes", "rockwell:S3776" })
	protected void setSelectedKeyValuePair() {
		// get the currently activated PhaseRadioButton "object" from the ButtonGroup
		Enumeration buttonEnum = this.getButtonGroup().getElements(); // RockwellWarning: raw type
		// If no button is selected, the loop ends without calling the executor, and its earlier
		// key and value stay in place.
		while (buttonEnum.hasMoreElements()) {
			JRadioButton rb = (JRadioButton) buttonEnum.nextElement();
			// ButtonGroup.getSelection returns the selected button's model, so models are
			// compared, not buttons.
			if (rb.getModel() != this.getButtonGroup().getSelection()) {
				continue;
			}

			// Set key
			String key = ((PhaseRadioButton0201) rb).getKey();
			phaseExecutor.setSelectedKey(key);

			// Set value
			String value = ((PhaseRadioButton0201) rb).getValue();
			phaseExecutor.setSelectedValue(value);

			break;
		}
	}

    //------------------------------------------------------------------------------------------------------------------
	/**
	 * Create a panel which is used as Aware Pane return object using the
	 * PhaseRadioButton class that must be located in a ButtonGroup to be
	 * synchronized, i.e., to deselect other radiobuttons when one is selected; we
	 * need the reference to the buttongroup in the Execute() method
	 * 
	 * @param startKey     Possible start key
	 * @param startValue   Possible start value 
	 */
    //------------------------------------------------------------------------------------------------------------------
	protected JPanel createChoiceListPanel(String startKey, String startValue, boolean isCompleted, boolean hasValue, IPhaseExecutor.Status phaseState, ActionListener aListener) {
		// Create new button group
		ButtonGroup btnGroup = new ButtonGroup();

		JPanel pnl = PhaseSwingHelper.createPanel();
		pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));

		// Iterate over the keys/values and add into radiobuttons
		Iterator<Map.Entry<String, String>> mapIterator = this.phaseExecutor.getListOfChoicesMap().entrySet().iterator();
		while (mapIterator.hasNext()) {
			// Buttons appear in the iteration order of the executor's map.
			Map.Entry<String, String> mapEntry = mapIterator.next();
			String key = mapEntry.getKey();
			String value = mapEntry.getValue();
			// Check if the phase is currently active
			boolean isActiveATM = phaseState == IPhaseExecutor.Status.ACTIVE;
			boolean isSelected =  isCompleted && hasValue && StringUtils.equals(startValue, key);
			PhaseRadioButton0201 rb = new PhaseRadioButton0201(key, value, isActiveATM, isSelected);

			// Get stored key and select radio button
			if(StringUtils.equals(key, startKey)) {
				rb.setSelected(true);
			} else {
				rb.setSelected(false);
			}

			// Add radiobutton to button group
			btnGroup.add(rb);
			// Add radiobutton to panel
			pnl.add(rb);

			// Add action listener to RadioButton
			if (aListener != null) {
				rb.addActionListener(aListener);
			}

			// The 9 pixel spacer goes only between buttons, so none follows the last one.
			if (mapIterator.hasNext()) { // everything except the last item
				pnl.add(Box.createRigidArea(new Dimension(0,9)));
			}
		}
		// register the button group for processing
		setButtonGroup(btnGroup);

		// Pass the initial selection to the phase executor
		setSelectedKeyValuePair();

		return pnl;
	}
	
    //------------------------------------------------------------------------------------------------------------------
	/**
	 * Set the radiobuttons state to enabled or disabled.
	 * 
	 * @param isEnabled The boolean value if the button should be enabled or not.
	 */
    //------------------------------------------------------------------------------------------------------------------
	void setButtonsEnabled(Boolean isEnabled) {
		// Get all elements, i.e., each created radiobutton in panel
		@SuppressWarnings("rawtypes") 
		Enumeration buttonEnum = this.getButtonGroup().getElements(); // RockwellWarning: raw type
		// Throws a NullPointerException before createChoiceListPanel has registered a group. A
		// null isEnabled also throws one when it is unboxed for setEnabled.
		while (buttonEnum.hasMoreElements()) {
			
			PhaseRadioButton0201 button = (PhaseRadioButton0201) buttonEnum.nextElement();
			button.setEnabled(isEnabled);
			
		}
	}
	
	
}
