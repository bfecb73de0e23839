/*
 * Response-returning counterpart of the status graph assignment converter, accepting the same
 * IMESS88StatusGraphAssignment input and declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

public interface IEquipmentStatusGraphAssignmentConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESS88StatusGraphAssignment equipmentStatusGraphAssignment);
}
