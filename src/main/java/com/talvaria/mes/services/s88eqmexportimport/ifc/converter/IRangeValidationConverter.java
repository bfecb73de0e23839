/*
 * Declares a converter that derives a RangeValidationType enum constant from a whole equipment
 * property, not from a single field.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600AllExtensions.RangeValidationType;

public interface IRangeValidationConverter extends IDataConverter
{
    /**
     * Takes the raw IMESEquipmentProperty type, and may fail with the checked
     * EquipmentExportException.
     */
    RangeValidationType.Enum convert (final IMESEquipmentProperty flexibleAttribute) throws EquipmentExportException;
}
