/*
 * Declares a converter that maps a choice list element for a property type's technical type to a
 * PropertyTypeTechnicalTypeType enum constant.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.PropertyTypeTechnicalTypeType;

public interface IPropertyTypeTechnicalTypeConverter extends IDataConverter
{
    PropertyTypeTechnicalTypeType.Enum convert (final IMESChoiceElement propertyTypeTechnicalType);
}
