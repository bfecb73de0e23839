package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/** 'FULL' TYPE Builder for ROUTINGSTEP aggregator. A routing step consists of an empty ProcedureInstance and a the current Operation Instance. */
public interface ISingleRtOperationRecordAggregator extends IBatchRecordDataAggregator {

}
