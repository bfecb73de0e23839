package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

/**
 * Describes one change to a parameter list for a single parameter type. Added and removed
 * parameters are kept apart, and flags report MFC relevant changes and capability additions or
 * removals.
 */
public interface IParameterListChange {

    /**
     * Gets the parameter type.
     *
     * @return the parameter type
     */
    ParameterType getParameterType();

    /**
     * Gets the added parameters.
     *
     * @return the added parameters
     */
    Collection<IParameter> getAddedParameters();

    /**
     * Gets the removed parameters.
     *
     * @return the removed parameters
     */
    Collection<IParameter> getRemovedParameters();

    /**
     * Checks if MFC relevant changes have occurred.
     *
     * @return true, if MFC relevant changes have occurred
     */
    boolean haveMFCRelevantChangesOccurred();
    
    /**
     * Checks if the given recipe entity capability has already been added or removed.
     * 
     * @param capability
     *            the capability to check
     * @return the boolean
     */
    boolean hasCapabilityBeenAddedOrRemoved(IRecipeEntityCapability capability);


}
