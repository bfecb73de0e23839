/*
 * Cross-checks a labeling that gives vertices of an SFC graph a branch from a branch tree,
 * together with the errors the decomposition itself reported, against the graph. check stores the
 * labeling and graph in fields and groups the reported errors by main vertex. It then runs three
 * check groups in order: the branch tree from the root down, the labeling of each vertex, and the
 * validity of each reported error. Each broken rule is appended to a lazily created list. Many
 * rules stay silent when the decomposition already reported a matching error code for that vertex.
 * If anything was found, the graph, the labeling and the inconsistencies are written to a
 * temporary file whose path outlives the run; all other state is cleared, so one instance runs one
 * check at a time.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.Branch;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.BranchKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.ErrorCode;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SimultaneousBranchDecomposition.SBDError;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.serialization.SFCGraphModelWriter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.wrapper.GraphModelWrapperUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;
import com.talvaria.mes.commons.base.ifc.graphalg.ReversalOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Technical class: Checks with some independence consistency of a simultaneous
 * branch decomposition for an SFC graph model.
 */
public class SimultaneousBranchDecompositionCrossChecker {

  private static final Log LOGGER = LogFactory.getLog(SimultaneousBranchDecompositionCrossChecker.class);

  /**
   * Set by initialize and nulled by cleanUp, so these fields are only valid while check runs.
   */
  private ISimultaneousBranchDecompositionLabeling labeling;
  private ISFCExplorableGraphModel graphModel;
  private ISFCStep endStep;

  /**
   * An inconsistency exists if and only if the inconsistencies collection is non-null.
   */
  private List<SBDInconsistency> inconsistencies;
  /**
   * Reported errors keyed by their main vertex, so the hasErrorFor... lookups only scan the errors
   * of one vertex; refilled on each initialize.
   */
  private final MultiMap<ISFCVertex, SBDError> errorsByVertex = new MultiMap<>();
  /**
   * Unlike the other state this survives cleanUp, so callers can read it after check returns; it
   * is set only when the log file was actually written.
   */
  private Optional<Path> pathToErrorLog = Optional.empty();

  /**
   * Runs the consistency checks on the given decomposition and graph model;
   * returns a flag indicating whether the checks passed or not.
   *
   * @param branchDecompositionLabeling The branch decomposition whose consistency shall be checked.
   * @param sfcGraphModel The SFC graph model for which the branch decomposition was created.
   *
   * @return A flag indicating whether the checks passed.
   */
  public boolean check(ISimultaneousBranchDecompositionLabeling branchDecompositionLabeling,
    ISFCExplorableGraphModel sfcGraphModel) {

    // Must come first: every check reads the fields and the error index set up here.
    this.initialize(branchDecompositionLabeling, sfcGraphModel);

    // Order matters: the labeled-join test skips its reachability part once any inconsistency
    // exists, so problems found in the tree check disable it.
    this.checkBranchingTree();
    this.checkVertexLabeling();
    this.checkErrorsReportedDuringDecomposition();

    // Logging must run before cleanUp, because it reads the inconsistency list and the graph model
    // that cleanUp nulls.
    this.logInconsistenciesToFileIfAny();
    // Read before cleanUp, which resets the list to null and would otherwise make every run look
    // like a pass.
    boolean hasNotDetectedAnyInconsistencies = this.hasNotDetectedAnyInconsistencies();
    this.cleanUp();
    return hasNotDetectedAnyInconsistencies;
  }

  private void initialize(ISimultaneousBranchDecompositionLabeling simultaneousBranchDecomposition,
    ISFCExplorableGraphModel sfcGraphModel) {

    this.labeling = simultaneousBranchDecomposition;
    this.graphModel = sfcGraphModel;
    // Looked up once per run; the end-step checks and the bottleneck search all use this field.
    this.endStep = SFCGraphUtil.getEndStep(this.graphModel);
    this.inconsistencies = null;
    this.errorsByVertex.clear();
    this.errorsByVertex.addAllGroupedBy(this.labeling.getErrors(), SBDError::getMainVertex);
    this.pathToErrorLog = Optional.empty();

    // Drops the reachability cache of an earlier run, so it is recomputed for this graph.
    this.verticesThatCanReachTheEndStep = null;
  }

  /**
   * The root must exist, report isRoot and have no parent; only then is the subtree walked, so a
   * broken root yields exactly one inconsistency.
   */
  private void checkBranchingTree() {
    final Branch rootBranch = this.getRootBranch();
    if (rootBranch == null || !rootBranch.isRoot()) {
      this.reportInconsistency("Root branch is not there or not really a root!");
    } else if (rootBranch.getParent() != null) {
      this.reportInconsistency("Root branch has a parent!", rootBranch.getParent());
    } else {
      this.checkBranchingSubTree(rootBranch);
    }
  }

  private Branch getRootBranch() {
    return this.labeling.getRootBranch();
  }

  private Branch getBranch(ISFCVertex vertex) {
    return this.labeling.getBranch(vertex);
  }

  /**
   * Recursive pre-order walk over the branch tree. A child whose parent link does not point back
   * ends the loop, so its remaining siblings are not checked.
   */
  private void checkBranchingSubTree(Branch branch) {
    this.checkBranchKindWithRespectToParent(branch);
    this.checkOpeningVertex(branch);
    this.checkClosingVertex(branch);

    for (Branch child: branch.getChildren()) {
      if (!Objects.equals(child.getParent(), branch)) {
        this.reportInconsistency("Child has wrong parent!", child);
        return;
      } else {
        // A closed fork branch may not have an open child; an open child under an open fork is
        // accepted.
        if (child.isOpen() && !branch.isOpen() && branch.getKind() == BranchKind.FORK) {
          this.reportInconsistency("Closed parent with open child!", child);
        }
        this.checkBranchingSubTree(child);
      }
    }
  }

  /**
   * Rules: ROOT has no parent, FORK must not hang under a FORK, PRONG and JOIN must hang under a
   * FORK. An unknown kind throws instead of being reported.
   */
  private void checkBranchKindWithRespectToParent(Branch branch) {
    switch (branch.getKind()) {
      case ROOT:
        if (branch.getParent() != null) {
          this.reportInconsistency("Root branch has a parent!", branch.getParent());
        }
        break;
      case FORK:
        if (branch.getParent().getKind() == BranchKind.FORK) {
          this.reportInconsistency("Fork branch cannot be parent or child of a fork branch!", branch);
        }
        break;
      case PRONG:
      case JOIN:
        if (branch.getParent().getKind() != BranchKind.FORK) {
          this.reportInconsistency("Prong or join branch must be child of a fork branch!", branch);
        }
        break;
      default:
        throw new MESRuntimeException("Unknown branch kind: " + branch.getKind());
    }
  }

  /**
   * Vertices are compared by identity with isSame; a prong branch must share its opening vertex
   * with its parent fork branch.
   */
  private void checkOpeningVertex(Branch branch) {
    ISFCVertex openingVertex = branch.getOpeningVertex();
    switch (branch.getKind()) {
      case ROOT:
        if (!SFCGraphUtil.isStartStep(openingVertex)) {
          this.reportInconsistency("Opening vertex of root branch is not the start step!", openingVertex);
        }
        break;
      case FORK:
        if (!SFCGraphUtil.isSimultaneousFork(openingVertex)) {
          this.reportInconsistency("Opening vertex of fork branch is not a simultaneous fork!", openingVertex, branch);
        }
        break;
      case PRONG:
        if (!ObjectUtilsEx.isSame(openingVertex, branch.getParent().getOpeningVertex())) {
          this.reportInconsistency("Opening vertex of prong branch is not the simultaneous fork of its parent!",
            openingVertex, branch);
        }
        break;
      case JOIN:
        if (!SFCGraphUtil.isSimultaneousJoin(openingVertex)) {
          this.reportInconsistency("Opening vertex of join branch is not a simultaneous join!", openingVertex, branch);
        }
        break;
      default:
        throw new MESRuntimeException("Unknown branch kind: " + branch.getKind());
    }
  }

  /**
   * An open branch is tolerated only if the decomposition reported at least one error of any code.
   * A closed root must close at the end step, any other closed branch at a simultaneous join.
   */
  private void checkClosingVertex(Branch branch) {
    if (branch.isOpen()) {
      if (this.labeling.getErrors().isEmpty()) {
        this.reportInconsistency("Open branch in a decomposition without errors!", branch);
      }
    } else {
      ISFCVertex closingVertex = branch.getClosingVertex();
      if (branch.getKind() == BranchKind.ROOT) {
        if (!SFCGraphUtil.isEndStep(closingVertex)) {
          this.reportInconsistency("Closing vertex of root branch is not the end step!", closingVertex);
        }
      } else if (!SFCGraphUtil.isSimultaneousJoin(closingVertex)) {
        this.reportInconsistency("Closing vertex of non-root branch is not a simultaneous join!", closingVertex,
          branch);
      }
    }
  }

  private void checkVertexLabeling() {
    this.checkEveryStepLabeledWithBranch();
    this.checkNoVertexLabeledWithForkBranch();
    this.checkBranchPropagation();
    this.checkStartAndEndStepOnRootBranch();
  }

  /**
   * Only steps need a label; a missing one is excused by an UNLABELED_STEP error for that step.
   */
  private void checkEveryStepLabeledWithBranch() {
    for (ISFCStep stepVertex: GraphUtil.getVertices(this.graphModel, ISFCStep.class)) {
      if (this.getBranch(stepVertex) == null &&
        !this.hasErrorForVertex(stepVertex, ErrorCode.UNLABELED_STEP)) {

        this.reportInconsistency("Step not labeled with branch!", stepVertex);
      }
    }
  }

  /**
   * Fork branches only structure the tree; no vertex may carry one as its label.
   */
  private void checkNoVertexLabeledWithForkBranch() {
    for (ISFCVertex vertex: GraphUtil.getVertices(this.graphModel, ISFCVertex.class)) {
      Branch vertexBranch = this.getBranch(vertex);
      if (vertexBranch != null && vertexBranch.getKind() == BranchKind.FORK) {
        this.reportInconsistency("Vertex labeled with fork branch!", vertex, vertexBranch);
      }
    }
  }

  /**
   * Matches by code only; compare hasErrorForVertexAndBranches, which also requires the exact
   * branches.
   */
  private boolean hasErrorForVertex(ISFCVertex vertex, ErrorCode errorCode) {
    for (SBDError e: this.errorsByVertex.get(vertex)) {
      if (e.getCode() == errorCode) {
        return true;
      }
    }
    return false;
  }

  /**
   * For each vertex the successor rule runs first, then one extra rule chosen by its kind:
   * simultaneous fork, simultaneous join or selection join.
   */
  private void checkBranchPropagation() {
    for (ISFCVertex vertex: GraphUtil.getVertices(this.graphModel, ISFCVertex.class)) {
      this.checkBranchPropagationToSuccessors(vertex);

      if (SFCGraphUtil.isSimultaneousBranchingPoint(vertex)) {
        if (SFCGraphUtil.isFork(vertex)) {
          this.checkBranchPropagationForSimultaneousFork((ISFCSimultaneousBranchingPoint) vertex);
        } else {
          this.checkBranchPropagationForSimultaneousJoin((ISFCSimultaneousBranchingPoint) vertex);
        }
      } else if (SFCGraphUtil.isSelectionJoin(vertex)) {
        this.checkBranchPropagationForSelectionJoin((ISFCSelectionBranchingPoint) vertex);
      }
    }
  }

  /**
   * Rule: a vertex and each successor that is not a simultaneous join carry the same branch. The
   * end step is skipped. A labeled vertex without successors needs an UNEXPECTED_SINK error.
   */
  private void checkBranchPropagationToSuccessors(ISFCVertex vertex) {
    if (SFCGraphUtil.isEndStep(vertex)) {
      return;
    }

    Branch vertexBranch = this.getBranch(vertex);

    List<ISFCVertex> successors = GraphUtil.getOutAdjacentVertices(this.graphModel, vertex);
    if (successors.isEmpty() && vertexBranch != null) {
      if (!this.hasErrorForVertex(vertex, ErrorCode.UNEXPECTED_SINK)) {
        this.reportInconsistency("Sink not reported as unexpected sink", vertex);
      }
    }

    // The sink test above still runs for forks; only the successor comparison is left to
    // checkBranchPropagationForSimultaneousFork.
    if (SFCGraphUtil.isSimultaneousFork(vertex)) {
      // Fork branch might not be allocated yet, checks of successors is done later

      return;
    }

    for (ISFCVertex predecessor: successors) {
      if (!SFCGraphUtil.isSimultaneousJoin(predecessor)) { // Join successors are always on another branch
        Branch successorBranch = this.getBranch(predecessor);
        // Objects.equals lets two unlabeled vertices pass. Example: step on branch B1 followed by
        // a selection join on B2 is reported unless the join has a
        // DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN error.
        if (!Objects.equals(vertexBranch, successorBranch)) {
          if (vertexBranch != null) {
            if (!this.hasErrorForVertex(predecessor, ErrorCode.DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN)) {
              this.reportInconsistency("Wrong successor branch!", vertexBranch);
            }
          } else if (!SFCGraphUtil.isSelectionJoin(predecessor)) {
            this.reportInconsistency("Successor labeled, although predecessor is not!", predecessor, successorBranch);
          }
        }
      }
    }
  }

  /**
   * Chain of checks, each stage stopping the chain on failure: fork labeled, all prongs labeled,
   * fork branch derived and checked, then each prong label checked against it.
   */
  private void checkBranchPropagationForSimultaneousFork(ISFCSimultaneousBranchingPoint fork) {
    Branch branchOfFork = this.getBranch(fork);
    if (branchOfFork == null) {
      return; // Error for fork is not relevant here
    }

    List<ISFCVertex> prongs = this.determineProngsOfForkAndCheckTheyAreLabeled(fork);
    if (prongs.isEmpty()) {
      return; // Not all prongs properly labeled, error is already reported
    }

    Branch forkBranch = this.determineAndCheckForkBranch(fork, branchOfFork, prongs);
    if (forkBranch == null) {
      return; // Inconsistent situation of fork-and-fork-branch-and-prongs detected, error is already reported
    }

    this.checkLabelingOfProngs(prongs, forkBranch);
  }

  private List<ISFCVertex> determineProngsOfForkAndCheckTheyAreLabeled(
    ISFCSimultaneousBranchingPoint labeledFork) {

    // The prongs are the direct successors of the fork.
    List<ISFCVertex> prongs = GraphUtil.getOutAdjacentVertices(this.graphModel, labeledFork);

    for (ISFCVertex prong: prongs) {
      if (this.getBranch(prong) == null) {
        this.reportInconsistency("Prong not labeled although predecessor fork is labeled!", prong);
        // Returns on the first unlabeled prong; a fork with no successors also yields an empty
        // list and is skipped without a report.
        return Collections.emptyList();
      }
    }

    return prongs;
  }

  private Branch determineAndCheckForkBranch(ISFCSimultaneousBranchingPoint fork, Branch branchOfFork,
    List<ISFCVertex> prongs) {

    // Needs at least one prong, which the caller ensures; the fork branch is derived from the
    // first prong only and the others are checked afterwards.
    ISFCVertex firstProng = prongs.get(0);
    Branch prongBranch = this.getBranch(firstProng);

    Branch forkBranch = prongBranch.getParent();
    if (forkBranch == null || forkBranch.getKind() != BranchKind.FORK) {
      this.reportInconsistency("Parent branch of prong branch is not a fork branch!", firstProng, forkBranch);
      return null;
    }

    if (!ObjectUtilsEx.isSame(fork, forkBranch.getOpeningVertex())) {
      this.reportInconsistency("Fork is not opening vertex of fork branch!", fork, forkBranch);
      return null;
    }

    // The fork branch must be a FORK, opened at this fork, and a child of the branch carried by
    // the fork vertex itself.
    if (!Objects.equals(forkBranch.getParent(), branchOfFork)) {
      this.reportInconsistency("Fork branch is not a child of the branch of the fork!", fork, forkBranch.getParent());
      return null;
    }

    return forkBranch;
  }

  private void checkLabelingOfProngs(List<ISFCVertex> prongs, Branch forkBranch) {
    // JOIN children of the fork branch are excluded, so only prong branches must match prongs one
    // to one.
    Set<Branch> remainingProngBranches = forkBranch.getChildren().stream()
      .filter((child) -> child.getKind() == BranchKind.PRONG)
      .collect(Collectors.toSet());

    for (ISFCVertex prong: prongs) {
      Branch prongBranch = this.getBranch(prong);

      if (prongBranch.getKind() != BranchKind.PRONG) {
        this.reportInconsistency("Prong of fork not labeled with prong branch!", prong);
      }

      if (!Objects.equals(prongBranch.getParent(), forkBranch)) {
        this.reportInconsistency("Parent branch of prong branch is not the fork branch!", prongBranch);
      }

      // Each prong branch can be removed only once. Example: two prongs both labeled P1 while the
      // fork branch has children P1 and P2: the second removal fails, and P2 is then left over,
      // giving two reports.
      if (!remainingProngBranches.remove(prongBranch)) {
        this.reportInconsistency("Different prongs are labeled with same prong branch!", prongBranch);
      }
    }

    if (!remainingProngBranches.isEmpty()) {
      this.reportInconsistency("Not all prong branches belong to a prong of the fork!", remainingProngBranches.iterator().next());
    }
  }

  private void checkBranchPropagationForSimultaneousJoin(ISFCSimultaneousBranchingPoint join) {
    if (this.getBranch(join) == null) {
      this.checkBranchPropagationForUnlabeledSimultaneousJoin(join);
    } else {
      this.checkBranchPropagationForLabeledSimultaneousJoin(join);
    }

  }

  /**
   * Counts unlabeled predecessors. Zero requires STEPS_OF_SAME_BRANCH_JOINED; some but not all
   * requires UNRESOLVED_JOIN. Example: 3 predecessors, 1 unlabeled gives 1 < 3, so UNRESOLVED_JOIN
   * is required.
   */
  private void checkBranchPropagationForUnlabeledSimultaneousJoin(ISFCSimultaneousBranchingPoint join) {
    int unlabeledCount = 0;

    List<ISFCVertex> predecessors = GraphUtil.getInAdjacentVertices(this.graphModel, join);
    for (ISFCVertex predecessor: predecessors) {
      if (this.getBranch(predecessor) == null) {
        ++unlabeledCount;
      }
    }

    if (unlabeledCount == 0) {
      if (!this.hasErrorForVertex(join, ErrorCode.STEPS_OF_SAME_BRANCH_JOINED)) {
        this.reportInconsistency("Unlabeled join with all incoming branches labeled!", join);
      }
    } else if (unlabeledCount < predecessors.size()) {
      if (!hasErrorForVertex(join, ErrorCode.UNRESOLVED_JOIN)) {
        this.reportInconsistency("Unlabeled join with some unlabeled incoming branches not reported as unresolved!",
          join);
      }
    }
    // If all branches are unlabeled, then it's obviously correct
  }

  /**
   * A labeled join either opens its own branch or continues an existing one; both cases are
   * checked against the branches of its incoming vertices.
   */
  private void checkBranchPropagationForLabeledSimultaneousJoin(ISFCSimultaneousBranchingPoint join) {
    Branch joinBranch = this.getBranch(join);
    Objects.requireNonNull(joinBranch);

    List<ISFCVertex> prongs = this.determineProngsOfJoinAndCheckTheyAreLabeled(join);
    if (prongs.isEmpty()) {
      return; // Not all prongs properly labeled, error is already reported
    }

    // Collected as a set, so incoming vertices on the same branch count once.
    Set<Branch> prongBranches = prongs.stream().map(this::getBranch).collect(Collectors.toSet());

    // A join fed by the root branch must carry ROOT_BRANCH_JOINED; the ancestor checks below are
    // skipped then.
    if (prongBranches.contains(this.getRootBranch())) {
      if (!this.hasErrorForVertex(join, ErrorCode.ROOT_BRANCH_JOINED)) {
        this.reportInconsistency("Root branch is incoming branch of join!", join);
      }
      return;
    }

    Branch commonProperAncestorBranch = Branch.getCommonProperAncestorBranch(prongBranches);

    boolean openingJoin;
    // Opening join: its own branch opens here and must sit under the common proper ancestor of the
    // incoming branches.
    if (ObjectUtilsEx.isSame(joinBranch.getOpeningVertex(), join)) {
      // Opening join
      openingJoin = true;
      if (!Objects.equals(commonProperAncestorBranch, joinBranch.getParent())) {
        this.reportInconsistency("New join branch: common proper ancestor is not the parent fork branch!", join,
          commonProperAncestorBranch);
      }
    } else {
      // Continuing join
      openingJoin = false;
      // Continuing join: the common proper ancestor must be a closed fork branch whose parent is
      // the join's branch; otherwise a STEPS_OF_SAME_BRANCH_JOINED error must excuse it.
      if (commonProperAncestorBranch.getKind() == BranchKind.FORK) {
        // This excuse needs an error naming exactly the join's branch, stricter than the code-only
        // lookup used further down.
        if (commonProperAncestorBranch.isOpen() &&
          !this.hasErrorForVertexAndSingleBranch(join, joinBranch, ErrorCode.STEPS_OF_SAME_BRANCH_JOINED)) {

          this.reportInconsistency("Join continues branch: fork branch is still open!", join, commonProperAncestorBranch);
        }

        Branch parentOfCommonProperAncestorBranch = commonProperAncestorBranch.getParent();
        if (!Objects.equals(parentOfCommonProperAncestorBranch, joinBranch) &&
          !this.hasErrorForVertex(join, ErrorCode.STEPS_OF_SAME_BRANCH_JOINED)) {

          this.reportInconsistency("Join continues branch: join is not labeled with parent of fork branch!", join,
            parentOfCommonProperAncestorBranch);
        }
      } else if (!this.hasErrorForVertex(join, ErrorCode.STEPS_OF_SAME_BRANCH_JOINED)) {
        this.reportInconsistency("Join should have error!", join);
      }
    }

    // The remaining tests require that everything else without error is consistent
    if (!this.labeling.getErrors().isEmpty() || !this.hasNotDetectedAnyInconsistencies()) {
      return;
    }

    // True means removing the join cuts the fork off from the end step. Such a join must continue,
    // so a result equal to openingJoin is wrong. Example: prongs of fork F meet only at J; without
    // J the search from F misses the end step, so an opening J is reported.
    final Optional<Boolean> possibleResult =
      this.isJoinBottleneckForFork(join, commonProperAncestorBranch.getOpeningVertex());
    if (possibleResult.isPresent() && possibleResult.get() == openingJoin) {
      this.reportInconsistency("Join labeling incorrect", join);
    }
  }

  /**
   * Mirror of the fork version: the incoming vertices of the join, or an empty list after
   * reporting the first unlabeled one.
   */
  private List<ISFCVertex> determineProngsOfJoinAndCheckTheyAreLabeled(
    ISFCSimultaneousBranchingPoint labeledJoin) {

    List<ISFCVertex> prongs = GraphUtil.getInAdjacentVertices(this.graphModel, labeledJoin);

    for (ISFCVertex prong: prongs) {
      Branch prongBranch = this.getBranch(prong);
      if (prongBranch == null) {
        this.reportInconsistency("Prong not labeled although successor join is labeled!", prong);
        return Collections.emptyList();
      }
    }

    return prongs;
  }

  private boolean hasErrorForVertexAndSingleBranch(ISFCVertex vertex, Branch expectedBranch,
    ErrorCode expectedCode) {

    return this.hasErrorForVertexAndBranches(vertex, Arrays.asList(expectedBranch), expectedCode);
  }

  /**
   * The branches must match as collections regardless of order, so a superset does not count.
   */
  private boolean hasErrorForVertexAndBranches(ISFCVertex vertex, Collection<Branch> expectedBranches,
    ErrorCode expectedCode) {

    for (SBDError e: this.errorsByVertex.get(vertex)) {
      if (e.getCode() == expectedCode && CollectionUtility.areEqualWithoutOrder(e.getBranches(), expectedBranches)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Empty when the join cannot reach the end step at all; otherwise a depth-first search from the
   * fork on the graph without the join.
   */
  private Optional<Boolean> isJoinBottleneckForFork(ISFCSimultaneousBranchingPoint join,
    ISFCVertex fork) {

    this.initializeVerticesThatCanReachEndStepIfNecessary();

    if (!this.verticesThatCanReachTheEndStep.contains(join)) {
      // Cannot check this now, error is reported later, after openness of fork
      // becomes clear.
      // Actually, this might signal an endless loop deadlock ...
      return Optional.empty();
    }

    // The join is excluded by identity, so every path through it disappears from the search.
    InducedSubgraphOfExplorableGraphByPredicates graphWithoutJoin =
      new InducedSubgraphOfExplorableGraphByPredicates(
        this.graphModel,
        (vertex) -> ObjectUtilsEx.isNotSame(vertex, join));

    DepthFirstSearch search = new DepthFirstSearch();
    search.run(graphWithoutJoin, fork);
    return Optional.of(!search.getReachedVertices().contains(endStep));
  }

  /**
   * Vertices with a path to the end step; computed at most once per run, and reset in initialize
   * and cleanUp.
   */
  private Set<ISFCVertex> verticesThatCanReachTheEndStep;

  /**
   * A depth-first search from the end step on the reversed graph reaches exactly the vertices that
   * have a path to the end step in the original graph.
   */
  private void initializeVerticesThatCanReachEndStepIfNecessary() {
    if (this.verticesThatCanReachTheEndStep == null) {
      this.endStep = SFCGraphUtil.getEndStep(this.graphModel);
      ReversalOfExplorableGraph reversedGraph = new ReversalOfExplorableGraph(this.graphModel);
      DepthFirstSearch search = new DepthFirstSearch();
      search.run((IExplorableGraphModel) reversedGraph, this.endStep);
      this.verticesThatCanReachTheEndStep = new HashSet<>(search.getReachedVertices());
    }
  }

  /**
   * A labeled selection join must carry the branch of at least one of its predecessors; unlabeled
   * ones are not checked here.
   */
  private void checkBranchPropagationForSelectionJoin(ISFCSelectionBranchingPoint selectionJoin) {
    Branch branch = this.getBranch(selectionJoin);
    if (branch != null && !this.getIncomingVertexOnBranch(selectionJoin, branch).isPresent()) {
      this.reportInconsistency("Selection join is not labeled with one of its incoming branches!", selectionJoin);
    }
  }

  /**
   * Returns the first predecessor whose branch equals the target; a null target finds an unlabeled
   * predecessor, as the unresolved-join check uses.
   */
  private Optional<ISFCVertex> getIncomingVertexOnBranch(ISFCVertex join, Branch targetBranch) {
    for (ISFCVertex predecessor: (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(this.graphModel, join)) {
      if (Objects.equals(this.getBranch(predecessor), targetBranch)) {
        return Optional.of(predecessor);
      }
    }
    return Optional.empty();
  }

  /**
   * Validates each reported error against the graph and labeling; an error code without a case
   * throws instead of being reported.
   */
  private void checkErrorsReportedDuringDecomposition() {
    for (SBDError e: this.labeling.getErrors()) {
      switch (e.getCode()) {
      case STEPS_OF_SAME_BRANCH_JOINED:
        this.checkStepsOfSameBranchJoinedError(e);
        break;
      case BRANCH_ALREADY_JOINED:
        this.checkBranchAlreadyJoined(e);
        break;
      case DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN:
        this.checkDifferentInBranchesAtSelectionJoinError(e);
        break;
      case ROOT_BRANCH_JOINED:
        this.checkRootBranchJoinedError(e);
        break;
      case END_STEP_NOT_ON_ROOT_BRANCH:
        this.checkEndStepNotOnRootBranchError(e);
        break;
      case UNEXPECTED_SINK:
        this.checkUnexpectedSinkError(e);
        break;
      case UNRESOLVED_JOIN:
        this.checkUnresolvedJoinError(e);
        break;
      case UNLABELED_STEP:
        this.checkUnlabeledStepError(e);
        break;
      default:
        throw new MESRuntimeException("Unhandled error code: " + e.getCode());
      }
    }
  }

  /**
   * The error branch must not be a fork branch, and must be the common ancestor of the at least
   * two incoming branches it is an ancestor of.
   */
  private void checkStepsOfSameBranchJoinedError(SBDError error) {
    if (!this.checkMainVertexIsSimultaneousJoinAndOneErrorBranch(error)) {
      return; // Reported inconsistency
    }

    ISFCVertex simultaneousJoin = error.getMainVertex();
    Branch errorBranch = CollectionUtility.getFirstElement(error.getBranches());

    if (errorBranch.getKind() == BranchKind.FORK) {
      this.reportInconsistency("Non-fork error branch expected for simultaneous join!", error);
      return;
    }

    List<Branch> incomingBranches = new ArrayList<>();
    for (ISFCVertex predecessorVertex: (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(this.graphModel, simultaneousJoin)) {
      Branch predecessorBranch = this.labeling.getBranch(predecessorVertex);
      // Unlabeled predecessors and branches outside the error branch's subtree do not count
      // towards the two required.
      if (predecessorBranch != null && errorBranch.isAncestorOf(predecessorBranch)) {
        incomingBranches.add(predecessorBranch);
      }
    }

    if (incomingBranches.size() < 2) {
      this.reportInconsistency("At least two relevant incoming branches expected for simultaneous join!", error);
      return;
    }

    Branch expectedErrorBranch = Branch.getCommonAncestorBranch(incomingBranches);
    if (!Objects.equals(errorBranch, expectedErrorBranch)) {
      this.reportInconsistency("Error branch is not lowest common ancestor of relevant incoming branches!",
        expectedErrorBranch, error);
    }
  }

  /**
   * Reports and returns false on the first failing condition, so callers stop without piling up
   * follow-up reports.
   */
  private boolean checkMainVertexIsSimultaneousJoinAndOneErrorBranch(SBDError error) {
    if (!SFCGraphUtil.isSimultaneousJoin(error.getMainVertex())) {
      this.reportInconsistency("Simultaneous join expected!", error);
      return false;
    } else if (error.getBranches().size() != 1) {
      this.reportInconsistency("Exactly one error branch expected for simultaneous join!", error);
      return false;
    }
    return true;
  }

  /**
   * The error branch must enter this join, be closed, and have been closed at some other vertex
   * than this join.
   */
  private void checkBranchAlreadyJoined(SBDError error) {
    if (!this.checkMainVertexIsSimultaneousJoinAndOneErrorBranch(error)) {
      return; // Reported inconsistency
    }

    ISFCVertex simultaneousJoin = error.getMainVertex();
    Branch errorBranch = CollectionUtility.getFirstElement(error.getBranches());

    if (!this.getIncomingVertexOnBranch(simultaneousJoin, errorBranch).isPresent()) {
      this.reportInconsistency("Error vertex (simultaneous join) must have error branch as incoming branch!", error);
      return;
    }

    if (errorBranch.isOpen()) {
      this.reportInconsistency("Error branch should be closed!", error);
      return;
    }

    if (ObjectUtilsEx.isSame(errorBranch.getClosingVertex(), simultaneousJoin)) {
      this.reportInconsistency("Error vertex (simultaneous join) is same as closing vertex of error branch!",
        error);
      return;
    }
  }

  private void checkDifferentInBranchesAtSelectionJoinError(SBDError error) {
    ISFCVertex selectionJoin = error.getMainVertex();
    if (!SFCGraphUtil.isSelectionJoin(selectionJoin)) {
      this.reportInconsistency("Selection join expected!", error);
      return;
    }

    Branch joinBranch = this.getBranch(selectionJoin);
    // Removals below act on this new set, and duplicate error branches collapse, which affects the
    // size test.
    Set<Branch> incomingBranches = new ArraySet<>(error.getBranches());

    if (!incomingBranches.contains(joinBranch)) {
      this.reportInconsistency("Branch of selection join should be contained in error branches!", error);
    }

    // Example: errors naming only the join's own branch give size 1 and are reported.
    if (incomingBranches.size() < 2) {
      this.reportInconsistency("At least two different incoming branches expected for selection join!", error);
    }

    // Removes the branch of each predecessor; what is left was named in the error but enters the
    // join on no edge, and only the first leftover is reported.
    for (ISFCVertex predecessor: (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(this.graphModel, selectionJoin)) {
      incomingBranches.remove(this.labeling.getBranch(predecessor));
    }

    if (!incomingBranches.isEmpty()) {
      this.reportInconsistency("Not all reported branches are incoming branches of selection join!",
        incomingBranches.iterator().next(), error);
    }
  }

  /**
   * The start step must be on the root branch; an unlabeled end step is skipped here, and a
   * non-root one needs END_STEP_NOT_ON_ROOT_BRANCH.
   */
  private void checkStartAndEndStepOnRootBranch() {
    Branch rootBranch = this.getRootBranch();

    Branch startStepBranch = this.getBranch(SFCGraphUtil.getStartStep(this.graphModel));
    if (!Objects.equals(rootBranch, startStepBranch)) {
      this.reportInconsistency("Start step not on root branch!", startStepBranch);
    }

    Branch endStepBranch = this.getBranch(this.endStep);
    if (endStepBranch == null) {
      return;
    }
    if (!Objects.equals(rootBranch, endStepBranch) &&
      !this.hasErrorForVertex(this.endStep, ErrorCode.END_STEP_NOT_ON_ROOT_BRANCH)) {

      this.reportInconsistency("End step not on root branch!", endStepBranch);
    }
  }

  /**
   * The three conditions are independent, so one error can cause up to three reports; the
   * companion STEPS_OF_SAME_BRANCH_JOINED error must exist on the same join.
   */
  private void checkRootBranchJoinedError(SBDError error) {
    if (!this.checkMainVertexIsSimultaneousJoinAndOneErrorBranch(error)) {
      return; // Reported inconsistency
    }

    ISFCVertex simultaneousJoin = error.getMainVertex();
    Branch errorBranch = CollectionUtility.getFirstElement(error.getBranches());

    if (!errorBranch.isRoot()) {
      this.reportInconsistency("Root branch expected!", error);
    }

    if (!this.getIncomingVertexOnBranch(simultaneousJoin, errorBranch).isPresent()) {
      this.reportInconsistency("Root branch expected as incoming branch!", error);
    }

    if (!this.hasErrorForVertex(simultaneousJoin, ErrorCode.STEPS_OF_SAME_BRANCH_JOINED)) {
      this.reportInconsistency("Expected steps-of-same-branch-joined error together with root-branch-joined!", error);
    }
  }

  private void checkEndStepNotOnRootBranchError(SBDError error) {
    ISFCVertex errorVertex = error.getMainVertex();
    if (!SFCGraphUtil.isEndStep(errorVertex)) {
      this.reportInconsistency("End step expected as main vertex!", errorVertex, error);
    }

    // Reads the end step field rather than the error's vertex, so the label test runs even if the
    // first test failed.
    Branch endStepBranch = this.labeling.getBranch(this.endStep);
    if (endStepBranch == null) {
      this.reportInconsistency("End step not labeled!", error);
    } else if (endStepBranch.isRoot()) {
      this.reportInconsistency("End step is on root branch!", error);
    }
  }

  /**
   * An UNEXPECTED_SINK error must name a vertex with no successors that is not the end step.
   */
  private void checkUnexpectedSinkError(SBDError error) {
    ISFCVertex errorVertex = error.getMainVertex();
    if (SFCGraphUtil.isEndStep(errorVertex)) {
      this.reportInconsistency("End step is an expected sink!", error);
    } else if (!GraphUtil.isSink(this.graphModel, errorVertex)) {
      this.reportInconsistency("Reported sink is not a sink!", error);
    }
  }

  /**
   * The named vertex must be a simultaneous join with at least one unlabeled predecessor.
   */
  private void checkUnresolvedJoinError(SBDError error) {
    ISFCVertex simultaneousJoin = error.getMainVertex();
    if (!SFCGraphUtil.isSimultaneousJoin(simultaneousJoin)) {
      this.reportInconsistency("Simultaneous join expected!", error);
    } else if (!this.getIncomingVertexOnBranch(simultaneousJoin, null).isPresent()) {
      this.reportInconsistency("Expected at least one unlabeled incoming join!", error);
    }
  }

  /**
   * An UNLABELED_STEP error contradicts any label on its vertex.
   */
  private void checkUnlabeledStepError(SBDError error) {
    Branch branch = this.getBranch(error.getMainVertex());
    if (branch != null) {
      this.reportInconsistency("Step is labeled but reported as unlabeled!", branch, error);
    }
  }

  /**
   * Written only when inconsistencies exist and the graph unwraps to a readable model. The file
   * holds the serialized graph, one index-to-branch line per vertex, a blank line, then one line
   * per inconsistency.
   */
  private void logInconsistenciesToFileIfAny() {
    this.pathToErrorLog = Optional.empty();

    if (this.hasNotDetectedAnyInconsistencies()) {
      return;
    }

    ISFCReadableGraphModel wrappedGraphModel =
      GraphModelWrapperUtil.getWrappedModel(this.graphModel, ISFCReadableGraphModel.class);
    if (wrappedGraphModel == null) {
      LOGGER.error("Cross-check failed, but graph cannot be logged!");
      return;
    }

    SFCGraphModelWriter graphModelWriter = new SFCGraphModelWriter();

    List<String> linesToWrite = graphModelWriter.writeGraphModelToStrings(wrappedGraphModel);
    linesToWrite.add("Branch labeling:");
    for (ISFCVertex vertex: GraphUtil.getVertices(this.graphModel, ISFCVertex.class)) {
      // Vertex indices come from the writer, so the lines refer to the numbering in the serialized
      // graph above.
      linesToWrite.add("" + graphModelWriter.getVertexIndex(vertex) + ": " + this.getBranch(vertex));
    }
    linesToWrite.add("");

    linesToWrite.add("Inconsistencies:");
    for (SBDInconsistency inconsistency: this.inconsistencies) {
      linesToWrite.add(this.convertInconsistencyToString(inconsistency, graphModelWriter));
    }

    try {
        Path pathOfLogFile = SFCGraphModelWriter
        .writeLinesToFileInTemporaryDirectory(linesToWrite, "SBDCrossCheckFailure");

      this.pathToErrorLog = Optional.of(pathOfLogFile);

      LOGGER.error("Cross-check failed, see file for details: " + pathOfLogFile);
    } catch (IOException e) {
      LOGGER.error("Could not log cross-check result to temporary file", e);
    }
  }
  private boolean hasNotDetectedAnyInconsistencies() {
    return this.inconsistencies == null;
  }

  /**
   * Appends only the parts present. Example: a report with just a branch becomes the message
   * followed by " - Branch: " and that branch; an error adds its code, main vertex index and, if
   * any, its branches.
   */
  private String convertInconsistencyToString(SBDInconsistency inconsistency,
    SFCGraphModelWriter graphModelWriter) {

    StringBuilder result = new StringBuilder(inconsistency.message);

    ISFCVertex vertex = inconsistency.vertex;
    if (vertex != null) {
      result.append(" - Vertex: ").append(graphModelWriter.getVertexIndex(vertex));
    }

    Branch branch = inconsistency.branch;
    if (branch != null) {
      result.append(" - Branch: ").append(branch);
    }

    SBDError error = inconsistency.error;
    if (error != null) {
      result.append(" - Error: ");
      result.append(error.getCode().nameCamelCase());

      ISFCVertex mainVertex = error.getMainVertex();
      result.append(" # ").append(graphModelWriter.getVertexIndex(mainVertex));

      Collection<Branch> errorBranches = error.getBranches();
      if (!errorBranches.isEmpty()) {
        result.append(" / ").append(errorBranches);
      }
    }

    return result.toString();
  }

  /**
   * Releases the run's references; pathToErrorLog is kept for getPathToErrorLog.
   */
  private void cleanUp() {
    this.labeling = null;
    this.graphModel = null;
    this.endStep = null;
    this.inconsistencies = null;
    this.errorsByVertex.clear();

    this.verticesThatCanReachTheEndStep = null;
  }

  private void reportInconsistency(String inconsistencyMessage) {
    reportInconsistency(inconsistencyMessage, null, null, null);
  }

  private void reportInconsistency(String inconsistencyMessage, ISFCVertex vertex) {
    reportInconsistency(inconsistencyMessage, vertex, null, null);
  }

  private void reportInconsistency(String inconsistencyMessage, Branch branch) {
    reportInconsistency(inconsistencyMessage, null, branch, null);
  }

  private void reportInconsistency(String inconsistencyMessage, ISFCVertex vertex, Branch branch) {
    reportInconsistency(inconsistencyMessage, vertex, branch, null);
  }

  private void reportInconsistency(String inconsistencyMessage, SBDError error) {
    reportInconsistency(inconsistencyMessage, null, null, error);
  }

  private void reportInconsistency(String inconsistencyMessage, ISFCVertex vertex, SBDError error) {
    reportInconsistency(inconsistencyMessage, vertex, null, error);
  }

  private void reportInconsistency(String inconsistencyMessage, Branch branch, SBDError error) {
    reportInconsistency(inconsistencyMessage, null, branch, error);
  }

  /**
   * Every overload ends here; creating the list on the first report is what flips
   * hasNotDetectedAnyInconsistencies to false.
   */
  private void reportInconsistency(String inconsistencyMessage, ISFCVertex vertex, Branch branch, SBDError error) {
    if (this.inconsistencies == null) {
      this.inconsistencies = new ArrayList<>();
    }
    this.inconsistencies.add(new SBDInconsistency(inconsistencyMessage, vertex, branch, error));
  }

  /**
   * Runs the {@link #check(ISimultaneousBranchDecompositionLabeling, ISFCExplorableGraphModel)} method
   * and throws an exception if it returns false.
   *
   * @param simultaneousBranchDecomposition The branch decomposition whose consistency shall be checked.
   * @param sfcGraphModel The SFC graph model for which the branch decomposition was created.
   *
   * @throws MESRuntimeException In case of a cross-check failure.
   */
  public void checkAndThrowRuntimeExceptionOnFailure(SimultaneousBranchDecomposition simultaneousBranchDecomposition,
      ISFCExplorableGraphModel sfcGraphModel) {

    // The decomposition is passed as the labeling, so it must implement the labeling interface;
    // the message names the log file when it exists.
    if (!this.check(simultaneousBranchDecomposition, sfcGraphModel)) {
      if (this.pathToErrorLog.isPresent()) {
        throw new MESRuntimeException("Cross-check failed! See file " + this.pathToErrorLog.get());
      } else {
        throw new MESRuntimeException("Cross-check failed, error log could not be written!");
      }
    }
  }

  /**
   * Empty before any run, after a passing run, and after a failed run whose log could not be
   * written.
   */
  public Optional<Path> getPathToErrorLog() {
    return this.pathToErrorLog;
  }

  /**
   * One broken rule; any of vertex, branch and error may be null and is then left out of the log
   * line.
   */
  private static class SBDInconsistency {

    private final String message;
    private final ISFCVertex vertex;
    private final Branch branch;
    private final SBDError error;

    private SBDInconsistency(String inconsistencyMessage, ISFCVertex inconsistentVertex, Branch inconsistentBranch,
      SBDError inconsistentError) {

      this.message = inconsistencyMessage;
      this.vertex = inconsistentVertex;
      this.branch = inconsistentBranch;
      this.error = inconsistentError;
    }
  }

  /**
   * Handle of a simultaneous branch decomposition used by the cross-check
   * to get the set of all errors and query all branches.
   */
  interface ISimultaneousBranchDecompositionLabeling {

    Branch getRootBranch();

    /**
     * A null result means the vertex is unlabeled; every check treats it that way.
     */
    Branch getBranch(ISFCVertex vertex);

    /**
     * Whether this is empty decides if open branches are tolerated and if the join reachability
     * test runs.
     */
    Collection<SBDError> getErrors();
  }
}
