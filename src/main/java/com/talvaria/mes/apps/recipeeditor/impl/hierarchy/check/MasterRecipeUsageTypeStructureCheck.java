/*
 * Reports an error when a master recipe whose usage type enables this check has a procedure with
 * other than one unit procedure, or a unit procedure with other than one operation. The base class
 * drives the check: graph changes pass through isRelevantChange, which filters by usage type and
 * combinatorial changes, and then checkGraphOfRecipeElement runs for each element. A change of the
 * usageType property instead triggers a full recheck, because it can switch the rule on or off for
 * the whole structure. Each violation becomes an error message of type 0100RS that names the usage
 * type, the element and its offending steps.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.recipe.ifc.Config4RecipeUsageType;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * This check is responsible for providing a check message if the structure of a master recipe does not comply with the
 * rules for the currently assigned usage type.
 */
public class MasterRecipeUsageTypeStructureCheck extends AbstractRecipeStructureGraphCheck {

   /**
    * Resource keys looked up through getLocalizedMessage; both messages take the usage type, the
    * element name and the step names as arguments 0 to 2.
    */
   static final String ERROR_NO_OF_UNITPROCEDURES_MSG = "MasterRecipeUsageTypeStructureCheck_NumberOfUnitProcs_ErrorMsg";
   static final String ERROR_NO_OF_OPERATIONS_MSG = "MasterRecipeUsageTypeStructureCheck_NumberOfOperations_ErrorMsg";

   @Override
   public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
      return recipeStructureModel.isMasterRecipe();
   }

   @Override
   public final IMasterRecipeStructureModel getRecipeStructureModel() {
      // The cast assumes a master recipe model, which isApplicableForRecipeStructureModel requires
      // before this check is used.
      final IRecipeStructureModel recipeStructureModel = super.getRecipeStructureModel();
      return (IMasterRecipeStructureModel) recipeStructureModel;
   }

   protected boolean isApplicableForUsageType() {
      // Both isRelevantChange and checkGraphOfRecipeElement consult this, so a usage type that
      // does not enable the check produces no message.
      return Config4RecipeUsageType.isMasterRecipeUsageTypeStructureCheckApplicable(getRecipeStructureModel().getUsageType());
   }

   @Override
   protected boolean isRelevantChange(final IElementContainerGraphModelChangedEvent changeEvent) {
      return isApplicableForUsageType() && changeEvent.containsCombinatorialChange();
   }

   @Override
   public void structurePropertyChanged(final IRecipeStructureModel modelWhosePropertyHasChanged, final PropertyChangeEvent e) {
      final String usageType = "usageType";
      // Only the usageType property matters; other property changes are ignored.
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
      checkRecipeStructureModelCompletely();
   }

   @Override
   protected void checkGraphOfRecipeElement(final IRecipeElement recipeElement) {
      if (isApplicableForUsageType()) {
         final HierarchyLevel recipeElementlevel = recipeElement.getLevel();

         // Levels other than procedure and unit procedure are not checked. Example: a procedure
         // with two unit procedure steps A and B gets one message listing both names, while a
         // procedure with no steps gets a message that refers to no steps.
         if (recipeElementlevel.equals(HierarchyLevel.PROCEDURE)) {
            final List<ISFCStep> unitProcs = recipeElement.getRegularSteps();
            if (unitProcs.size() != 1) {
               addSFCElementRelatedMessage(ERROR_NO_OF_UNITPROCEDURES_MSG, recipeElement, unitProcs);
            }
         } else if (recipeElementlevel.equals(HierarchyLevel.UNIT_PROCEDURE)) {
            final List<ISFCStep> operations = recipeElement.getRegularSteps();
            if (operations.size() != 1) {
               addSFCElementRelatedMessage(ERROR_NO_OF_OPERATIONS_MSG, recipeElement, operations);
            }
         }
      }
   }

   /**
    * Adds an error message to the check message model, with given id and offending recipe element + steps.
    * 
    * @param messageID
    * @param recipeElement
    * @param sfcSteps
    */
   protected void addSFCElementRelatedMessage(final String messageID, final IRecipeElement recipeElement, final List<ISFCStep> sfcSteps) {
      // Step names are resolved through the element's own graph model.
      final String commaSeparatedNames = buildCommaSeparatedListOfNames(recipeElement.getGraphModel(), sfcSteps);
      final String message = getLocalizedMessage(messageID,
         new Object[] {this.getRecipeStructureModel().getUsageType().getLocalizedMessage(), recipeElement.getName(), commaSeparatedNames});
      // The steps are attached so the message points at the offending SFC elements; for a step
      // count of zero the list is empty.
      getCheckMessagesModel().addSFCElementRelatedMessage(message, "0100RS", CheckMessageLevel.ERROR, recipeElement,
         sfcSteps, this);
   }

   /**
    * @param graphModel
    * @param sfcSteps
    * @return the given names as content enumeration for message creation.
    */
   protected String buildCommaSeparatedListOfNames(final ISFCGraphModel graphModel, final List<ISFCStep> sfcSteps) {
      final List<String> names = new ArrayList<>();
      // Names keep the order of the given steps.
      for (final ISFCStep sfcStep : sfcSteps) {
         names.add(graphModel.getName(sfcStep));
      }
      return StringUtilsEx.buildCommaSeparatedListForUI(names);
   }
}
