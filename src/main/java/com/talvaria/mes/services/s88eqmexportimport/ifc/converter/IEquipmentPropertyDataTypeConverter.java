/*
 * Declares a converter that maps an equipment property type to a constant of the generated B2MML
 * property data type enumeration.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import org.mesa.xml.b2MMLV0600AllExtensions.PropertyDataTypeType;

public interface IEquipmentPropertyDataTypeConverter extends IDataConverter
{
    /**
     * Returns an enum constant rather than an element object, and may fail with the checked
     * EquipmentExportException, which callers must catch or declare.
     */
    PropertyDataTypeType.Enum convert (final IMESEquipmentPropertyType equipmentPropertyType) throws EquipmentExportException;
}
