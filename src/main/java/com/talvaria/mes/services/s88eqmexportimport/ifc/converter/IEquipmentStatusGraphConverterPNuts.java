/*
 * Response-returning counterpart of the status graph converter; it takes the same
 * IMESS88StatusGraph but declares no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

public interface IEquipmentStatusGraphConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESS88StatusGraph equipmentStatusGraph);
}
