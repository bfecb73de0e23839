package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/** 'FULL' TYPE Builder for CELLPROCESS aggregator. */
public interface ISinglePhaseRecordAggregator extends IBatchRecordDataAggregator {

}
