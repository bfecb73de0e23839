package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.StronglyConnectedComponents;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Checks that there is no loop in a Procedure level built by UP and transitions.
 */
public class NoLoopInProcedureGraphCheck extends AbstractRecipeStructureGraphCheck {

   /**
    * Message definition for loop message inside procedure
    */
   static final String LOOP_BETWEEN_UP_STEPS_ERROR_MSG = "loopBetweenUPSteps_ErrorMsg";

   @Override
   public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
      // This covers models whose root is the procedure level or above.
      return recipeStructureModel.getRootLevel().isAboveOrEqual(HierarchyLevel.PROCEDURE);
   }

   @Override
   protected boolean isRelevantChange(final IElementContainerGraphModelChangedEvent changeEvent) {
      // Only adding or removing unit procedures can create or break a loop in a procedure graph.
      return changeEvent.containsCombinatorialChange() && changeEvent.getLevelOfAddedOrRemovedElements() == HierarchyLevel.UNIT_PROCEDURE;
   }

   @Override
   protected void checkGraphOfRecipeElement(final IRecipeElement recipeElement) {
      // Loops are only searched for in procedure graphs.
      if (recipeElement.getLevel() != HierarchyLevel.PROCEDURE) {
         return;
      }

      final ISFCGraphModel graphModel = recipeElement.getGraphModel();
      final StronglyConnectedComponents loopFinder = new StronglyConnectedComponents();
      // Every strongly connected component with more than one vertex is a loop in the graph.
      final Iterable<StronglyConnectedComponents.SCC> loops = loopFinder.run(graphModel);
      for (final StronglyConnectedComponents.SCC loop : loops) {
         // Singleton components are skipped; only components of two or more vertices are reported.
         if (loop.isSingleton()) {
            continue;
         }

         // Each loop gets its own message with the same text, referencing the vertices of that
         // loop.
         final String message = getLocalizedMessage(LOOP_BETWEEN_UP_STEPS_ERROR_MSG, new Object[] {recipeElement.getName()});
         getCheckMessagesModel().addSFCElementRelatedMessage(message, "0003RS", CheckMessageLevel.ERROR, recipeElement,
            loop.getVertices(), this);
      }
   }

   @Override
   protected void elementRenamed(final IRecipeElement element, final String previousName, final String newName) {
      // An element is rechecked only when this check had messages for it. removeAll reports
      // whether any were removed.
      if (getCheckMessagesModel().removeAll(this, element)) {
         getCheckMessagesModel().removeAll(this, element);
         final ISFCGraphModel graphModel = element.getGraphModel();
         /*
          * The element may be still in a transitional state: it has already been reinserted into the parent. But the
          * graph model has not yet been restored. We can check for an existing graphModel in order to be sure that the
          * structure is consistent.
          */
         if (graphModel != null) {
            checkGraphOfRecipeElement(element);
         }
      }
   }

}
