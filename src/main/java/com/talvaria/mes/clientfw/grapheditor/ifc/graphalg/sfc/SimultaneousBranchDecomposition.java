/*
 * Splits a sequential function chart into a tree of branches by walking it depth first from its
 * start step and labeling each reached vertex with the branch it lies on. Selection forks and
 * joins keep the current branch. A simultaneous fork opens a FORK child with one PRONG child per
 * outgoing step, and a simultaneous join closes its incoming branches up to their common proper
 * ancestor. A join is deferred until every incoming step carries a label; joins still pending at
 * the end, and other structural problems, are collected as SBDError values instead of being
 * thrown. After run, the labeling answers parallelism queries with the help of a reachability
 * graph over branches that is built lazily; run begins with clear, so one instance can be reused.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;
import com.talvaria.mes.commons.base.ifc.graphalg.SimpleExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ISortedMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.MultiSet;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Splits the simultaneous sequences of an SFC into branches. Also head and tail
 * of each branch are identified. Out-branches (prongs) of simultaneous forks are
 * modeled as child branches.
 *
 */
public class SimultaneousBranchDecomposition
    implements SimultaneousBranchDecompositionCrossChecker.ISimultaneousBranchDecompositionLabeling {

  /**
   * When true, postprocess hands the finished labeling to the cross checker, which throws a
   * runtime exception on failure.
   */
  private final boolean runCrossChecker;

  /**
   * Set by run and reset to null by clear; SBDError.getIllustratingSFCElements also reads it.
   */
  private ISFCExplorableGraphModel graphModel;
  private Branch rootBranch;

  /**
   * Each labeled vertex maps to its branch, and a later label for the same vertex overwrites the
   * earlier one. Its values are also the only source for getAllBranches.
   */
  private final Map<ISFCVertex, Branch> branchOfVertex = new HashMap<>();
  /**
   * Joins that were reached while at least one in-step still had no label. An entry is removed
   * once the join is processed, and any entry left at postprocess becomes UNRESOLVED_JOIN.
   */
  private final Set<ISFCSimultaneousBranchingPoint> simultaneousJoinsWithPendingInBranches = new HashSet<>();

  private final List<SBDError> errors = new ArrayList<>();

  /**
   * Lazy cache for areParallel, dropped by clear so that each run rebuilds it from fresh labels.
   */
  private IExplorableGraphModel<Branch, Pair<Branch, Branch>> branchReachabilityGraph;

  public SimultaneousBranchDecomposition() {
    this(false);
  }

  public SimultaneousBranchDecomposition(boolean withCrossChecking) {
    runCrossChecker = withCrossChecking;
  }

  public void run(ISFCExplorableGraphModel model) {
    // Clearing first discards the labels, errors and cached graph of a previous run.
    clear();
    graphModel = model;
    ISFCStep startStep = SFCGraphUtil.getStartStep(graphModel);

    rootBranch = Branch.openRootBranch(startStep);
    processStep(startStep, rootBranch);

    postprocess();
  }

  private void processStep(ISFCStep step, Branch branch) {
    processNonBranchingPoint(step, branch);
  }

  /**
   * Follows a chain of non-branching vertices in a loop and labels each one before looking at its
   * successor. The first branching point or end step hands control to its own handler, which may
   * recurse back into this method for the next chain.
   */
  private void processNonBranchingPoint(ISFCNonBranchingPoint nonBranchingPoint, Branch branch) {
    ISFCNonBranchingPoint u = nonBranchingPoint;
    while (true) {
      // The end step is tested before labelVertex because processEndStep labels the step itself.
      if (SFCGraphUtil.isEndStep(u)) {
        processEndStep((ISFCStep) u, branch);
        return;
      }

      labelVertex(u, branch);

      ISFCVertex v = GraphUtil.getSuccessor(graphModel, u);
      if (SFCGraphUtil.isNonBranchingPoint(v)) {
        u = (ISFCNonBranchingPoint) v;
      }
      else if (SFCGraphUtil.isSelectionFork(v)) {
        processSelectionFork((ISFCSelectionBranchingPoint) v, branch);
        return;
      }
      else if (SFCGraphUtil.isSelectionJoin(v)) {
        processSelectionJoin((ISFCSelectionBranchingPoint) v, branch);
        return;
      }
      else if (SFCGraphUtil.isSimultaneousFork(v)) {
        processSimultaneousFork((ISFCSimultaneousBranchingPoint) v, branch);
        return;
      }

      else if (SFCGraphUtil.isSimultaneousJoin(v)) {
        // The join is not labeled here, but u already is, so this arrival counts toward
        // areAllIncomingBranchesKnown.
        inspectSimultaneousJoin((ISFCSimultaneousBranchingPoint) v);
        return;
      }
      else if (v == null) {
        // The error names u, the last labeled vertex, and the walk along this path stops.
        reportError(ErrorCode.UNEXPECTED_SINK, u);
        return;
      }
      else {
        // An unknown vertex kind aborts the whole run instead of being collected as an error.
        throw new MESRuntimeException("Unexpected vertex type " + v.getClass() + " / " + v);
      }
    }
  }

  private void labelVertex(ISFCVertex vertex, Branch branch) {
    branchOfVertex.put(vertex, branch);
  }

  /**
   * The root branch is closed only when none of its FORK children is still open; otherwise it
   * stays open without an error. An end step on any other branch is still labeled, but it is
   * reported.
   */
  private void processEndStep(ISFCStep endStep, Branch branch) {
    labelVertex(endStep, branch);
    if (branch.isRoot()) {
      if (!branch.hasOpenChild()) {
        branch.close(endStep);
      }
    }
    else {
      reportError(ErrorCode.END_STEP_NOT_ON_ROOT_BRANCH, endStep, branch);
    }
  }

  private void processTransition(ISFCTransition transition, Branch branch) {
    processNonBranchingPoint(transition, branch);
  }

  /**
   * All alternatives of a selection continue on the same branch instead of opening children, and
   * the outgoing transitions are walked depth first in list order.
   */
  private void processSelectionFork(ISFCSelectionBranchingPoint selectionFork, Branch branch) {
    labelVertex(selectionFork, branch);
    for (ISFCTransition transition : (List<ISFCTransition>) GraphUtil.getOutAdjacentVertices(graphModel, selectionFork)) {
      processTransition(transition, branch);
    }
  }

  /**
   * Only the first alternative to arrive labels the join and walks on, so the sequence after the
   * join is walked once. Later arrivals only compare branches; for example, arrivals on *.1.1 and
   * then *.1.2 report DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN with both branches.
   */
  private void processSelectionJoin(ISFCSelectionBranchingPoint selectionJoin, Branch branch) {
    Branch existingBranch = branchOfVertex.get(selectionJoin);
    if (existingBranch != null) {
      if (!existingBranch.equals(branch)) {
        reportError(ErrorCode.DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN, selectionJoin,
            Arrays.asList(existingBranch, branch));
      }
    }
    else {
      labelVertex(selectionJoin, branch);
      // The successor of a selection join is cast to a step.
      ISFCStep s = (ISFCStep) GraphUtil.getSuccessor(graphModel, selectionJoin);
      if (s != null) {
        processStep(s, branch);
      }
      else {
        reportError(ErrorCode.UNEXPECTED_SINK, selectionJoin);
      }
    }
  }

  /**
   * The fork vertex is labeled with the incoming branch, while the FORK child and its PRONG
   * children lie below that branch.
   */
  private void processSimultaneousFork(ISFCSimultaneousBranchingPoint simultaneousFork, Branch branch) {
    labelVertex(simultaneousFork, branch);

    Branch forkBranch = branch.openChild(simultaneousFork, BranchKind.FORK);

    Map<ISFCStep, Branch> prongOfStep = new ArrayMap<>();
    List<ISFCStep> firstSteps = GraphUtil.getOutAdjacentVertices(graphModel, simultaneousFork);
    // Every prong is opened before any prong is walked, so the FORK's open-child count includes
    // all of them before a join can test it. Example: with three prongs and a join of only the
    // first two, the count is still 1 at that join, so a JOIN child is opened instead of closing
    // the FORK too early.
    for (ISFCStep step : firstSteps) {
      prongOfStep.put(step, forkBranch.openChild(simultaneousFork, BranchKind.PRONG));
    }

    for (ISFCStep step : firstSteps) {
      processStep(step, prongOfStep.get(step));
    }
  }

  /**
   * Each path that reaches the join calls this method again, and the arrival that completes the
   * set of labeled in-steps triggers processing.
   */
  private void inspectSimultaneousJoin(ISFCSimultaneousBranchingPoint simultaneousJoin) {
    if (!areAllIncomingBranchesKnown(simultaneousJoin)) {
      simultaneousJoinsWithPendingInBranches.add(simultaneousJoin);
    }
    else {
      simultaneousJoinsWithPendingInBranches.remove(simultaneousJoin);
      processSimultaneousJoin(simultaneousJoin);
    }
  }

  private boolean areAllIncomingBranchesKnown(ISFCSimultaneousBranchingPoint simultaneousJoin) {
    for (ISFCStep u : (List<ISFCStep>) GraphUtil.getInAdjacentVertices(graphModel, simultaneousJoin)) {
      if (!branchOfVertex.containsKey(u)) {
        return false; // path to u not explored completely yet
      }
    }
    return true; // all incoming branches are known => simultJoin can be processed
  }

  /**
   * A single checked in-branch simply continues through the join, while several are merged. An
   * empty result stops the walk here, so steps after the join stay unlabeled and are later
   * reported as UNLABELED_STEP.
   */
  private void processSimultaneousJoin(ISFCSimultaneousBranchingPoint simultaneousJoin) {
    List<Branch> incomingBranches = determineIncomingBranches(simultaneousJoin);
    Collection<Branch> checkedInBranches = checkIncomingBranchesOfSimultaneousJoin(
        incomingBranches, simultaneousJoin);
    if (checkedInBranches.isEmpty()) {
      return;
    }

    Branch outBranch;
    if (checkedInBranches.size() == 1) {
      outBranch = CollectionUtility.getFirstElement(checkedInBranches);
    }
    else {
      outBranch = joinInBranchesOfSimultaneousJoin(checkedInBranches, simultaneousJoin);
    }
    labelVertex(simultaneousJoin, outBranch);

    // The successor of a simultaneous join is cast to a transition.
    ISFCTransition outTransition = (ISFCTransition) GraphUtil.getSuccessor(graphModel, simultaneousJoin);
    if (outTransition != null) {
      processTransition(outTransition, outBranch);
    }
    else {
      reportError(ErrorCode.UNEXPECTED_SINK, simultaneousJoin);
    }
  }

  /**
   * Returns one entry per in-step in adjacency order and keeps duplicates, so two in-steps on one
   * branch yield that branch twice. The exception cannot occur through inspectSimultaneousJoin,
   * which checks first that all in-steps are labeled.
   */
  private List<Branch> determineIncomingBranches(ISFCBranchingPoint simultaneousJoin) {
    List<Branch> result = new ArrayList<>();
    for (ISFCStep inStep : (List<ISFCStep>) GraphUtil.getInAdjacentVertices(graphModel, simultaneousJoin)) {
      Branch inBranch = branchOfVertex.get(inStep);
      if (inBranch != null) {
        result.add(inBranch);
      }
      else {
        throw new MESRuntimeException("incoming branch not known");
      }
    }
    return result;
  }

  /**
   * The root case and the single-branch case use the deduplicated set. The pairwise ancestry test
   * uses the raw list, and because isAncestorOf is reflexive, a duplicated branch is recorded as
   * (b, b). Example: in-branches *.1.1, *.1.1 and *.1.2 give a set of size 2 and the pair (*.1.1,
   * *.1.1). When nothing is flagged, the returned list therefore holds distinct branches, none an
   * ancestor of another.
   */
  private Collection<Branch> checkIncomingBranchesOfSimultaneousJoin(List<Branch> incomingBranches,
      ISFCBranchingPoint simultaneousJoin) {
    ArraySet<Branch> checked = new ArraySet<>(incomingBranches);
    if (checked.contains(rootBranch)) {
      // rootBranch must not be joined or erroneously joined
      reportError(ErrorCode.ROOT_BRANCH_JOINED, simultaneousJoin, rootBranch);
      // the rootBranch is not joined; otherwise Branch#getCommonProperAncestorBranch would throw
      reportError(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, simultaneousJoin, rootBranch);

      // The walk continues on the root only when the root was the sole in-branch; a mix with other
      // branches stops the walk at this join.
      if (checked.size() == 1) {
        return checked;
      }
      else {
        return Collections.emptySet();
      }
    }
    else if (checked.size() == 1) {
      reportError(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, simultaneousJoin, checked);
      return checked;
    }

    IMultiMap<Branch, Branch> erroneousInBranches = new MultiSet<>();
    for (int i = 0; i < incomingBranches.size() - 1; i++) {
      Branch branch1 = incomingBranches.get(i);
      for (int k = i + 1; k < incomingBranches.size(); k++) {
        Branch branch2 = incomingBranches.get(k);
        if (branch1.isAncestorOf(branch2)) {
          erroneousInBranches.add(branch1, branch2);
        }
        else if (branch2.isAncestorOf(branch1)) {
          erroneousInBranches.add(branch2, branch1);
        }
      }
    }
    if (!erroneousInBranches.isEmpty()) {
      return reportErrorsForIncomingBranchesOfSimultaneousJoin(incomingBranches, simultaneousJoin,
          erroneousInBranches);
    }
    else {
      return incomingBranches;
    }
  }

  /**
   * Keeps only the topmost ancestor keys by removing every key that some other key lists as a
   * proper descendant, then reports one error for each remaining key. Example: pairs (*.1, *.1.2),
   * (*.1, *.1.2.1) and (*.1.2, *.1.2.1) leave only *.1. All distinct in-branches are still
   * returned, so the join proceeds despite the errors.
   */
  private Collection<Branch> reportErrorsForIncomingBranchesOfSimultaneousJoin(List<Branch> incomingBranches,
      ISFCBranchingPoint simultaneousJoin, IMultiMap<Branch, Branch> descendantsOfBranch) {
    // simplify descendantsOfBranch::Map<anc -> desc*>
    // drop keys that are themselves descendants of another key
    Set<Branch> descendants = new ArraySet<>(descendantsOfBranch.keySet());
    // The loop iterates over a copy of the keys because the body removes keys from the map.
    for (Branch anc : descendants) {
      for (Branch desc : descendantsOfBranch.get(anc)) {
        if (!anc.equals(desc)) {
          descendantsOfBranch.remove(desc);
        }
      }
    }

    // report errors for remaining branches
    for (Branch singleErroneousAncestor : descendantsOfBranch.keySet()) {
      reportError(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, simultaneousJoin,
          Collections.singleton(singleErroneousAncestor));
    }
    return new ArraySet<>(incomingBranches);
  }

  /**
   * Closes the in-branches upward to their common proper ancestor and chooses the branch that
   * continues after the join. Example: FORK *.1 has prongs *.1.1, *.1.2 and *.1.3. A join of *.1.1
   * and *.1.2 leaves *.1.3 open, so JOIN *.1.4 is opened. A later join of *.1.4 and *.1.3 empties
   * *.1, which is closed, and the walk continues on *.
   */
  private Branch joinInBranchesOfSimultaneousJoin(Collection<Branch> inBranches,
      ISFCSimultaneousBranchingPoint simultaneousJoin) {

    // Closed in-branches are only reported here; closeChildrenIfPossibly skips them, so they are
    // never closed twice.
    checkIncomingBranchesAreOpen(inBranches, simultaneousJoin);
    Branch commonAncestorBranch = closeBranches(inBranches, simultaneousJoin);

    if (commonAncestorBranch.getKind() != BranchKind.FORK) {
      // no fork-branch to join - out branch is the common proper ancestor
      return commonAncestorBranch;
    }
    else {
      Branch forkBranch = commonAncestorBranch;

      // A foreign-joined FORK keeps its parts open for a join elsewhere, so it is not closed even
      // when it has no open child left.
      boolean isAllJoined = !forkBranch.hasOpenChild() && !forkBranch.isForeignJoined();
      if (isAllJoined) {
        forkBranch.close(simultaneousJoin);
        return forkBranch.getParent();
      }
      else {
        Branch joinBranch = forkBranch.openChild(simultaneousJoin, BranchKind.JOIN);
        return joinBranch;
      }
    }
  }

  private void checkIncomingBranchesAreOpen(Collection<Branch> inBranches,
      ISFCSimultaneousBranchingPoint simultaneousJoin) {
    for (Branch inBranch : inBranches) {
      if (!inBranch.isOpen()) {
        reportError(ErrorCode.BRANCH_ALREADY_JOINED, simultaneousJoin, inBranch);
      }
    }
  }

  /**
   * Iteratively closes the sibling branches of each joined branch and retrieves
   * their parent branch. With that the two-step process does (1) join sibling
   * branches and (2) joined parents are mapped to all such sibling joined
   * parents, and so on...
   *
   * @param joinedBranches branches to join
   * @param joinStep join step of simultaneous fork
   * @return the common ancestor of joinedBranches which itself can be in one of
   * three states (1) a root- or join-branch with an open in-ramp towards
   * the join step (2) a fork-branch without the in-ramp sibling of the
   * joined branch, because this one belonged to an old join step of a
   * parent branch and thus the joined branch is marked as foreign (3) a
   * fork-branch without any missing part, hence ready for closing
   */
  private Branch closeBranches(Collection<Branch> joinedBranches, ISFCSimultaneousBranchingPoint joinStep) {
    // The root never reaches this point, because checkIncomingBranchesOfSimultaneousJoin returns
    // early whenever the root is among the in-branches.
    Branch commonAncestorBranch = Branch.getCommonProperAncestorBranch(joinedBranches);
    // this map helps to determine the next common ancestor branch; the branches with
    // the largest depth are closed first
    ISortedMultiMap<Integer, Branch> remainingDescendantBranches = new SortedMultiMap<>();
    remainingDescendantBranches.addAllGroupedBy(joinedBranches, Branch::getDepth);
    while (!remainingDescendantBranches.isEmpty()) {
      // The last key is the largest depth, so this removes the deepest group still waiting.
      Collection<Branch> descendantBranches = remainingDescendantBranches
          .removeAndGet(remainingDescendantBranches.lastKey());

      IMultiMap<Branch, Branch> descendantBranchesOfParent = new MultiMap<>();
      // Grouping by parent lets siblings be closed together and lets their parent be checked once.
      descendantBranchesOfParent.addAllGroupedBy(descendantBranches, Branch::getParent);

      for (Branch parent : descendantBranchesOfParent.keySet()) {
        Collection<Branch> joinedChildren = descendantBranchesOfParent.get(parent);
        // (1) join the sibling branches
        joinChildrenOfSingleParent(parent, joinedChildren, joinStep, commonAncestorBranch,
            remainingDescendantBranches);
      }
    }
    return commonAncestorBranch;
  }

  /**
   * Closes the children that can close. Unless the parent is the common ancestor, it then queues
   * the parent at its own depth, so the loop climbs one level per pass and ends at the common
   * ancestor, which is never queued.
   */
  private void joinChildrenOfSingleParent(Branch parent, Collection<Branch> joinedChildren,
      ISFCSimultaneousBranchingPoint joinStep, Branch commonAncestorBranch,
      IMultiMap<Integer, Branch> remainingDescendantBranches) {
    checkForStepsOfSameBranchJoinedError(parent, joinedChildren, joinStep);
    closeChildrenIfPossibly(joinedChildren, joinStep);

    // (2) determine common ancestor fork-branch
    if (!parent.equals(commonAncestorBranch)) {
      // The parent is queued even if it still has open children, and closeChildrenIfPossibly then
      // leaves it open at the next level.
      if (parent.hasOpenChild()) {
        // mark as foreign-joined because out-ramp to another open join step needs to be
        // kept
        parent.markAsForeignJoined();
      }
      remainingDescendantBranches.add(parent.getDepth(), parent);
    }
  }

  /**
   * Children of a non-FORK branch are FORK branches opened at different forks on that branch, so
   * joining several of them merges steps of that one branch.
   */
  private void checkForStepsOfSameBranchJoinedError(Branch parent, Collection<Branch> joinedChildren,
      ISFCSimultaneousBranchingPoint joinStep) {
    if (parent.getKind() != BranchKind.FORK && joinedChildren.size() > 1) {
      reportError(ErrorCode.STEPS_OF_SAME_BRANCH_JOINED, joinStep, Collections.singleton(parent));
    }
  }

  /**
   * Skips children that still hold open children and children that are already closed, which keeps
   * Branch.close from throwing here.
   */
  private void closeChildrenIfPossibly(Collection<Branch> joinedChildren,
      ISFCSimultaneousBranchingPoint joinStep) {
    for (Branch joinedChildBranch : joinedChildren) {
      boolean hasOpenChild = joinedChildBranch.hasOpenChild();
      if (!hasOpenChild && joinedChildBranch.isOpen()) {
        joinedChildBranch.close(joinStep);
      }
    }
  }

  /**
   * Pending joins are reported before unlabeled steps, and the cross checker runs only after both
   * checks.
   */
  private void postprocess() {
    checkNoPendingSimultaneousJoin();
    checkEveryStepHasBranchAssigned();
    if (runCrossChecker) {
      new SimultaneousBranchDecompositionCrossChecker().checkAndThrowRuntimeExceptionOnFailure(this, graphModel);
    }
  }

  private void checkNoPendingSimultaneousJoin() {
    for (ISFCBranchingPoint point : simultaneousJoinsWithPendingInBranches) {
      reportError(ErrorCode.UNRESOLVED_JOIN, point);
    }
    simultaneousJoinsWithPendingInBranches.clear();
  }

  private void checkEveryStepHasBranchAssigned() {
    // Only steps are checked. This catches steps that cannot be reached from the start step and
    // steps behind a join that stayed pending or stopped the walk.
    for (ISFCStep step : GraphUtil.getVertices(graphModel, ISFCStep.class)) {
      if (getBranch(step) == null) {
        reportError(ErrorCode.UNLABELED_STEP, step);
      }
    }
  }

  private void reportError(ErrorCode errorCode, ISFCVertex errorVertex) {
    reportError(errorCode, errorVertex, Collections.emptyList());
  }

  private void reportError(ErrorCode errorCode, ISFCVertex errorVertex, Branch errorBranch) {
    reportError(errorCode, errorVertex, Collections.singleton(errorBranch));
  }

  /**
   * Errors only accumulate, and the walk that reported one continues or stops according to the
   * caller.
   */
  private void reportError(ErrorCode errorCode, ISFCVertex errorVertex, Collection<Branch> errorBranches) {
    SBDError error = new SBDError(errorCode, errorVertex, errorBranches);
    errors.add(error);
  }

  public boolean hasError() {
    return !errors.isEmpty();
  }

  @Override
  public Collection<SBDError> getErrors() {
    // The unmodifiable view is live, so it reflects later runs and clears.
    return Collections.unmodifiableList(errors);
  }

  /**
   * Each call builds a new snapshot of the distinct branches that label at least one vertex. FORK
   * branches never appear, because no vertex is labeled with one.
   */
  public Collection<Branch> getAllBranches() {
    return Collections.unmodifiableSet(new HashSet<>(branchOfVertex.values()));
  }

  @Override
  public Branch getRootBranch() {
    return rootBranch;
  }

  @Override
  public Branch getBranch(ISFCVertex vertex) {
    return branchOfVertex.get(vertex);
  }

  /**
   * The branches are parallel only when their lowest common ancestor is a FORK. Below that FORK,
   * two PRONG paths are always parallel; otherwise at least one path passes through a JOIN child,
   * and reachability inside the FORK's subtree decides. Example: with prongs *.1.1 to *.1.3 and
   * JOIN *.1.4 of *.1.1 and *.1.2, the pair *.1.1, *.1.4 is reachable and not parallel, while
   * *.1.3 and *.1.4 are parallel. Neither argument may be the FORK itself, since getAncestor
   * throws for a shallower branch.
   */
  public boolean areParallel(final Branch branch1, final Branch branch2) {
    Branch commonAncestor = Branch.getCommonAncestorBranch(branch1, branch2);
    if (commonAncestor.getKind() != BranchKind.FORK) {
      return false;
    }

    // The children of the common FORK that lie on the paths to each branch sit one level below it.
    int lca_prong_depth = 1 + commonAncestor.getDepth();
    Branch ancestorProngBranch1 = branch1.getAncestor(lca_prong_depth);
    Branch ancestorProngBranch2 = branch2.getAncestor(lca_prong_depth);
    if (ancestorProngBranch1.getKind() == BranchKind.PRONG && ancestorProngBranch2.getKind() == BranchKind.PRONG) {
      // prongs of a fork always are parallel
      return true;
    }

    DepthFirstSearch tester = new DepthFirstSearch();
    // Because isAncestorOf is reflexive, the subgraph keeps the FORK itself together with all its
    // descendants.
    InducedSubgraphOfExplorableGraphByPredicates subgraph = new InducedSubgraphOfExplorableGraphByPredicates(
        getBranchReachabilityGraph(), (branch) -> (commonAncestor.isAncestorOf((Branch) branch)));

    // if branch2 (ancestorProngBranch2) not at fork level then reachability
    // determines parallelity
    if (ancestorProngBranch2.getKind() != BranchKind.PRONG) {
      tester.run(subgraph, branch1);
      if (tester.hasReached(branch2)) {
        return false;
      }
    }

    // if branch1 (ancestorProngBranch1) not at fork level then reachability
    // determines parallelity
    if (ancestorProngBranch1.getKind() != BranchKind.PRONG) {
      tester.run(subgraph, branch2);
      if (tester.hasReached(branch1)) {
        return false;
      }
    }

    // parallelity not disproven -> parallel
    return true;
  }

  /**
   * @return graph to determine parallelity of branches.
   */
  private IExplorableGraphModel<Branch, Pair<Branch, Branch>> getBranchReachabilityGraph() {
    if (branchReachabilityGraph == null) {
      branchReachabilityGraph = createBranchReachabilityGraph();
    }
    return branchReachabilityGraph;
  }

  /**
   * Creates a graph where the vertices are the branches and the graph is
   * deduced from the structure of the parallel sequences.
   *
   * Note: the root branch is not available in this graph.
   */
  private IExplorableGraphModel<Branch, Pair<Branch, Branch>> createBranchReachabilityGraph() {
    // Edges run from the fork vertex's branch to the FORK, from the FORK to each prong, and from
    // the branch of each join in-step to the join's branch. Removing the root stops reachability
    // from passing through it.
    SimpleExplorableGraphModel result = new SimpleExplorableGraphModel();

    getAllBranches().forEach(result::addVertex);

    for (ISFCSimultaneousBranchingPoint simultaneousBranchingPoint : GraphUtil.getVertices(graphModel,
        ISFCSimultaneousBranchingPoint.class)) {
      if (SFCGraphUtil.isFork(simultaneousBranchingPoint)) {
        final Branch forkBranch = getBranch(simultaneousBranchingPoint);
        if (forkBranch != null) {
          Branch prongParent = null;
          for (ISFCVertex firstStepOfProng : (List<ISFCVertex>) GraphUtil.getOutAdjacentVertices(graphModel,
              simultaneousBranchingPoint)) {
            final Branch prong = getBranch(firstStepOfProng);
            if (prong != null) {
              if (prongParent == null) {
                prongParent = prong.getParent();
              }
              result.addEdge(prongParent, prong);
            }
          }
          result.addEdge(forkBranch, prongParent);
        }
      }
      else {
        Branch targetBranch = getBranch(simultaneousBranchingPoint);
        if (targetBranch != null) {
          for (ISFCVertex terminalStepOfProng : (List<ISFCVertex>) GraphUtil.getInAdjacentVertices(graphModel,
              simultaneousBranchingPoint)) {
            final Branch prong = getBranch(terminalStepOfProng);
            if (prong != null) {
              result.addEdge(prong, targetBranch);
            }
          }
        }
      }
    }

    result.removeVertex(getRootBranch());
    return result;
  }

  /**
   * A branch is never parallel with itself, since its own common ancestor is itself and that is
   * never a FORK.
   */
  public Collection<Branch> getParallelBranches(Branch branch) {
    List<Branch> parallelBranches = new ArrayList<>();
    for (Branch otherBranch : getAllBranches()) {
      if (areParallel(branch, otherBranch)) {
        parallelBranches.add(otherBranch);
      }
    }
    return parallelBranches;
  }

  /**
   * @param node1 first vertex
   * @param node2 second vertex
   *
   * @return result boolean (true/false) wrapped by {@link Optional} or {@link Optional#empty()} if at
   *         least one passed vertex is unknown to this {@link #branchOfVertex}.
   */
  public Optional<Boolean> areParallel(ISFCVertex node1, ISFCVertex node2) {
    Branch branch1 = getBranch(node1);
    if (branch1 == null) {
      return Optional.empty();
    }
    Branch branch2 = getBranch(node2);
    if (branch2 == null) {
      return Optional.empty();
    }
    return Optional.of(areParallel(branch1, branch2));
  }

  /**
   * Scans every vertex of the given class and keeps those labeled with a branch parallel to the
   * vertex's branch; unlabeled vertices map to null and never match.
   */
  public <V extends ISFCVertex> Collection<V> getParallelVertices(ISFCVertex vertex,
      Class<V> vertexClass) {
    Collection<Branch> parallelBranches = getParallelBranches(getBranch(vertex));
    List<V> parallelVertices = new ArrayList<>();
    for (V otherVertex : GraphUtil.getVertices(graphModel, vertexClass)) {
      if (parallelBranches.contains(getBranch(otherVertex))) {
        parallelVertices.add(otherVertex);
      }
    }
    return parallelVertices;
  }

  /**
   * After clear, getRootBranch returns null until the next run.
   */
  public void clear() {
    graphModel = null;
    rootBranch = null;
    branchOfVertex.clear();
    simultaneousJoinsWithPendingInBranches.clear();
    errors.clear();
    branchReachabilityGraph = null;
  }

  /**
   * Dumps mapping of branches and the corresponding vertices.
   */
  public String dump() {
    StringBuilder b = new StringBuilder();
    // Output order follows HashMap iteration and is not stable.
    for (ISFCVertex v : branchOfVertex.keySet()) {
      Branch branch = getBranch(v);
      b.append(SFCGraphUtil.debugToString(v)).append(" |-> ").append(branch.dump())
          .append(StringConstants.LINE_BREAK);
    }
    return b.toString();
  }

  /**
   * ROOT is the tree's top, FORK is opened under the current branch at a simultaneous fork, PRONG
   * is one child of a FORK per outgoing step, and JOIN is a FORK child opened when a join merges
   * only some of the FORK's parts.
   */
  public enum BranchKind {
    ROOT,
    FORK,
    PRONG,
    JOIN
  }

  /**
   * A node in the branch tree. Its opening, closing and counting change only through private
   * methods that the enclosing decomposition calls.
   */
  public static final class Branch {

    private final Branch parent;
    private final int id; // unique within parent branch
    /**
     * Stays null until the first child is created, and children are never removed.
     */
    private List<Branch> children;

    private BranchKind kind;
    private ISFCVertex openingVertex;
    private ISFCVertex closingVertex;
    /**
     * Set on an intermediate branch that was joined while some of its children stay open for
     * another join.
     */
    private boolean isForeignJoined;
    /**
     * Incremented when a child opens and decremented when it closes; close refuses to run while
     * the count is above zero.
     */
    private int openChildBranchCount;

    private Branch() {
      parent = null;
      id = -1;
    }

    private Branch(Branch parent, int id) {
      this.parent = parent;
      this.id = id;
    }

    public Branch getParent() {
      return parent;
    }

    public Collection<Branch> getChildren() {
      return children != null ? Collections.unmodifiableList(children) : Collections.emptyList();
    }

    public BranchKind getKind() {
      return kind;
    }

    public boolean isRoot() {
      return this.kind == BranchKind.ROOT;
    }

    /**
     * Computed recursively on every call, with the root at depth 0.
     */
    public int getDepth() {
      return parent != null ? 1 + parent.getDepth() : 0;
    }

    /**
     * Example: for *.1.2.1 (depth 3), depth 1 returns *.1, depth 3 returns the branch itself, and
     * depth 4 throws.
     */
    public Branch getAncestor(int depth) {
      Branch branch = this;
      int branchDepth = getDepth();
      if (branchDepth < depth) {
        throw new IllegalArgumentException("depth of path is only " + branchDepth);
      }
      while (branchDepth > depth) {
        branch = branch.getParent();
        branchDepth--;
      }
      return branch;
    }

    /**
     * The test is reflexive and walks upward from the argument until it reaches the root.
     */
    public boolean isAncestorOf(Branch successiveBranch) {
      Branch b = successiveBranch;
      while (b != null) {
        if (this.equals(b)) {
          return true;
        }
        b = b.getParent();
      }
      return false;
    }

    public boolean isAncestorOrDescendantOf(Branch branch) {
      return this.isAncestorOf(branch) || branch.isAncestorOf(this);
    }

    private Branch openChild(ISFCSimultaneousBranchingPoint openingVertex, BranchKind kind) {
      Branch child = createChild();
      child.open(openingVertex, kind);
      return child;
    }

    private Branch createChild() {
      if (children == null) {
        children = new ArrayList<>();
      }
      // Ids run 1, 2, 3 in creation order, so a JOIN opened after three prongs gets id 4.
      Branch child = new Branch(this, children.size() + 1);
      children.add(child);
      return child;
    }

    private void open(ISFCVertex openingVertex, BranchKind kind) {
      this.openingVertex = openingVertex;
      this.kind = kind;
      if (parent != null) {
        parent.observeChildOpened();
      }
    }

    private void observeChildOpened() {
      openChildBranchCount++;
    }

    /**
     * Both checks run before any state changes, so a failed close leaves this branch and the
     * parent's count unchanged.
     */
    private void close(ISFCVertex closingVertex) {
      if (this.closingVertex != null) {
        throw new MESRuntimeException("Branch " + dump() + " cannot be closed twice!");
      }
      if (hasOpenChild()) {
        throw new MESRuntimeException(
            "Branch " + dump() + " cannot be closed, since it has at least one open child!");
      }
      this.closingVertex = closingVertex;
      if (parent != null) {
        parent.observeChildClosed();
      }
    }

    private void observeChildClosed() {
      openChildBranchCount--;
    }

    private void markAsForeignJoined() {
      isForeignJoined = true;
    }

    private boolean isForeignJoined() {
      return isForeignJoined;
    }

    /**
     * Every branch created by openChild or openRootBranch is opened right away, so in practice
     * this is false only after close.
     */
    public boolean isOpen() {
      return openingVertex != null && closingVertex == null;
    }

    public ISFCVertex getOpeningVertex() {
      return openingVertex;
    }

    public ISFCVertex getClosingVertex() {
      return closingVertex;
    }

    private boolean hasOpenChild() {
      return openChildBranchCount > 0;
    }

    /**
     * Example: "*.1.2" is the second child of the first child of the root.
     */
    public String getName() {
      if (isRoot()) {
        return "*";
      }
      return getParent().getName() + "." + id;
    }

    public String dump() {
      return getName() + ": " + SFCGraphUtil.debugToString(getOpeningVertex()) + " -> "
          + SFCGraphUtil.debugToString(getClosingVertex());
    }

    @Override
    public String toString() {
      return getName();
    }

    private static Branch openRootBranch(ISFCStep startStep) {
      Branch branch = new Branch();
      branch.open(startStep, BranchKind.ROOT);
      return branch;
    }

    /**
     * A null argument returns the other one, which lets the collection overload fold from null.
     * Otherwise the deeper branch is lifted to the shallower depth and both climb together.
     * Example: *.1.1.2 and *.1.2 become *.1.1 and *.1.2, then both become *.1.
     */
    public static Branch getCommonAncestorBranch(Branch branch1, Branch branch2) {
      if (branch1 == null) {
        return branch2;
      }
      else if (branch2 == null) {
        return branch1;
      }

      int newDepth = Math.min(branch1.getDepth(), branch2.getDepth());
      Branch b1 = branch1.getAncestor(newDepth);
      Branch b2 = branch2.getAncestor(newDepth);

      while (!b1.equals(b2)) {
        b1 = b1.getParent();
        b2 = b2.getParent();
      }

      return b1;
    }

    /**
     * Returns null for an empty collection.
     */
    public static Branch getCommonAncestorBranch(Collection<Branch> branches) {
      Branch lowestComAnc = null;
      for (Branch branch : branches) {
        lowestComAnc = getCommonAncestorBranch(lowestComAnc, branch);
      }
      return lowestComAnc;
    }

    /**
     * Folds over the parents, so the result is a proper ancestor of every input. Example: *.1 and
     * *.1.1 give *, not *.1. Returns null for an empty collection.
     */
    public static Branch getCommonProperAncestorBranch(Collection<Branch> branches) {
      Branch lowestComProperAnc = null;
      for (Branch branch : branches) {
        Branch proper = branch.getParent();
        if (proper == null) {
          throw new IllegalArgumentException("root branch has no proper ancestor!");
        }
        lowestComProperAnc = getCommonAncestorBranch(lowestComProperAnc, proper);
      }
      return lowestComProperAnc;
    }
  }

  public enum ErrorCode {
    STEPS_OF_SAME_BRANCH_JOINED,
    BRANCH_ALREADY_JOINED,
    DIFFERENT_IN_BRANCHES_AT_SELECTION_JOIN,
    ROOT_BRANCH_JOINED,
    END_STEP_NOT_ON_ROOT_BRANCH,
    UNEXPECTED_SINK,
    UNRESOLVED_JOIN,
    UNLABELED_STEP;

    public String nameCamelCase() {
      return StringUtilsEx.toCamelCase(name());
    }
  }

  /**
   * An inner class, so it can hand the enclosing decomposition and its current graph model to the
   * error analyzer. The branch list is copied when the error is built.
   */
  public final class SBDError {

    private final ErrorCode code;
    private final ISFCVertex mainVertex;
    private final Collection<Branch> branches;

    private Collection<ISFCElement> illustratingElements;

    private SBDError(ErrorCode code, ISFCVertex mainVertex, Collection<Branch> branches) {
      this.code = code;
      this.mainVertex = mainVertex;
      this.branches = CollectionUtility.createIndependentUnmodifiableList(branches);
    }

    public ErrorCode getCode() {
      return code;
    }

    public ISFCVertex getMainVertex() {
      return mainVertex;
    }

    public Collection<ISFCElement> getIllustratingSFCElements() {
      // Computed on first request and then cached for the lifetime of this error.
      if (illustratingElements == null) {
        illustratingElements = Collections.unmodifiableCollection(
            new SimultaneousBranchDecompositionErrorAnalyzer(this, SimultaneousBranchDecomposition.this,
                graphModel).determineIllustratingSFCElements());
      }
      return illustratingElements;
    }

    public Collection<Branch> getBranches() {
      return branches;
    }

    @Override
    public String toString() {
      StringBuilder b = new StringBuilder();
      b.append(code.nameCamelCase()).append(": ").append(SFCGraphUtil.debugToString(mainVertex));
      if (!branches.isEmpty()) {
        b.append(" / ").append(branches);
      }
      return b.toString();
    }
  }

}
