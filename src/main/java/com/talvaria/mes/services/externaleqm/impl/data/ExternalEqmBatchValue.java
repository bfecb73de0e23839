/*
 * Wraps one value, possibly null, in an immutable holder for exchange with external equipment, and
 * getValue returns it unchanged.
 */
package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmBatchValue;

/**
 * Holds one property value sent to or received from the external equipment. The value is fixed at
 * construction and may be null, for a nil value.
 *
 * @param <T> the type of the value
 */
public class ExternalEqmBatchValue<T> implements IExternalEqmBatchValue<T>
{
	private final T value;

	public ExternalEqmBatchValue(T theValue)
	{
		value = theValue;
	}

	@Override
	public T getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// String.valueOf renders a nil value as the text "null" instead of throwing.
		return String.valueOf(value);
	}
}
