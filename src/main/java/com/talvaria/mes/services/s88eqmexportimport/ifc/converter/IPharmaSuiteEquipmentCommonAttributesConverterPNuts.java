/*
 * Response-returning counterpart of the common attributes converter, taking the same
 * IEquipmentClassEntityCommons input and declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

public interface IPharmaSuiteEquipmentCommonAttributesConverterPNuts extends IDataConverterPNuts
{
   Response convert (final IEquipmentClassEntityCommons equipmentClassEntityCommons);
}
