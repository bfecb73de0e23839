package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

/**
 * The {@link OptionValueCorrectionPanel0210}
 * class is derived from {@link OptionValueExceptionPanel0210} 
 * and extends it for displaying correction windows for executed option values.
 * 
 */
public class OptionValueCorrectionPanel0210 extends OptionValueExceptionPanel0210 {
	
	private static final long serialVersionUID = -2128894266297076281L;

	/**
	 * Creates a exception panel for the correction functionality.
	 * 
	 * @param model
	 *            the model
	 * @param parameterBundle
	 *            the parameter bundle
	 * @param view
	 *            the phase view
	 */
	public OptionValueCorrectionPanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle,
			AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
		super(model, parameterBundle, view);
	}
	
	@Override
	public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
		// Selects the radio button whose key equals the current value. A null value or no match
		// leaves the selection unchanged.
		String currentValue = (String) model.getValue(processParameterBundle);
		Enumeration<AbstractButton> elements = this.getButtonGroup().getElements();
		while (elements.hasMoreElements()) {
			// Every button in the group must be a PhaseRadioButton0300, otherwise the cast fails.
			JRadioButton radio = (JRadioButton) elements.nextElement();
			if (((PhaseRadioButton0300) radio).getKey().equals(currentValue)) {
				radio.setSelected(true);
				radio.repaint();
				// Stops at the first match, so duplicate keys select only the first button.
				break;
			}
		}
	}
	
	@Override
	protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
		// Check keys for this panel are built with the CORRECTION prefix.
		return "CORRECTION";
	}
	
}
