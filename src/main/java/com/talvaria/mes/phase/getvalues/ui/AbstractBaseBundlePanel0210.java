package com.talvaria.mes.phase.getvalues.ui;

import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for the panels that show one process parameter bundle. Subclasses build the UI and keep it
 * in step with the model through setData.
 */
public abstract class AbstractBaseBundlePanel0210 extends JPanel { 

	/**
	 * updated in subclasses
	 */
	protected boolean isValueConfiguredEditable = true;

    private static final long serialVersionUID = -1136035872285394741L;
	
	/**
	 * Defaults to true. Only subclasses that read the bundle configuration, such as
	 * BooleanValuePanel0210, overwrite it.
	 */
	public boolean isValueConfiguredEditable() {
		return this.isValueConfiguredEditable;
	} 
	
	public void setValueConfiguredEditable(boolean isConfiguredEditable) {
		this.isValueConfiguredEditable = isConfiguredEditable;
	}

	/**
	 * Sets the UI data.
	 * @param model the RtPhaseModel
	 * @param processParameterBundle the bundle which needs to be set
	 */
	public abstract void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle);	
	
	/**
	 * Enable or disable the input 
	 * @param booleanValue enable or not
	 */
	public abstract void enableInput(boolean booleanValue);
	
	
	/**
	 * Sets the bundle name associated with the component
	 * Sets to user Defined Identifier_[ComponentName] or ComponentClass name if component is not named
	 * provides uniqueness among components on the phase
	 * @param component
	 * @param processParameterBundle
	 */
	protected void setComponentBundleName( JComponent component, IS88ProcessParameterBundle processParameterBundle ) {
		// Falls back to the class simple name when the component's name is null or blank. Example:
		// identifier P1 and an unnamed JLabel give P1_JLabel. A second call on the same component
		// adds the prefix again, giving P1_P1_JLabel.
		String componentName = StringUtils.isNotBlank(component.getName()) ? component.getName() : component.getClass().getSimpleName();		
		component.setName(processParameterBundle.getUserDefinedIdentifier() + "_" + componentName);
	}
}
