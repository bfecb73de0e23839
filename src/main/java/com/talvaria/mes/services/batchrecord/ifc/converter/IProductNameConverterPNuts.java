package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;

/**
 * PNuts version of the product name converter.
 * 
 *
 */
public interface IProductNameConverterPNuts extends IDataConverterPNuts {
    /**
     * Response-returning counterpart of IProductNameConverter.convert(Part) for PNuts callers.
     */
    Response convert(Part part);
}
