package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.RecipeStructureReferenceTable;

/**
 * Representation of an instance of a recipe structure (e.g. a "normal" master
 * recipe (= a master recipe independent of the actual processing type of its
 * root layer), a master material recipe or a building block structure) in the
 * recipe editor.
 */
public interface IRecipeStructureModelImpl extends IRecipeStructureModel {

    /**
     * Returns the <code>Keyed</code> object which is/has to be locked during
     * entity lifecycle operations!
     *
     * @return the <code>Keyed</code> object which is/has to be locked during
     * entity lifecycle operations
     * @see #executeEntityLifeCycleOperationWithinComplexUpdate(Runnable)
     */
    Keyed getLockableKeyed();

    /**
     *
     * @return the recipe structure reference table; will never return {@code
     * null}
     */
    @Override
    RecipeStructureReferenceTable getReferenceTable();
    
    /**
     * Checks that the given root element is suitable for this
     * {@code IRecipeStructureModel}. If this is not the case, a
     * {@code MESRuntimeException} is thrown. The following conditions must be
     * apply:
     * <ul>
     * <li> the given root element is not the direct super-node in the
     * hierarchy, i.e. <code>rootRecipeElement.{@link
     * IRecipeElement#getParent()} == {@code null}</code>,
     * <li> the returned type of the operation <code>recipeEntity =
     * rootRecipeElement.{@link IRecipeElement#getEntity()}</code> is such a
     * root entity that the following condition is fulfilled for
     * <code>this</code> model: <code>this.{@link #getRootEntity()} <b>is a
     * variation</b> of <code>recipeEntity</code></code> are {@code null}.
     * </ul>
     *
     * @param rootElement the root element of the recipe structure model
     */
    void validateRootEntity(IRecipeElement rootElement);

    /**
     * Refreshes the edit modes of both the complete S88 recipe (of
     * <code>getRootEntity()</code>) and any associated {@code
     * IMFCStructure} so
     * that the edit modes correspond to the lock modes of the underlying
     * persistent objects.
     *
     * @see #executeEntityLifeCycleOperationWithinComplexUpdate(Runnable)
     */
    void refreshEditModes();
    
}
