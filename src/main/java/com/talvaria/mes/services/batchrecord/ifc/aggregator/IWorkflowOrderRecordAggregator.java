package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/** 'FULL' TYPE Builder for the WorkflowOrderExchansge with procedure and workflow order instances */
public interface IWorkflowOrderRecordAggregator extends IBatchRecordDataAggregator {

}
