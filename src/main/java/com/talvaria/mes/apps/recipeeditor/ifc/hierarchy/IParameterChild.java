package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ParameterChild;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

/**
 * The Interface IParameterChild.
 */
public interface IParameterChild extends IDestructible {

    /**
     * Gets the parent parameter.
     *
     * @return the parent parameter
     */
    IHierarchicalParameter getParentParameter();
    
    /**
     * Gets the parent element of the child's parameter.
     *
     * @return the parameter
     */
    IRecipeElement getParentElement();

    /**
     * Gets the type.
     *
     * @return the type
     */
    ParameterType getType();

    /**
     * Gets the instance.
     *
     * @return the instance
     */
    IS88ParameterChild getInstance();

    /**
     * Gets the internal identifier.
     *
     * @return the internal identifier
     */
    String getInternalIdentifier();

    /**
     * Gets the display name.
     *
     * @return the display name
     */
    String getDisplayName();

    /**
     * Replace the instance.
     *
     * @param otherInstance
     *            the other instance
     */
    void replaceInstance(IS88ParameterChild otherInstance);
}
