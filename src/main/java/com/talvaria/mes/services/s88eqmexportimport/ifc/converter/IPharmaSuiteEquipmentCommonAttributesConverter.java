/*
 * Declares a converter that builds the generated PharmaSuiteEquipmentCommonAttributesType from the
 * attributes common to equipment classes and entities.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentCommonAttributesType;

public interface IPharmaSuiteEquipmentCommonAttributesConverter extends IDataConverter
{
    /**
     * May fail with the checked EquipmentExportException, which callers must catch or declare; the
     * parameter type is shared by classes and entities, so one implementation serves both.
     */
    PharmaSuiteEquipmentCommonAttributesType convert (final IEquipmentClassEntityCommons equipmentClassEntityCommons) throws EquipmentExportException;
}
