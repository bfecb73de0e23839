/*
 * Result container with an IBatchInformationResult payload, also exposed through
 * getBatchStatusResult.
 */
package com.talvaria.mes.dcs.ifc.data;

public interface IExtendedBatchInformationResult extends IResultContainer<IBatchInformationResult> {

    IBatchInformationResult getBatchStatusResult();
}
