/*
 * Response-returning counterpart of the flexible attribute definition converter, taking the same
 * IMESEquipmentPropertyAttrDef input.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;

public interface IFlexibleAttributeDefinitionConverterPNuts extends IDataConverterPNuts
{
    Response convert (final IMESEquipmentPropertyAttrDef attributeDefinition);
}
