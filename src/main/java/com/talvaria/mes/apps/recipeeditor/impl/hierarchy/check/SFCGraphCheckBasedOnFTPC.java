/*
 * Checks the SFC graph of one recipe element in three passes and records each problem found as an
 * ERROR in the check messages model. First, a depth-first search from the start step finds
 * unreachable vertices and reports them together. Those vertices are then passed on while the
 * graph is translated into a temporary activity set, and the error translator turns the
 * ParallelValidator response into messages. Last, the graph is viewed as strongly connected
 * components, and each component with no outgoing edge that is not headed by the end step is
 * reported. The error translator is only created in setCheckMessagesModel, so that call must come
 * before any check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.activityset.ParallelValidator;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureGraphCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.IActivitySetTranslator;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter;
import com.talvaria.mes.commons.base.ifc.graphalg.StronglyConnectedComponents;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Checks SFC graphs of recipe elements using FTPC, i.e. activity set model and ParallelValidator.
 */
public class SFCGraphCheckBasedOnFTPC extends AbstractRecipeStructureGraphCheck {

  // message ids for messages defined here
  static final String STARTSTEP_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphStartStepNeedsOutgoingEdges_ErrorMsg";
  static final String TRANSITION_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphTransitionNeedsOutgoingEdges_ErrorMsg";
  static final String BRANCHING_POINT_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphBranchingPointNeedsOutgoingEdges_ErrorMsg";
  static final String STEP_MISSING_OUTGOING_EDGE_ERROR_MSG = "sfcGraphStepNeedsOutgoingEdges_ErrorMsg";

  /**
   * Stays null until setCheckMessagesModel runs; it writes into the same model and uses this check
   * as the message owner.
   */
  private ActivitySetErrorsToCheckMessagesTranslator errorTranslator;

  @Override
  public void setCheckMessagesModel(ICheckMessagesModel checkMessagesModel) {
    super.setCheckMessagesModel(checkMessagesModel);
    // Rebuilt whenever the model is replaced, so translated validator errors always go into the
    // current model rather than a stale one.
    errorTranslator = new ActivitySetErrorsToCheckMessagesTranslator(checkMessagesModel, this);
  }

  @Override
  protected boolean isRelevantChange(IElementContainerGraphModelChangedEvent event) {
    // Any combinatorial change can alter reachability and branching. A step rename matters too,
    // because the missing-outgoing-edge message for a step embeds the step name.
    return event.containsCombinatorialChange() || event.containsNameChange(ISFCStep.class);
  }

  @Override
  protected void checkGraphOfRecipeElement(IRecipeElement recipeElement) {
    // An empty graph yields no messages at all; none of the three passes runs for it.
    if (GraphUtil.isEmpty(recipeElement.getGraphModel())) {
      return;
    }
    // The unreachable vertices found here are also handed to the branching check, which forwards
    // them to the error translator.
    Collection<ISFCVertex> verticesThatCannotBeReachedFromStart = checkStartStepCanReachEverything(recipeElement);

    checkBranchingStructure(recipeElement, verticesThatCannotBeReachedFromStart);
    checkEverythingCanReachEndStep(recipeElement);
  }

  /**
   * Checks whether all vertices of recipeElement's graph model are reachable from the start step via outgoing edges, if
   * not, adds error message using getCheckMessagesModel.
   * @return collection of vertices that are not reachable from the start step.
   */
  private Collection<ISFCVertex> checkStartStepCanReachEverything(IRecipeElement recipeElement) {
    ISFCGraphModel graphModel = recipeElement.getGraphModel();
    ISFCStep startStep = recipeElement.getStartStep();

    DepthFirstSearch depthFirstSearch = new DepthFirstSearch();
    depthFirstSearch.run(graphModel, startStep);
    // The unreached vertices are copied into a list of their own, which is both attached to the
    // message and returned.
    Collection<ISFCVertex> verticesThatCannotBeReachedFromStart = new ArrayList<>(depthFirstSearch.getUnreachedVertices());
    if (!verticesThatCannotBeReachedFromStart.isEmpty()) {
      String message;
      // One unreachable vertex selects the singular text, two or more select the plural text.
      if (verticesThatCannotBeReachedFromStart.size() == 1) {
        message = getLocalizedMessage("sfcGraphVertexNotReachableFromStartStep_ErrorMsg");
      } else {
        message = getLocalizedMessage("sfcGraphVerticesNotReachableFromStartStep_ErrorMsg");
      }
      // A single 0019RS message references all unreachable vertices; for example, three dangling
      // vertices give one plural message pointing at all three.
      getCheckMessagesModel().addSFCElementRelatedMessage(message, "0019RS",
                                                          CheckMessageLevel.ERROR, recipeElement,
                                                          verticesThatCannotBeReachedFromStart, this);
    }
    return verticesThatCannotBeReachedFromStart;
  }

  // translates structure defined by recipeElement's SFC graph to activity set and runs ParallelValidator
  private void checkBranchingStructure(IRecipeElement recipeElement,
                                       Collection<ISFCVertex> verticesThatCannotBeReachedFromStart) {
    ISFCGraphModel graphModel = recipeElement.getGraphModel();
    // translate to activity set
    IActivitySetTranslator activitySetTranslator = SingletonProviderRecipeDesigner.getActivitySetTranslator();
    // A fresh activity set is created on every call and deleted at the end of this method.
    ActivitySet activitySet = PCContext.getFunctions().createActivitySet("dummy for check");
    // The mapping is kept because translateResponse needs it together with the validator response
    // to relate results back to the graph.
    SFCGraphToActivitySetMapping mapping = activitySetTranslator.translateGraphModelToActivitySet(graphModel, activitySet);

    // check the activity set via ParallelValidator
    Response response = new ParallelValidator(activitySet).validate();

    errorTranslator.translateResponse(response, mapping, recipeElement, verticesThatCannotBeReachedFromStart);

    try {
      // Deletion happens only after the response has been translated. A DatasweepException here is
      // rethrown as an unchecked MESRuntimeException.
      activitySet.Delete(null, null, null);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when deleting activity set", e);
    }
  }

  private void checkEverythingCanReachEndStep(IRecipeElement recipeElement) {
    ISFCGraphModel graphModel = recipeElement.getGraphModel();
    ISFCStep endStep = recipeElement.getEndStep();

    // Each adapter vertex stands for one strongly connected component of the graph, so a cycle
    // counts as a single vertex when out-degrees are taken.
    SCCGraphAdapter sccGraphAdapter = new SCCGraphAdapter(graphModel);

    for (SCCGraphAdapter.SCCGraphAdapterVertex sccVertex : (Collection<SCCGraphAdapter.SCCGraphAdapterVertex>) GraphUtil.getVertices(sccGraphAdapter)) {
      // A component with out-degree zero is a sink that no path can leave. For example, with start
      // -> t1 -> s1, where s1 has no outgoing edge and the end step is elsewhere, {s1} is a sink
      // and gets an error.
      boolean withoutOutEdges = GraphUtil.getOutDegree(sccGraphAdapter, sccVertex) == 0;
      if (withoutOutEdges) {
        StronglyConnectedComponents.SCC corresponding = sccGraphAdapter.getCorrespondingSCCInOriginalModel(sccVertex);
        Object firstVertex = corresponding.getVertices().get(0);
        // Only the first vertex of the sink component is compared with the end step. The end
        // step's own sink is exempt; every other sink is reported.
        if (firstVertex != endStep) {
          reportErrorForSCCWithoutOutEdges(recipeElement, corresponding);
        }
      }
    }
  }

  private void reportErrorForSCCWithoutOutEdges(IRecipeElement recipeElement, StronglyConnectedComponents.SCC corresponding) {
    String message;
    String messageId;
    if (corresponding.isSingleton()) {
      ISFCVertex singleVertex = (ISFCVertex) corresponding.getVertices().get(0);
      // The start step is tested before the ISFCStep branch, because the start step is itself an
      // ISFCStep and would otherwise get the generic step message.
      if (singleVertex == recipeElement.getStartStep()) {
        message = getLocalizedMessage(STARTSTEP_MISSING_OUTGOING_EDGE_ERROR_MSG);
      } else if (singleVertex instanceof ISFCStep) {
        String stepName = recipeElement.getGraphModel().getName(singleVertex);
        String localizedElementLevel =
            HierarchyLevelAndStructureTypeTraits
                .getLocalizedName(recipeElement.getLevelOfContainedElements(), HierarchyLevelHelper.LetterCase.LOWER_CASE);
        // The step name and the lower-case localized level name of the contained elements are
        // filled into the step message.
        message = getLocalizedMessage(STEP_MISSING_OUTGOING_EDGE_ERROR_MSG, stepName, localizedElementLevel);
      } else if (singleVertex instanceof ISFCTransition) {
        message = getLocalizedMessage(TRANSITION_MISSING_OUTGOING_EDGE_ERROR_MSG);
      } else {
        message = getLocalizedMessage(BRANCHING_POINT_MISSING_OUTGOING_EDGE_ERROR_MSG);
      }
      // Every singleton case shares id 0012RS and references only its one vertex.
      messageId = "0012RS";

      getCheckMessagesModel().addSFCElementRelatedMessage(message, messageId,
                                                          CheckMessageLevel.ERROR, recipeElement,
                                                          Collections.singleton(singleVertex), this);

    } else {
      // A multi-vertex sink, such as a loop s1 -> t1 -> s1 with no exit, gets one 0020RS message
      // that references all its vertices.
      messageId = "0020RS";
      message = getLocalizedMessage("sfcGraphVerticesCannotReachEndStep_ErrorMsg");

      ArrayList vertices = new ArrayList<>(corresponding.getVertices());
      getCheckMessagesModel().addSFCElementRelatedMessage(message, messageId,
                                                          CheckMessageLevel.ERROR, recipeElement, vertices, this);
    }

  }

}
