/*
 * Declares a converter that maps the Java class of a property attribute value to a
 * PropertyAttributeValueDataTypeType enum constant.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;

import org.mesa.xml.b2MMLV0600AllExtensions.PropertyAttributeValueDataTypeType;

public interface IPropertyAttributeValueDataTypeConverter extends IDataConverter
{
    /**
     * The input is a raw Class object, not a value instance; the call may fail with the checked
     * EquipmentExportException.
     */
    PropertyAttributeValueDataTypeType.Enum convert (final Class propertyAttributeValueClass) throws EquipmentExportException;
}
