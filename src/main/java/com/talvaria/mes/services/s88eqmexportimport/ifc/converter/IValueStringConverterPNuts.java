package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;

/**
 * This interface defines the IT2B converter interface to convert plant
 * application edis data to mesa plain xml objects (that are later to be used in
 * the PNuts instance)
 */
public interface IValueStringConverterPNuts extends IDataConverterPNuts {

    /**
     * This method converts an object into the correspondent plain XML data
     * element within a Response object. Later this Response can be given to a
     * QueryResult object to be used as parameter in the PNuts instance.
     *
     * @param value Object
     * @return Response
     */
    Response convert(Object value);
}
