package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;

/**
 * Uses {@link RecipeStructureIterator} to travers the structure of a recipe
 * model.
 * <p>
 * The execution of the visitor can be invoked on any {@link IRecipeStructureModel}.
 * Entities that are connected to any elements in these models will be processed
 * by the visitor.
 * <p>
 * This base class provides useful methods:
 * <ul>
 * <li> {@link #isVisitingRootElement()}
 * <li> {@link #getEntityOfVisitedElement()}
 * </ul>
 *
 * @param <ContextData> type of the <i>context</i> data, which is passed top-down
 * the iteration.
 */
abstract class AbstractRecipeStructureVisitor<ContextData> implements IRecipeStructureVisitor<ContextData> {

    /**
     * Tracks the element of the visit call currently running. Subclasses that override the visit
     * methods must call super, or the accessors below see a stale element.
     */
    private IRecipeElement currentRecipeElement;

//-----------------------------------------------------------------------------------
//---- Interface IRecipeStructureVisitor
//-----------------------------------------------------------------------------------

    @Override
    public ContextData visitRecipeStructureBefore(IRecipeStructureModel recipeStructureModel) {
        // Clears any element left from a previous execute, so the accessors throw instead of
        // reporting stale state. The null return is the initial context handed to the top of the
        // iteration.
        currentRecipeElement = null;
        return null;
    }

    @Override
    public ContextData visitRecipeStructureAfter(
            IRecipeStructureModel recipeStructureModel,
            ContextData contextForStructure) {
        // After the whole structure is visited no element is current. getVisitedElement then
        // returns null and the other accessors throw.
        currentRecipeElement = null;
        return contextForStructure;
    }

    @Override
    public ContextData visitRecipeElementBefore(
            IRecipeElement recipeElement,
            int childNumber,
            ContextData contextData) {
        currentRecipeElement = recipeElement;
        return contextData;
    }

    @Override
    public void visitRecipeElementAfter(
            IRecipeElement recipeElement,
            int childNumber,
            ContextData contextFromParent) {
        // Reset on the way back up, because visiting the children has left the last child as the
        // current element.
        currentRecipeElement = recipeElement;
        // Subclasses may override
    }

//-----------------------------------------------------------------------------------
//---- API
//-----------------------------------------------------------------------------------

    /**
     * Should be called only from visit methods, or afterwards while the
     * visitor still remembers the current element.
     * @return <code>true</code> if the current executing visit method visits the
     * root element of a recipe structure model
     */
    public boolean isVisitingRootElement() {
        if (currentRecipeElement == null) {
            throw new MESRuntimeException("No current element");
        }

        return currentRecipeElement.isRootElement();
    }

    /**
     * Should be called only from visit methods, or afterwards while the
     * visitor still remembers the current element.
     * @return the current visited element
     */
    public IRecipeElement getVisitedElement() {
        // Can be null!
        return currentRecipeElement;
    }

    /**
     * Should be called only from visit methods, or afterwards while the
     * visitor still remembers the current element.
     * @return the entity that is currently visited
     */
    public IParameterizableEntity getEntityOfVisitedElement() {
        if (currentRecipeElement == null) {
            throw new MESRuntimeException("No current element");
        }

        // Get corresponding entity, must exist here
        IParameterizableEntity entity = EntityAccessor.getEntity(currentRecipeElement);

        if (entity == null) {
            throw new MESRuntimeException("No entity attached to " + currentRecipeElement.getName());
        }

        return entity;
    }

//-----------------------------------------------------------------------------------
//---- Execution of visitor
//-----------------------------------------------------------------------------------
    /**
     * Asks the visitor to traverse the structure model and to process the entities.
     * Called by the visitor's client.
     * @param recipeStructureModel the structure model to traverse
     * @return final <code>ContextData</code>
     */
    public ContextData execute(IRecipeStructureModel recipeStructureModel) {

        RecipeStructureIterator<ContextData> it = new RecipeStructureIterator<ContextData>(recipeStructureModel, this);
        // Returns the context as it stands after visitRecipeStructureAfter has run.
        ContextData contextData = it.iterate(false);

        return contextData;
    }

} // class AbstractRecipeStructureVisitor
