/*
 * Marker interface that adds no members to IMESServicePNuts.
 */
package com.talvaria.mes.services.batchrecord.ifc.aggregator;

import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

public interface IDataAggregatorPNuts extends IMESServicePNuts {

}
