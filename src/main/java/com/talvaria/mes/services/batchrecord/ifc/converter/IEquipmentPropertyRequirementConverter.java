package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentPropertyRequirementType;

/**
 * Interface for equipment property requirement data converter.
 */
public interface IEquipmentPropertyRequirementConverter extends IDataConverter {

    /**
     * Instantiates and populates a EquipmentPropertyRequirementType object based on a given equipment property
     * requirement object.
     *
     * @param req Equipment property requirement object
     * @return MESA converted EquipmentPropertyRequirementType object
     */
    public EquipmentPropertyRequirementType convert(final IMESEquipmentPropertyReq<?> req);

    /**
     * Instantiates and populates a EquipmentPropertyRequirementType object based on a given equipment property
     * requirement object. A flag variable defines if the scaling information should be written.
     *
     * @param req Equipment property requirement object
     * @param writeMinMaxScaling Flag for turning on/off min/max scaling write out.
     * @return MESA converted EquipmentPropertyRequirementType object
     */
    public EquipmentPropertyRequirementType convert(final IMESEquipmentPropertyReq<?> req, boolean writeMinMaxScaling);
}
