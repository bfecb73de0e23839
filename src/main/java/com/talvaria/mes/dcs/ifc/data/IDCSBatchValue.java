/*
 * Generic holder for one batch parameter value of type T.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IDCSBatchValue<T> {
    T getValue();
}
