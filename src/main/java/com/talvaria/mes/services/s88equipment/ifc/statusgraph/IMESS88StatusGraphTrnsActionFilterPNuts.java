package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsActionFilterPNuts;

/**
 * PNuts interface for IMESS88StatusGraphTrnsActionFilter
 */
public interface IMESS88StatusGraphTrnsActionFilterPNuts extends IMESGeneratedS88StatusGraphTrnsActionFilterPNuts
{
}
