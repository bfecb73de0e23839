package com.talvaria.mes.services.batchrecord.impl.aggregator;

import com.talvaria.mes.services.batchrecord.ifc.aggregator.DataAggregatorBase;
import com.talvaria.mes.services.batchrecord.ifc.aggregator.IDataAggregatorBase4Import;

/**
 * Implementation of the <B>DataAggregatorBase4Import</B> interface.
 */
public class DataAggregatorBase4Import extends DataAggregatorBase implements IDataAggregatorBase4Import {
}
