package com.talvaria.mes.shared0200.product.validation;

import com.talvaria.mes.shared0200.product.validation.impl.LimitViolation;

/**
 * Interface for validation.
 * Validates data against limits, expected value, ...
 *
 * @param <T>
 *
 */
public interface IValidation<T extends Comparable<T>> extends IDesignTimeValidation {

	/**
	 * @return reference value against which the validation is performed
	 */
	T getReferenceValue();

	/**
	 *
	 * @param actualValue - value to be validated
	 * @return description of limit violation or <code>null</code> if actual value conforms
	 */
	LimitViolation validate(T actualValue);

	/**
	 * I18N string identifier for "Correct Value" dialog header string
	 */
	public static final String ACTUAL_VALUE_MSG = "ActualValueTxt";

	/**
	 * I18N string identifier for the message shown when no value was entered.
	 * performCompletionCheck uses it when the wrapped value is null.
	 */
	public static final String EMPTY_VAL_MSG = "EmptyValTxt";

}
