package com.talvaria.mes.shared0200.product.validation;

/**
 * Definition of a validation against one expected value, identified by its parameter name.
 */
public interface IExpectedValueDefinitionDAO extends IValidationDefinitionDAO {

	/**
	 * Gets the name of the expected value parameter
	 * 
	 * @return The name of the expected value parameter
	 */
	public String getExpectedValueName();
}
