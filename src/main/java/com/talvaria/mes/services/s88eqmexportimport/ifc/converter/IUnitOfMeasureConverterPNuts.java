package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

/**
 * This interface defines the IT2BX converter interface to convert plant
 * application edisx unit of measure data to mesa plain xml objects (that are
 * later to be used in the PNuts instance)
 */
public interface IUnitOfMeasureConverterPNuts extends IDataConverterPNuts {
    /**
     * This method converts a string unit of measure code into the correspondent
     * plain xml data element within a Response object. Later this Response can be
     * given to a QueryResult object to be used as parameter in the PNuts instance.
     *
     * @param pUOM a String object specifying the UOM code
     * @return a Response object with the converted contents.
     */
    Response convert(String pUOM);

    /**
     * This method converts a edis unit of measure into the correspondent plain xml
     * data element within a Response object. Later this Response can be given to a
     * QueryResult object to be used as parameter in the PNuts instance.
     *
     * @param pUOM a UnitOfMeasure object specifying the UOM
     * @return a Response object with the converted contents.
     */
    Response convert(UnitOfMeasure pUOM);
}
