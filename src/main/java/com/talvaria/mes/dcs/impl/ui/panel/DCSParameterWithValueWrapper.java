/*
 * Adds a fourth final value to the path, ID and data-type holder, so a parameter and its value
 * travel together.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

public class DCSParameterWithValueWrapper<T1, T2, T3, T4> extends DCSParameterWrapper<T1, T2, T3>{
	private final T4 parameterValue;

	public DCSParameterWithValueWrapper(final T1 path, final T2 parameterID, final T3 dataType, final T4 parameterValue) {
		super(path, parameterID, dataType);
		this.parameterValue = parameterValue;
	}

	public T4 getParameterValue() {
		return parameterValue;
	}

}
