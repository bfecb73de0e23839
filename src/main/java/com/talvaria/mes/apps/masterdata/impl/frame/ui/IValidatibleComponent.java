package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;

import java.awt.Component;
import java.util.List;

public interface IValidatibleComponent {

	boolean validateComponent();

	/**
	 * Run data validation on all visual elements (having a respective interface) within a given {@link Component} and
	 * return the result gathered.
	 * <p>
	 * Please note that even if one visual element fails during validation, all other validations nevertheless are made.
	 * <p>
	 * Returns <code>true</code> in case every field was successfully validated, <code>false</code> otherwise.
	 * 
	 * @param parentComponent
	 *            the component whose validatible components are tested
	 * @return <code>true</code> if every validatible component was successfully validated, <code>false</code>
	 *         otherwise
	 */
	static boolean validateComponents(Component parentComponent) {
		boolean isValid = true;
		for (IValidatibleComponent c : (List<IValidatibleComponent>) (List) GUIHelper.getComponentsOfClass(
				parentComponent, IValidatibleComponent.class)) {
			// Calls validateComponent before the &&, so an earlier failure does not skip
			// validating the remaining components.
			isValid = c.validateComponent() && isValid;
		}
		return isValid;
	}

}
