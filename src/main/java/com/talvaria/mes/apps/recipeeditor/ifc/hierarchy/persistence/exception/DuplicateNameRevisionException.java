package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Exception indicating a case where recipe element cannot be saved because of an existing clash of element's
 * 'Name-Revision' in compare with an already existing elements - see {@link IRecipeStructureDescriptor#getNameRevisionClashingRecipeElementDescriptors()}
 * for more details.
 *
 */

public class DuplicateNameRevisionException extends MESException {
    
    private static final long serialVersionUID = 804936397667621894L;
    
    // Fields
    
    private final IRecipeStructureDescriptor recipeStructureDescriptor;
    
    // Constructors

    /**
     * Creates an instance.
     * 
     * @param recipeStructureDescriptor
     *  The {@link IRecipeStructureDescriptor} of the recipe structure that is about to be saved, must not be <code>null</code>.
     */
    public DuplicateNameRevisionException(final IRecipeStructureDescriptor recipeStructureDescriptor) {
        // The text comes from message pack "ui_RecipeDesigner" under this key with no arguments,
        // so it never names the clashing elements. Callers read them from the stored descriptor
        // instead.
        super("ui_RecipeDesigner", "DuplicateNameRevision_ErrorMsg", null);
        this.recipeStructureDescriptor = recipeStructureDescriptor;
    }
    
    // Getters

    /**
     * @return
     *  The {@link IRecipeStructureDescriptor} of the recipe structure that got not saved.
     *  See {@link IRecipeStructureDescriptor#getNameRevisionClashingRecipeElementDescriptors()}
     *  for all {@link IRecipeElementDescriptor}s that caused the saving error.
     */
    public IRecipeStructureDescriptor getRecipeStructureDescriptor() {
        // Returns the descriptor exactly as passed to the constructor. It holds the elements whose
        // name and revision clash.
        return this.recipeStructureDescriptor;
    }
}
