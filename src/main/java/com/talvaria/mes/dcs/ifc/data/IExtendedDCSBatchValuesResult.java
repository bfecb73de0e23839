/*
 * Result container mapping each batch parameter to its batch value.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.Map;

public interface IExtendedDCSBatchValuesResult extends IResultContainer<Map<IDCSBatchParameter, IDCSBatchValue>> {

    public Map<IDCSBatchParameter, IDCSBatchValue> getBatchValues();
}
