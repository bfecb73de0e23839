package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;

/**
 * Checks one property in a bean implementing IValidatableBean for validity according to its validation requirements.
 */
public interface IPropertyValidator {

	/**
	 * Performs checks to verify the bean state.
	 *
	 * @param bean the bean to validate
	 * @param epd  the bean info descriptor of the property to validate
	 * @return The resulting message, or null. It returns null if no message to display exists. Only one message and
	 * only the maximum level is returned.
	 */
	IValidationMessage validate(IValidatableBean bean, ExtendedPropertyDescriptor epd);
}
