/*
 * Reports an error of type 0001RS for each regular step that its container marks as a null step,
 * covering the structure model itself and every recipe element. A full check clears this check's
 * messages and then scans all containers. A graph change clears only the messages for the changed
 * container and rescans it, together with any added elements and their descendants. Each message
 * refers to a single step, and its text names the step and the lower-case level of the container's
 * contained elements.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.util.Collection;
import java.util.List;

/**
 * Look for null steps in the structure.
 */
public class NullStepsCheck extends AbstractRecipeStructureCheck {

   /** Error message for a null steps */
   static final String NULL_STEP_ERROR_MSG = "nullStep_ErrorMsg";

   @Override
   public void checkRecipeStructureModelCompletely() {
      // Clearing first keeps a rerun from duplicating messages.
      getCheckMessagesModel().removeAll(this);
      // The structure model is itself a container with its own graph, so it is checked before the
      // elements.
      checkGraphOfRecipeElementContainer(getRecipeStructureModel());
      final List<IRecipeElement> allElements = getRecipeStructureModel().getAllElements();
      for (final IRecipeElement element : allElements) {
         checkGraphOfRecipeElementContainer(element);
      }
   }

   @Override
   public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent changeEvent) {
      // Only element additions or removals, combinatorial changes and step renames can create or
      // remove a null step or change its message text; other events are ignored.
      if (!(changeEvent.containsRecipeElementAdditionOrRemoval() || changeEvent.containsCombinatorialChange() || changeEvent.containsNameChange(ISFCStep.class))) {
         return;
      }
      final IRecipeElementContainer recipeElementContainer = changeEvent.getSource();
      // Messages of other containers stay untouched; only the changed container is rechecked.
      getCheckMessagesModel().removeAll(this, recipeElementContainer);

      checkGraphOfRecipeElementContainer(recipeElementContainer);
      // Added elements are new, so they have no earlier messages to remove and are only checked.
      final Collection<IRecipeElement> addedElements = changeEvent.getAddedElementsIncludingTheirDescendants();
      for (final IRecipeElement newElement : addedElements) {
         checkGraphOfRecipeElementContainer(newElement);
      }
   }

   private void checkGraphOfRecipeElementContainer(final IRecipeElementContainer recipeElementContainer) {
      String[] args = null;
      final List<ISFCStep> regularSteps = recipeElementContainer.getRegularSteps();
      for (final ISFCStep sfcStep : regularSteps) {
         if (recipeElementContainer.isNullStep(sfcStep)) {
            final StepInRecipeStructure stepInRecipeStructure = new StepInRecipeStructure(sfcStep, recipeElementContainer);
            // The level name depends only on the container, so the argument array is built once at
            // the first null step, and its first slot is replaced for each step.
            if (args == null) {
               final String levelName = getStepLevelNameLowerCase(recipeElementContainer);
               args = new String[] {null, levelName};
            }
            args[0] = stepInRecipeStructure.getName();
            final String messageText = getLocalizedMessage(NULL_STEP_ERROR_MSG, args);
            getCheckMessagesModel().addMessage(messageText, "0001RS", CheckMessageLevel.ERROR, CheckMessageReferenceKind.ELEMENT,
               stepInRecipeStructure, this);
         }
      }
   }

   /**
    * @param recipeElementContainer
    * @return lower case name of level of steps in the recipe element. Will be used for messages, e.g. "one UP", "two
    *         operations".
    */
   private static String getStepLevelNameLowerCase(final IRecipeElementContainer recipeElementContainer) {
      return HierarchyLevelAndStructureTypeTraits.getLocalizedName(recipeElementContainer.getLevelOfContainedElements(), recipeElementContainer.getRecipeStructureModel().getStructureType(),
         HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
   }
}
