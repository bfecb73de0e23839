package com.talvaria.mes.commons.base.ifc.validation;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.List;

/**
 * The interface of the validator instance.
 */
public interface IBeanValidatorInstance extends ObjectFactory.ISingleton {

	/**
	 * Performs checks to verify the bean state.
	 *
	 * @param bean the bean to validate
	 * @return The list of resulting messages. This list is empty if no messages exist. It must not return null.
	 */
	List<IValidationMessage> validate(IValidatableBean bean);

}
