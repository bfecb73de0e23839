/*
 * Reuses the exception panel's layout, radio buttons and confirm handling to correct an already
 * recorded boolean value. It differs only in how setData matches the current value to a button and
 * in the check key prefix sent on confirm.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

public class BooleanValueCorrectionPanel0210 extends BooleanValueExceptionPanel0210 {

    private static final long serialVersionUID = 3908369736253367028L;
    
    public BooleanValueCorrectionPanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
        AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
        
        super(model, parameterBundle, view);
    }
    
    /**
     * Sets the UI data.
     * @param model the RtPhaseModel
     * @param processParameterBundle the bundle which needs to be set
     */
    @Override
    public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
    	// The stored Boolean is passed through I18nMessageUtility.getI18NValue and the result is
    	// compared with each button key ("true" or "false"); when nothing matches, the selection
    	// is left as it was.
    	String selectedValue = I18nMessageUtility.getI18NValue(((Boolean)model.getValue(processParameterBundle)));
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
    
    /* (non-Javadoc)
     * @see com.talvaria.mes.phase.getvalues.ui.BooleanValueExceptionPanel0210#getCheckKeyPrefix(com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210)
     */
    @Override
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
        // Makes the confirm listener in the base class build its check key from "CORRECTION"
        // instead of "USEREXCEPTION", so a correction fires under a different property key than a
        // user exception.
        return "CORRECTION";
    }
}
