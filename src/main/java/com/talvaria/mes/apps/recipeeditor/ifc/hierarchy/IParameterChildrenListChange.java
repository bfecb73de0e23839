package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.Collection;

/**
 * Describes one change to a hierarchical parameter's children. Added and removed children come in
 * separate collections that share one parent parameter and one parameter type.
 */
public interface IParameterChildrenListChange {

    /**
     * Gets the parent parameter of the parameter children which have been added or removed.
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
     * Gets the parameter type of the parameter children which have been added or removed.
     *
     * @return the parameter type
     */
    ParameterType getParameterType();

    /**
     * Gets the added parameter children.
     *
     * @return the added parameter children
     */
    Collection<IParameterChild> getAddedParameterChildren();

    /**
     * Gets the removed parameter children.
     *
     * @return the removed parameter children
     */
    Collection<IParameterChild> getRemovedParameterChildren();

}
