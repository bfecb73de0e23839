/*
 * Holds a parameter's path, ID and data type as three separately typed final values. They are set
 * once by the constructor and are not checked for null.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

public class DCSParameterWrapper<T1, T2, T3> {
	private final T1 path;
	private final T2 parameterID;
	private final T3 dataType;

	public DCSParameterWrapper(final T1 path, final T2 parameterID, final T3 dataType) {
		this.path = path;
		this.parameterID = parameterID;
		this.dataType = dataType;
	}

	public T1 getPath() {
		return path;
	}

	public T2 getParameterID() {
		return parameterID;
	}

	public T3 getDataType() {
		return dataType;
	}

}
