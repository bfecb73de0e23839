package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

/**
 * This interface defines the IT2B converter interface to convert plant
 * application edis data to mesa plain xml objects (that are later to be used in
 * the PNuts instance)
 */
public interface ITagVerificationConverterPNuts extends IDataConverterPNuts {

    /**
     * This method converts a IMESEquipmentProperty object into the correspondent
     * Response plain XML data element.
     *
     * @param mesEquipProperty IMESEquipmentProperty
     * @return Response
     */
    Response convert(IMESEquipmentProperty mesEquipProperty);

}
