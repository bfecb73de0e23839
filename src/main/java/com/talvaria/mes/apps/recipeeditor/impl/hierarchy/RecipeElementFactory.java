/*
 * Builds the in-memory recipe element for an S88 entity, choosing a control-recipe element class
 * when the entity belongs to a control recipe and a plain RecipeElement otherwise.
 * canCreateControlRecipeElement makes that choice from the parent. createRecipeElement then picks
 * the control-recipe class by the entity's interface, passing the parent and its SFC step along.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.pev.IControlRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeOperationElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipePhaseElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeProcedureElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeRootElement;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.pev.ControlRecipeUnitProcedureElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

class RecipeElementFactory {
  /**
   * Only static factory methods are offered, so no instance can be made.
   */
  private RecipeElementFactory() {}

  /**
   * Create root recipe element based on given S88 object.
   */
  public static RecipeElement createRootElement(IParameterizableEntity parameterizableEntity) {
    // With no parent, the result is a ControlRecipeRootElement for an IMESControlRecipe and a
    // parentless RecipeElement for any other entity.
    return createRecipeElement(parameterizableEntity,
        /* parentRecipeElement = */ null, /* stepInParent = */ null);
  }

  /**
   * Create recipe element based on given S88 object and parent recipe element.
   */
  public static RecipeElement createRecipeElement(IParameterizableEntity parameterizableEntity,
                                                  IRecipeElement parentRecipeElement,
                                                  ISFCStep stepInParent) {
    RecipeElement recipeElement;

    if (canCreateControlRecipeElement(parameterizableEntity, parentRecipeElement)) {
      IControlRecipeElement controlRecipeParent = (IControlRecipeElement) parentRecipeElement;

      // The instanceof checks run from phase up to control recipe, and the first match wins if an
      // entity implements more than one of these interfaces.
      if (parameterizableEntity instanceof IMESPhase) {
        recipeElement = new ControlRecipePhaseElement((IMESPhase)parameterizableEntity, controlRecipeParent, stepInParent);
      } else if (parameterizableEntity instanceof IMESOperation) {
        recipeElement = new ControlRecipeOperationElement((IMESOperation)parameterizableEntity, controlRecipeParent, stepInParent);
      } else if (parameterizableEntity instanceof IMESUnitProcedure) {
        recipeElement = new ControlRecipeUnitProcedureElement((IMESUnitProcedure)parameterizableEntity, controlRecipeParent, stepInParent);
      } else if (parameterizableEntity instanceof IMESProcedure) {
        recipeElement = new ControlRecipeProcedureElement((IMESProcedure)parameterizableEntity, controlRecipeParent, stepInParent);
      } else if (parameterizableEntity instanceof IMESControlRecipe) {
        // The root element takes only the entity; any parent or step passed here is not used.
        recipeElement = new ControlRecipeRootElement((IMESControlRecipe)parameterizableEntity);
      } else {
        // Reached for an entity in a control-recipe context that is none of the five supported
        // types.
        throw new MESRuntimeException("Not supported entity type for control recipe: " + parameterizableEntity);
      }
    } else {
      recipeElement = new RecipeElement(parameterizableEntity, parentRecipeElement, stepInParent);
    }

    return recipeElement;
  }

  /**
   * Decides in three steps. With no parent, only a control recipe entity qualifies. With a parent
   * that has no structure model yet, the parent's own class decides. Otherwise the model's
   * structure type must be CONTROL_RECIPE. For example, a phase under a parent whose model type is
   * CONTROL_RECIPE yields a ControlRecipePhaseElement.
   */
  private static boolean canCreateControlRecipeElement(IParameterizableEntity parameterizableEntity, IRecipeElement parentRecipeElement) {
    if (parentRecipeElement == null) {
      return parameterizableEntity instanceof IMESControlRecipe;
    }

    IRecipeStructureModel recipeStructureModel = parentRecipeElement.getRecipeStructureModel();
    if (recipeStructureModel == null) {
      return parentRecipeElement instanceof IControlRecipeElement;
    }

    final RecipeStructureType structureType = recipeStructureModel.getStructureType();
    return RecipeStructureType.CONTROL_RECIPE == structureType;
  }

}
