/*
 * Contract for recipe entities that keep equipment requirement parameters tied to equipment
 * classes. Implementations list them, add one created from a class or an existing parameter,
 * remove one with a boolean result, or fill the list from a collection.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.List;

/**
 * Any recipe entity that supports equipment requirement parameters should implement this
 * interface and the corresponding implementation class.
 *
 */
public interface IEquipmentRequirementParameterizableEntity {

    /**
     * Property name for changes to the equipment requirement parameter set.
     */
    public static final String PROPERTY_EQUIPMENT_REQ_PARAMETERS_DELTA = "equipmentRequirementParametersDelta";


    List<IMESEquipmentReqParameter> getEquipmentReqParameters();


    /**
     * Returns the parameter created for the given equipment class.
     */
    IMESEquipmentReqParameter addEquipmentRequirementParameter(IMESS88EquipmentClass rtEqmClass);

    void addEquipmentRequirementParameter(IMESEquipmentReqParameter eqpReqParam);

    boolean removeEquipmentRequirementParameter(IMESEquipmentReqParameter eqpReqParam);

    void populateEquipmentReqParameters(Collection<? extends IMESEquipmentReqParameter> eqpReqParams);


}
