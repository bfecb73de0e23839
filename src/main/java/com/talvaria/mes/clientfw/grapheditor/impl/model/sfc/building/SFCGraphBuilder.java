package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.ClosestOpenForkFinder;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.ForkEquivalenceChecker;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.ISFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPointOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.SFCVertexPair;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCGraphBuilder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.ConnectedComponents;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Extends {@link SFCGraphBuilderGrouping} by methods that connect elements or edges or implement compound
 * operations of connecting or grouping elements.
 * <br/>
 * @see #canInsertStepSequentiallyAtStep(ISFCStepOrGroup, boolean) canInsertStepSequentiallyAtStep
 * @see #forkSimultaneousBranchBeside(ISFCStepOrGroup, boolean) forkSimultaneousBranchBeside
 * @see #forkSelectionBranchBeside(ISFCStepOrGroup, boolean) forkSelectionBranchBeside
 * @see #joinClosestOpenBranch(ISFCStepOrGroup) joinClosestOpenBranch
 */
public class SFCGraphBuilder extends SFCGraphBuilderGrouping implements ISFCGraphBuilder
{
    public SFCGraphBuilder() {}

    public SFCGraphBuilder(ISFCGraphModel graphModel) {
        super(graphModel);
    }

    @Override
    public SFCVertexPair<ISFCStep, ISFCStep> createTerminalSteps(Point2D location) {
        beginModification();
        try {
            ISFCStep startStep = createStartStep(location);
            ISFCStep endStep   = createEndStep(null);
            // The end step is created without a location, and the two steps are joined by an
            // inserted transition.
            connectSteps(startStep, endStep);
            return new SFCVertexPair<>(startStep, endStep);
        }
        finally {
            endModification();
        }
    }

    @Override
    public SFCVertexPair<ISFCSimultaneousBranchingPoint, ISFCSimultaneousBranchingPoint>
            createSimultaneousBranch(Point2D locationSplit, Point2D locationJoin) {
        beginModification();
        try {
            // construct a simultaneous branch consisting of 2 unconnected branching points
            ISFCSimultaneousBranchingPoint splitPoint =
                    createSimultaneousBranchingPoint(BranchingPointKind.FORK, locationSplit);
            ISFCSimultaneousBranchingPoint joinPoint  =
                    createSimultaneousBranchingPoint(BranchingPointKind.JOIN, locationJoin);
            return new SFCVertexPair<>(splitPoint, joinPoint);
        }
        finally {
            endModification();
        }
    }

    @Override
    public boolean canInsertStepSequentiallyAtStep(ISFCStepOrGroup atStepOrGroup, boolean insertAfter) {
        // Inserting after needs an outgoing edge from the step, inserting before needs an incoming
        // edge.
        if(insertAfter) {
            return getBlackBoxModel().isAcceptableSource(atStepOrGroup);
        }
        else {
            return getBlackBoxModel().isAcceptableTarget(atStepOrGroup);
        }
    }

    @Override
    public ISFCTransition insertStepSequentiallyAtStep(ISFCStepOrGroup newStepOrGroup,
            ISFCStepOrGroup atStepOrGroup, boolean insertAfter) {
        return insertNewStepOrGroupWithNewTransitionAtStep(() -> newStepOrGroup, atStepOrGroup, insertAfter);
    }

    /**
     * Common implementation for insertStepSequentiallyAtStep and insertTransitionAndStepAtStepOrGroup.
     * It inserts a new step and the transition connected to it into the graph.
     * @param newStepSupplier       a supplier that constructs a new {@link ISFCStepOrGroup}.
     * @param atStepOrGroup         Step or group to which the new step with the connecting transition will
     *                              be connected.
     * @param insertAfter           If true, then the new step will be inserted as the successor of the
     *                              atStepOrGroup. Otherwise, the new step will be inserted as the predecessor
     *                              of the step or group.
     * @return the newly inserted transition or null if inserting is not possible (the step or group does
     *                              not accept the connection).
     */
    private ISFCTransition insertNewStepOrGroupWithNewTransitionAtStep(Supplier<ISFCStepOrGroup> newStepSupplier,
            ISFCStepOrGroup atStepOrGroup, boolean insertAfter) {
        if(insertAfter) {
            return insertNewStepOrGroupWithNewTransitionAfter(newStepSupplier, atStepOrGroup);
        }
        else {
            return insertNewStepOrGroupWithNewTransitionBefore(newStepSupplier, atStepOrGroup);
        }
    }

    /**
     * A version of {@link #insertStepSequentiallyAtStep} implementation which always inserts
     * a new step AFTER the given step.
     * @param newStepSupplier       a supplier that constructs a new {@link ISFCStepOrGroup}.
     * @param step                  Step or group after which the new step with the connecting transition
     *                              will be connected.
     * @return the newly inserted transition or null if inserting is not possible (the step or group does
     *                              not accept an outgoing connection).
     */
    private ISFCTransition insertNewStepOrGroupWithNewTransitionAfter(
            Supplier<ISFCStepOrGroup> newStepSupplier, ISFCStepOrGroup step) {
        if(!getBlackBoxModel().isAcceptableSource(step)) {
            return null;
        }
        beginModification();
        try {
            // The supplier is called only after the acceptance check and inside the modification,
            // so a rejected insert creates no step. Below the existing step comes the new
            // transition, then the new step.
            ISFCTransition newTransition = createTransition(null, null);
            placeConnectedChainBelow(step, Arrays.asList(
                    newTransition, newStepSupplier.get()));
            return newTransition;
        }
        finally {
            endModification();
        }
    }

    /**
     * A version of {@link #insertStepSequentiallyAtStep} implementation which always inserts
     * a new step BEFORE the given step.
     * @param newStepSupplier       a supplier that constructs a new {@link ISFCStepOrGroup}.
     * @param step                  Step or group before which the new step with the connecting transition
     *                              will be connected.
     * @return the newly inserted transition or null if inserting is not possible (the step or group does
     *                              not accept an incoming connection).
     */
    private ISFCTransition insertNewStepOrGroupWithNewTransitionBefore(
            Supplier<ISFCStepOrGroup> newStepSupplier, ISFCStepOrGroup step) {
        if(!getBlackBoxModel().isAcceptableTarget(step)) {
            return null;
        }
        beginModification();
        try {
            ISFCTransition newTransition = createTransition(null, null);
            // The chain is step then transition, so the new transition lies next to the existing
            // step.
            placeConnectedChainAbove(step, Arrays.asList(
                    newStepSupplier.get(), newTransition));
            return newTransition;
        }
        finally {
            endModification();
        }
    }

    @Override
    public SFCVertexPair<ISFCTransition, ISFCStep> insertTransitionAndStepAtStepOrGroup(
            ISFCStepOrGroup stepOrGroup, boolean insertAfter) {
        // The supplier stores the new step in the reference so that it can be returned afterwards.
        AtomicReference<ISFCStep> newStepAtom = new AtomicReference<>();
        // The reference is filled only when the supplier runs. A null transition signals that it
        // did not, and then no pair is built.
        ISFCTransition newTransition =
                insertNewStepOrGroupWithNewTransitionAtStep(
                        () -> createAndStoreNewStep(newStepAtom), stepOrGroup, insertAfter);
        return (newTransition != null) ?
                new SFCVertexPair<>(newTransition, newStepAtom.get()) : null;
    }

    private ISFCStepOrGroup createAndStoreNewStep(AtomicReference<ISFCStep> stepAtom) {
        ISFCStep newStep = createRegularStep(null, null);
        stepAtom.set(newStep);
        return newStep;
    }

    @Override
    public SFCVertexPair<ISFCTransition, ISFCStep> insertTransitionAndStepAfterStep(ISFCStep step) {
        return insertTransitionAndStepAtStepOrGroup(step, true);
    }

    @Override
    public SFCVertexPair<ISFCStep, ISFCTransition> insertStepAndTransitionBeforeStep(ISFCStep step) {
        SFCVertexPair<ISFCTransition, ISFCStep> inserted = insertTransitionAndStepAtStepOrGroup(step, false);
        // The swap turns (transition, step) into (step, transition), matching the order in which
        // they lie above the given step.
        return (inserted != null) ? inserted.swapped() : null;
    }

    @Override
    public SFCVertexPair<ISFCStep, ISFCTransition> insertStepAndTransitionAfterTransition(
            ISFCTransition transition) {
        // The supplier stores the new step in the reference so that it can be returned afterwards.
        AtomicReference<ISFCStep> newStepAtom = new AtomicReference<>();
        ISFCTransition newTransition =
                insertNewStepOrGroupWithNewTransitionAfterTransition(
                        () -> createAndStoreNewStep(newStepAtom), transition);
        return (newTransition != null) ?
                new SFCVertexPair<>(newStepAtom.get(), newTransition) : null;
    }

    /**
     * This method contains the common insertion logic for
     * {@link #insertStepAndTransitionAfterTransition} and {@link #createNewStepAndPlaceItAboveTail}.
     * It places a new step followed by a new transition below an existing transition.
     * @param newStepSupplier   a supplier that constructs a new {@link ISFCStepOrGroup}.
     * @param transition        Transition below which the new step is placed.
     * @return the newly inserted transition or null if inserting is not possible (the transition does
     *                          not accept an outgoing connection).
     */
    private ISFCTransition insertNewStepOrGroupWithNewTransitionAfterTransition(
            Supplier<ISFCStepOrGroup> newStepSupplier, ISFCTransition transition) {
        if(!getBlackBoxModel().isAcceptableSource(transition)) {
            return null;
        }
        beginModification();
        try {
            ISFCTransition newTransition = createTransition(null, null);
            // Below an existing transition the new step must come first, followed by its own new
            // transition.
            placeConnectedChainBelow(transition, Arrays.asList(
                    newStepSupplier.get(), newTransition));
            return newTransition;
        }
        finally {
            endModification();
        }
    }

    @Override
    public boolean canForkSelectionBranchBeside(ISFCStepOrGroup step) {
        // A null supplier is acceptable because checkOnly returns before the supplier is used.
        return forkSelectionBranchBesideInternal(null, step, true, true);
    }

    @Override
    public boolean forkSelectionBranchBeside(ISFCStepOrGroup stepOrGroupOnNewBranch,
            ISFCStepOrGroup contextStepOrGroup, boolean toTheRight) {
        return forkSelectionBranchBesideInternal(
                () -> stepOrGroupOnNewBranch, contextStepOrGroup, toTheRight, false);
    }

    /**
     * This method implements the common logic for {@link #canForkSelectionBranchBeside} and
     * {@link #forkSelectionBranchBeside}.
     * @param newStepSupplier       a supplier that constructs a new step on a new branch.
     * @param contextStep           Context step or group used to create new branch. See {@link #forkSelectionBranchBeside}.
     * @param toTheRight            True means new branch is expected to be on the right side of the context
     *                              step; false indicates left.
     * @param checkOnly             If true, only checking will be done without modifying the graph.
     * @return true if the new branch was created or, in case of <code>checkOnly</code>,
     *                              if a new branch can be created next to the context step.
     */
    private boolean forkSelectionBranchBesideInternal(
            Supplier<ISFCStepOrGroup> newStepSupplier, ISFCStepOrGroup contextStep, boolean toTheRight,
            boolean checkOnly) {
        BlackBoxGraphModelForBuilding model = getBlackBoxModel();
        if(!validateForkSelectionBranchBeside(contextStep, model)) {
            return false;
        }
        if(checkOnly) {
            return true;
        }
        beginModification();
        try {
            ISFCStepOrGroup newStep = newStepSupplier.get();
            // check for special case of forking next to sole step
            ISFCVertexOrGroup rootStep = model.getRoot(contextStep);
            // validateForkSelectionBranchBeside returned true only when the root's predecessor is
            // null or a transition, so this cast holds.
            ISFCTransition transition = (ISFCTransition)model.getPredecessor(rootStep);
            // Case 3: a lone step gets a transition above it first, because a selection fork may
            // only lead into transitions.
            if(transition == null) {
                transition = createTransition(null, null);
                placeConnectedChainAbove(contextStep, Collections.singletonList(transition));
            }
            ISFCSelectionBranchingPoint branchSplitPoint;
            // For a transition created just above, the predecessor is null, so a new selection
            // fork is always created in case 3.
            ISFCVertexOrGroup upstreamBranchingPoint = model.getPredecessor(transition);
            if(upstreamBranchingPoint instanceof ISFCSelectionBranchingPoint) {
                // use the existing upstream branching point
                branchSplitPoint = (ISFCSelectionBranchingPoint)upstreamBranchingPoint;
            }
            else {
                // create a new selection split with transition between it and the contextStep
                branchSplitPoint = createSelectionBranchingPoint(BranchingPointKind.FORK, null);
                // In case 2 the new fork goes between the existing predecessor and the transition.
                // The validator checked that both accept this connection.
                placeConnectedChainAbove(transition, Collections.singletonList(branchSplitPoint));
            }

            // create a transition above the new step on the new branch and align the new branch
            // with the parent branching point.
            ISFCVertexOrGroup newTransition = createTransition(null, null);
            // The transition comes first so that the new branch leaves the selection fork through
            // a transition, like the existing branch.
            List<ISFCVertexOrGroup> newChain = Arrays.asList(newTransition, newStep);
            placeAndChainVerticesWithWorkflowEdgesInternal(branchSplitPoint, null, newChain,
                    calculateEntryXForNewBranchBelowFork(newChain, branchSplitPoint, toTheRight, model));
            centerBranchingPointHorizontally(branchSplitPoint);
        }
        finally {
            endModification();
        }
        return true;
    }

    @SuppressWarnings("JavadocReference")
    /**
     * This method implements the common validation logic for {@link #canForkSelectionBranchBeside} and
     * {@link #forkSelectionBranchBeside}.
     * There are 3 cases to consider:
     * <li/> The context vertex is on an open selection branch: the root of the context vertex
     *  is a step, its predecessor is a transition and that one's predecessor is the selection branching point.
     * <li/> The context is on a single step with a predecessor transition: the root of the context vertex
     *  is a step and its predecessor is a transition
     * <li/> The context is on a single step with no predecessor: the root of the context vertex
     *  is a step without a predecessor
     * <br/>
     * In all 3 cases the context is valid for forking a selection branch provided, that the closest
     * upstream branching point, if any, is a selection fork. In the case a new fork is being created,
     * i.e. cases 2 and 3, the constraints on the fork insertion point must be satisfied.
     * @param contextStep           Context step used as a reference for creating new branch.
     * @return true if a new branch can be created next to the context step.
     */
    private boolean validateForkSelectionBranchBeside(ISFCStepOrGroup contextStep,
            BlackBoxGraphModelForBuilding model) {
        ISFCStepOrGroup sourceStepOrGroup;
        // ensure, regardless of what the contextStep was, that we're going to analyze the root of the
        // step or group.
        if(model.isRoot(contextStep)) {
            sourceStepOrGroup = contextStep;
        }
        else {
            sourceStepOrGroup = model.getRoot(contextStep);
            // A non-root context is accepted only as the entry vertex of its root, because the new
            // fork is attached above the root.
            if(!model.isEntryVertex(contextStep, sourceStepOrGroup)) {
                return false;
            }
        }
        // Terminal steps cannot be used as context.
        if(model.isTerminalStep(sourceStepOrGroup)) {
            return false;
        }
        ISFCVertexOrGroup predecessor = model.getPredecessor(sourceStepOrGroup);
        // A null predecessor passes this test as well; the cast of null succeeds and is handled as
        // case 3 below.
        if(predecessor == null || predecessor instanceof ISFCTransition) {
            ISFCTransition predecessorTransition = (ISFCTransition)predecessor;
            ISFCVertexOrGroup predePredecessor = model.getPredecessor(predecessorTransition);
            if(predecessorTransition == null) {
                // case 3, only validate against the context step
                return model.isAcceptableTarget(contextStep);
            }
            else if(SFCGraphUtil.isBranchingPoint(predePredecessor)) {
                // cases 1 and 2, only filter regarding the branching point
                return SFCGraphUtil.isSelectionFork(predePredecessor) &&
                        model.isAcceptableSource(predePredecessor);
            }
            else { // no branching point above; validate the insertion point of the new fork
                // Without a branching point above, a new fork will sit between predePredecessor
                // and the transition. That requires predePredecessor to accept an outgoing edge
                // and the transition to accept an incoming one.
                return (predePredecessor == null || model.isAcceptableSource(predePredecessor)) &&
                       model.isAcceptableTarget(predecessorTransition);
            }
        }
        else {
            // the predecessor is neither absent nor a transition -> cannot fork here
            return false;
        }
    }

    @Override
    public ISFCStep forkSelectionBranchBeside(ISFCStepOrGroup contextStep, boolean toTheRight) {
        // The supplier stores the new step in the reference so that it can be returned afterwards.
        AtomicReference<ISFCStep> newStepAtom = new AtomicReference<>();
        return forkSelectionBranchBesideInternal(() -> createAndStoreNewStep(newStepAtom), contextStep,
                toTheRight, false) ? newStepAtom.get() : null;
    }

    @Override
    public boolean canForkSimultaneousBranchBeside(ISFCStepOrGroup step) {
        return forkSimultaneousBranchBesideInternal(null, step, true, true);
    }

    @Override
    public boolean forkSimultaneousBranchBeside(ISFCStepOrGroup stepOrGroupOnNewBranch,
            ISFCStepOrGroup contextStepOrGroup, boolean toTheRight) {
        return forkSimultaneousBranchBesideInternal(
                () -> stepOrGroupOnNewBranch, contextStepOrGroup, toTheRight, false);
    }

    /**
     * This method implements the common logic for {@link #canForkSimultaneousBranchBeside} and
     * {@link #forkSimultaneousBranchBeside}.
     * @param newStepSupplier       a supplier that constructs a new step on a new branch.
     * @param contextStep           Context step or group used to create new branch. See {@link #forkSimultaneousBranchBeside}.
     * @param toTheRight            True means new branch is expected to be on the right side of the context
     *                              step; false indicates left.
     * @param checkOnly             If true, only checking will be done without modifying the graph.
     * @return true if the new branch was created or, in case of <code>checkOnly</code>,
     *                              if a new branch can be created next to the context step.
     */
    private boolean forkSimultaneousBranchBesideInternal(Supplier<ISFCStepOrGroup> newStepSupplier,
            ISFCStepOrGroup contextStep, boolean toTheRight, boolean checkOnly) {
        BlackBoxGraphModelForBuilding model = getBlackBoxModel();
        if(!validateForkSimultaneousBranchBeside(contextStep, model)) {
            return false;
        }
        if(checkOnly) {
            return true;
        }
        beginModification();
        try {
            ISFCStepOrGroup newStep = newStepSupplier.get();
            // check if the context step has an upstream split
            ISFCVertexOrGroup rootStep = model.getRoot(contextStep);
            ISFCVertexOrGroup upstreamBranchingPoint = model.getPredecessor(rootStep);
            ISFCSimultaneousBranchingPoint branchSplitPoint;
            ISFCSimultaneousBranchingPoint correspondingBranchJoinPoint;
            // The validator allows only a simultaneous fork as a branching-point predecessor, so
            // any other predecessor means a new fork must be inserted.
            if(upstreamBranchingPoint instanceof ISFCSimultaneousBranchingPoint) {
                // use the existing upstream branching point
                branchSplitPoint = (ISFCSimultaneousBranchingPoint)upstreamBranchingPoint;
                // This is null when the fork has no corresponding join. The new branch is then
                // left open below the fork.
                correspondingBranchJoinPoint =
                        SFCGraphUtil.getCorrespondingBranchingPoint(getModel(), branchSplitPoint);
            }
            else {
                // create a new simultaneous split directly above the contextStep
                branchSplitPoint = createSimultaneousBranchingPoint(BranchingPointKind.FORK, null);
                // The new fork goes directly above the context step. Simultaneous forks lead into
                // steps, so no transition is inserted.
                placeConnectedChainAbove(contextStep, Collections.singletonList(branchSplitPoint));
                correspondingBranchJoinPoint = null;
            }

            // position the new step vertically aligned with the branching point
            List<ISFCVertexOrGroup> newChain = Collections.singletonList(newStep);
            placeAndChainVerticesWithWorkflowEdgesInternal(branchSplitPoint, null, newChain,
                    calculateEntryXForNewBranchBelowFork(newChain, branchSplitPoint, toTheRight, model));
            centerBranchingPointHorizontally(branchSplitPoint);
            if(correspondingBranchJoinPoint != null) {
                // there is a corresponding JOIN; connect the newly created step to it
                model.createEdge(newStep, correspondingBranchJoinPoint);
                centerBranchingPointHorizontally(correspondingBranchJoinPoint);
            }
        }
        finally {
            endModification();
        }
        return true;
    }

    @SuppressWarnings("JavadocReference")
    /**
     * This method implements the common validation logic for {@link #canForkSimultaneousBranchBeside} and
     * {@link #forkSimultaneousBranchBeside}.
     * There are 3 cases to consider:
     * <li/> The context vertex is on an open simultaneous branch: the root of the context vertex
     *  is a step and its predecessor is the simultaneous branching point.
     * <li/> The context is on a single step with a predecessor transition: the root of the context vertex
     *  is a step and its predecessor is a transition
     * <li/> The context is on a single step with no predecessor: the root of the context vertex
     *  is a step without predecessor.
     * <br/>
     * In all 3 cases the context is valid for forking a simultaneous branch provided, that the closest
     * upstream branching point, if any, is a simultaneous fork. In the case a new fork is being created,
     * i.e. cases 2 and 3, the constraints on the fork insertion point must be satisfied.
     * @param contextStep           Context step used as a reference for creating new branch.
     * @return true if a new branch can be created next to the context step.
     */
    private boolean validateForkSimultaneousBranchBeside(ISFCStepOrGroup contextStep,
            BlackBoxGraphModelForBuilding model) {
        ISFCStepOrGroup sourceStepOrGroup;
        // ensure, regardless of what the contextStep was, that we're going to analyze the root of the
        // step or group.
        if(model.isRoot(contextStep)) {
            sourceStepOrGroup = contextStep;
        }
        else {
            sourceStepOrGroup = model.getRoot(contextStep);
            if(!model.isEntryVertex(contextStep, sourceStepOrGroup)) {
                return false;
            }
        }
        // Terminal steps cannot be used as context.
        if(model.isTerminalStep(sourceStepOrGroup)) {
            return false;
        }
        ISFCVertexOrGroup predecessor = model.getPredecessor(sourceStepOrGroup);
        if(SFCGraphUtil.isBranchingPoint(predecessor)) {
            if(!SFCGraphUtil.isSimultaneousFork(predecessor)) {
                return false;
            }
            // case 1, only filter regarding the branching point
            return model.isAcceptableSource(predecessor);
        }
        else {
            // A new fork will be inserted between the predecessor, if any, and the root. That
            // requires the predecessor to accept an outgoing edge and the root to accept an
            // incoming one.
            return (predecessor == null || model.isAcceptableSource(predecessor)) &&
                   model.isAcceptableTarget(sourceStepOrGroup);
        }
    }

    @Override
    public ISFCStep forkSimultaneousBranchBeside(ISFCStepOrGroup contextStep, boolean toTheRight) {
        // The supplier stores the new step in the reference so that it can be returned afterwards.
        AtomicReference<ISFCStep> newStepAtom = new AtomicReference<>();
        return forkSimultaneousBranchBesideInternal(() -> createAndStoreNewStep(newStepAtom), contextStep,
                toTheRight, false) ? newStepAtom.get() : null;
    }

    @Override
    public boolean canJoinClosestOpenBranch(ISFCStepOrGroup step) {
        // A null supplier is acceptable here because checkOnly counts as if a step were to be
        // created.
        return joinClosestOpenBranchBelow(null, step, true) != null;
    }

    @Override
    public boolean joinClosestOpenBranch(ISFCStepOrGroup newStepOrGroup, ISFCStepOrGroup contextStep) {
        return joinClosestOpenBranchBelow(() -> newStepOrGroup, contextStep, false) != null;
    }

    @Override
    public ISFCStep joinClosestOpenBranch(ISFCStepOrGroup step) {
        ISFCBranchingPoint join = joinClosestOpenBranchBelow(() -> createRegularStep(null, null), step,
                false);
        // The step below the join is the one created by the supplier.
        return (join != null) ? SFCGraphUtil.getSuccessorStep(getModel(), join) : null;
    }

    @Override
    public ISFCBranchingPoint joinClosestOpenBranchWithoutStepBelowJoin(ISFCStepOrGroup step) {
        // No supplier means no new step; the join succeeds only with a tail or a moved end step
        // below it.
        return joinClosestOpenBranchBelow(null, step, false);
    }

    /**
     * This method implements the common logic for {@link #canJoinClosestOpenBranch},
     * {@link #joinClosestOpenBranch(ISFCStepOrGroup, ISFCStepOrGroup)},
     * {@link #joinClosestOpenBranch(ISFCStepOrGroup)},
     * {@link #joinClosestOpenBranchWithoutStepBelowJoin(ISFCStepOrGroup)}.
     * @param newStepSupplier       a supplier that constructs a new step to be placed under the branching point.
     *                              If no new step is needed, and only the branching point itself is expected as
     *                              a result, this parameter can be null.
     * @param stepAboveJoin         Context step or group used to create new branch. See {@link #joinClosestOpenBranch}.
     * @param checkOnly             If true, only checking will be done without modifying the graph.
     * @return if <code>checkOnly</code> == true, a {@link ISFCBranchingPoint} indicating the closest open branch that
     *              can be subject to joining with the <code>stepAboveJoin</code>,
     *              or null if there is no such branch.
     *          if <code>checkOnly</code> == false,
     *              a {@link ISFCBranchingPoint} that was inserted at the end of the
     *              <code>stepAboveJoin</code> branch or null if the operation could not complete.
     */
    private ISFCBranchingPoint joinClosestOpenBranchBelow(Supplier<ISFCStepOrGroup> newStepSupplier,
            ISFCStepOrGroup stepAboveJoin, boolean checkOnly) {
        BlackBoxGraphModelForBuilding model = getBlackBoxModel();
        if(!validateJoinBelow(stepAboveJoin, model)) {
            return null;
        }
        ISFCStepOrGroup rootStep = model.getRoot(stepAboveJoin);

        // Find the closest branch above, if any.
        ISFCBranchingPoint openFork = findClosestOpenJoinableFork(rootStep, model);
        // Exit without changes if there is no open fork that can be closed by a join.
        if(openFork == null) {
            return null;
        }
        // The fork type decides where the tail is cut, how the end step is replaced and which join
        // is built.
        BranchingPointType joinType = openFork.getType();

        // The closest open fork exists, and we can close it with a join.
        beginModification(true);
        try {
            // Cut off the existing graph below the root step.
            // The entryVertexBelowJoin is null if there is nothing below the rootStep,
            // the rootStep itself if no cut was performed, or the vertex whose incoming edge was cut.
            ISFCNonBranchingPointOrGroup entryVertexBelowJoin =
                    cutOffTailBelowStep(rootStep, joinType, model);
            // The cut returns rootStep when no successor of the required kind exists, when its
            // incoming edge is not removable, or when the removed edge did not separate a tail. In
            // each case the join is abandoned. Returning after cancelModification still runs
            // endModification in the finally block.
            if(ObjectUtilsEx.isSame(entryVertexBelowJoin, rootStep)) {
                cancelModification();
                return null; // no cut performed
            }

            // Replace the end step among the fork ends, if it is one of them.
            List<ISFCVertexOrGroup> forkEnds =
                    (List<ISFCVertexOrGroup>)(List)GraphUtil.getReachableSinks(model, openFork);
            ISFCNonBranchingPointOrGroup verticesToReplaceTerminalRootStep =
                    handleEndStepInLooseEnds(forkEnds, entryVertexBelowJoin, joinType, model);
            // if no open fork end vertices remain, the discovered fork cannot be joined.
            if(forkEnds.isEmpty()) {
                cancelModification();
                return null;
            }

            // A check-only call counts as if a new step will be created, so checkJoinConditions
            // does not reject it for a missing tail. canJoinClosestOpenBranch therefore answers
            // for the case where a step goes below the join, as
            // joinClosestOpenBranch(ISFCStepOrGroup) does.
            // joinClosestOpenBranchWithoutStepBelowJoin passes no supplier and checkOnly false, so
            // it can only join when a tail was cut off or the end step was moved below the join.
            boolean createNewStep = (newStepSupplier != null) || checkOnly;
            if(!checkJoinConditions(openFork, forkEnds, createNewStep, verticesToReplaceTerminalRootStep, model)) {
                cancelModification();
                return null;
            }
            // The check runs the real cut and end-step handling above and relies on
            // cancelModification to discard them. The fork is returned only after every condition
            // a real join would face has passed.
            if(checkOnly) {
                cancelModification();
                return openFork;
            }
            // Once past the checkOnly exit, createNewStep is true only when newStepSupplier is
            // non-null, so the supplier is never dereferenced as null here.
            if(createNewStep) { // unconditionally place the inserted step below the join
                verticesToReplaceTerminalRootStep = createNewStepAndPlaceItAboveTail(newStepSupplier,
                        verticesToReplaceTerminalRootStep, joinType);
            }

            // Join the open ends of the closest open fork.
            ISFCBranchingPoint insertedBranchingPoint =
                    joinOpenEndsOfFork(openFork, forkEnds, verticesToReplaceTerminalRootStep, model);
            if(verticesToReplaceTerminalRootStep != null) {
                // The chain below the join is laid out again after the join has been positioned.
                layoutDescendantsAsSequence(verticesToReplaceTerminalRootStep);
            }
            return insertedBranchingPoint;
        }
        finally {
            endModification();
        }
    }

    @SuppressWarnings("JavadocReference")
    /**
     * This method implements the common validation logic of elements for the
     * {@link #joinClosestOpenBranch} methods {@link #canJoinClosestOpenBranch}.
     * The context must be the root of its step or group, or an exit vertex of that root,
     * and the root must not be a terminal step.
     * @param contextStep           Context step used as a reference for the join.
     * @return true if a join can be placed below the context step.
     */
    private boolean validateJoinBelow(ISFCStepOrGroup contextStep, BlackBoxGraphModelForBuilding model) {
        ISFCStepOrGroup sourceStepOrGroup;
        // ensure, regardless of what the contextStep was, that we're going to analyze the root of the
        // step or group.
        if(model.isRoot(contextStep)) {
            sourceStepOrGroup = contextStep;
        }
        else {
            sourceStepOrGroup = model.getRoot(contextStep);
            // Joins attach below the root, so a non-root context must be an exit vertex of its
            // root.
            if(!model.isExitVertex(contextStep, sourceStepOrGroup)) {
                return false;
            }
        }
        // Terminal steps cannot be used as context.
        if(model.isTerminalStep(sourceStepOrGroup)) {
            return false;
        }
        return true;
    }

    /**
     * This method finds the closest open fork above the passed {@link ISFCVertexOrGroup}.
     * It returns a null if either no such fork was found or the found fork is not joinable.
     * @param vertex        A vertex that is somewhere down the branch that is to be joined.
     */
    private ISFCBranchingPoint findClosestOpenJoinableFork(ISFCVertexOrGroup vertex,
            BlackBoxGraphModelForBuilding model) {
        // find the closest open fork above (if any)
        ClosestOpenForkFinder helper = new ClosestOpenForkFinder();
        ISFCBranchingPoint closestOpenFork =
                helper.findClosestOpenFork(getModel(), model.getExitVertex(vertex));
        // exit if the found fork is not a joinable one.
        return helper.isJoinableFork(closestOpenFork) ? closestOpenFork : null;
    }

    /**
     * Cuts off the tail below the given step by removing the incoming edge of its sequence successor
     * (a step for selection joins, a transition for simultaneous joins).
     * @param stepAboveJoin subject of the cut
     * @return one of:
     * <ul>
     * <li/> <code>null</code>, if nothing is below <code>stepAboveJoin</code> (or, for selection joins,
     *      the transition below it ends the branch)
     * <li/> <code>stepAboveJoin</code>, if no cut was performed or the cut vertex is still connected to it
     * <li/> the vertex whose incoming edge was removed
     * </ul>
     */
    private ISFCNonBranchingPointOrGroup cutOffTailBelowStep(
            ISFCStepOrGroup stepAboveJoin, BranchingPointType joinType, BlackBoxGraphModelForBuilding model) {
        // Determine the subsequent step or transition whose incoming edge is to be cut.
        ISFCNonBranchingPointOrGroup stepOrTransition = stepAboveJoin;
        if(GraphUtil.isSink(model, stepAboveJoin)) {
            return null;
        }
        // A transition that is a sink directly below the step already ends the branch. It is then
        // one of the fork's loose ends itself, and no tail exists to move below the join.
        if(joinType == BranchingPointType.SELECTION) {
            // If the selection branch terminates right under the stepAboveJoin, exit immediately.
            ISFCTransition transitionBelowStep = model.getSequenceSuccessorTransition(stepAboveJoin);
            if((transitionBelowStep != null) && model.isSink(transitionBelowStep)) {
                return null;
            }
        }
        // Selection joins take transitions as inputs, so the cut goes above the next step and the
        // transition stays on the branch. Simultaneous joins take steps or groups as inputs, so
        // the cut goes above the next transition. This matches the end types required in
        // checkJoinConditions.
        switch(joinType) {
            case SELECTION:
                stepOrTransition = model.getSequenceSuccessorStep(stepAboveJoin);
                break;

            case SIMULTANEOUS:
                stepOrTransition = model.getSequenceSuccessorTransition(stepAboveJoin);
                break;

            default: throw new MESRuntimeException("Unknown branching point type");
        }
        // There is no successor of the kind this join type cuts at, so no cut takes place and the
        // caller abandons the join.
        if(stepOrTransition == null) {
            return stepAboveJoin;
        }
        ISFCEdge predecessorEdgeSeq = model.getPredecessorEdge(stepOrTransition);
        // The edge is left in place when it may not be removed. The caller treats this like the
        // no-cut case.
        if(!isRemovable(predecessorEdgeSeq)) {
            return stepAboveJoin;
        }
        removeElementInternal(predecessorEdgeSeq);
        // Connectivity is checked from the cut vertex after the edge is removed. Where the tail
        // still reaches stepAboveJoin by another path, no separate tail exists, and the caller
        // cancels the modification.
        ConnectedComponents components = new ConnectedComponents();
        components.run(model, stepOrTransition);
        // If the cut vertex is still connected to stepAboveJoin, the cut did not separate a tail.
        return components.inSameConnectedComponent(stepOrTransition, stepAboveJoin) ?
                stepAboveJoin : stepOrTransition;
    }

    /**
     * If the end step is one of the fork ends, it is replaced there by its sequence predecessor
     * (a transition for selection joins, a step for simultaneous joins). The chain starting at the end
     * step is detached from that predecessor and reattached below the tail.
     * @param forkEnds              loose ends of the open fork; modified in place.
     * @param verticesBelowJoin     tail cut off below the step above the join, or null.
     * @return the vertex to be placed below the join, or null with <code>forkEnds</code> cleared if the
     *      end step cannot be moved.
     */
    @SuppressWarnings("unchecked")
    private ISFCNonBranchingPointOrGroup handleEndStepInLooseEnds(List<ISFCVertexOrGroup> forkEnds,
            ISFCNonBranchingPointOrGroup verticesBelowJoin, BranchingPointType joinType,
            BlackBoxGraphModelForBuilding model) {
        ISFCStep endStep = model.getEndStep();
        int endStepIndex = forkEnds.indexOf(endStep);
        if(endStepIndex < 0) {
            return verticesBelowJoin;
        }
        ISFCVertexOrGroup endStepPredecessor;
        switch(joinType) {
            case SELECTION:
                endStepPredecessor = model.getSequencePredecessorTransition(endStep);
                break;

            case SIMULTANEOUS:
                endStepPredecessor = model.getSequencePredecessorStep(endStep);
                break;

            default: throw new MESRuntimeException("Unknown branching point type");
        }
        // The end step cannot take part in the join itself, so its sequence predecessor takes its
        // slot among the loose ends. Example for a selection join: the chain T1 then End on a
        // branch makes T1 the fork end. The predecessor must accept an outgoing edge to the join.
        if((endStepPredecessor != null) && model.isAcceptableSource(endStepPredecessor)) {
            forkEnds.set(endStepIndex, endStepPredecessor);
            ISFCNonBranchingPointOrGroup endStepChain =
                    (ISFCNonBranchingPointOrGroup)model.getSuccessor(endStepPredecessor);
            ISFCEdge endStepChainEdge = model.getSuccessorEdge(endStepPredecessor);
            if(isRemovable(endStepChainEdge) && model.isAcceptableTarget(endStepChain)) {
                removeElementInternal(endStepChainEdge);
                // There is no tail, so the detached end step chain becomes the vertex placed
                // directly below the join.
                if(verticesBelowJoin == null) {
                    return endStepChain;
                }
                // attach the end step chain below the first suitable sink of the tail
                for(ISFCVertexOrGroup tailEnd :
                        (List<ISFCVertexOrGroup>)(List)GraphUtil.getReachableSinks(model, verticesBelowJoin)) {
                    if(model.isStepOrGroup(tailEnd) && model.isAcceptableSource(tailEnd)) {
                        model.connectVertices(tailEnd, endStepChain);
                        layoutDescendantsAsSequence(tailEnd);
                        return verticesBelowJoin;
                    }
                }
            }
        }
        // the end step cannot be moved; nothing can be joined
        forkEnds.clear();
        return null;
    }

    /**
     * Checks whether the fork ends can be joined.
     * @return true if the join can be performed.
     */
    private boolean checkJoinConditions(ISFCBranchingPoint closestOpenFork, List<ISFCVertexOrGroup> forkEnds,
            boolean createNewStepBelowJoin, ISFCNonBranchingPointOrGroup verticesBelowJoin,
            BlackBoxGraphModelForBuilding model) {
        // Something has to be placed below the join: either the tail or a new step.
        if((verticesBelowJoin == null) && !createNewStepBelowJoin) {
            return false;
        }
        // All fork ends have to be closed by the same fork.
        if(!haveEquivalentClosestOpenFork(forkEnds, closestOpenFork, model)) {
            return false;
        }
        // Each fork end must accept an outgoing edge to the join.
        for(ISFCVertexOrGroup endVertex : forkEnds) {
            if(!model.isAcceptableSource(endVertex)) {
                return false;
            }
        }
        // Ensure that all loose ends of the open branches are of the type expected by the join.
        switch(closestOpenFork.getType()) {
            case SELECTION:
                return model.areAllNonBranchingPoints(forkEnds);
            case SIMULTANEOUS:
                return model.areAllStepOrGroups(forkEnds);
            default: throw new MESRuntimeException("Unknown branching point type");
        }
    }

    /**
     * Here we verify that all the identified open ends have a closest open fork equivalent to
     * <code>closestOpenFork</code>.
     * @return true if the list of fork end vertices is associated with the same fork, and that fork is
     *      <code>closestOpenFork</code>.
     */
    private boolean haveEquivalentClosestOpenFork(List<ISFCVertexOrGroup> forkEnds,
            ISFCBranchingPoint closestOpenFork, BlackBoxGraphModelForBuilding model) {
        ForkEquivalenceChecker forkEquivalenceChecker = new ForkEquivalenceChecker();
        // Equivalence is computed over the whole model once and then queried for every loose end.
        forkEquivalenceChecker.run(getModel());
        ClosestOpenForkFinder closestOpenForkFinder = new ClosestOpenForkFinder();
        for(ISFCVertexOrGroup endVertex : forkEnds) {
            // find the closest open fork above each open end vertex and verify that it is equivalent
            // to the fork discovered earlier above the step to join
            ISFCBranchingPoint forkPerOpenEnd =
                    closestOpenForkFinder.findClosestOpenFork(getModel(), model.getEntryVertex(endVertex));
            if(!forkEquivalenceChecker.areEquivalent(closestOpenFork, forkPerOpenEnd)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the new step and places it above the tail that goes below the join.
     * @return the vertex to be placed directly below the join.
     */
    private ISFCNonBranchingPointOrGroup createNewStepAndPlaceItAboveTail(
            Supplier<ISFCStepOrGroup> newStepSupplier, ISFCNonBranchingPointOrGroup verticesBelowJoin,
            BranchingPointType joinType) {
        ISFCStepOrGroup newStepOrGroup = newStepSupplier.get();
        switch(joinType) {
        case SELECTION:
            // The tail here starts with a step, because selection cuts are made above steps.
            if(verticesBelowJoin != null) // without a tail, the new step itself goes below the join
                // insert the new step above the tail (and create a transition between them)
                insertNewStepOrGroupWithNewTransitionBefore(() -> newStepOrGroup,
                        (ISFCStepOrGroup)verticesBelowJoin);
            // The new step is returned and placed directly below the selection join.
            return newStepOrGroup;

        case SIMULTANEOUS:
            // The tail here starts with a transition, because simultaneous cuts are made above
            // transitions.
            if(verticesBelowJoin == null) {  // create a transition with the new step below it
                ISFCTransition newTransition = createTransition(null, null);
                placeConnectedChainBelow(newTransition, Collections.singletonList(newStepOrGroup));
                return newTransition;
            }
            // add the new step and a new transition below the transition of the tail
            insertNewStepOrGroupWithNewTransitionAfterTransition(() -> newStepOrGroup,
                    (ISFCTransition)verticesBelowJoin);
            // The tail transition stays directly below the join, with the new step and a new
            // transition chained below it.
            return verticesBelowJoin;
        default: throw new MESRuntimeException("Unknown branching point type");
        }
    }

    /**
     * Common helper for connecting the open ends and creating and inserting a new branching point between them.
     * @return the newly created branching point
     */
    private ISFCBranchingPoint joinOpenEndsOfFork(ISFCBranchingPoint closestOpenFork,
            List<ISFCVertexOrGroup> forkEnds,
            ISFCNonBranchingPointOrGroup newStepOrTransitionBelowNewBranchingPoint,
            BlackBoxGraphModelForBuilding model) {

        // dispatch on the type of the fork
        switch(closestOpenFork.getType()) {
            case SELECTION:
                ISFCSelectionBranchingPoint selectionJoinPoint =
                        joinOpenEndsOfSelectionBranch(forkEnds, (ISFCStepOrGroup)newStepOrTransitionBelowNewBranchingPoint, model);
                return selectionJoinPoint;

            case SIMULTANEOUS:
                ISFCSimultaneousBranchingPoint simultaneousJoinPoint =
                        joinOpenEndsOfSimultaneousBranch(forkEnds,
                                (ISFCTransition) newStepOrTransitionBelowNewBranchingPoint, model);
                return simultaneousJoinPoint;

            default: throw new MESRuntimeException("Unknown branching point type");
        }
    }

    /**
     * Creates a new selection join point, connects all fork ends to it (adding transitions below
     * steps or groups) and places the given step, if any, below it.
     * @return the newly created branching point
     */
    private ISFCSelectionBranchingPoint joinOpenEndsOfSelectionBranch(
            List<ISFCVertexOrGroup> forkEnds, ISFCStepOrGroup stepToPlaceBelowJoin,
            BlackBoxGraphModelForBuilding model) {
        // Insert missing transitions under open ends at steps.
        for(int i = 0; i < forkEnds.size(); i++) {
            ISFCVertexOrGroup endVertex = forkEnds.get(i);
            if(model.isStepOrGroup(endVertex)) {
                ISFCVertexOrGroup newEndVertex = createTransition(null, null);
                placeAndChainVerticesWithWorkflowEdgesInternal(endVertex, null, Collections.singletonList(newEndVertex));
                forkEnds.set(i, newEndVertex);
            }
        }

        // place the join below the lowest fork end
        Rectangle2D endsBounds = getBounds(forkEnds);
        // The bounds are taken after the added transitions, so the join clears them. Example: ends
        // with max y 200 and spacing height 40 give a join at y 240, starting at the ends' min x.
        double yToTheBottomOfNewJoin = (endsBounds.getMaxY() + getSpacing().getHeight());
        // The join starts at the left edge of the fork ends.
        double xLeftmostWire = endsBounds.getMinX();
        Point2DImmutable locationJoin = new Point2DImmutable(xLeftmostWire, yToTheBottomOfNewJoin);

        ISFCSelectionBranchingPoint newSelectionJoinPoint =
                createSelectionBranchingPoint(BranchingPointKind.JOIN, locationJoin);

        for(ISFCVertexOrGroup newVertex : forkEnds) {
            // Connect all open ends of the branches to the join.
            model.createEdge(newVertex, newSelectionJoinPoint);
        }
        if(stepToPlaceBelowJoin != null) {
            // Place the step below the join.
            placeAndChainVerticesWithWorkflowEdgesInternal(newSelectionJoinPoint, null,
                    Collections.singletonList(stepToPlaceBelowJoin));
            // Adjust the x of the join so that it is centered.
            centerBranchingPointHorizontally(newSelectionJoinPoint);
        }
        return newSelectionJoinPoint;
    }

    /**
     * Creates a new simultaneous join point, then connects all in the forkEnds to it and places
     * the passed successor transition, if any, below it.
     * @return the newly created branching point
     */
    private ISFCSimultaneousBranchingPoint joinOpenEndsOfSimultaneousBranch(List<ISFCVertexOrGroup> forkEnds,
            ISFCTransition transitionToPlaceBelowJoin, BlackBoxGraphModelForBuilding model) {

        // place the join below the lowest fork end
        Rectangle2D endsBounds = getBounds(forkEnds);
        double yToTheBottomOfNewJoin = (endsBounds.getMaxY() + getSpacing().getHeight());
        // The join starts at the left edge of the fork ends.
        double xLeftmostWire = endsBounds.getMinX();
        Point2DImmutable locationJoin = new Point2DImmutable(xLeftmostWire, yToTheBottomOfNewJoin);

        ISFCSimultaneousBranchingPoint newSimultaneousJoinPoint =
                createSimultaneousBranchingPoint(BranchingPointKind.JOIN, locationJoin);

        for(ISFCVertexOrGroup newVertex : forkEnds) {
            // Connect all open ends of the branches to the join.
            model.createEdge(newVertex, newSimultaneousJoinPoint);
        }
        if(transitionToPlaceBelowJoin != null) {
            // Place the transition below the join.
            placeAndChainVerticesWithWorkflowEdgesInternal(newSimultaneousJoinPoint, null,
                    Collections.singletonList(transitionToPlaceBelowJoin));
            // Adjust the x of the join so that it is centered.
            centerBranchingPointHorizontally(newSimultaneousJoinPoint);
        }
        return newSimultaneousJoinPoint;
    }

    @Override
    public List<ISFCVertex> connectVertices(ISFCVertex source, ISFCVertex target) {
        // The inserter may add vertices, such as a transition, between source and target to form a
        // valid connection.
        SFCEdgeInserter helper = new SFCEdgeInserter(this);
        if(helper.insertNewEdgeConnection(source.getOutPort(), target.getInPort())) {
             return helper.getInsertedVertices();
        }
        // A null result means the connection was refused, whereas an empty list means success
        // without added vertices.
        return null; // indicate an error
    }

    @Override
    public ISFCTransition connectSteps(ISFCStep source, ISFCStep target) {
        List<ISFCVertex> createdVertices = connectVertices(source, target);
          if(createdVertices != null) {
            // The first inserted transition is returned. Null is returned on failure and also when
            // no transition had to be inserted.
            for(ISFCVertex vertex : createdVertices) {
                if(vertex instanceof ISFCTransition) {
                    return (ISFCTransition)vertex;
                }
            }
        }
        return null;
    }

    @Override
    public IEdgeInserter getEdgeInserter() {
        return new SFCEdgeInserter(this);
    }

    public ISFCGraphModelToSFCGraphModelMapping copyFrom(ISFCGraphModel sourceModel,
            Collection<? extends ISFCElement> elementsToCopy, GraphModelCopier.ICellValueCopier cellValueCopier) {
        SFCGraphModelCopier helper = new SFCGraphModelCopier();
        // The copied elements are added to this builder's editable model. The returned mapping
        // relates source elements to their copies.
        return helper.copySubGraph(sourceModel, getEditableGraphModel(), elementsToCopy, cellValueCopier);
    }

    public ISFCGraphModelToSFCGraphModelMapping copyFromWithExclusion(ISFCGraphModel sourceModel,
            Collection<? extends ISFCElement> elementsToExclude, GraphModelCopier.ICellValueCopier cellValueCopier) {
        SFCGraphModelCopier helper = new SFCGraphModelCopier();
        // Every cell of the source except the excluded elements is copied into this builder's
        // editable model.
        return helper.copyAllCellsBut(sourceModel, getEditableGraphModel(), elementsToExclude, cellValueCopier);
    }
}
