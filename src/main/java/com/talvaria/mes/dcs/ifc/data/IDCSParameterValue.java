package com.talvaria.mes.dcs.ifc.data;

/**
 * A wrapper for all possible type of values.
 *
 * @param <T> the type of the value
 */
public interface IDCSParameterValue<T> {
    /**
     * Used as the value type in the IDCSGetParametersResult maps.
     */
    T getValue();
}
