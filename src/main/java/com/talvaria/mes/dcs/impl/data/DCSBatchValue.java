/*
 * Wraps one value behind IDCSBatchValue: getValue hands it back unchanged, and toString renders it
 * as text.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;

/**
 * Holds one batch value as read from or written to the DCS. The value is fixed at construction and
 * may be null, for a nil value.
 *
 * @param <T> the type of the value
 */
public class DCSBatchValue<T> implements IDCSBatchValue<T>
{
	private final T value;

	public DCSBatchValue(T value)
	{
		this.value = value;
	}

	@Override
	public T getValue()
	{
		return this.value;
	}

	@Override
	public String toString()
	{
		// String.valueOf turns a nil value into the text "null" instead of throwing.
		return String.valueOf(this.value);
	}
}
