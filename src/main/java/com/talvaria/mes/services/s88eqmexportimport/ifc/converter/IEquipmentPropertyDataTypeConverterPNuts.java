/*
 * Response-returning counterpart of the property data type converter, taking the same
 * IMESEquipmentPropertyType but declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public interface IEquipmentPropertyDataTypeConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESEquipmentPropertyType equipmentPropertyType);
}
