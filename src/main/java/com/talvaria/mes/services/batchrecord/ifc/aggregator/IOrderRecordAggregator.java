package com.talvaria.mes.services.batchrecord.ifc.aggregator;

/** 'FULL' TYPE Builder for order record aggregator. */
public interface IOrderRecordAggregator extends IBatchRecordDataAggregator {

}
