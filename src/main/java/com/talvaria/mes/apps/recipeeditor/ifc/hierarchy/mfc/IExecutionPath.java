package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;

import java.util.Collection;
import java.util.List;

/**
 * Represents an execution path.
 */
public interface IExecutionPath {

    /**
     * Returns a collection of visited recipe elements.
     *
     * @return A collection of visited recipe elements.
     */
    public Collection<IRecipeElement> getVisitedRecipeElements();

    /**
     * Checks whether the given recipe element is being visited.
     *
     * @param recipeElement The recipe element to be checked.
     * @return {@code true}, if the given recipe element is being visited,
     *         otherwise {@code false}.
     */
    public boolean isVisiting(IRecipeElement recipeElement);

    /**
     * Returns a list of visited selection transitions.
     *
     * @return A list of visited selection transitions.
     */
    public List<ISFCTransition> getSelectionTransitions();

}
