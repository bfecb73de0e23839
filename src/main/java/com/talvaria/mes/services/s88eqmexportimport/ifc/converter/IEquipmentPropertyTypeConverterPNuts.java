/*
 * Response-returning counterpart of the property type converter, taking the same
 * IMESEquipmentPropertyType input and declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IEquipmentPropertyTypeConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESEquipmentPropertyType equipmentPropertyType);
}
