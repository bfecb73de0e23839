/*
 * Shows a two-column override panel for a boolean bundle: a description plus localized instruction
 * in the first column, a true/false radio-button pair in the second, and a confirm button taken
 * from the column layout. The constructor builds these in order and stores the button group and
 * the preselected value in fields that setData and the listeners read later. Radio clicks only
 * update the pending inputValue field. The confirm button checks that value against the model's
 * current value and, if it differs, fires a view property change under a key built from
 * getCheckKeyPrefix, which subclasses override.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.commons.lang3.StringUtils;

public class BooleanValueExceptionPanel0210 extends AbstractBaseBundlePanel0210 {
    
    /**
     * Message key in the PhaseGetValues0210 bundle; it takes two arguments, the raw value text and
     * its configured display string.
     */
    private static final String BOOLEAN_EXCEPTION_OVERRIDE_VALUE_INSTRUCTION = "BooleanExceptionOverrideValue_Instruction";

    private static final long serialVersionUID = -5474455649464874008L;
    
    /**
     * Set by createSecondColumnPanel during construction; setData and subclasses iterate it.
     */
    private ButtonGroup btnGroup = null;
    /**
     * Pending override chosen in the UI: the preselected stored value at construction, then
     * whichever button was last clicked; null means nothing is chosen yet and blocks confirmation.
     */
    private Boolean inputValue = null;
    
    public BooleanValueExceptionPanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
        AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        
        final JPanel exceptionPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
        exceptionPanel.setName("overridePanel");
        exceptionPanel.setUI(new PhaseExceptionPanelUI(exceptionPanel));
        
        Boolean displayValue = (Boolean) model.getValue(parameterBundle);
        
        String instruction;
        // The instruction names the current value and its display text, e.g. a stored true gives
        // the arguments "true" and the configured true display string; with no stored value both
        // arguments are empty.
        if (displayValue!=null) {
			if(displayValue) {
				instruction = 
					I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", 
							BOOLEAN_EXCEPTION_OVERRIDE_VALUE_INSTRUCTION,
							new String[] {displayValue.toString(), BooleanValueParameterHelper0210.getDisplayStringTrue(model,  parameterBundle)});
			} else {
				instruction = 
					I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", 
							BOOLEAN_EXCEPTION_OVERRIDE_VALUE_INSTRUCTION,
							new String[] {displayValue.toString(), BooleanValueParameterHelper0210.getDisplayStringFalse(model,  parameterBundle)});
			}
        } else {
            instruction =  I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", BOOLEAN_EXCEPTION_OVERRIDE_VALUE_INSTRUCTION,
                new String[] { StringUtils.EMPTY, StringUtils.EMPTY });
        }
        
        // A null message becomes empty because string concatenation below would otherwise insert
        // the text "null".
        if ( null == instruction ) {
			instruction = StringUtils.EMPTY;
		}
        
        JLabel descriptionLabel = PhaseSwingHelper.createMultiLineLabel(model.getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + instruction, 200);
		setComponentBundleName( descriptionLabel, parameterBundle );

        exceptionPanel.add(descriptionLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
        
        JPanel inputPanel = createSecondColumnPanel(model, parameterBundle);
        exceptionPanel.add(inputPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
        
        configureConfirmButton(exceptionPanel, model, parameterBundle, view);
        
        add(exceptionPanel);
    }
    
    /**
     * Creating the boolean value panel
     * @param model model
     * @param processParameterBundle the parameter bundle
     * @return the panel of the second column
     */
    private JPanel createSecondColumnPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
        JPanel panel = PhaseSwingHelper.createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        // Fixed width of 417 + 80 = 497 for each button, independent of the phase width.
        final int width = 417 + 80;
        
        // A null stored value becomes "N/A", which matches neither key, so no button is
        // preselected and inputValue stays null.
        String inputValue = convertToString((Boolean) model.getValue(processParameterBundle));
        
        String expectedValue = convertToString(BooleanValueParameterHelper0210.getExpectedValue(model, processParameterBundle));
        // These helpers return Boolean objects that are unboxed in the condition below, so they
        // must not be null when that condition reaches them.
        Boolean expectedCheckEnabled = BooleanValueParameterHelper0210.getExpectedValueCheckEnabled(model, processParameterBundle);
        Boolean expectedValueDisplayed = BooleanValueParameterHelper0210.getExpectedValueDisplayed(model, processParameterBundle);
        
        ButtonGroup btnGroup = new ButtonGroup();
        BooleanValueButtonListener listener = new BooleanValueButtonListener();
        
        // A LinkedHashMap keeps the order true then false, so the buttons appear in that order;
        // keys are "true" and "false", values the configured display strings.
        Map<String, String> options = new LinkedHashMap<String, String>();
        options.put(Boolean.TRUE.toString(), BooleanValueParameterHelper0210.getDisplayStringTrue(model, processParameterBundle));
        options.put(Boolean.FALSE.toString(), BooleanValueParameterHelper0210.getDisplayStringFalse(model, processParameterBundle));
        
        Iterator<Map.Entry<String, String>> iterator = options.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String display = entry.getValue();
            
            // Buttons here are enabled regardless of phase status or the configured editable flag.
            boolean enabled = true; 
            
            // Marks only the button whose key equals the expected value, and only when the check
            // and its display are both on; an expected value of null ("N/A") marks neither.
            boolean needToCheckExpectedValue = (expectedCheckEnabled && expectedValueDisplayed && StringUtils.equals(expectedValue, key));
            
            PhaseRadioButton0300 button = new  PhaseRadioButton0300(key, display, enabled, needToCheckExpectedValue, width);
            button.setName(processParameterBundle.getUserDefinedIdentifier() + "_" + key + "_phaseRadioButton");
            button.addActionListener(listener);
            
            // Preselecting the stored value also seeds inputValue, so confirming without a change
            // compares equal to the old value and shows the same-value error.
            if (StringUtils.equals(key, inputValue)) {
            	button.setSelected(true);
            	Boolean value = null;
            	if (button.getKey().equals(Boolean.TRUE.toString())) {
            		value = true;
            	} else if (button.getKey().equals(Boolean.FALSE.toString())) {
            		value = false;
            	}
            	this.inputValue = value;
            } else {
            	button.setSelected(false);
            }
            
            btnGroup.add(button);
            panel.add(button);
        }
        setButtonGroup(btnGroup);
        return panel;        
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
    	// Reselects the button for the model's current value; a null value gives "N/A" and nothing
    	// changes. setSelected does not fire action events, so inputValue is not updated here.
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
				// The ButtonGroup deselects the other button, and the loop stops at the first
				// match since keys are unique.
				break;
	        }
		}
    }
    
    
    /**
     * Configures the confirm button.
     * @param exceptionPanel exception panel
     * @param model the phase model
     * @param parameterBundle the process parameter bundle
     * @param view the phase view
     */
    private void configureConfirmButton(JPanel exceptionPanel, final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle, 
        final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        
        // Relies on exceptionPanel's layout being the PhaseColumnLayout that owns the confirm
        // button.
        ConfirmButton confirmButton = ((PhaseColumnLayout)exceptionPanel.getLayout()).getConfirmButton();
        
        setComponentBundleName( confirmButton, parameterBundle );
        
        confirmButton.addActionListener(new ActionListener() {
            // Confirmation has three outcomes: no choice yet shows the empty-value error, a choice
            // equal to the stored value shows the same-value error, otherwise the change is fired;
            // e.g. stored null with true chosen fires, because a null old value skips the equality
            // test.
            public void actionPerformed(final ActionEvent e) {
            	// old value
            	Boolean oldValue = (Boolean) model.getValue(parameterBundle);
            	if (BooleanValueExceptionPanel0210.this.inputValue == null) {
            		PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "EmptyValue_ErrorMsg", new Object[0]);
            	} else if (oldValue != null && oldValue.equals(BooleanValueExceptionPanel0210.this.inputValue)) {
            	    PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "SameValue_ErrorMsg", new Object[0]);
            	} else {
	                // The prefix is resolved at click time, so a subclass override of
	                // getCheckKeyPrefix takes effect here.
	                String checkKey = model.generateCheckKey(getCheckKeyPrefix(model), parameterBundle);
	                // Old and new values travel with the property change; the panel itself does
	                // not write to the model.
	                view.fireViewPropertyChange(checkKey, oldValue, inputValue);
            	}
            }
        });
    }

    /**
     * @param model
     * @return check key prefix depending on if subclass
     */
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
        return "USEREXCEPTION";
    }

	/**
     * Button listener for the boolean value buttons.
     */
    class BooleanValueButtonListener implements ActionListener {
    	public BooleanValueButtonListener() {
    	}
    	public void actionPerformed(ActionEvent e) {
    		// Maps the clicked key back to a Boolean, with any key other than "true" or "false"
    		// giving null, and stores it as the pending inputValue without touching the model.
    		PhaseRadioButton0300 button = (PhaseRadioButton0300)e.getSource();        		
    		Boolean value = null;
    		if (button.getKey().equals(Boolean.TRUE.toString())) {
    			value = true;
    		} else if (button.getKey().equals(Boolean.FALSE.toString())) {
    			value = false;
    		}
    		BooleanValueExceptionPanel0210.this.inputValue = value;
    	}
    	
    }


	/* (non-Javadoc)
	 * @see com.talvaria.mes.phase.getvalues.ui.AbstractBaseBundlePanel0210#enableInput(boolean)
	 */
	@Override
	public void enableInput(boolean booleanValue) {
		
	}
	
    /**
     * Null becomes "N/A" so comparisons with the "true"/"false" keys simply fail instead of
     * needing a null check.
     */
    private String convertToString(Boolean booleanValue) {
    	return booleanValue!=null?booleanValue.toString():"N/A";
    }
    
}
