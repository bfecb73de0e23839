/*
 * Response-returning counterpart of the range validation converter, taking the same raw
 * IMESEquipmentProperty input.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

public interface IRangeValidationConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESEquipmentProperty flexibleAttribute);
}
