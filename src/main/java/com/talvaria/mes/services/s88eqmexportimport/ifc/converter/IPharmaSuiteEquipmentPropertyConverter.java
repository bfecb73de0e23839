/*
 * Declares a converter that builds the generated PharmaSuiteEquipmentPropertyType element from one
 * equipment property.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;

public interface IPharmaSuiteEquipmentPropertyConverter extends IDataConverter
{
    /**
     * The wildcard parameter accepts properties of any value type; the call may fail with the
     * checked EquipmentExportException.
     */
    PharmaSuiteEquipmentPropertyType convert (final IMESEquipmentProperty<?> flexibleAttribute) throws EquipmentExportException;
}
