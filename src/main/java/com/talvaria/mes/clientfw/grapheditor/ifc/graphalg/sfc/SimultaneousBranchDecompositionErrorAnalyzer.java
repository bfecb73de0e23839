/*
 * Picks the SFC elements to highlight when explaining a simultaneous-branch decomposition error.
 * The public method dispatches on the error code to one handler per case. Each handler starts from
 * the error's main vertex and branches and looks up each vertex's branch in the decomposition. For
 * the two join errors the handler also searches backwards inside one branch: it builds the
 * subgraph of vertices under that branch, reverses it, runs a depth-first forest from chosen
 * predecessors and reports the selection forks where the search trees meet. Nothing is cached, so
 * each call recomputes its result.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearchWithForest;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;
import com.talvaria.mes.commons.base.ifc.graphalg.ReversalOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SimultaneousBranchDecompositionErrorAnalyzer {

  private final ISFCExplorableGraphModel graphModel;
  private final SimultaneousBranchDecomposition decomposition;
  private final SimultaneousBranchDecomposition.SBDError error;

  public SimultaneousBranchDecompositionErrorAnalyzer(SimultaneousBranchDecomposition.SBDError error, SimultaneousBranchDecomposition restrictedSimultaneousBranchDecomposition, ISFCExplorableGraphModel restrictedGraphModel) {
    this.error = error;
    this.decomposition = restrictedSimultaneousBranchDecomposition;
    this.graphModel = restrictedGraphModel;
  }

  /**
   * An unknown code throws, so each new error code needs a case here. The last three codes need no
   * wider context and return a one-element set holding only the main vertex.
   */
  public Collection<ISFCElement> determineIllustratingSFCElements() {
    switch (error.getCode()) {
      case STEPS_OF_SAME_BRANCH_JOINED:
        return handleStepsOfSameBranchJoined();
      case BRANCH_ALREADY_JOINED:
        return handleBranchAlreadyJoined();
      case DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN:
        return handleDifferentInBranchesAtSelectionJoin();
      case ROOT_BRANCH_JOINED:
        return handleRootBranchJoined();
      case END_STEP_NOT_ON_ROOT_BRANCH:
        return handleEndStepNotOnRootBranch();
      case UNEXPECTED_SINK:
      case UNRESOLVED_JOIN:
      case UNLABELED_STEP:
        return Collections.singleton(error.getMainVertex());
      default:
        throw new MESRuntimeException("Unhandled error code: " + error.getCode());
    }
  }

  private Collection<ISFCElement> handleStepsOfSameBranchJoined() {
    Collection<ISFCElement> illustratingElements = new ArrayList<>();
    ISFCVertex mainVertex = error.getMainVertex();
    illustratingElements.add(mainVertex);
    // Only the first branch of the error is used. A predecessor counts when this branch
    // isAncestorOf its branch, and predecessors without a branch are skipped.
    SimultaneousBranchDecomposition.Branch branch = CollectionUtility.getFirstElement(error.getBranches());
    // collect the predecessors that lie on the branch
    List<ISFCVertex> predecessorsJoinedOnBranch = new ArrayList<>();
    for (ISFCVertex predecessor : (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(graphModel, mainVertex)) {
      SimultaneousBranchDecomposition.Branch predecessorBranch = getBranch(predecessor);
      if (predecessorBranch != null) {
        if (branch.isAncestorOf(predecessorBranch)) {
          predecessorsJoinedOnBranch.add(predecessor);
        }
      }
    }
    // The main vertex is excluded from the searched subgraph, so the backward searches cannot run
    // through it and any meeting point they find lies before it.
    findSelectionJoinOnBranchSelectingBetweenTargets(branch, predecessorsJoinedOnBranch, Collections.singleton(mainVertex), illustratingElements);
    return illustratingElements;
  }

  private SimultaneousBranchDecomposition.Branch getBranch(ISFCVertex vertex) {
    return decomposition.getBranch(vertex);
  }

  private void findSelectionJoinOnBranchSelectingBetweenTargets(SimultaneousBranchDecomposition.Branch branch, List<ISFCVertex> targets, Collection<ISFCVertex> exclusions, Collection<ISFCElement> forks) {
    SubGraphInducedByBranch subGraph = new SubGraphInducedByBranch(graphModel, decomposition, branch, exclusions);
    ReversalOfExplorableGraph reversalOfSubGraph = new ReversalOfExplorableGraph(subGraph);
    DepthFirstSearchWithForest dfs = new DepthFirstSearchWithForest();
    dfs.run(reversalOfSubGraph, targets);
    // collect the selection forks where search trees started at different targets meet
    for (ISFCEdge forwardEdge : (List<ISFCEdge>) GraphUtil.getEdges(reversalOfSubGraph)) {
      // Example: with targets p1 and p2 and edges F->a->p1 and F->b->p2, the reversed search from
      // p1 reaches a and then F. The search from p2 reaches b, and the reversed edge b->F leads
      // into p1's tree, so that edge crosses trees.
      if (dfs.crossesTrees(forwardEdge)) {
        // In the reversed graph an edge's target is the original edge's source, the upstream
        // vertex such as F where the searches meet. It is kept only if it is a selection fork, and
        // any other vertex is dropped.
        ISFCVertex selectionFork = (ISFCVertex) reversalOfSubGraph.getTargetVertex(forwardEdge);
        if (SFCGraphUtil.isSelectionFork(selectionFork)) {
          forks.add(selectionFork);
        }
      }
    }
  }

  private Collection<ISFCElement> handleBranchAlreadyJoined() {
    Collection<ISFCElement> illustratingElements = new ArrayList<>();
    SimultaneousBranchDecomposition.Branch branch = CollectionUtility.getSingletonElement(error.getBranches());
    illustratingElements.add(branch.getOpeningVertex());
    ISFCVertex closingVertex = branch.getClosingVertex();
    illustratingElements.add(closingVertex);
    ISFCVertex mainVertex = error.getMainVertex();
    illustratingElements.add(mainVertex);
    // One predecessor on the branch is taken for the earlier closing vertex and one for the main
    // vertex. Both of those vertices are excluded, so the search looks for the selection fork from
    // which control can reach either one.
    ISFCVertex predecessor1 = getIncomingVertexOnBranch(closingVertex, branch);
    ISFCVertex predecessor2 = getIncomingVertexOnBranch(mainVertex, branch);
    findSelectionJoinOnBranchSelectingBetweenTargets(branch, Arrays.asList(predecessor1, predecessor2), Arrays.asList(closingVertex, mainVertex), illustratingElements);
    return illustratingElements;
  }

  private Collection<ISFCElement> handleDifferentInBranchesAtSelectionJoin() {
    // Collects the main vertex together with the opening vertex of each branch listed in the
    // error.
    Collection<ISFCElement> illustratingElements = new ArraySet();
    illustratingElements.add(error.getMainVertex());
    for (SimultaneousBranchDecomposition.Branch branch : error.getBranches()) {
      illustratingElements.add(branch.getOpeningVertex());
    }
    return illustratingElements;
  }

  private Collection<ISFCElement> handleRootBranchJoined() {
    // Pairs the faulty main vertex with the start step found in the graph.
    return Arrays.asList(error.getMainVertex(), SFCGraphUtil.getStartStep(graphModel));
  }

  private Collection<ISFCElement> handleEndStepNotOnRootBranch() {
    Collection<ISFCElement> illustratingElements = new ArrayList<>();
    illustratingElements.add(SFCGraphUtil.getStartStep(graphModel));
    illustratingElements.add(SFCGraphUtil.getEndStep(graphModel));
    // add all branch openers from the branch that contains the main vertex up to the root
    SimultaneousBranchDecomposition.Branch branch = getBranch(error.getMainVertex());
    while (!branch.isRoot()) {
      ISFCVertex branchOpener = branch.getOpeningVertex();
      if (!illustratingElements.contains(branchOpener)) {
        illustratingElements.add(branchOpener);
      }
      branch = branch.getParent();
    }
    return illustratingElements;
  }

  private ISFCVertex getIncomingVertexOnBranch(ISFCVertex vertex, SimultaneousBranchDecomposition.Branch branch) {
    // Returns the first in-neighbour whose branch this branch isAncestorOf. If there are several
    // such predecessors, the in-neighbour order decides which one is returned; if there are none,
    // the method throws.
    for (ISFCVertex predecessor : (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(graphModel, vertex)) {
      SimultaneousBranchDecomposition.Branch predecessorBranch = getBranch(predecessor);
      if (predecessorBranch != null) {
        if (branch.isAncestorOf(predecessorBranch)) {
          return predecessor;
        }
      }
    }
    throw new MESRuntimeException("No matching incoming vertex found!");
  }

  private static class SubGraphInducedByBranch extends InducedSubgraphOfExplorableGraphByPredicates<ISFCVertex, ISFCEdge> {
    public SubGraphInducedByBranch(ISFCExplorableGraphModel graph, SimultaneousBranchDecomposition decomposition, SimultaneousBranchDecomposition.Branch branch, Collection<ISFCVertex> exclusions) {
      // A vertex stays in the subgraph when it is not excluded and has a branch for which the
      // given branch isAncestorOf holds. Vertices without a branch are left out, so the searches
      // never leave the branch.
      super(graph, vertex -> {
        if (exclusions.contains(vertex)) {
          return false;
        }
        SimultaneousBranchDecomposition.Branch vertexBranch = decomposition.getBranch(vertex);
        return vertexBranch != null && branch.isAncestorOf(vertexBranch);
      });
    }
  }
}
