/*
 * Flags as ERROR 0027RS each transition whose condition is null or empty and whose predecessor is
 * a selection (XOR) fork. The graph is rechecked after combinatorial changes or edits to
 * transition conditions. Transitions are visited top-down and left-to-right, so messages are added
 * in layout order.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reports transitions with the default (empty) transition condition directly below an XOR (selection) fork.
 */
public class TransitionConditionsOfTransitionsBelowXorCheck extends AbstractRecipeStructureGraphCheck {

  // message id for messages defined here
  static final String DEFAULT_CONDITION_BELOW_XOR_ERROR_MSG = "transitionWithDefaultConditionBelowXORFork_ErrorMsg";

  /**
   * Null conditions are treated as equal to this empty default.
   */
  private static final String DEFAULT_TRANSITION_CONDITION = "";
  /**
   * Only edits to the transition condition attribute count as relevant, besides combinatorial
   * changes.
   */
  private static final Set<String> ATTRIBUTE_SET_TRANSITION_CONDITION = Collections.singleton("transitionCondition");

  @Override
  protected boolean isRelevantChange(IElementContainerGraphModelChangedEvent event) {
    // A combinatorial change can move a transition under or away from a fork, so it needs a
    // recheck just as a condition edit does.
    return event.containsCombinatorialChange() || event.containsAttributeChange(ATTRIBUTE_SET_TRANSITION_CONDITION);
  }

  @Override
  protected void checkGraphOfRecipeElement(IRecipeElement recipeElement) {
    ISFCReadableGraphModel graphModel = recipeElement.getGraphModel();
    List<ISFCTransition> transitions = GraphUtil.getVertices(graphModel, ISFCTransition.class);

    Collections.sort(transitions, new GraphSortUtil.TopDownLeftToRightComparator(graphModel));
    for (ISFCTransition transition : transitions) {
      String transitionCondition = graphModel.getTransitionCondition(transition);
      if (transitionCondition == null) {
        // A missing condition is handled like an empty one, so both are flagged.
        transitionCondition = DEFAULT_TRANSITION_CONDITION;
      }
      boolean isDefaultExpression = DEFAULT_TRANSITION_CONDITION.equals(transitionCondition);
      if (isDefaultExpression) {
        // Only the single direct predecessor is inspected. A transition with a non-empty condition
        // is never flagged, whatever its predecessor.
        ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, transition);
        // An empty condition below any other kind of vertex is accepted.
        if (SFCGraphUtil.isSelectionFork(predecessor)) {
          String message = getLocalizedMessage(DEFAULT_CONDITION_BELOW_XOR_ERROR_MSG);
          getCheckMessagesModel().addTransitionConditionRelatedMessage(message,
                                                                       "0027RS",
                                                                       CheckMessageLevel.ERROR, recipeElement, transition, this);
        }
      }
    }
  }

}
