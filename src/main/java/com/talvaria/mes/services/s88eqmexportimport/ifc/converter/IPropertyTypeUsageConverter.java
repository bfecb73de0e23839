/*
 * Declares a converter that maps a choice list element for property type usage to a
 * PropertyTypeUsageType enum constant.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.PropertyTypeUsageType;

public interface IPropertyTypeUsageConverter extends IDataConverter
{
    PropertyTypeUsageType.Enum convert (final IMESChoiceElement propertyTypeUsage);
}
