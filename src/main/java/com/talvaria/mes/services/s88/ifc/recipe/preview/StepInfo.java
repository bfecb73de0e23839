/*
 * Builds a reachability matrix over the steps of an ActivitySet and uses it to order steps and to
 * report predecessors, loops and join transitions. The constructor first collects the loop
 * transitions and then builds the matrix from all other transitions. Next it removes back edges
 * found by an iterative depth-first search and closes the matrix with Warshall's algorithm. Last,
 * it adds loop exit edges for each cycle whose head still leads to the terminal step. All later
 * queries read the finished matrix, and compare also fills a cache keyed by ordered step pairs.
 * Step subsets are BitSets indexed by position in the step list.
 */
package com.talvaria.mes.services.s88.ifc.recipe.preview;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetElement;
import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetLink;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/*
Encapsulate datasweep related data structures and simplify algorithms.
1) Execute graph traversal algorithms on a two dimensional boolean array
2) Logically get rid of cycles

The step info class contains the transitive closure matrix in its adjacency matrix.
It is able to output a predecessor step set.
 */
class StepInfo implements Comparator<ActivitySetStep> {
    private static final Log LOGGER = LogFactory.getLog(StepInfo.class);

    /**
     * Cell [i][j] is true when step j is reachable from step i, with indices taken as positions in
     * steps. The constructor fills it in phases: direct edges, removal of back edges, transitive
     * closure, then loop exit edges merged with their closure.
     */
    private boolean[][] adjacencyMatrix = null;
    /**
     * Transitions whose loop link leads into a step that also has a regular entry; their successor
     * links are left out of the matrix and later count as cycle edges.
     */
    private final Set<ActivitySetTransition> loopTransitions = new HashSet<>();
    private final ActivitySet as;
    /**
     * Every index in the matrix, in StepSet and in Edge is a position in this list, so its order
     * must stay fixed for the life of this object.
     */
    private final List<ActivitySetStep> steps;
    private final int numberOfSteps;
    /**
     * indexOf gives -1 when getInitialStep or getTerminalStep is not in the step list.
     */
    private final int initialStepIdx;
    private final int terminalStepIndex;
    /**
     * Back edges cleared by the depth-first search; fixAdjacencyMatrixDueToCycles later adds an
     * edge from each step entering a loop transition to each step it leads to.
     */
    private final Set<Edge> cycleEdges = new HashSet<>();
    /**
     * Edges tail-side step -> exit step added so that steps after a loop count as successors of
     * the loop body.
     */
    private final Set<Edge> loopExitEdges = new HashSet<>();

    /**
     * Map<Pair<S1, S2>, Int> (<S1,S2>, > 0) -> S2 < S1, (<S1,S2>, < 0) -> S1 < S2, (<S1,S2>, 0) -> S1, S2 could not be compared
     */
    private final Map<Pair<ActivitySetStep, ActivitySetStep>, Integer> compareByCommonPredecessorMap = new HashMap<>();

    StepInfo(final ActivitySet as) {
        this.as = as;
        this.steps = Collections.unmodifiableList(this.as.getSteps());
        this.initialStepIdx = steps.indexOf(as.getInitialStep());
        this.terminalStepIndex = steps.indexOf(as.getTerminalStep());
        this.numberOfSteps = steps.size();
        // Must run before the matrix is built, because initializeAdjacencyMatrix skips the
        // transitions collected here.
        createLoopTransitions();
        createTransitiveClosure();
    }

    private void createLoopTransitions() {
        // Collects the source transition of each loop link that passes isGoodLink; a link whose
        // source is not a transition is ignored.
        for (ActivitySetLink link : (Vector<ActivitySetLink>) (Vector) as.getLinks()) {
            if (isLoop(link)) {
                if (isGoodLink(link)) {
                    final ActivitySetElement from = link.getFrom();
                    if (from instanceof ActivitySetTransition) {
                        loopTransitions.add((ActivitySetTransition) from);
                    }
                }
            }
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("LoopTransitions: " + loopTransitions.size());
        }
    }

    /**
     * Returns a copy, so callers cannot change the set that the matrix build relied on.
     */
    Set<ActivitySetTransition> getLoopTransitions() {
        return new HashSet<>(loopTransitions);
    }

    /**
     * Accepts a link only when its target is a step with at least one incoming link not flagged as
     * loop, e.g. a step entered both from a predecessor and from a loop back. A target reached
     * only through loop links gives false, so that link does not put its transition into
     * loopTransitions.
     */
    private boolean isGoodLink(final ActivitySetLink link) {
        final ActivitySetElement to = link.getTo();
        if (to instanceof ActivitySetStep) {
            final ActivitySetStep step = (ActivitySetStep) to;
            for (ActivitySetLink asl : (Vector<ActivitySetLink>) (Vector) as.getIncomingLinks(step)) {
                if (!isLoop(asl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void createTransitiveClosure() {
        // The phases depend on their order: the search needs the raw matrix, Warshall needs it
        // acyclic, and the loop exit phase needs the closure to find white-path steps.
        try (ATM tm = new ATM("createTransitiveClosure", TimeUnit.SECONDS)) {
            initializeAdjacencyMatrix();
            makeCycleFree();
            createTransitiveClosureWithFloydWarshallAlgorithm();
            fixAdjacencyMatrixDueToCycles();
        }
    }

    private void initializeAdjacencyMatrix() {
        this.adjacencyMatrix = new boolean[numberOfSteps][numberOfSteps];
        for (int i = 0; i < numberOfSteps; i++) {
            final ActivitySetStep step = steps.get(i);
            // Sets [i][j] for each step j reached from step i through a non-loop outgoing
            // transition; a transition with several outgoing steps marks all of them, so each
            // parallel branch becomes a direct successor.
            for (ActivitySetTransition transition : (Vector<ActivitySetTransition>) (Vector) as.getOutgoingTransitions(step)) {
                if (!loopTransitions.contains(transition)) {
                    for (ActivitySetStep successorStep : (Vector<ActivitySetStep>) (Vector) as.getOutgoingSteps(transition)) {
                        this.adjacencyMatrix[i][steps.indexOf(successorStep)] = true;
                    }
                }
            }
        }
    }

    private void makeCycleFree() {
        // Replaces the content of cycleEdges with the detected back edges and clears those edges
        // in the matrix when any were found.
        final CycleProcessor cp = new CycleProcessor();
        if (cp.detectCycles()) {
            cp.removeCycles();
        }
        cycleEdges.clear();
        cycleEdges.addAll(cp.getCycles());
    }

    private void createTransitiveClosureWithFloydWarshallAlgorithm() {
        // After pass k, [i][j] is true when j is reachable from i through intermediate steps with
        // index up to k; e.g. edges 0 -> 1 and 1 -> 2 set [0][2] in pass k = 1. Cost grows with
        // the cube of the step count.
        for (int k = 0; k < numberOfSteps; k++) {
            for (int i = 0; i < numberOfSteps; i++) {
                for (int j = 0; j < numberOfSteps; j++) {
                    this.adjacencyMatrix[i][j] = this.adjacencyMatrix[i][j] || this.adjacencyMatrix[i][k] && this.adjacencyMatrix[k][j];
                }
            }
        }
    }

    private void fixAdjacencyMatrixDueToCycles() {
        // For each cycle edge (tail j -> head i) whose head still reaches a white-path step, links
        // the loop body to the first steps after the loop and drops the handled edges from a
        // working copy.
        addLoopTransitionsToCycles();
        final Set<Edge> cyclesEdges = new HashSet<>(cycleEdges);
        Iterator<Edge> iterator = cyclesEdges.iterator();
        try (ATM tm = new ATM("fixAdjacencyMatrixDueToCycles", TimeUnit.MILLISECONDS)) {
            while (iterator.hasNext()) {
                Edge cycle = iterator.next();
                int i = cycle.getTo();
                int j = cycle.getFrom();
                // Restricting to the terminal step and its predecessors keeps only those
                // successors of the head that still lead to the end.
                final StepSet transitiveClosureOfI = getStepSetTransitiveClosureOf(i, getStepSetPredecessorsOfTerminalStepIncludingTerminalStep());
                if (transitiveClosureOfI.isEmpty()) {
                    // Cycle not on white path
                    continue;
                }
                // removeAll reports whether anything was removed; if nothing was, the restarted
                // iterator would return the same edge again and loop forever, so the loop stops
                // instead.
                if (!cyclesEdges.removeAll(addCycleExitEdgesToAdjacencyMatrix(cycle, determineStepSetLoopExitEdges(j, transitiveClosureOfI)))) {
                    LOGGER.error("Could not reduce cycle edges");
                    break;
                }
                // Restarted because removeAll changed the set the old iterator walked.
                iterator = cyclesEdges.iterator();
            }
            if (!cyclesEdges.isEmpty()) {
                LOGGER.error("Couldn't reduce all cycle edges");
            }
        }
    }

    /**
     * Turns each loop transition into cycle edges from every step entering it to every step it
     * leads to, e.g. B -> T -> A gives B -> A. These edges were never put into the matrix, so the
     * search could not find them.
     */
    private void addLoopTransitionsToCycles() {
        for (ActivitySetTransition t : loopTransitions) {
            List<ActivitySetStep> outgoingSteps = as.getOutgoingSteps(t);
            List<ActivitySetStep> incomingSteps = as.getIncomingSteps(t);
            for (ActivitySetStep si : outgoingSteps) {
                for (ActivitySetStep sj : incomingSteps) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Add cycle by loop transition: " + sj + " -> " + si);
                    }
                    cycleEdges.add(new Edge(steps.indexOf(sj), steps.indexOf(si)));
                }
            }
        }
    }

    /**
     * Returns the exit targets: white-path successors of head i that do not precede tail j and
     * that no other member of that set reaches. Example: A -> B, B loops back to A, A -> C -> E
     * (terminal); A's white-path set is {C, E}, B is not in it, so {C} is returned and B -> C
     * becomes the exit edge. An empty set comes back when the tail already reaches the end.
     */
    private StepSet determineStepSetLoopExitEdges(final int j, final StepSet transitiveClosureOfI) {
        if (!transitiveClosureOfI.get(j)) {
            // There could be more than one loop exit edge when i, j are not on the same path
            final StepSet predecessorsOfJ = getStepSetPredecessorsOf(j, transitiveClosureOfI);
            // Cloned so the caller's set is left unchanged by andNot.
            final StepSet allWhitePathLinksExceptPredecessorsOfJ = (StepSet) transitiveClosureOfI.clone();
            allWhitePathLinksExceptPredecessorsOfJ.andNot(predecessorsOfJ);
            return getStepSetEntrySetOf(allWhitePathLinksExceptPredecessorsOfJ);
        }
        return new StepSet();
    }

    /**
     * Pairs are (from step, to step). They include edges that fixAdjacencyMatrixDueToCycles
     * removed only from its working copy.
     */
    Set<Pair<ActivitySetStep, ActivitySetStep>> getCyles() {
        final Set<Pair<ActivitySetStep, ActivitySetStep>> cycles = new HashSet<>(this.cycleEdges.size());
        for (Edge cycle : cycleEdges) {
            cycles.add(new Pair<>(steps.get(cycle.getFrom()), steps.get(cycle.getTo())));
        }
        return cycles;
    }

    /**
     * Column of the terminal step plus the terminal step itself: the steps on a white path.
     */
    private StepSet getStepSetPredecessorsOfTerminalStepIncludingTerminalStep() {
        StepSet predecessorsOfTerminalStep = getStepSetPredecessorsOf(this.terminalStepIndex);
        predecessorsOfTerminalStep.set(this.terminalStepIndex);
        return predecessorsOfTerminalStep;
    }

    /**
     * Reads row root, limited to members of universe; root itself is included only when
     * [root][root] is set.
     */
    private StepSet getStepSetTransitiveClosureOf(int root, StepSet universe) {
        final StepSet transitiveClosure = new StepSet();
        universe.forEach(i -> {
            if (this.adjacencyMatrix[root][i]) {
                transitiveClosure.set(i);
            }
        });
        return transitiveClosure;
    }

    Set<Pair<ActivitySetStep, ActivitySetStep>> getLoopExitEdges() {
        Set<Pair<ActivitySetStep, ActivitySetStep>> loopEdges = new HashSet<>();
        for (Edge loopEdge : loopExitEdges) {
            loopEdges.add(new Pair<>(steps.get(loopEdge.getFrom()), steps.get(loopEdge.getTo())));
        }
        return loopEdges;
    }

    /**
     * For each exit target j and each tail-side step i, records i -> j as a loop exit edge and
     * merges it into the closure. Returns the edges from each tail-side step to the cycle head,
     * which the caller removes from its working set.
     */
    private List<Edge> addCycleExitEdgesToAdjacencyMatrix(Edge originalCycle, StepSet fromCandidates) {
        final StepSet fromSteps = getJoiningCycleStepsOfParallelStructure(originalCycle);
        fromCandidates.forEach(j -> fromSteps.forEach(i -> {
            // Keep the cycle (do not delete) but establish a successor link for i -> j
            final Edge edge = new Edge(i, j);
            loopExitEdges.add(edge);
            addEdgeWithTransitiveClosureToAdjacencyMatrix(edge);
        }));
        final List<Edge> cyclesEdgesToBeRemoved = new ArrayList<>();
        fromSteps.forEach(i -> cyclesEdgesToBeRemoved.add(new Edge(i, originalCycle.getTo())));
        return cyclesEdgesToBeRemoved;
    }

    private StepSet getJoiningCycleStepsOfParallelStructure(Edge originalCycle) {
        // This local shadows the steps field, which is reached here through this.steps.
        final StepSet steps;
        final ActivitySetStep from = this.steps.get(originalCycle.getFrom());
        final List<ActivitySetTransition> outgoingTransitions = this.as.getOutgoingTransitions(from);
        // A single outgoing transition is taken as the join of parallel branches, so every step
        // entering it is a tail-side step and each branch gets its own exit edge; otherwise only
        // the tail is used.
        if (outgoingTransitions.size() == 1) {
            // There is a joining transition of a parallel structure (in most cases...)
            ActivitySetTransition joiningTransition = outgoingTransitions.get(0);
            final Vector<ActivitySetStep> incomingSteps = this.as.getIncomingSteps(joiningTransition);
            // If the parallel structure is part of a loop we have only one exit to the cycle
            // Example:
            // (i) Step i, parallel j & k, loop exit 1 -> 0, exit 2 -> 1, Final: i: [0, 1] = o(k) + j, j: 0 = o(k)
            // (ii) Step i, parallel i & j, k & l, l & m, n & o, loop exit 1 -> 0, exit 2 = 4 -> 3 = Final: i: [0, 3] = o(j, k, m, n)
            // But it could happen that the cycle is not on a white path (thus not connected to the terminal step)
            // Example:
            // (iii) Step a loops to a, then a goes in parallel to b and c to join in Step d. Goto a (cycle is not connected to the terminal step)
            // Although loop components of the underlying cycle-free graph are restored, we have to take care that the loop exit edges
            // are on a white path and are connecting the terminal step.
            steps = new StepSet(incomingSteps);
        } else {
            // There is no joining transition (ie. loop without a parallel structure)
            steps = new StepSet();
            steps.set(originalCycle.getFrom());
        }
        return steps;
    }

    /**
     * Keeps the matrix transitively closed after adding i -> j: i and every step reaching it now
     * reach j and every step j reaches. Example: with 0 -> 1 and 2 -> 3 known, adding 1 -> 2 sets
     * [0][2], [0][3], [1][2] and [1][3].
     */
    private void addEdgeWithTransitiveClosureToAdjacencyMatrix(Edge edge) {
        final int i = edge.getFrom();
        final StepSet predecessors = predecessorStepSet(i);
        // Add i for closureFrom, if j is terminal then i must be also terminal
        predecessors.set(i);
        final int j = edge.getTo();
        final StepSet successors = successorStepSet(j);
        // Add j for closureTo, if i is predecessor of terminal step then j must be also be predecessor of terminal step
        successors.set(j);
        predecessors.forEach(k -> successors.forEach(l -> adjacencyMatrix[k][l] = true));
    }

    /**
     * Column j of the matrix: the steps that reach j.
     */
    private StepSet predecessorStepSet(int j) {
        StepSet predecessors = new StepSet();
        for (int i = 0; i < numberOfSteps; i++) {
            if (adjacencyMatrix[i][j]) {
                predecessors.set(i);
            }
        }
        return predecessors;
    }

    private StepSet successorStepSet(int i) {
        // Copies row i, so later changes to the set do not touch the matrix.
        return new StepSet(adjacencyMatrix[i]);
    }

    /**
     * Keeps the members that no other member reaches, i.e. the first steps of that subgraph; e.g.
     * {C, E} with C -> E gives {C}.
     */
    private StepSet getStepSetEntrySetOf(StepSet stepSet) {
        final StepSet entrySet = new StepSet();
        stepSet.forEach(step -> {
            if (getStepSetPredecessorsOf(step, stepSet).isEmpty()) {
                entrySet.set(step);
            }
        });
        return entrySet;
    }

    /**
     * The search and Warshall leave the diagonal false, so only a loop exit edge can set it, when
     * its target already reaches a tail-side step.
     */
    boolean isCyclic() {
        for (int i = 0; i < numberOfSteps; i++) {
            if (this.adjacencyMatrix[i][i]) {
                return true;
            }
        }
        return false;
    }

    private boolean isLoop(ActivitySetLink link) {
        // Only an isLoop value equal to 1 counts; null or any other value gives false.
        return Long.valueOf(1).equals(MESNamedUDAActivitySetLink.getIsLoop(link));
    }

    @Override
    public int compare(ActivitySetStep s1, ActivitySetStep s2) {
        // Reachability decides first, and common predecessors are used only when it gives 0.
        // Distinct steps can still compare as 0, e.g. when both reach each other.
        if (s1.equals(s2)) {
            return 0;
        }
        int byS1S2 = compareBySuccessor(s1, s2);
        if (byS1S2 != 0) {
            return byS1S2;
        }
        return compareByCommonPredecessor(s1, s2);
    }

    int compareBySuccessor(ActivitySetStep s1, ActivitySetStep s2) {
        // -1 when only s1 reaches s2, 1 when only s2 reaches s1, 0 when both or neither do. A step
        // missing from steps gives index -1, so the array access throws
        // ArrayIndexOutOfBoundsException.
        final boolean s1s2 = this.adjacencyMatrix[steps.indexOf(s1)][steps.indexOf(s2)];
        final boolean s2s1 = this.adjacencyMatrix[steps.indexOf(s2)][steps.indexOf(s1)];
        if (s1s2 && s2s1) {
            // There are cycles in the graph, therefore we return 0 for both steps to indicate that
            // the steps could not be compared.
            return 0;
        } else if (s1s2) {
            return -1;
        } else if (s2s1) {
            return 1;
        }
        return 0;
    }

    private int compareByCommonPredecessor(final ActivitySetStep s1, final ActivitySetStep s2) {
        // Cached per ordered pair, so (s1, s2) and (s2, s1) are computed and stored separately.
        // Example: A splits into B -> D and C -> E; for D and E the common predecessor set is {A},
        // the representatives are B and C, and sequence numbers 10 versus 20 give a negative
        // result, so D sorts before E.
        final Pair<ActivitySetStep, ActivitySetStep> key = new Pair<>(s1, s2);
        Integer commonPredecessorCompareResult = compareByCommonPredecessorMap.get(key);
        if (commonPredecessorCompareResult != null) {
            return commonPredecessorCompareResult.intValue();
        }
        final Set<? extends ActivitySetStep> commonPredecessors = getCommonPredecessorsOf(s1, s2);
        commonPredecessorCompareResult = compareBySequence(getSmallestPredessorOf(s1, commonPredecessors),
                getSmallestPredessorOf(s2, commonPredecessors));
        compareByCommonPredecessorMap.put(key, commonPredecessorCompareResult);
        return commonPredecessorCompareResult;
    }

    private Set<? extends ActivitySetStep> getCommonPredecessorsOf(final ActivitySetStep s1, final ActivitySetStep s2) {
        // Steps that strictly precede both s1 and s2.
        final Set<ActivitySetStep> commonPredecessors = getPredecessorsOf(s1);
        commonPredecessors.retainAll(getPredecessorsOf(s2));
        return commonPredecessors;
    }

    private ActivitySetStep getSmallestPredessorOf(final ActivitySetStep s1, final Set<? extends ActivitySetStep> commonPredecessors) {
        // Picks the first step on s1's branch after the split: a predecessor of s1 that is not
        // common and whose own predecessors are exactly the common ones. Matches are ordered by
        // name and the first is taken; distinct steps with the same name count as one TreeSet
        // entry.
        final Set<ActivitySetStep> predecessorsOfS1 = getPredecessorsOf(s1);
        // Delete predecessors of common predecessor (which could be also predecessors of s1)
        predecessorsOfS1.removeAll(commonPredecessors);
        // Search the smallest predecessor of s1. Find the one which predecessors equal the common predecessors.
        final Set<ActivitySetStep> candidates = new TreeSet<>((a,b) -> {
            if (Objects.equals(a, b)) {
                return 0;
            }
            return a.getName().compareTo(b.getName());
        });
        for (ActivitySetStep candidate : predecessorsOfS1) {
            if (commonPredecessors.equals(getPredecessorsOf(candidate))) {
                candidates.add(candidate);
            }
        }
        if (candidates.isEmpty()) {
            // No matching predecessor, fall back to the step itself
            candidates.add(s1);
        }
        return candidates.iterator().next();
    }

    /**
     * Compares two steps by their sequence numbers (missing sequence numbers count as 0) and, if equal, by name.
     * @param s1 first step
     * @param s2 second step
     * @return the comparison result
     */
    private int compareBySequence(final ActivitySetStep s1, final ActivitySetStep s2) {
        final Long seqLong1 = MESNamedUDAActivitySetStep.getSequenceNumber(s1);
        Long seq1 = seqLong1 != null ? seqLong1 : 0L;
        final Long seqLong2 = MESNamedUDAActivitySetStep.getSequenceNumber(s2);
        Long seq2 = seqLong2 != null ? seqLong2 : 0L;
        final int compareBySequence;
        // A missing and a zero sequence number are equal here, so both fall through to the name
        // comparison.
        if (seq1.equals(seq2)) {
            compareBySequence = s1.getName().compareTo(s2.getName());
        } else {
            compareBySequence = seq1.compareTo(seq2);
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("compareBySequence: %s, %s = %s", s1, s2, compareBySequence));
        }
        return compareBySequence;
    }

    /**
     * Steps that this step reaches without being reached back; the step itself is excluded because
     * its diagonal cell gives 0 either way.
     */
    Set<ActivitySetStep> getTransitiveClosureOf(ActivitySetStep step) {
        final Set<ActivitySetStep> transitiveClosure = new HashSet<>();
        for (ActivitySetStep s2 : steps) {
            if (compareBySuccessor(step, s2) < 0) {
                transitiveClosure.add(s2);
            }
        }
        return transitiveClosure;
    }

    /**
     * Reads the transition's own parent set rather than as, and throws IllegalArgumentException
     * when no step enters the transition.
     */
    List<ActivitySetStep> getDirectPredecessorStepsOf(final ActivitySetTransition transition) {
        final ActivitySet activitySet = transition.getParent();
        final List<ActivitySetStep> steps = activitySet.getIncomingSteps(transition);
        if (steps.isEmpty()) {
            throw new IllegalArgumentException("Transition: " + transition + " has no predecessor step");
        }
        return steps;
    }

    /**
     * Reads the transition's own parent set and throws IllegalArgumentException when the
     * transition leads to no step.
     */
    List<ActivitySetStep> getDirectSuccessorStepsOf(ActivitySetTransition transition) {
        final List<ActivitySetStep> steps = transition.getParent().getOutgoingSteps(transition);
        if (steps.isEmpty()) {
            throw new IllegalArgumentException("Transition: " + transition + " has no successor step");
        }
        return steps;
    }

    private Set<ActivitySetStep> getPredecessorsOf(final ActivitySetStep s) {
        return getPredecessorsOf(s, steps);
    }

    /**
     * Each candidate is looked up with indexOf, so a query over all steps costs time quadratic in
     * the step count.
     */
    private Set<ActivitySetStep> getPredecessorsOf(final ActivitySetStep s, final Collection<ActivitySetStep> universe) {
        final Set<ActivitySetStep> predecessors = new HashSet<>();
        for (ActivitySetStep s2 : universe) {
            if (compareBySuccessor(s2, s) < 0) {
                predecessors.add(s2);
            }
        }
        return predecessors;
    }

    /**
     * Column i: every step that reaches step i.
     */
    private StepSet getStepSetPredecessorsOf(int i) {
        final StepSet predecessors = new StepSet();
        for (int j = 0; j < numberOfSteps; j++) {
            if (adjacencyMatrix[j][i]) {
                predecessors.set(j);
            }
        }
        return predecessors;
    }

    /**
     * Column i limited to the members of universe.
     */
    private StepSet getStepSetPredecessorsOf(int i, StepSet universe) {
        final StepSet predecessors = new StepSet();
        universe.forEach(j -> {
            if (this.adjacencyMatrix[j][i]) {
                predecessors.set(j);
            }
        });
        return predecessors;
    }

    /**
     * Direct predecessors of the transition plus every step that strictly precedes one of them;
     * throws like getDirectPredecessorStepsOf when no step enters it.
     */
    Set<ActivitySetStep> getPredecessorsOf(final ActivitySetTransition transition) {
        final List<ActivitySetStep> directPredecessorStepsOf = getDirectPredecessorStepsOf(transition);
        final Set<ActivitySetStep> predecessors = new HashSet<>();
        for (ActivitySetStep step : directPredecessorStepsOf) {
            predecessors.addAll(getPredecessorsOf(step));
        }
        predecessors.addAll(directPredecessorStepsOf);
        return predecessors;
    }

    /**
     * Join transitions have more than one incoming link and are sorted with the fewest predecessor
     * steps first. Collections.sort is stable, so equal counts keep the order of getTransitions.
     */
    public List<ActivitySetTransition> getJoinTransitions() {
        final List<ActivitySetTransition> joins = new ArrayList<>();
        for (ActivitySetTransition asst : (Vector<ActivitySetTransition>) (Vector) as.getTransitions()) {
            Vector<ActivitySetLink> incomingLinks = as.getIncomingLinks(asst);
            if (incomingLinks.size() > 1) {
                joins.add(asst);
            }
        }
        Collections.sort(joins, (a, b) -> {
            int predecessors1 = getPredecessorsOf(a).size();
            int predecessors2 = getPredecessorsOf(b).size();
            int c = predecessors1 - predecessors2;
            if (c < 0) {
                return -1;
            } else if (c > 0) {
                return 1;
            }
            return 0;
        });
        return joins;
    }

    public ActivitySet getActivitySet() {
        return as;
    }

    /**
     * Bit i stands for position i in the enclosing step list; as an inner class it uses that
     * object's list and count, so sets from different StepInfo objects must not be mixed.
     */
    protected class StepSet extends BitSet {
        private static final long serialVersionUID = 1L;

        StepSet() {
           super(numberOfSteps);
        }

        /**
         * Steps not found in the list are skipped, since indexOf gives -1.
         */
        public StepSet(List<ActivitySetStep> steps) {
            for (final ActivitySetStep step : steps) {
                final int stepIndex = StepInfo.this.steps.indexOf(step);
                if (stepIndex >= 0) {
                    this.set(stepIndex);
                }
            }
        }

        /**
         * Expects a full matrix row; any other length is rejected.
         */
        StepSet(boolean[] bitArray) {
            if (bitArray.length != numberOfSteps) {
                throw new IllegalArgumentException("Wrong array length, expected: " + numberOfSteps + ", actual: " + bitArray.length);
            }
            for (int i = 0; i < bitArray.length; i++) {
                if (bitArray[i]) {
                    this.set(i);
                }
            }
        }

        /**
         * Visits set bits in ascending order and stops when nextSetBit returns -1.
         */
        void forEach(IntConsumer bitConsumer) {
            Objects.requireNonNull(bitConsumer);
            for (int i = this.nextSetBit(0); i >= 0; i = this.nextSetBit(i + 1)) {
                bitConsumer.accept(i);
            }
        }

        /**
         * Maps set bits back to steps in index order.
         */
        public List<ActivitySetStep> getSteps() {
            final List<ActivitySetStep> steps = new ArrayList<>();
            forEach(i -> {
                steps.add(StepInfo.this.steps.get(i));
            });
            return steps;
        }

        @Override
        public String toString() {
            final List<String> addresses = new ArrayList<>();
            forEach(i -> {
                addresses.add(StepInfo.this.steps.get(i).toString());
            });
            return "[" + StringUtils.join(addresses, ", ") + "]";
        }
    }

    /**
     * Detects cycles by an iterative depth-first search on the adjacency matrix.
     */
    private class CycleProcessor {
        /**
         * A step that is visited but not finished lies on the current search path, which is how a
         * back edge is recognised.
         */
        private final boolean[] visited = new boolean[numberOfSteps];
        private final boolean[] finished = new boolean[numberOfSteps];
        /**
         * Back edges as (parent step, step revisited on the current path).
         */
        private final Set<Edge> cycles = new HashSet<>();
        /**
         * Pending frames of the search, kept here instead of using recursion, so its depth does
         * not depend on the thread's call stack.
         */
        private final Stack<StackFrame> stack = new Stack<>();

        /**
         * Returns true and logs a warning when at least one back edge was found.
         */
        private boolean detectCycles() {
            cycles.clear();
            depthFirstSearch();
            final boolean hasCycles = !cycles.isEmpty();
            if (hasCycles) {
                LOGGER.warn(String.format("ActivitySet: %s, cycles found: %d", StepInfo.this.as, cycles.size()));
            }
            return hasCycles;
        }

        private Set<Edge> getCycles() {
            return Collections.unmodifiableSet(this.cycles);
        }

        /**
         * Removes the detected cycle edges from the original adjacency matrix.
         */
        private void removeCycles() {
            for (Edge cycle : cycles) {
                final int i = cycle.getFrom();
                final int j = cycle.getTo();
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Remove cycle: " + getName(i) + " -> " + getName(j) + " was: "+ StepInfo.this.adjacencyMatrix[i][j]);
                }
                StepInfo.this.adjacencyMatrix[i][j] = false;
            }
        }

        /**
         * Starts at the initial step so its region is searched first, then tries every index so
         * steps unreachable from it are covered; steps already finished return at once.
         */
        private void depthFirstSearch() {
            for (int i = 0; i < numberOfSteps; i++) {
                visited[i] = false;
                finished[i] = false;
            }
            dfs(initialStepIdx);
            for (int i = 0; i < numberOfSteps; i++) {
                dfs(i);
            }
        }

        /**
         * Each turn processes the top frame, which either pushes a child frame or switches to
         * RETURN, until the root frame is popped.
         */
        private void dfs(int v) {
            stack.push(new StackFrame(v));
            while (!stack.isEmpty()) {
                dfsBody(stack.peek());
            }
        }

        /**
         * INVOKE runs once per frame, on entry; after a child returns, its parent is resumed
         * inside the RETURN branch. Example 0 -> 1 -> 0: frame 0 pushes frame 1, frame 1 pushes a
         * frame for 0, step 0 is visited but not finished, so edge 1 -> 0 is recorded and the
         * frames unwind.
         */
        private void dfsBody(StackFrame stackFrame) {
            switch (stackFrame.mode) {
                case INVOKE: {
                    final int v = stackFrame.v;
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(String.format("%sdfs v: %s", getIndentStr(stack.size() - 1), getName(v)));
                    }
                    if (finished[v]) {
                        continueAfterReturn();
                    } else if (visited[v]) {
                        // cycleStart is the step whose successor scan pushed this frame, so the
                        // recorded edge runs from that step to v.
                        int l = stackFrame.cycleStart;
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("Cycle found: " + getName(l) + " -> " + getName(v));
                        }
                        cycles.add(new Edge(l,v));
                        continueAfterReturn();
                    } else {
                        visited[v] = true;
                        dfsOfSuccessors(stackFrame);
                    }
                    break;
                }
                case RETURN: {
                    final StackFrame.Continue continueAfterReturn = stackFrame.continueAfterReturn;
                    stack.pop();
                    if (!stack.isEmpty()) {
                        StackFrame poppedStackFrame = stack.peek();
                        // Every child frame carries DFS_OF_SUCCESSORS, so its parent resumes
                        // scanning at w; only the root carries EXIT, and it is the last frame
                        // popped.
                        if (continueAfterReturn == StackFrame.Continue.DFS_OF_SUCCESSORS) {
                            dfsOfSuccessors(poppedStackFrame);
                        } else {
                            continueAfterReturn();
                        }
                    }
                    break;
                }
                default: {
                    throw new IllegalStateException("Unsupported mode: " + stackFrame.mode);
                }
            }
        }

        /**
         * Scans row v from w, pushes a frame for the first successor and moves w past it so the
         * next resume continues after it; when the row is exhausted the step is finished and its
         * frame turns to RETURN.
         */
        private void dfsOfSuccessors(final StackFrame stackFrame) {
            final int v = stackFrame.v;
            for (; stackFrame.w < numberOfSteps; stackFrame.w++) {
                if (StepInfo.this.adjacencyMatrix[v][stackFrame.w]) {
                    stack.push(new StackFrame(v, stackFrame.w, StackFrame.Continue.DFS_OF_SUCCESSORS));
                    stackFrame.w++;
                    return;
                }
            }
            finished[v] = true;
            continueAfterReturn();
        }

        /**
         * At every call site the top frame is the one to finish, including the parent after a pop.
         */
        private void continueAfterReturn() {
            stack.peek().mode = StackFrame.Mode.RETURN;
        }

        private String getName(int i) {
            return getName(StepInfo.this.steps.get(i));
        }

        /**
         * Uses the recipe entity name, appends toString when it differs, and falls back to
         * toString alone when the name is empty or null.
         */
        private String getName(ActivitySetStep step) {
            final String stepName = MESNamedUDAActivitySetStep.getRecipeEntityName(step);
            final String stepToString = step.toString();
            final String name = StringUtils.equals(stepName, stepToString) ? stepName : stepName + ":" + stepToString;
            return StringUtils.isEmpty(stepName) ? stepToString : name;
        }

        /**
         * One space per stack level below the top, for debug output.
         */
        private String getIndentStr(int indent) {
            final StringBuilder indentStr = new StringBuilder();
            for (int i = 0; i < indent; i++) {
                indentStr.append(' ');
            }
            return indentStr.toString();
        }
    }

    /**
     * One pending step of the iterative search: v is the step, w the next successor index to scan,
     * and mode says whether the frame is being entered or finished.
     */
    private static class StackFrame {
        private enum Mode {
            INVOKE,
            RETURN
        }

        private enum Continue {
            EXIT,
            DFS_OF_SUCCESSORS
        }

        /**
         * Stays 0 for root frames, where it is never read: when a root is pushed the stack is
         * empty, so the step is either new or already finished.
         */
        private int cycleStart;
        private final int v;
        private int w = 0;
        private Mode mode;
        private final Continue continueAfterReturn;

        StackFrame(final int v) {
            this.v = v;
            this.mode = Mode.INVOKE;
            this.continueAfterReturn = Continue.EXIT;
        }

        /**
         * Child frame for successor w of step l; after it returns, the search resumes scanning l's
         * successors.
         */
        StackFrame(final int l, final int w, final Continue continueAfterReturn) {
            this.cycleStart = l;
            this.v = w;
            this.mode = Mode.INVOKE;
            this.continueAfterReturn = continueAfterReturn;
        }

        @Override
        public String toString() {
            return String.format("mode: %s, l: %d, v: %d, w: %d, continue: %s", mode, cycleStart, v, w, continueAfterReturn);
        }
    }

    /**
     * Lets phases be timed with try-with-resources; it passes the name, LOGGER, DEBUG level and
     * unit to AutoTimeMeasurementUtility and closes it when the block ends.
     */
    private static class ATM implements AutoCloseable {
        private final AutoTimeMeasurementUtility tm;

        public ATM(String identifier, TimeUnit timeUnit) {
            this.tm = new AutoTimeMeasurementUtility(identifier, LOGGER, Level.DEBUG, timeUnit);
        }

        @Override
        public void close() {
            tm.close();
        }
    }
}
