package com.talvaria.mes.commons.base.ifc.validation;

import java.util.List;

/**
 * Interface for beans which can be validated.
 */

public interface IValidatableBean {

	/**
	 * Checks, whether some inconsistent attribute combination exists, and also tests all mandatory attribute values.
	 * <p>
	 * The checks performed depend on the bean type.
	 *
	 * @return The list of resulting messages. This list is empty if no messages exist. It must not return null.
	 */
	List<IValidationMessage> validate();

	/**
	 * Returns empty text unless an implementation overrides it with its own object type term.
	 */
	default String getLocalizedObjectTypeTerm() {
		return "";
	}
}
