package com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphModelCopier;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping.ISFCGraphModelToSFCGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStepOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.SFCVertexPair;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.List;

/**
 * Interface for building SFC graphs.
 *
 */
public interface ISFCGraphBuilder extends ISFCGraphBuilderBasic, IEdgeInserterProvider {

    /**
     * Creates a pair of terminal steps.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param position2 top-left position of the first terminal step
     *
     * @return the two created steps as a pair
     */
    SFCVertexPair<ISFCStep, ISFCStep> createTerminalSteps(Point2D position2);

    /**
     * Creates a simultaneous branch.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param position position of the upper branching point
     * @param size size of the branch
     * @return the created split and merge branching points as a pair
     */
    SFCVertexPair<ISFCSimultaneousBranchingPoint, ISFCSimultaneousBranchingPoint> createSimultaneousBranch(Point2D position, Point2D size);

    /**
     * Returns true if, at the given step or group, an additional step could be inserted, either
     * before or after it, while keeping a sequential layout of steps and transitions.
     *
     * @param sibling given step or group that is the "sibling" of the new step to
     *            be inserted
     * @param before if true, the new step is inserted before the given sibling,
     *            otherwise it is inserted after the sibling.
     *
     * @return the legality test result
     */
    boolean canInsertStepSequentiallyAtStep(ISFCStepOrGroup sibling, boolean before);

    /**
     * Inserts the given step or group before or after the given sibling, connected by a transition.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param sibling an existing step or group, before or after which the target
     *            should be inserted.
     * @param target the step or group to insert
     * @param before if true, the target is inserted before the given sibling,
     *            otherwise it is inserted after the sibling.
     * @return the transition between sibling and target
     */
    ISFCTransition insertStepSequentiallyAtStep(ISFCStepOrGroup sibling, ISFCStepOrGroup target, boolean before);

    /**
     * Creates and inserts a transition and new empty step below or above the given step or group.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepOrGroup an existing step or group, before or after which a new
     *            step and a transition should be connected.
     * @param before if true, the new step/transition is inserted before <code>stepOrGroup</code>,
     *        otherwise it is inserted after it.
     * @return the created transition and empty step as a pair
     */
    SFCVertexPair<ISFCTransition, ISFCStep> insertTransitionAndStepAtStepOrGroup(ISFCStepOrGroup stepOrGroup, boolean before);

    /**
     * Creates and inserts a transition and new empty step below a given step.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepAbove an existing step below which a new step and a transition
     *            should be connected.
     * @return the created transition and empty step as a pair
     */
    SFCVertexPair<ISFCTransition, ISFCStep> insertTransitionAndStepAfterStep(ISFCStep stepAbove);

    /**
     * Creates and inserts a new empty step and a transition above a given step.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepBelow an existing step above which a new step and transition
     *            should be connected.
     * @return the created step and transition as a pair
     */
    SFCVertexPair<ISFCStep, ISFCTransition> insertStepAndTransitionBeforeStep(ISFCStep stepBelow);

    /**
     * Creates and inserts a new empty step and a transition after a given transition.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param transition an existing transition after which a new empty step and transition
     *            should be inserted.
     * @return the created step and transition as a pair
     */
    SFCVertexPair<ISFCStep, ISFCTransition> insertStepAndTransitionAfterTransition(ISFCTransition transition);

    /**
     * Move all given vertices
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param verticesOrGroups vertices and/or groups
     * @param dx horizontal distance
     * @param dy vertical distance
     */
    void moveBy(Collection<? extends ISFCVertexOrGroup> verticesOrGroups, double dx, double dy);

    /**
     * Move the given vertex or group to the given position.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param vertexOrGroup step, transition, branching point or group to move
     * @param newX new x coordinate
     * @param newY new y coordinate
     */
    void moveTo(ISFCVertexOrGroup vertexOrGroup, double newX, double newY);

    /**
     * Arranges the given chain of vertices and groups vertically between 'above' and 'below'.
     * Elements of the chain that are not connected yet are connected in addition to the
     * geometric arrangement.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param above the vertex or group above the chain
     * @param below the vertex or group below the chain
     * @param chain the chain of vertices starting below 'above' and ending above
     *            'below'.
     */
    void placeConnectedChainBetween(ISFCVertexOrGroup above, ISFCVertexOrGroup below, List<? extends ISFCVertexOrGroup> chain);

    /**
     * Arranges the given chain of vertices and groups vertically below the given vertex or group.
     * Elements of the chain that are not connected yet are connected in addition to the
     * geometric arrangement.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param aboveVertexOrGroup the vertex or group above the chain
     * @param chain the chain of vertices starting below aboveVertexOrGroup
     */
    void placeConnectedChainBelow(ISFCVertexOrGroup aboveVertexOrGroup, List<? extends ISFCVertexOrGroup> chain);

    /**
     * Arranges the given chain of vertices and groups vertically above the given vertex or group.
     * Elements of the chain that are not connected yet are connected in addition to the
     * geometric arrangement.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param belowVertexOrGroup the vertex or group below the chain
     * @param chain the chain of vertices ending above belowVertexOrGroup
     */
    void placeConnectedChainAbove(ISFCVertexOrGroup belowVertexOrGroup, List<? extends ISFCVertexOrGroup> chain);

    /**
     * Arranges the given, already connected chain of vertices vertically between 'above' and 'below'.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param above the vertex or group above the chain
     * @param below the vertex or group below the chain
     * @param chain the chain of vertices starting below 'above' and ending above 'below'
     * @param connectInPlace whether the connections should be adapted as well
     */
    void placeAlreadyConnectedChainBetween(ISFCVertexOrGroup above, ISFCVertexOrGroup below, List<? extends ISFCVertexOrGroup> chain,
            boolean connectInPlace);

    /**
     * Lays out the descendants of the given group or vertex as a sequence.
     *
     * @param root group or vertex whose direct and indirect descendants are laid out
     */
    void layoutDescendantsAsSequence(ISFCVertexOrGroup root);

    /**
     * Centers the given branching point horizontally.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param node the given branching point
     */
    void centerBranchingPointHorizontally(ISFCBranchingPoint node);

    /**
     * Centers the given vertex or group vertically.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param matchingVertex the vertex or group to center
     */
    void centerVertexVertically(ISFCVertexOrGroup matchingVertex);

    /**
     * Compacts the graph.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param keepLength length to keep
     */
    void compactGraph(double keepLength);

    /**
     * Returns true if a selection branch can be forked beside the given step or group.
     *
     * @param stepOrGroup step or group beside which the branch should be forked
     * @return true, if a branch can be forked beside
     */
    boolean canForkSelectionBranchBeside(ISFCStepOrGroup stepOrGroup);

    /**
     * Forks a selection branch beside the given step or group, containing the given sibling.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param splitOrMerge step or group beside which the branch is forked
     * @param sibling step or group for the new branch
     * @param left whether the new branch is placed left of splitOrMerge
     * @return true, if the branch was forked
     */
    boolean forkSelectionBranchBeside(ISFCStepOrGroup splitOrMerge, ISFCStepOrGroup sibling, boolean left);

    /**
     * Forks a selection branch with a new step beside the given step or group.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param splitOrMerge step or group beside which the branch is forked
     * @param left whether the new branch is placed left of splitOrMerge
     * @return the step of the new branch
     */
    ISFCStep forkSelectionBranchBeside(ISFCStepOrGroup splitOrMerge, boolean left);

    /**
     * Returns true if a simultaneous branch can be forked beside the given step or group.
     *
     * @param stepOrGroup step or group beside which the branch should be forked
     * @return true, if a branch can be forked beside
     */
    boolean canForkSimultaneousBranchBeside(ISFCStepOrGroup stepOrGroup);

    /**
     * Forks a simultaneous branch beside the given step or group, containing the given sibling.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param splitOrMerge step or group beside which the branch is forked
     * @param sibling step or group for the new branch
     * @param before whether the new branch is placed before splitOrMerge
     * @return true, if the branch was forked
     */
    boolean forkSimultaneousBranchBeside(ISFCStepOrGroup splitOrMerge, ISFCStepOrGroup sibling, boolean before);

    /**
     * Forks a simultaneous branch with a new step beside the given step or group.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param splitOrMerge step or group beside which the branch is forked
     * @param before whether the new branch is placed before splitOrMerge
     * @return the step of the new branch
     */
    ISFCStep forkSimultaneousBranchBeside(ISFCStepOrGroup splitOrMerge, boolean before);

    /**
     * Returns true if the closest open branch can be joined at the given step or group.
     *
     * @param stepOrGroup the step or group at which the branch should be joined
     * @return true, if the branch can be joined
     */
    boolean canJoinClosestOpenBranch(ISFCStepOrGroup stepOrGroup);

    /**
     * Joins the closest open branch at the given step or group.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepOrGroup the step or group at which the branch is joined
     * @return the step below the join
     */
    ISFCStep joinClosestOpenBranch(ISFCStepOrGroup stepOrGroup);

    /**
     * Joins the closest open branch at the given step or group, using the given step or group
     * below the join.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepOrGroup the step or group at which the branch is joined
     * @param stepOrGroupBelowJoin the step or group below the join
     * @return true, if the branch was joined
     */
    boolean joinClosestOpenBranch(ISFCStepOrGroup stepOrGroup, ISFCStepOrGroup stepOrGroupBelowJoin);

    /**
     * Joins the closest open branch at the given step or group without a step below the join.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param stepOrGroup the step or group at which the branch is joined
     * @return the branching point of the join
     */
    ISFCBranchingPoint joinClosestOpenBranchWithoutStepBelowJoin(ISFCStepOrGroup stepOrGroup);

    /**
     * Connects the two vertices.
     *
     * @param topAngularVertex the upper vertex
     * @param bottomAngularVertex the lower vertex
     * @return the vertices used for the connection
     */
    List<ISFCVertex> connectVertices(ISFCVertex topAngularVertex, ISFCVertex bottomAngularVertex);

    /**
     * Connects the two steps via a transition in between.
     *
     * @param topStep the upper step
     * @param bottomStep the lower step
     * @return the transition between the steps
     */
    ISFCTransition connectSteps(ISFCStep topStep, ISFCStep bottomStep);

    /**
     * Copies the given elements from the source model to this model.
     *
     * @param source the model to copy from
     * @param vertices to copy
     * @param mapper copier for the cell values
     * @return mapping for the copied vertices and edges
     */
    ISFCGraphModelToSFCGraphModelMapping copyFrom(ISFCGraphModel source, Collection<? extends ISFCElement> vertices,
            GraphModelCopier.ICellValueCopier mapper);

    /**
     * Copies the given elements from the source model to this model, excluding
     * edges that do not connect copied vertices.
     *
     * @param source the model to copy from
     * @param vertices to copy
     * @param mapper copier for the cell values
     * @return mapping for the copied vertices and edges
     */
    ISFCGraphModelToSFCGraphModelMapping copyFromWithExclusion(ISFCGraphModel source, Collection<? extends ISFCElement> vertices,
            GraphModelCopier.ICellValueCopier mapper);

    /**
     * @return object describing the configuration of SFC groups
     */
    ISFCGroupConfiguration getGroupConfiguration();

    /**
     * Replaces the object returned by getGroupConfiguration, which holds the colors and border
     * widths of SFC groups.
     */
    void setGroupConfiguration(ISFCGroupConfiguration value);

    /**
     * Surrounds the given selection of SFC vertices with a new group.
     *
     * @param selection steps, transitions, groups and possibly branching points
     * of the same parent group
     * @param value value of the new group
     *
     * @return the created group
     */
    ISFCGroup group(List<? extends ISFCVertexOrGroup> selection, Object value);

    /**
     * Surrounds the given selection of SFC vertices with a new group and sets its
     * folding state.
     *
     * @param selection steps, transitions, groups and possibly branching points
     * of the same parent group
     * @param value value of the new group
     * @param folded whether the new group is folded or expanded
     *
     * @return the created group
     */
    ISFCGroup group(List<? extends ISFCVertexOrGroup> selection, Object value, boolean folded);

    /**
     * Removes the group.
     *
     * @param group the group to remove
     * @return the first and the last step or group that were in the group
     */
    Pair<ISFCStepOrGroup, ISFCStepOrGroup> ungroup(ISFCGroup group);

    /**
     * Removes read-only attributes from the given elements after ungrouping.
     * <p>
     * Must be called from a {@link IGraphBuilderModification} or wrapped calls of
     * {@link #beginModification(boolean) beginModification}/{@link #endModification(boolean)
     * endModification}.
     *
     * @param vertices the elements that were in the group
     */
    void removeReadOnlyAttributesAfterUngrouping(Collection<? extends ISFCElement> vertices);

    /**
     * Replaces oldStep by newStep.
     *
     * @param oldStep the step or group to replace
     * @param newStep the replacing step or group
     */
    void replaceBy(ISFCStepOrGroup oldStep, ISFCStepOrGroup newStep);
}
