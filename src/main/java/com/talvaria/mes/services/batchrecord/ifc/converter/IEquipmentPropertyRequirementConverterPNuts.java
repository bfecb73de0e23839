package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

/**
 * Interface for equipment property requirement data converter.
 */
public interface IEquipmentPropertyRequirementConverterPNuts extends IDataConverterPNuts {

    /**
     * Instantiates and populates a EquipmentPropertyRequirementType object based on a given equipment property
     * requirement object.
     *
     * @param req Equipment property requirement object
     * @return MESA converted EquipmentPropertyRequirementType object
     */
    public Response convert(IMESEquipmentPropertyReq req);

    /**
     * Instantiates and populates a EquipmentPropertyRequirementType object based on a given equipment property
     * requirement object. A flag variable defines if the scaling information should be written.
     *
     * @param req Equipment property requirement object
     * @param writeMinMaxScaling Flag for turning on/off min/max scaling write out.
     * @return MESA converted EquipmentPropertyRequirementType object
     */
    public Response convert(IMESEquipmentPropertyReq req, boolean writeMinMaxScaling);
}
