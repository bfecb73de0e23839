/*
 * Decides whether a workflow edge may be drawn between two SFC vertices by combining a
 * per-endpoint degree limit with a rule on which vertex types may meet. All members are static and
 * hold no state. The public entry point first checks whether the source and target degrees leave
 * room for another edge, and only then pairs their types. Branching points take part through their
 * kind (fork or join) and their class (selection or simultaneous).
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.validation;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCNonBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;

public class SFCValidator {
	private static final Class<ISFCStep> STEP = ISFCStep.class;
	private static final Class<ISFCTransition> TRANSITION = ISFCTransition.class;
	private static final BranchingPointKind SPLIT = BranchingPointKind.FORK;

	private SFCValidator() {
		// private empty constructor to prevent instantiation
	}

	/**
	 * The checks short-circuit in order: source out-degree, then target in-degree, then types. A
	 * source that is already full returns false before types are examined.
	 */
	public static boolean canBeConnectedViaWorkflowEdge(final ISFCReadableGraphModel graphModel,
													 final ISFCVertex sourceVertex, final ISFCVertex targetVertex) {
		return canStartWorkflowEdge(graphModel, sourceVertex) && canEndWorkflowEdge(graphModel, targetVertex)
				&& canBeConnectedAccordingToTypes(sourceVertex, targetVertex);
	}

	public static boolean canStartWorkflowEdge(final ISFCReadableGraphModel graphModel, final ISFCVertex vertex) {
		// The strict less-than rejects a vertex already at its limit. With a limit of 1, a step
		// that has one outgoing edge cannot start a second.
		return GraphUtil.getOutDegree(graphModel, vertex) < getMaxOutDegree(vertex);
	}

	public static boolean canEndWorkflowEdge(final ISFCReadableGraphModel graphModel, final ISFCVertex vertex) {
		return GraphUtil.getInDegree(graphModel, vertex) < getMaxInDegree(vertex);
	}

	private static int getMaxInDegree(final ISFCVertex vertex) {
		int maxInDegree = 1;
		if (SFCGraphUtil.isNonBranchingPoint(vertex)) {
			maxInDegree = 1;
		} else {
			// Only a join accepts unlimited incoming edges, with Integer.MAX_VALUE serving as "no
			// limit". A fork, like any non-branching vertex, accepts one.
			maxInDegree = (((ISFCBranchingPoint) vertex).getKind() == BranchingPointKind.JOIN) ? Integer.MAX_VALUE : 1;
		}
		return maxInDegree;
	}

	private static int getMaxOutDegree(final ISFCVertex vertex) {
		int maxOutDegree = 1;
		if (SFCGraphUtil.isNonBranchingPoint(vertex)) {
			maxOutDegree = 1;
		} else {
			// This mirrors the in-degree rule: only a fork may have many outgoing edges.
			maxOutDegree = (((ISFCBranchingPoint) vertex).getKind() == BranchingPointKind.FORK) ? Integer.MAX_VALUE : 1;
		}
		return maxOutDegree;
	}

	/**
	 * A branching source is tested first, so when both ends are branching points, the source's
	 * rule decides. Without branching points, only a step paired with a transition passes, in
	 * either direction; step-to-step and transition-to-transition are refused.
	 */
	public static boolean canBeConnectedAccordingToTypes(final Object sourceVertex, final Object targetVertex) {
		if (SFCGraphUtil.isBranchingPoint(sourceVertex)) {
			return getTypeOfSuccessor((ISFCBranchingPoint) sourceVertex).isInstance(targetVertex);
		} else if (SFCGraphUtil.isBranchingPoint(targetVertex)) {
			return getTypeOfPredecessor((ISFCBranchingPoint) targetVertex).isInstance(sourceVertex);
		} else {
			return (SFCGraphUtil.isStep(sourceVertex) && SFCGraphUtil.isTransition(targetVertex))
					|| (SFCGraphUtil.isStep(targetVertex) && SFCGraphUtil.isTransition(sourceVertex));
		}
	}

	private static Class<? extends ISFCNonBranchingPoint> getTypeOfSuccessor(final ISFCBranchingPoint branchingPoint) {
		final BranchingPointKind kind = branchingPoint.getKind();
		if (branchingPoint instanceof ISFCSelectionBranchingPoint) {
			// Any kind other than FORK is treated as a join here. For example, a selection fork
			// leads to transitions and a selection join leads to a step; simultaneous points are
			// the reverse.
			return SPLIT.equals(kind) ? TRANSITION : STEP;
		} else if (branchingPoint instanceof ISFCSimultaneousBranchingPoint) {
			return SPLIT.equals(kind) ? STEP : TRANSITION;
		} else {
			throw new RuntimeException("Unknown branching point class: " + branchingPoint.getClass());
		}
	}

	private static Class<? extends ISFCNonBranchingPoint> getTypeOfPredecessor(
			final ISFCBranchingPoint branchingPoint) {
		final BranchingPointKind kind = branchingPoint.getKind();
		if (branchingPoint instanceof ISFCSelectionBranchingPoint) {
			// Each result is the opposite of getTypeOfSuccessor for the same point. So a selection
			// fork follows a step and precedes transitions.
			return SPLIT.equals(kind) ? STEP : TRANSITION;
		} else if (branchingPoint instanceof ISFCSimultaneousBranchingPoint) {
			return SPLIT.equals(kind) ? TRANSITION : STEP;
		} else {
			throw new RuntimeException("Unknown branching point class: " + branchingPoint.getClass());
		}
	}
}
