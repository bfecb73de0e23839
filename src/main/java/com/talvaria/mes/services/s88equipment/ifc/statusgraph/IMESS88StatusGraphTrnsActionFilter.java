package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsActionFilter;

/**
 * This interface is used to create queries regarding some search criteria in order
 * to retrieve <code>IMESS88StatusGraphTrnsAction</code> instances
 *
 */
public interface IMESS88StatusGraphTrnsActionFilter
                             extends IMESGeneratedS88StatusGraphTrnsActionFilter
{
}
