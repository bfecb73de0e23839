package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;

import org.mesa.xml.b2MMLV0600.ValueStringType;

/**
 * This interface defines the IT2B converter interface to convert plant
 * application edis data to mesa denormalised xml objects.
 */
public interface IValueStringConverter extends IDataConverter {

    /**
     * This method converts an object into the correspondent ValueStringType data
     * structure.
     *
     * @param value Object
     * @return ValueStringType
     * @throws EquipmentExportException
     */
    ValueStringType convert(Object value) throws EquipmentExportException;
}
