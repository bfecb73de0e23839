package com.talvaria.mes.commons.base.ifc.validation;

import java.util.List;

/**
 * Checks all bean properties in a bean implementing IValidatableBean for validity according to their validation
 * requirements.
 */
public interface IBeanValidator {

	/**
	 * Performs checks to verify the bean state.
	 *
	 * @param bean the bean to validate
	 * @return The list of resulting messages. This list is empty if no messages exist. It must not return null.
	 */
	List<IValidationMessage> validate(IValidatableBean bean);
}
