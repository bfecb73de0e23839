package com.talvaria.mes.shared0200.product.validation;

/**
 * Supplies the reference value in its native comparable type. The raw Comparable bound accepts any
 * type, so comparisons with it are unchecked.
 */
public interface IExpectedValueValidationDAO<NativeDatatype extends Comparable> {

	/**
	 * Gets the reference or "correct" value.
	 * Not all implementations of this interface will have an actual reference value.
	 * In those cases the string representation of an actual value which would compare equal to this value has to be returned.
	 * 
	 * example: the value for a string value must be "enclosed in quotes" because a comparison with the empty string wouldn't work otherwise 
	 * 
	 * @return The reference value or a substitute value.
	 */
	NativeDatatype getWrappedReferenceValue();
}
