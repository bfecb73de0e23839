package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600AllExtensions.DataReferenceType;

/**
 * Interface for data reference data converter.
 */
public interface IDataReferenceConverter extends IDataConverter {

    /**
     * Converts given inputs to a DataReferenceType.
     *
     * @param id ID
     * @param store Store
     * @return DataReferenceType instance
     */
    public DataReferenceType convert(IdentifierType id, String store);

    /**
     * Converts given inputs to a DataReferenceType.
     *
     * @param obj Object
     * @param store Store
     * @return DataReferenceType instance
     */
    public DataReferenceType convert(IMESATObject obj, String store);

    /**
     * Converts given inputs to a DataReferenceType.
     *
     * @param model FastBeanModel model
     * @param store Store
     * @return DataReferenceType instance
     */
    public DataReferenceType convert(IKeyedFastBeanModel model, String store);

}
