/*
 * Contract for recipe entities that keep a list of capability parameters. Implementations list
 * them, add one built from a capability or an existing parameter, remove one with a boolean
 * result, or fill the list from a collection.
 */
package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;

import java.util.Collection;
import java.util.List;

/**
 * Any recipe entity that supports capability parameters should implement this
 * interface and the corresponding implementation class.
 *
 */
public interface ICapabilityParameterizableEntity {

    /**
     * Property name for changes to the capability parameter set.
     */
    String PROPERTY_CAPABILITY_PARAMETERS_DELTA = "capabilityParametersDelta";


    List<IMESCapabilityParameter> getCapabilityParameters();


    /**
     * Builds the parameter from the given capability and returns it.
     */
    IMESCapabilityParameter addCapabilityParameter(IRecipeEntityCapability rtCapability);

    void addCapabilityParameter(IMESCapabilityParameter capabilityParam);

    boolean removeCapabilityParameter(IMESCapabilityParameter capabilityParam);

    void populateCapabilityParameters(Collection<? extends IMESCapabilityParameter> capabilityParams);



    
}
