package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * When a recipe structure is not saveable, the Runtime exception <code>RecipeStructureNotSaveableException</code> 
 * is thrown.
 * <p>
 * Holds the {@link IRecipeStructureModel} that was to be saved as well as the incorrect {@link IRecipeElement} 
 * that makes saving the recipe structure invalid.
 *
 */
public class RecipeStructureNotSaveableException extends MESRuntimeException {

    /** serial version UID */
    private static final long serialVersionUID = -4829356396164935925L;

    // Fields
    
    private final IRecipeStructureModel recipeStructureModel;
    private final IRecipeElement wrongRecipeElement;
    
    // Constructor

    /**
     * Creates an instance.
     * 
     * @param inRecipeStructureModel
     *  The {@link IRecipeStructureModel} that is to be saved, must not be <code>null</code>.
     * 
     * @param inWrongRecipeElement
     *  The {@link IRecipeElement} that invalidates the given <code>inRecipeStructureModel</code>'s validity. 
     *  Through {@link IRecipeElement#getRecipeStructureModel()} one can get the enclosing {@code IRecipeStructureModel} 
     *  (the one to whom this element belongs), must not be <code>null</code>.
     *  <br>
     *  The given <code>inRecipeStructureModel</code> must be the same as the one that is returned by {@code inWrongRecipeElement.getRecipeStructureModel()}.
     */
    public RecipeStructureNotSaveableException(final IRecipeStructureModel inRecipeStructureModel, final IRecipeElement inWrongRecipeElement) {
        // The message is built from both names before any field is set. A null model or element
        // therefore throws NullPointerException here. Example: model "R1" and element "Op2" give
        // "Failed to save recipe structure <R1>: Recipe element <Op2> is invalid".
        super("Failed to save recipe structure <" + inRecipeStructureModel.getName() + ">: Recipe element <" + inWrongRecipeElement.getName() + "> is invalid");

        // Stored as given. The caller must make sure the element's own structure model is this
        // one, because nothing here compares them.
        this.recipeStructureModel = inRecipeStructureModel;
        this.wrongRecipeElement = inWrongRecipeElement;
    }

    // Getters
    
    /**
     * Returns the recipe structure model with its invalid recipe element.
     * 
     * @return
     *  the recipe structure model
     */
    public IRecipeStructureModel getRecipeStructureModel() {
        return this.recipeStructureModel;
    }

    /**
     * Returns the recipe element that is incorrect (or has an incorrect sub-element)
     *  from the cause of the exception.
     * <p>
     * Consecutively the wrong recipe element makes the result for 
     * {@link IRecipeElement#isValid()} to be <code>false</code>.
     * <br>
     * Hence, specific problems of the recipe element can be accessed through
     * {@link IRecipeElement#isValid()}.
     * 
     * @return
     *  the wrong recipe element
     */
    public IRecipeElement getWrongRecipeElement() {
        return this.wrongRecipeElement;
    }
}
