package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;

import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;

/**
 * This interface defines the IT2BX converter interface to convert plant
 * application edisx unit of measure data to mesa denormalized xml objects.
 */
public interface IUnitOfMeasureConverter extends IDataConverter {
    /**
     * This method converts a string unit of measure code into the correspondent
     * UnitOfMeasureType data structure.
     *
     * @param pUOM a String object specifying the UOM code
     * @return a UnitOfMeasureType object with the converted contents.
     */
    UnitOfMeasureType convert(String pUOM);

    /**
     * This method converts a edis unit of measure into the correspondent
     * UnitOfMeasureType data structure.
     *
     * @param pUOM a UnitOfMeasure object specifying the UOM
     * @return a UnitOfMeasureType object with the converted contents.
     */
    UnitOfMeasureType convert(UnitOfMeasure pUOM);
}
