package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;

/**
 * Common interface of all recipe structure checks.
 */
public interface IRecipeStructureCheck extends IRecipeStructureChangeListener {

    /**
     * Returns whether the given recipe structure can be checked with this check instance, i.e., whether this check instance supports it.
     * @param recipeStructureModel  the recipe structure model that is potentially to be checked (not null)
     * @return  true if and only if this check instance supports checking the given recipe structure
     */
    boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel);

    /**
     * Sets the recipe structure model to be checked.
     * @param newRecipeStructureModel  the new recipe structure model or null
     * @throws IllegalArgumentException  if the new recipe structure model for whatever reason isn't supported by the current check instance;
     *                                   for check instances for which {@link #isApplicableForRecipeStructureModel(IRecipeStructureModel)}
     *                                   always returns true, this exception is never thrown
     */
    void setRecipeStructureModel(IRecipeStructureModel newRecipeStructureModel);

    /**
     * Returns the recipe structure model to be checked.
     * @return  the recipe structure model to be checked
     */
    IRecipeStructureModel getRecipeStructureModel();

    /**
     * Sets the check messages model of the recipe structure model to be modified.
     * @param newCheckMessagesModel  the check messages model of the recipe structure model to be modified
     */
    void setCheckMessagesModel(ICheckMessagesModel newCheckMessagesModel);

    /**
     * Returns the check messages model of the recipe structure model to be modified.
     * @return  the check messages model of the recipe structure to be modified, or null if {@link #setCheckMessagesModel(ICheckMessagesModel)}
     *          was called with a null argument.
     */
    ICheckMessagesModel getCheckMessagesModel();

    /**
     * Checks or completely re-checks the recipe structure model from scratch in background thread.
     */
    void checkRecipeStructureModelCompletely();

    /*
     * The implementation of these methods should only register a background check request.
     * The actual checking must be done in background thread.
     */

    @Override
    void elementGraphModelChanged(IElementContainerGraphModelChangedEvent sfcModelChangedWrapperEvent);

    /**
     * This notification comes from the change to the recipe structure itself, so like the graph
     * change above it only queues a re-check for the changed element and leaves the checking to
     * the background thread.
     */
    @Override
    void recipeEntityChanged(IRecipeElement recipeElement);

}
