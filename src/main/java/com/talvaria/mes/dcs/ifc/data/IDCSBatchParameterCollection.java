/*
 * Groups batch parameters under one batch ID. Parameters are added one at a time and read back as
 * a collection.
 */
package com.talvaria.mes.dcs.ifc.data;

import java.util.Collection;

public interface IDCSBatchParameterCollection extends IBeanInterface {
    public String getBatchID();

    public Collection<IDCSBatchParameter> getDCSBatchParameters();

    public void addDCSBatchParameter(IDCSBatchParameter batchParameter);
}
