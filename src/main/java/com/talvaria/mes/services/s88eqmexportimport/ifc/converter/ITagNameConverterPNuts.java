/*
 * Response-returning counterpart of the tag name converter; it takes a raw IMESEquipmentProperty
 * and declares no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface ITagNameConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESEquipmentProperty flexibleAttribute);
}
