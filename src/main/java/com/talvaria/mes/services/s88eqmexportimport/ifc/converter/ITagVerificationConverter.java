package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.TagVerificationType;

/**
 * This interface defines the IT2B converter interface to convert plant
 * application edis data to mesa denormalised xml objects.
 */
public interface ITagVerificationConverter extends IDataConverter {

    /**
     * This method converts a IMESEquipmentProperty object into the correspondent
     * TagVerificationType data structures.
     *
     * @param mesEquipProperty IMESEquipmentProperty
     * @return list of TagVerificationType
     * @throws EquipmentExportException
     */
    List<TagVerificationType> convert(IMESEquipmentProperty<?> mesEquipProperty) throws EquipmentExportException;
}
