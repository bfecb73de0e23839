/*
 * Declares a converter that maps a choice list element describing a flexible attribute's data type
 * to a FlexibleAttributeDataTypeType enum constant.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.FlexibleAttributeDataTypeType;

public interface IFlexibleAttributeDefinitionDataTypeConverter extends IDataConverter
{
    FlexibleAttributeDataTypeType.Enum convert (final IMESChoiceElement flexibleAttributeDataType);
}
