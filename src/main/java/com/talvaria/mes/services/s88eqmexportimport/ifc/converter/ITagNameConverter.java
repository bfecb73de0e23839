/*
 * Declares a converter that turns one equipment property into a list of generated TagNameType
 * entries, so a single property can yield zero or several tag names.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.TagNameType;

public interface ITagNameConverter extends IDataConverter
{
    /**
     * May fail with the checked EquipmentExportException; the wildcard parameter accepts
     * properties of any value type.
     */
    List<TagNameType> convert (final IMESEquipmentProperty<?> flexibleAttribute) throws EquipmentExportException;
}
