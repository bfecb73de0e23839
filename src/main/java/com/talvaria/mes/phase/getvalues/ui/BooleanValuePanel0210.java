/*
 * Renders the normal entry row for a boolean bundle: a wrapped description on the left and a
 * true/false radio-button pair on the right, separated by fixed gaps. While building the buttons
 * it also writes the configured default into the model when no value exists yet. The constructor
 * stores the button group and the configured editable flag that setData, setButtonsEnabled and
 * enableInput later use. A click stores the chosen value in the model, pushes phase data and
 * disables the buttons through enableInput.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BooleanValuePanel0210 extends AbstractBaseBundlePanel0210 {

	/**
	 * uid 
	 */
	private static final long serialVersionUID = 1L;

	protected final static Log LOGGER = LogFactory.getLog(BooleanValuePanel0210.class);
	
	private ButtonGroup btnGroup = null;
	
	public BooleanValuePanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle, int phaseWidth) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
		
		// Left width is the phase width minus the right column width and fixed margins of 190 and
		// 18; the right width below subtracts 200, the middle column width and 9 instead.
		int widthForSetPoint = phaseWidth - PhaseColumnLayout.RIGHT_COLUMN_WIDTH-190-18;
		JPanel leftPanel = createLeftPanel(model, parameterBundle, widthForSetPoint);
		
		int widthForProcessValues = phaseWidth - 200 - PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9;
		JPanel rightPanel = createRightPanel(model, parameterBundle, widthForProcessValues);
		
        // Rigid 9-pixel gaps go before, between and after the two panels along the X axis.
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(leftPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
        add(rightPanel);
        add(Box.createRigidArea(new Dimension(9, 0)));
        
	}

	/**
	 * Creating the left panel, which shows the description of the process parameter bundle.
	 * @param model
	 * @param processParameterBundle
	 * @param phaseWidth the width of the description label
	 * @return the left panel
	 */
	
	private JPanel createLeftPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle, int phaseWidth) {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JLabel description = PhaseSwingHelper.createMultiLineLabel(model.getProcessParameterBundleDescriptionLabel(processParameterBundle), phaseWidth);
		description.setName(processParameterBundle.getUserDefinedIdentifier() + "_" + description.getName() + "_description");
		panel.add(description);
		return panel;
	}
	
	/**
	 * Creating the boolean value panel
	 * @param model
	 * @param processParameterBundle
	 * @param phaseWidth the width available for the radio buttons
	 * @return the right panel
	 */
	private JPanel createRightPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle, int phaseWidth) {
		JPanel panel = PhaseSwingHelper.createPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		// Each of the two buttons gets half of the right width by integer division, e.g. 301 gives
		// 150.
		final int width = phaseWidth/2;
		
		String defaultValue = convertToString(BooleanValueParameterHelper0210.getDefaultValue(model, processParameterBundle));
		String expectedValue = convertToString(BooleanValueParameterHelper0210.getExpectedValue(model, processParameterBundle));
		// Written into the inherited field so enableInput can refuse to re-enable a bundle that is
		// configured read-only.
		this.isValueConfiguredEditable = BooleanValueParameterHelper0210.isValueConfiguredEditable(model, processParameterBundle);
		// Unboxed to boolean here, so these helpers must not return null.
		boolean expectedCheckEnabled = BooleanValueParameterHelper0210.getExpectedValueCheckEnabled(model, processParameterBundle);
		boolean expectedValueDisplayed = BooleanValueParameterHelper0210.getExpectedValueDisplayed(model, processParameterBundle);
		
		ButtonGroup btnGroup = new ButtonGroup();
        // One listener serves both buttons; it holds the model and bundle so a click can write
        // straight to the model.
        BooleanValueButtonListener listener = new BooleanValueButtonListener(model, processParameterBundle);
        
        Map<String, String> options = new LinkedHashMap<String, String>();
        options.put(Boolean.TRUE.toString(), BooleanValueParameterHelper0210.getDisplayStringTrue(model, processParameterBundle));
        options.put(Boolean.FALSE.toString(), BooleanValueParameterHelper0210.getDisplayStringFalse(model, processParameterBundle));
        
        Iterator<Map.Entry<String, String>> iterator = options.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String display = entry.getValue();
            
            // Buttons start enabled only while the phase is ACTIVE and the value is configured
            // editable; setReadOnlyIfNeeded may disable them again afterwards.
            boolean enabled = model.getStatus() == IPhaseExecutor.Status.ACTIVE && this.isValueConfiguredEditable;
            boolean needToCheckExpectedValue = (expectedCheckEnabled && expectedValueDisplayed && StringUtils.equals(expectedValue, key));
            
            PhaseRadioButton0300 button = new  PhaseRadioButton0300(key, display, enabled, needToCheckExpectedValue, width);
            button.setName(processParameterBundle.getUserDefinedIdentifier() + "_" + key + "_phaseRadioButton");
            button.addActionListener(listener);
            
            // Preselection follows the configured default, not the stored value; a null default
            // gives "N/A" and selects nothing, and setData is what later reflects the stored
            // value.
            if (StringUtils.equals(key, defaultValue)) {
            	button.setSelected(true);
            	Boolean value = null;
            	if (button.getKey().equals(Boolean.TRUE.toString())) {
            		value = true;
            	} else if (button.getKey().equals(Boolean.FALSE.toString())) {
            		value = false;
            	}
            	// The default is written only when the model holds no value yet, e.g. default true
            	// with an empty model stores true as both value and old value, and phase data is
            	// pushed only in ACTIVE status.
            	if (!model.hasValue(processParameterBundle)) { // set default Value
	            	// Stored with false as the last flag, whereas a user click passes true.
	            	model.setValue(processParameterBundle, value, false);
	            	model.setOldValue(processParameterBundle, value);
	                if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) {
	                    model.setPhaseData(processParameterBundle, true);
	                }            		
            	}
            } else {
            	button.setSelected(false);
            }
            
            btnGroup.add(button);
            panel.add(button);
        }
        // The group is stored before setReadOnlyIfNeeded runs because setButtonsEnabled walks
        // getButtonGroup.
        setButtonGroup(btnGroup);
        
        // show the read-only UI
        setReadOnlyIfNeeded(model, processParameterBundle, isValueConfiguredEditable);
        return panel;
	}

	/**
	 * Sets read only in preview mode, or if the active phase's value is not editable.
	 * @param model the phase model
	 * @param bundle the process parameter bundle to query the editable flag
	 * @param isConfiguredEditable the configured editable flag
	 */
	private void setReadOnlyIfNeeded(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle bundle, boolean isConfiguredEditable) {
		// PREVIEW disables all buttons; ACTIVE disables them when either the configured flag or
		// the model's current editability says no; other statuses keep the enabled state chosen at
		// construction.
		if (model.getStatus() == IPhaseExecutor.Status.PREVIEW) { // phase not active
			setButtonsEnabled(false);
		} else if (model.getStatus() == IPhaseExecutor.Status.ACTIVE) { // phase started
		        LOGGER.debug("active phase checks");
		        if (!isConfiguredEditable || !model.isValueEditable(bundle)) {
					setButtonsEnabled(false);
				}
		}
	}
	
	/**
     * Initialize the buttonGroup
     * @param buttonGroup
     */
    private void setButtonGroup(ButtonGroup buttonGroup) {
    	this.btnGroup = buttonGroup;
    }
	
    /**
     * Gets the button group.
     * @return the button group
     */
    public ButtonGroup getButtonGroup() {
    	return this.btnGroup;
    }
    
    
    /**
     * Sets the UI data.
     * @param model the RtPhaseModel
     * @param processParameterBundle the bundle which needs to be set
     */
	@Override
    public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
		// A null model value clears the group so no button stays selected; otherwise the matching
		// button is selected and the group deselects the other.
		if (model.getValue(processParameterBundle) == null) {
			getButtonGroup().clearSelection();
		} else {
			String selectedValue = convertToString((Boolean) model.getValue(processParameterBundle));
			// Get a list of all the radio buttons
			Enumeration<AbstractButton> enumObj = getButtonGroup().getElements();
			while(enumObj.hasMoreElements()){
				// Select the radio button whose value is "value" 
				JRadioButton radioBtn = (JRadioButton)enumObj.nextElement();                			
		        PhaseRadioButton0300 button = (PhaseRadioButton0300)radioBtn;
		        if (button.getKey().equals(selectedValue)) {
					radioBtn.setSelected(true);
					radioBtn.repaint();
					break;
		        }
			}
		}
    	
    }
	
	/**
	 * Casts each group member to PhaseRadioButton0300, which holds because createRightPanel adds
	 * only those buttons.
	 */
	void setButtonsEnabled(Boolean enable) {
		Enumeration<AbstractButton> enumObj = getButtonGroup().getElements();
		while(enumObj.hasMoreElements()){
			((PhaseRadioButton0300)enumObj.nextElement()).setEnabled(enable);
		}		
	}

	/**
     * Button listener for the boolean value buttons.
     */
	private class BooleanValueButtonListener implements ActionListener {
    	private RtPhaseModelGetValues0210 model;
    	private IS88ProcessParameterBundle parameterBundle;
    	public BooleanValueButtonListener(RtPhaseModelGetValues0210 theModel, IS88ProcessParameterBundle theParameterBundle) {
    		this.model = theModel;
    		this.parameterBundle = theParameterBundle;
    	}
    	public void actionPerformed(ActionEvent e) {
    		// Keys "true" and "false" map to the Boolean; anything else gives null.
    		PhaseRadioButton0300 button = (PhaseRadioButton0300)e.getSource();        		
    		Boolean value = null;
    		if (button.getKey().equals(Boolean.TRUE.toString())) {
    			value = true;
    		} else if (button.getKey().equals(Boolean.FALSE.toString())) {
    			value = false;
    		}
    		Boolean oldValue = (Boolean) model.getOldValue(parameterBundle);
    		
    		// save the value in model
    		model.setOldValue(parameterBundle, oldValue);
    		// The value is marked non-editable before it is stored with the true flag and before
    		// phase data is pushed; all buttons are then disabled, so no further click reaches
    		// this listener until enableInput(true) is called.
    		model.setValueNonEditable(parameterBundle);
    		model.setValue(parameterBundle, value, true);
    		model.setPhaseData(parameterBundle, true);
    		
    		enableInput(false);
    	}
	}


	/**
	 * Enable or disable the input(UI components) 
	 */
	@Override
	public void enableInput(boolean booleanValue) {
		// ensure disable
		if(booleanValue && !isValueConfiguredEditable()) {
			// Enabling is refused when the bundle is configured non-editable, while disabling
			// always proceeds.
			return;
		}
		
		// change button component
		Enumeration<AbstractButton> enumObj = getButtonGroup().getElements();
		while(enumObj.hasMoreElements()){
			JRadioButton radioBtn = (JRadioButton)enumObj.nextElement();
			radioBtn.setEnabled(booleanValue);
		}		
		
	}
	
    /**
     * Null becomes "N/A", which matches neither button key.
     */
    private String convertToString(Boolean booleanValue) {
    	return booleanValue!=null?booleanValue.toString():"N/A";
    }
}
