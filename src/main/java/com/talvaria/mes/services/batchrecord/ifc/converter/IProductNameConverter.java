package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Part;

import org.mesa.xml.b2MMLV0600.ProductNameType;

/**
 * Maps a Part entity to a B2MML ProductNameType; the PNuts variant returns it via Response.
 */
public interface IProductNameConverter extends IDataConverter {
    /**
     * Converts a given {@code com.datasweep.compatibility.client.Part} entity
     * into the corresponding product name.
     * 
     * @param part
     *            an instance of {@code Part} entity
     * @return created product name
     */
    ProductNameType convert(Part part);
}
