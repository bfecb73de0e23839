/*
 * Declares a converter that turns an equipment property attribute definition into the generated
 * FlexibleAttributeDefinitionType element, declaring no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;

import org.mesa.xml.b2MMLV0600.FlexibleAttributeDefinitionType;

public interface IFlexibleAttributeDefinitionConverter extends IDataConverter
{
    FlexibleAttributeDefinitionType convert (final IMESEquipmentPropertyAttrDef attributeDefinition);
}
