package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Aggregates data from batch or master record, e.g. for export.
 */
public interface IDataAggregator extends IMESService {

}
