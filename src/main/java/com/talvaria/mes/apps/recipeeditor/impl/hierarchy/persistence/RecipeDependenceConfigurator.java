package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.utility.RecipeActivitySetUtility;

/**
 * Sets up and clears the references between the elements of a recipe procedure.
 */
final class RecipeDependenceConfigurator extends RecipeActivitySetUtility {

    /**
     * Clears the references of the procedure entity behind the given element
     *
     * @param rootElement the element whose procedure entity references are to be cleared
     */
    public static void clearReferences(IRecipeElement rootElement) {
        // Only procedure entities carry references here. Any other entity, or none, is left
        // untouched without an error.
        IParameterizableEntity entity = EntityAccessorPersistence.getEntity(rootElement);

        if (entity instanceof IMESProcedure) {
            clearReferences((IMESProcedure) entity);
        }
    }

    /**
     * Sets up the references of the procedure entity behind the given element.
     *
     * @param procedureElement the procedure element whose references are to be set within it
     * @param prefixForASNames the prefix for the activity set names
     * @throws DatasweepException if setting up the references fails
     */
    public static void setupReferences(final IRecipeElement procedureElement, String prefixForASNames) throws DatasweepException {
        // The prefix goes unchanged to the inherited setup. A non-procedure entity makes this call
        // do nothing, and nothing is thrown for it.
        IParameterizableEntity entity = EntityAccessorPersistence.getEntity(procedureElement);

        if (entity instanceof IMESProcedure) {
            setupReferences((IMESProcedure) entity, prefixForASNames);
        }

    }
}
