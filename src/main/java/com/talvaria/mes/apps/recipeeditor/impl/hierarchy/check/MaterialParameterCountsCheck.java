package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;

/**
 * This check is responsible for providing a check message if the count of recipe resource material parameters does not
 * comply with the rules for the currently assigned usage type.
 */
public class MaterialParameterCountsCheck extends AbstractParameterCountsCheck {

   @Override
   protected boolean isRelevantParameterType(final ParameterType parameterType) {
      return ParameterType.MATERIAL.equals(parameterType);
   }

   @Override
   protected void checkParametersOfRecipeElement(final IRecipeElement recipeElement) {
      // When the usage type does not enable the rule, no material parameter messages are produced.
      if (!isApplicableForUsageType()) {
         return;
      }
      checkParametersOfRecipeElement(recipeElement, ParameterType.MATERIAL);
   }

   /**
    * @return true if the currently available usage type is such that the material parameters check applies.
    */
   protected boolean isApplicableForUsageType() {
      // Only a master recipe has a usage type. For any other model, null is passed on and the
      // configuration helper decides with that.
      IMESChoiceElement usageType = null;
      if (getRecipeStructureModel().isMasterRecipe()) {
         usageType = ((IMasterRecipeStructureModel) getRecipeStructureModel()).getUsageType();
      }
      return Config4RecipeUsageType.isMaterialParameterCountsCheckApplicable(usageType);
   }

   /**
    * Depending on whether there are too few or too many material parameters, this method delivers the corresponding
    * check message type.
    * 
    * @param hasTooManyParameters
    * @return the check message type
    */
   @Override
   protected String getCheckMessageType(final boolean hasTooManyParameters) {
      // "0011RS" means too many material parameters and "0010RS" means too few.
      String result = "0011RS";
      if (!hasTooManyParameters) {
         result = "0010RS";
      }
      return result;
   }

   @Override
   public void structurePropertyChanged(final IRecipeStructureModel modelWhosePropertyHasChanged, final PropertyChangeEvent e) {
      final String usageType = "usageType";
      // Only a change of the usage type triggers a recheck. Other property changes are ignored.
      if (usageType.equals(e.getPropertyName())) {
         structureUsageTypeChanged(modelWhosePropertyHasChanged);
      }
   }

   /**
    * If the usage type of the master recipe is changed, we have to check the whole structure again
    * 
    * @param modelWhosePropertyHasChanged
    */
   protected void structureUsageTypeChanged(final IRecipeStructureModel modelWhosePropertyHasChanged) {
      // The new usage type may enable or disable the rule for the whole structure, so everything
      // is checked again.
      checkRecipeStructureModelCompletely();
   }
}
