package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphSortUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayer;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayerFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayeredModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.layer.ILayersSet;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for SFC graphs.
 */
public class SFCGraphUtil {

  /**
   * Resolved once when the class loads, so every layer lookup below uses this same factory
   * instance.
   */
  private static final ILayerFactory LAYER_FACTORY = //
      ObjectFactory.getInstance().getSingletonInstance(ILayerFactory.class);

  /**
   * Gets the start {@link ISFCStep}.
   * 
   * @param graphModel to get the {@link ISFCStep} from
   * @return the found {@link ISFCStep} or null.
   */
  public static ISFCStep getStartStep(ISFCExplorableGraphModel graphModel) {
    return getTerminalStep(graphModel, StepType.START);
  }

  /**
   * Gets the end {@link ISFCStep}.
   * 
   * @param graphModel to get the {@link ISFCStep} from
   * @return the found {@link ISFCStep} or null.
   */
  public static ISFCStep getEndStep(ISFCExplorableGraphModel graphModel) {
    return getTerminalStep(graphModel, StepType.END);
  }

  /**
   * Returns the first step of the requested type in the order GraphUtil.getVertices yields them.
   * Any further step of that type is ignored, and null means the model has none.
   */
  private static ISFCStep getTerminalStep(ISFCExplorableGraphModel graphModel, StepType stepType) {
    for (ISFCVertex vertex : (List<ISFCVertex>) GraphUtil.getVertices(graphModel)) {
      if (vertex instanceof ISFCStep) {
        ISFCStep step = (ISFCStep) vertex;
        if (step.getType() == stepType) {
          return step;
        }
      }
    }
    return null;
  }

  /**
   * Gets all regular {@link ISFCStep}s.
   * 
   * @param graphModel to get the {@link ISFCStep}s from
   * @return all regular steps.
   */
  public static List<ISFCStep> getRegularSteps(ISFCExplorableGraphModel graphModel) {
    return (List<ISFCStep>) (List) GraphUtil.getVertices(graphModel, ISFCRegularStep.class);
  }

  /**
   * Gets the {@link ISFCEdge} between the two vertices.
   * 
   * @param graphModel to use
   * @param sourceVertex to get the {@link ISFCEdge} for
   * @param targetVertex to get the {@link ISFCEdge} for
   * @return the {@link ISFCEdge} between source and target.
   */
  public static ISFCEdge getWorkFlowEdgeBetween(ISFCExplorableGraphModel graphModel,
      ISFCVertex sourceVertex, ISFCVertex targetVertex) {
    // A missing endpoint means there can be no edge, so return null without asking the layer
    // factory or the model.
    if (sourceVertex == null || targetVertex == null) {
      return null;
    }
    ILayer workFlowLayer = LAYER_FACTORY.getWorkFlowLayer();

    // Walks only the source's outgoing edges. The target is compared by identity, and the edge
    // must also lie on the work flow layer. An edge to the right target on another layer is
    // skipped, and the search goes on.
    for (ISFCEdge edge : (List<ISFCEdge>) GraphUtil.getOutgoingEdges(graphModel, sourceVertex)) {
      ILayersSet layers = getLayers(graphModel, edge);
      if (GraphUtil.getTargetVertex(graphModel, edge) == targetVertex
          && layers.contains(workFlowLayer)) {
        return edge;
      }
    }
    return null;
  }

  /**
   * Models that do not implement ILayeredModel carry no per-edge layers. For them, every edge gets
   * the set from createAllSet instead.
   */
  private static ILayersSet getLayers(ISFCExplorableGraphModel graphModel, ISFCEdge edge) {
    if (graphModel instanceof ILayeredModel) {
      return ((ILayeredModel) graphModel).getLayers(edge);
    }
    return LAYER_FACTORY.createAllSet();
  }

  /**
   * Returns the obsolete branching points that have at most one predecessor and at most one
   * successor edge and can be removed.
   * 
   * @param graphModel to search the obsolete branching points in
   * @return the list of obsolete {@link ISFCBranchingPoint}s
   */
  public static List<ISFCBranchingPoint> getObsoleteBranchingPoints(
      ISFCExplorableGraphModel graphModel) {
    List<ISFCBranchingPoint> list = new ArrayList<>();
    for (ISFCBranchingPoint branchingPoint : GraphUtil.getVertices(graphModel,
        ISFCBranchingPoint.class)) {
      if (isObsoleteBranchingPoint(graphModel, branchingPoint)) {
        list.add(branchingPoint);
      }
    }
    return list;
  }

  /**
   * Checks whether the passed {@link ISFCBranchingPoint} is obsolete, i.e. it has at most one
   * predecessor and at most one successor edge.
   * 
   * @param graphModel the graph model using or containing the vertex
   * @param branchingPoint to check
   * @return {@code true} if obsolete, {@code false} otherwise
   */
  public static boolean isObsoleteBranchingPoint(ISFCExplorableGraphModel graphModel,
      ISFCBranchingPoint branchingPoint) {
    // Both degrees must be 0 or 1. A branching point with no edges at all also counts as obsolete,
    // while two incoming edges with one outgoing edge do not.
    return GraphUtil.getInDegree(graphModel, branchingPoint) < 2
        && GraphUtil.getOutDegree(graphModel, branchingPoint) < 2;
  }

  /**
   * Gets the corresponding {@link ISFCSimultaneousBranchingPoint} for the passed
   * {@code ISFCSimultaneousBranchingPoint}.
   * 
   * @param graphModel to be used
   * @param branchingPoint to get the corresponding for
   * @return the corresponding branching point
   */
  public static ISFCSimultaneousBranchingPoint getCorrespondingBranchingPoint(
      ISFCExplorableGraphModel graphModel, ISFCSimultaneousBranchingPoint branchingPoint) {
    // A new finder is created on every call, so no state is shared between lookups.
    return new CorrespondingSimultaneousBranchingPointFinder()
        .findCorrespondingBranchingPoint(graphModel, branchingPoint);
  }

  /**
   * Gets the predecessor step of a vertex.
   * 
   * @param graphModel to use
   * @param vertex to get the predecessor step for
   * @return the predecessor step
   */
  public static ISFCStep getPredecessorStep(ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
    // The do-while always moves at least once, so the passed vertex is never returned, even when
    // it is a step itself. The loop stops at the first step or at null.
    ISFCVertex tmp = vertex;
    do {
      tmp = GraphUtil.getPredecessor(graphModel, tmp);
    } while (tmp != null && !(tmp instanceof ISFCStep));
    // The cast holds because the loop only exits with null or an ISFCStep.
    return (ISFCStep) tmp;
  }

  /**
   * Gets the successor step of a vertex.
   * 
   * @param graphModel to use
   * @param vertex to get the successor step for
   * @return the successor step
   */
  public static ISFCStep getSuccessorStep(ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
    // Same walk as getPredecessorStep, in the successor direction. The passed vertex itself is
    // never returned.
    ISFCVertex tmp = vertex;
    do {
      tmp = GraphUtil.getSuccessor(graphModel, tmp);
    } while (tmp != null && !(tmp instanceof ISFCStep));
    return (ISFCStep) tmp;
  }

  /**
   * Returns the predecessor {@link ISFCStep} in "step - transition - step" sequence for the passed
   * {@link ISFCNonBranchingPoint} vertex, or null if there is no such predecessor.
   * 
   * @param graphModel the graph model to process
   * @param nonBranchingPoint the vertex to process
   * @return the predecessor {@link ISFCStep} in "step - transition - step" sequence, or null if
   *         there is no such predecessor
   */
  public static ISFCStep getSequencePredecessorStep(ISFCExplorableGraphModel graphModel,
      ISFCNonBranchingPoint nonBranchingPoint) {
    // From a transition, the step sits one hop back. From a step, it sits two hops back, past the
    // transition between them. The result is kept as Object so the instanceof check below can turn
    // a branching point or a missing vertex into null.
    Object preDecessor =
        nonBranchingPoint instanceof ISFCTransition ? GraphUtil.getPredecessor(graphModel,
            nonBranchingPoint) : GraphUtil.getPredecessor(graphModel, nonBranchingPoint, 2);
    return preDecessor instanceof ISFCStep ? (ISFCStep) preDecessor : null;
  }

  /**
   * Returns the predecessor {@link ISFCTransition} in "step - transition - step" sequence for the
   * passed {@link ISFCNonBranchingPoint} vertex, or null if there is no such predecessor.
   * 
   * @param graphModel the graph model to process
   * @param nonBranchingPoint the vertex to process
   * @return the predecessor {@link ISFCTransition} in "step - transition - step" sequence, or null
   *         if there is no such predecessor
   */
  public static ISFCTransition getSequencePredecessorTransition(ISFCExplorableGraphModel graphModel,
      ISFCNonBranchingPoint nonBranchingPoint) {
    // Mirror of getSequencePredecessorStep. A step reaches its transition in one hop, and a
    // transition reaches the previous transition in two.
    Object preDecessor =
        nonBranchingPoint instanceof ISFCStep ? GraphUtil.getPredecessor(graphModel,
            nonBranchingPoint) : GraphUtil.getPredecessor(graphModel, nonBranchingPoint, 2);
    return preDecessor instanceof ISFCTransition ? (ISFCTransition) preDecessor : null;
  }

  /**
   * Returns the successor {@link ISFCStep} in "step - transition - step" sequence for the passed
   * {@link ISFCNonBranchingPoint} vertex, or null if there is no such successor.
   * 
   * @param graphModel the graph model to process
   * @param nonBranchingPoint the vertex to process
   * @return the successor {@link ISFCStep} in "step - transition - step" sequence, or null if
   *         there is no such successor
   */
  public static ISFCStep getSequenceSuccessorStep(ISFCExplorableGraphModel graphModel,
      ISFCNonBranchingPoint nonBranchingPoint) {
    // One hop after a transition, two hops after a step. Anything that is not an ISFCStep there
    // yields null.
    Object successor =
        nonBranchingPoint instanceof ISFCTransition ? GraphUtil.getSuccessor(graphModel,
            nonBranchingPoint) : GraphUtil.getSuccessor(graphModel, nonBranchingPoint, 2);
    return successor instanceof ISFCStep ? (ISFCStep) successor : null;
  }

  /**
   * Returns the successor {@link ISFCTransition} in "step - transition - step" sequence for the
   * passed {@link ISFCNonBranchingPoint} vertex, or null if there is no such successor.
   * 
   * @param graphModel the graph model to process
   * @param nonBranchingPoint the vertex to process
   * @return the successor {@link ISFCTransition} in "step - transition - step" sequence, or null if
   *         there is no such successor
   */
  public static ISFCTransition getSequenceSuccessorTransition(ISFCExplorableGraphModel graphModel,
      ISFCNonBranchingPoint nonBranchingPoint) {
    // One hop after a step, two hops after a transition. Anything that is not an ISFCTransition
    // there yields null.
    Object successor =
        nonBranchingPoint instanceof ISFCStep ? GraphUtil.getSuccessor(graphModel,
            nonBranchingPoint) : GraphUtil.getSuccessor(graphModel, nonBranchingPoint, 2);
    return successor instanceof ISFCTransition ? (ISFCTransition) successor : null;
  }

  /**
   * Returns the predecessor {@link ISFCNonBranchingPoint}s of the passed vertex. Skips a single
   * predecessor that is a branching point to just return steps or transitions.
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the predecessors for
   * @return the predecessors of the vertex
   */
  public static List<ISFCNonBranchingPoint> getNonBranchingPointPredecessors(
      ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
    // A branching point is only skipped when it is the single in-neighbour. With two or more
    // neighbours, the list is returned as is. Only one level is skipped, so the branching point's
    // own neighbours come back unchecked.
    List<ISFCNonBranchingPoint> list = GraphUtil.getInAdjacentVertices(graphModel, vertex);
    if (list.size() == 1) {
      ISFCVertex newVertex = list.get(0);
      if (isBranchingPoint(newVertex)) {
        return GraphUtil.getInAdjacentVertices(graphModel, newVertex);
      }
      return list;
    }
    return list;
  }

  /**
   * Returns the successor {@link ISFCNonBranchingPoint}s of the passed vertex. Skips a single
   * successor that is a branching point to just return steps or transitions.
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the successors for
   * @return the successors of the vertex
   */
  public static List<ISFCNonBranchingPoint> getNonBranchingPointSuccessors(
      ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
    // Same rule as getNonBranchingPointPredecessors, in the successor direction. Only a sole
    // adjacent branching point is looked through.
    List<ISFCNonBranchingPoint> list = GraphUtil.getOutAdjacentVertices(graphModel, vertex);
    if (list.size() == 1) {
      ISFCVertex newVertex = list.get(0);
      if (isBranchingPoint(newVertex)) {
        return GraphUtil.getOutAdjacentVertices(graphModel, newVertex);
      }
      return list;
    }
    return list;
  }

  /**
   * Gets the first named successor vertices. Unnamed {@link ISFCTransition}s are passed through.<br>
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the successors for
   * @return the first named successors
   */
  public static List<ISFCNonBranchingPoint> getNamedSuccessorVertices(
      ISFCReadableGraphModel graphModel, ISFCNonBranchingPoint vertex) {
    // Expansions are collected here and appended after the loop. Adding them to the list being
    // iterated would break the iterator.
    List<ISFCNonBranchingPoint> namedVertices = new ArrayList<>();
    List<ISFCNonBranchingPoint> adjacent = getNonBranchingPointSuccessors(graphModel, vertex);
    // Removing through the iterator requires the list from getNonBranchingPointSuccessors to be
    // modifiable.
    Iterator<ISFCNonBranchingPoint> iterator = adjacent.iterator();
    while (iterator.hasNext()) {
      ISFCNonBranchingPoint successor = iterator.next();
      // Only one level is passed through. An unnamed transition reached from another unnamed
      // transition stays in the result, and the same vertex can appear twice when two unnamed
      // transitions lead to it.
      if (successor instanceof ISFCTransition && StringUtils.isEmpty(graphModel.getName(successor))) {
        iterator.remove();
        namedVertices.addAll(getNonBranchingPointSuccessors(graphModel, successor));
      }
    }
    // Resulting order: direct named successors first, then the vertices found behind unnamed
    // transitions.
    adjacent.addAll(namedVertices);
    return adjacent;
  }

  /**
   * Gets the first named predecessor vertices. Unnamed {@link ISFCTransition}s are passed through.
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the predecessors for
   * @return the first named predecessors
   */
  public static List<ISFCNonBranchingPoint> getNamedPredecessorVertices(
      ISFCReadableGraphModel graphModel, ISFCNonBranchingPoint vertex) {
    // Same pass-through as getNamedSuccessorVertices, in the predecessor direction. The same
    // one-level and duplicate rules apply.
    List<ISFCNonBranchingPoint> namedVertices = new ArrayList<>();
    List<ISFCNonBranchingPoint> adjacent = getNonBranchingPointPredecessors(graphModel, vertex);
    Iterator<ISFCNonBranchingPoint> iterator = adjacent.iterator();
    while (iterator.hasNext()) {
      ISFCNonBranchingPoint successor = iterator.next();
      if (successor instanceof ISFCTransition && StringUtils.isEmpty(graphModel.getName(successor))) {
        iterator.remove();
        namedVertices.addAll(getNonBranchingPointPredecessors(graphModel, successor));
      }
    }
    adjacent.addAll(namedVertices);
    return adjacent;
  }

  /**
   * Gets the {@link BranchingPointType} of the first join predecessor of the passed vertex.
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the join predecessor for
   * @return the {@code BranchingPointType}; null if no join predecessors exist
   */
  public static BranchingPointType getPredecessorJoinBranchingPointType(
      ISFCReadableGraphModel graphModel, ISFCVertex vertex) {
    // Recurses backwards through forks and unnamed transitions. It stops at the first join, or
    // returns null at a step, a named transition or a missing predecessor. For example, with join
    // J, then fork, then unnamed transition, then the vertex, the result is J's type. The is...
    // checks all return false for null, so no null check is needed.
    ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, vertex);
    if (isJoin(predecessor)) {
      return ((ISFCBranchingPoint) predecessor).getType();
    }
    if (isFork(predecessor)) {
      return getPredecessorJoinBranchingPointType(graphModel, predecessor);
    }
    if (isTransition(predecessor) && StringUtils.isEmpty(graphModel.getName(predecessor))) {
      return getPredecessorJoinBranchingPointType(graphModel, predecessor);
    }
    return null;
  }

  /**
   * Gets the {@link BranchingPointType} of the first fork successor of the passed vertex.
   * 
   * @param graphModel the graph model to use
   * @param vertex to get the successor fork for
   * @return the {@code BranchingPointType}; null if no fork successor exists
   */
  public static BranchingPointType getSuccessorForkBranchingPointType(
      ISFCReadableGraphModel graphModel, ISFCVertex vertex) {
    // Mirror of getPredecessorJoinBranchingPointType: joins and unnamed transitions are passed
    // through forwards until the first fork.
    ISFCVertex successor = GraphUtil.getSuccessor(graphModel, vertex);
    if (isFork(successor)) {
      return ((ISFCBranchingPoint) successor).getType();
    }
    if (isJoin(successor)) {
      return getSuccessorForkBranchingPointType(graphModel, successor);
    }
    if (isTransition(successor) && StringUtils.isEmpty(graphModel.getName(successor))) {
      return getSuccessorForkBranchingPointType(graphModel, successor);
    }
    return null;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCNonBranchingPoint}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCNonBranchingPoint},
   *         {@code false} otherwise
   */
  public static boolean isNonBranchingPoint(Object vertex) {
    return vertex instanceof ISFCNonBranchingPoint;
  }

  /**
   * Checks whether all the provided JGraphX cells are instances of {@link ISFCNonBranchingPoint}
   * 
   * @param vertices JGraphX cells to check
   * @return {@code true} if all {@code vertices} are instances of {@link ISFCNonBranchingPoint},
   *         {@code false} otherwise
   */
  public static boolean areAllNonBranchingPoints(List<?> vertices) {
    // An empty list yields true.
    for (Object vertex : vertices) {
      if (!isNonBranchingPoint(vertex)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCStep}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCStep}, {@code false}
   *         otherwise
   */
  public static boolean isStep(Object vertex) {
    return vertex instanceof ISFCStep;
  }

  /**
   * Checks whether all the provided JGraphX cells are instances of {@link ISFCStep}
   * 
   * @param vertices JGraphX cells to check
   * @return {@code true} if all {@code vertices} are instances of {@link ISFCStep}, {@code false}
   *         otherwise
   */
  public static boolean areAllSteps(List<?> vertices) {
    // An empty list yields true.
    for (Object vertex : vertices) {
      if (!isStep(vertex)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCStep} and start step
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCStep} and start step,
   *         {@code false} otherwise
   */
  public static boolean isStartStep(Object vertex) {
    // The cast makes overload resolution pick isStartStep(ISFCStep). Without it, this method would
    // call itself. The isStep check also makes null return false.
    return isStep(vertex) && isStartStep((ISFCStep) vertex);
  }

  /**
   * Checks whether the provided {@link ISFCStep} is a start step
   * 
   * @param step {@link ISFCStep} to check
   * @return {@code true} if {@code step} is a start step, {@code false} otherwise
   */
  public static boolean isStartStep(ISFCStep step) {
    // The step must not be null.
    return step.getType() == StepType.START;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCStep} and end step
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCStep} and end step,
   *         {@code false} otherwise
   */
  public static boolean isEndStep(Object vertex) {
    // The cast selects the ISFCStep overload rather than recursing into this one. isStep rules out
    // null and non-steps first.
    return isStep(vertex) && isEndStep((ISFCStep) vertex);
  }

  /**
   * Checks whether the provided {@link ISFCStep} is an end step
   * 
   * @param step {@link ISFCStep} to check
   * @return {@code true} if {@code step} is an end step, {@code false} otherwise
   */
  public static boolean isEndStep(ISFCStep step) {
    // The step must not be null.
    return step.getType() == StepType.END;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCStep} and terminal step
   * (i.e. start or end step)
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCStep} and terminal step,
   *         {@code false} otherwise
   */
  public static boolean isTerminalStep(Object vertex) {
    // The cast selects the ISFCStep overload, so this does not recurse into itself.
    return isStep(vertex) && isTerminalStep((ISFCStep) vertex);
  }

  /**
   * Checks whether the provided step is a terminal step (i.e. start or end step)
   * 
   * @param step {@link ISFCStep} to check
   * @return {@code true} if {@code step} is a terminal step, {@code false} otherwise
   */
  public static boolean isTerminalStep(ISFCStep step) {
    // The step must not be null.
    return isStartStep(step) || isEndStep(step);
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCTransition}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCTransition}, {@code false}
   *         otherwise
   */
  public static boolean isTransition(Object vertex) {
    return vertex instanceof ISFCTransition;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCBranchingPoint}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCBranchingPoint},
   *         {@code false} otherwise
   */
  public static boolean isBranchingPoint(Object vertex) {
    return vertex instanceof ISFCBranchingPoint;
  }

  /**
   * Checks whether the provided JGraphX cell is a fork ({@link ISFCBranchingPoint} of kind
   * {@code FORK})
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is a fork, {@code false} otherwise
   */
  public static boolean isFork(Object vertex) {
    // Null and non-branching points yield false.
    if (vertex instanceof ISFCBranchingPoint) {
      return ((ISFCBranchingPoint) vertex).getKind() == BranchingPointKind.FORK;
    }
    return false;
  }

  /**
   * Checks whether the provided JGraphX cell is a join ({@link ISFCBranchingPoint} of kind
   * {@code JOIN})
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is a join, {@code false} otherwise
   */
  public static boolean isJoin(Object vertex) {
    // Null and non-branching points yield false.
    if (vertex instanceof ISFCBranchingPoint) {
      return ((ISFCBranchingPoint) vertex).getKind() == BranchingPointKind.JOIN;
    }
    return false;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCSelectionBranchingPoint}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of {@link ISFCSelectionBranchingPoint},
   *         {@code false} otherwise
   */
  public static boolean isSelectionBranchingPoint(Object vertex) {
    return vertex instanceof ISFCSelectionBranchingPoint;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of
   * {@link ISFCSelectionBranchingPoint} and a fork
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of
   *         {@link ISFCSelectionBranchingPoint} and a fork, {@code false} otherwise
   */
  public static boolean isSelectionFork(Object vertex) {
    return isSelectionBranchingPoint(vertex) && isFork(vertex);
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of
   * {@link ISFCSelectionBranchingPoint} and a join
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of
   *         {@link ISFCSelectionBranchingPoint} and a join, {@code false} otherwise
   */
  public static boolean isSelectionJoin(Object vertex) {
    return isSelectionBranchingPoint(vertex) && isJoin(vertex);
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of
   * {@link ISFCSimultaneousBranchingPoint}
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of
   *         {@link ISFCSimultaneousBranchingPoint}, {@code false} otherwise
   */
  public static boolean isSimultaneousBranchingPoint(Object vertex) {
    return vertex instanceof ISFCSimultaneousBranchingPoint;
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of
   * {@link ISFCSimultaneousBranchingPoint} and a fork
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of
   *         {@link ISFCSimultaneousBranchingPoint} and a fork, {@code false} otherwise
   */
  public static boolean isSimultaneousFork(Object vertex) {
    return isSimultaneousBranchingPoint(vertex) && isFork(vertex);
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of
   * {@link ISFCSimultaneousBranchingPoint} and a join
   * 
   * @param vertex JGraphX cell to check
   * @return {@code true} if {@code vertex} is an instance of
   *         {@link ISFCSimultaneousBranchingPoint} and a join, {@code false} otherwise
   */
  public static boolean isSimultaneousJoin(Object vertex) {
    return isSimultaneousBranchingPoint(vertex) && isJoin(vertex);
  }

  /**
   * Checks whether the provided JGraphX cell is an instance of {@link ISFCGroup}
   * 
   * @param cell JGraphX cell to check
   * @return {@code true} if {@code cell} is an instance of {@link ISFCGroup}, {@code false}
   *         otherwise
   */
  public static boolean isGroup(Object cell) {
    return cell instanceof ISFCGroup;
  }

  /**
   * Returns the name of a group. The name is derived from the entry vertex.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the name for
   * @return the name of the group
   */
  public static String getGroupName(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // The name comes from the innermost entry vertex, reached through nested groups by
    // getEntryVertex.
    return graphModel.getName(getEntryVertex(graphModel, group));
  }

  /**
   * Gets all root {@link ISFCGroup}s.
   * 
   * @param graphModel to get the {@link ISFCGroup}s from
   * @return the root groups
   */
  public static List<ISFCGroup> getRootGroups(ISFCReadableGraphModel graphModel) {
    // Only roots that are ISFCGroup instances are kept. Other root cells are dropped.
    return IterationUtility.getAll(graphModel.roots(), ISFCGroup.class);
  }

  /**
   * Gets all {@link ISFCGroup}s.
   * 
   * @param graphModel to get the {@link ISFCGroup}s from
   * @return all groups
   */
  public static List<ISFCGroup> getGroups(ISFCReadableGraphModel graphModel) {
    return GraphUtil.getDescendants(graphModel, getRootGroups(graphModel), ISFCGroup.class);
  }

  /**
   * Returns a collection of {@link ISFCElement}s in a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the elements from
   * @param elementClass the class of element
   * @return all elements of a certain type within a group
   * @param <E> the element type
   */
  public static <E extends ISFCElement> Collection<E> getChildSFCElementsInGroup(
      ISFCReadableGraphModel graphModel, ISFCGroup group, Class<E> elementClass) {
    return getChildSFCElementsInGroupInternal(graphModel, group, elementClass);
  }

  /**
   * Returns a List, unlike the public Collection variant, so callers in this class can sort the
   * result in place.
   */
  private static <E extends ISFCElement> List<E> getChildSFCElementsInGroupInternal(
      ISFCReadableGraphModel graphModel, ISFCGroup group, Class<E> elementClass) {
    return IterationUtility.getAll(graphModel.children(group), elementClass);
  }

  /**
   * Returns a collection of child {@link ISFCVertex}s in a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the vertices from
   * @return all child vertices of a group
   */
  public static Collection<ISFCVertex> getChildVerticesInGroup(ISFCReadableGraphModel graphModel,
      ISFCGroup group) {
    return getChildSFCElementsInGroup(graphModel, group, ISFCVertex.class);
  }

  /**
   * Returns a sorted list of child {@link ISFCVertex}s in a group using the
   * {@link ISFCGroup#getEntryStepOrGroup()} and {@link ISFCGroup#getExitStepOrGroup()} as hint.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the vertices from
   * @param vertexClass the class of vertices
   * @return all child vertices of a group
   * @param <V> the vertex type
   */
  public static <V extends ISFCVertex> List<V> getChildVerticesInGroupSorted(
      ISFCReadableGraphModel graphModel, ISFCGroup group, Class<V> vertexClass) {
    // The sorted list is the one that gets returned, so it must be mutable.
    List<V> verticesInGroup = getChildSFCElementsInGroupInternal(graphModel, group, vertexClass);
    sortVerticesInGroup(verticesInGroup, graphModel, group);
    return verticesInGroup;
  }

  /**
   * Sorts the passed list of {@link ISFCVertex}s considering top down order as much as possible and
   * ensuring that the entry and exit vertex ({@link #getEntryVertex(ISFCReadableGraphModel, ISFCGroup)}
   * and {@link #getExitVertex(ISFCReadableGraphModel, ISFCGroup)}) are the first and last element in
   * the list.
   * 
   * @param verticesInGroup List of {@link ISFCVertex}s to be sorted
   * @param graphModel model containing the vertices
   * @param group The group which should be processed
   * @param <V> type of {@link ISFCVertex}
   */
  private static <V extends ISFCVertex> void sortVerticesInGroup(List<V> verticesInGroup,
      ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // first sort everything top down left to right
    GraphSortUtil.sortTopDownLeftToRight(verticesInGroup, graphModel);

    // ensure entry vertex is first element
    int initialElementIndex = verticesInGroup.indexOf(getEntryVertex(graphModel, group));
    // indexOf gives -1 when the entry is absent and 0 when it is already first. Both cases need no
    // swap. The swap moves the former first element to the entry's old slot. For example, [A, B,
    // E, C] with entry E becomes [E, B, A, C], so that element leaves its top-down place.
    if (initialElementIndex > 0) {
      Collections.swap(verticesInGroup, 0, initialElementIndex);
    }

    // ensure exit vertex is last element
    int exitElementIndex = verticesInGroup.lastIndexOf(getExitVertex(graphModel, group));
    int lastElementIndex = verticesInGroup.size() - 1;
    // Skipped when the exit vertex is absent (-1) or already last. A one-element list never swaps.
    if (exitElementIndex >= 0 && exitElementIndex < lastElementIndex) {
      Collections.swap(verticesInGroup, lastElementIndex, exitElementIndex);
    }
  }

  /**
   * Returns a collection of child {@link ISFCEdge}s in a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the edges from
   * @return all child edges of a group
   */
  public static Collection<ISFCEdge> getChildEdgesInGroup(ISFCReadableGraphModel graphModel,
      ISFCGroup group) {
    return getChildSFCElementsInGroup(graphModel, group, ISFCEdge.class);
  }

  /**
   * Returns a sorted list of child {@link ISFCEdge}s in a group by comparing the source {@link ISFCVertex} coordinates relative to each other.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the vertices from
   * @return all child edges of a group
   */
  public static List<ISFCEdge> getChildEdgesInGroupSorted(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    List<ISFCEdge> edgesInGroup = getChildSFCElementsInGroupInternal(graphModel, group, ISFCEdge.class);
    // Sorts in place, which is why the internal List variant is used.
    GraphSortUtil.sortEdgesByComparingVerticesTopDownLeftToRight(edgesInGroup, graphModel);
    return edgesInGroup;
  }

  /**
   * Gets the entry step/group of a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the entry step/group for
   * @return the {@link ISFCStepOrGroup}
   */
  public static ISFCVertexOrGroup getChildEntryVertexOrGroup(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // A null model throws NullPointerException here, even though only the group is read.
    Objects.requireNonNull(graphModel);
    return group.getEntryStepOrGroup();
  }

  /**
   * Gets the exit step/group of a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the exit step/group for
   * @return the {@link ISFCStepOrGroup}
   */
  public static ISFCVertexOrGroup getChildExitVertexOrGroup(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // A null model throws NullPointerException here, even though only the group is read.
    Objects.requireNonNull(graphModel);
    return group.getExitStepOrGroup();
  }

  /**
   * Gets the entry {@link ISFCVertex} of a group. If the child entry is also a group, this method will be called
   * recursively with that child in order to find the final entry {@link ISFCVertex} of a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the entry step for
   * @return the {@link ISFCVertex} of the group
   */
  public static ISFCVertex getEntryVertex(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // Descends through nested entry groups until a non-group is found. A null entry falls through
    // and returns null. Any other non-group value is cast to ISFCVertex.
    ISFCStepOrGroup entryVertexOrGroup = group.getEntryStepOrGroup();
    if (entryVertexOrGroup instanceof ISFCGroup) {
      return getEntryVertex(graphModel, (ISFCGroup) entryVertexOrGroup);
    }
    return (ISFCVertex) entryVertexOrGroup;
  }

  /**
   * Gets the exit {@link ISFCVertex} of a group. If the child exit is also a group, this method will be called
   * recursively with that child in order to find the final exit {@link ISFCVertex} of a group.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the exit step for
   * @return the {@link ISFCVertex} of the group
   */
  public static ISFCVertex getExitVertex(ISFCReadableGraphModel graphModel, ISFCGroup group) {
    // Descends through nested exit groups the same way. A null exit returns null.
    ISFCStepOrGroup exitVertexOrGroup = group.getExitStepOrGroup();
    if (exitVertexOrGroup instanceof ISFCGroup) {
      return getExitVertex(graphModel, (ISFCGroup) exitVertexOrGroup);
    }
    return (ISFCVertex) exitVertexOrGroup;
  }

  /**
   * Gets all {@link ISFCVertex} in a group including all nested sub groups sorted in top down order.
   *
   * @param graphModel the graph model using or containing the group
   * @param group rootGroup to start at
   * @param vertexClass class which should be a part of the collection
   * @param <V> type of {@link ISFCVertex}
   * @return sorted collection of {@link ISFCVertex}
   */
  public static <V extends ISFCVertex> List<V> getAllVerticesInGroupIncludingNestedGroupsSorted(
      ISFCReadableGraphModel graphModel, ISFCGroup group, Class<V> vertexClass) {
    // Only the outer group's entry and exit are pinned to the ends. Entries and exits of nested
    // groups stay where the top-down sort put them.
    List<V> elementsInGroup = getSFCElementsInGroupIncludingNestedGroupsInternal(graphModel, group, vertexClass);
    sortVerticesInGroup(elementsInGroup, graphModel, group);
    return elementsInGroup;
  }

  /**
   * Gets all {@link ISFCElement} in a group including all nested sub groups.
   * 
   * @param graphModel the graph model using or containing the group
   * @param group to get the child {@link ISFCElement} for
   * @param elementClass class which should be a part of the collection
   * @param <E> type of {@link ISFCElement}
   * @return collection of {@link ISFCElement}
   */
  private static <E extends ISFCElement> List<E> getSFCElementsInGroupIncludingNestedGroupsInternal(
      ISFCReadableGraphModel graphModel, ISFCGroup group, Class<E> elementClass) {
    // The group is wrapped as the single root, so the search covers it and every nested group
    // below it.
    return GraphUtil.getDescendants(graphModel, Collections.singletonList(group), elementClass);
  }

  /**
   * Returns a string containing the IDs of the passed {@link ISFCElement}s.
   * 
   * @param sfcElements a collection of {@link ISFCElement}s
   * @return a string containing the element IDs
   */
  public static String debugToString(Collection<? extends ISFCElement> sfcElements) {
    // Produces "[ a b ]" for two elements and "[ ]" for an empty collection.
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (ISFCElement element : sfcElements) {
      sb.append(" ").append(debugToString(element));
    }
    sb.append(" ]");
    return sb.toString();
  }

  /**
   * Returns a string containing the ID of the passed {@link ISFCElement}.
   * 
   * @param sfcElement an element
   * @return a string containing the element ID
   */
  public static String debugToString(ISFCElement sfcElement) {
    // Null is routed here on purpose. Casting null is allowed, and the cast selects the ISFCVertex
    // overload instead of calling this method again.
    if (sfcElement instanceof ISFCVertex || sfcElement == null) {
      return debugToString((ISFCVertex) sfcElement);
    }
    if (sfcElement instanceof ISFCEdge) {
      return GraphUtil.debugToString((ISFCEdge) sfcElement);
    }
    if (sfcElement instanceof ISFCGroup) {
      return "SFCGroup";
    }
    return sfcElement.toString();
  }

  /**
   * Returns a string containing the ID of the passed {@link ISFCVertex}.
   * 
   * @param vertex a vertex
   * @return a string containing the vertex ID
   */
  public static String debugToString(ISFCVertex vertex) {
    StringBuilder sb = new StringBuilder();
    sb.append(GraphUtil.debugToString(vertex));
    // isBranchingPoint is false for null, so the kind suffix is only read from real branching
    // points. For a fork, the text gets "-FORK" appended.
    if (isBranchingPoint(vertex)) {
      ISFCBranchingPoint branchingPoint = (ISFCBranchingPoint) vertex;
      BranchingPointKind kind = branchingPoint.getKind();
      sb.append("-").append(kind);
    }
    return sb.toString();
  }

  /**
   * Only static helpers live here, so instances are not allowed.
   */
  private SFCGraphUtil() {}
}
