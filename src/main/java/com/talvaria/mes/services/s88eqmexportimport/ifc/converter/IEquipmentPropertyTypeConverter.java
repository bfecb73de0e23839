/*
 * Declares a converter that builds the generated PharmaSuiteEquipmentPropertyTypeType element from
 * an equipment property type; unlike the data type converter, it declares no checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;

public interface IEquipmentPropertyTypeConverter extends IDataConverter
{
    PharmaSuiteEquipmentPropertyTypeType convert (final IMESEquipmentPropertyType equipmentPropertyType);
}
