package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/** 'FULL' TYPE Builder for unit procedure record aggregator. */
public interface IUnitProcedureRecordAggregator extends IBatchRecordDataAggregator {

}
