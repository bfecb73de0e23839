/*
 * Result container with a String payload; getInternalBatchID returns the batch ID.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IExtendedDCSCreateBatchResult extends IResultContainer<String> {
    public String getInternalBatchID();
}
