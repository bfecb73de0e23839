package com.talvaria.mes.commons.shared.phase.validation;

/**
 * Generic interface to set up, calculate and read a list of validators on a value that implements comparable.
 * Typically: validate on floating and integer values
 * 
 * @param <T> the type of the value to be validated.
 */
public interface ILimitValidator0100<T extends Comparable<T>> {
	
	/**
	 * Performs a validation of the given value.
	 * 
	 * @param actualValueToValidate the actual value of a value holder that should be validated.
	 * 
	 * @return the detected {@link ILimitViolation0100}, or null if no limit violation is detected.
	 */
	ILimitViolation0100 validate(T actualValueToValidate);

	/**
	 * Sets the object that is responsible for the limit violation that will be managed by this validator.
	 * 
	 * @param object the object that is responsible for the limit violation that will be managed by this validator.
	 */
	void setObjectResponsibleFor(Object object);

	/**
	 * @param object the object that is responsible for a limit violation
	 * 
	 * @return true if given object is the object responsible for the limit violations
	 */
	boolean isResponsibleFor(Object object);

	/**
	 * @return the object responsible for limit violation being managed by this validator.
	 */
	Object getObjectResponsibleFor();
	
	/**
	 * @return true if this is a valid validator configuration.
	 */
	boolean isValidConfiguration();
}
