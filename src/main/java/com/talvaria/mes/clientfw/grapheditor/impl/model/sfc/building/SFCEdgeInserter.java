package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.SFCGraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.GraphConstantsEx;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.IGraphBuilderModification;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCTransition;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.SFCVertexPair;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserter;
import com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.SFCTransition;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SFCEdgeInserter implements IEdgeInserter {

	private final SFCGraphBuilder graphBuilder;
	private final ISFCReadableGraphModel graphModel;
	private final List<ISFCVertex> insertedVertices = new ArrayList<ISFCVertex>();
	
	/**
	 * Constructor.
	 * @param theGraphBuilder the builder used to check, create and place vertices and edges
	 */
	public SFCEdgeInserter(SFCGraphBuilder theGraphBuilder) {
		graphBuilder = theGraphBuilder;
		graphModel = theGraphBuilder.getModel();
	}
	
	@Override
	public boolean canStartNewEdgeConnection(Object startPort) {
		if (startPort == null) return false;
		// Resolve first, so a step next to a branching point is judged as that branching point.
		Object actualPort = getActualPort(startPort);
		ISFCVertex vertex = (ISFCVertex) graphModel.getVertex(actualPort);
		if (SFCGraphUtil.isNonBranchingPoint(vertex)) {
			//-- Check the successor or predecessor depending on the start port.
			boolean isForSuccessoringNode = (vertex.getOutPort() == actualPort); //isOutPort
			if (isForSuccessoringNode) {
				Object successor = GraphUtil.getSuccessor(graphModel, vertex);
				// A start is refused when the neighbour on that side is a branching point.
				return (graphBuilder.isAcceptableSourcePort(actualPort) && !SFCGraphUtil.isBranchingPoint(successor));
			} else {
				Object predecessor = GraphUtil.getPredecessor(graphModel, vertex);
				return (graphBuilder.isAcceptableTargetPort(actualPort) && !SFCGraphUtil.isBranchingPoint(predecessor));
			}
		}
		else {
			return canStartSingleEdgeConnection(actualPort); //Single edge connection
		}
	}
	
	
	/**
	 * A step's out port whose successor is a fork maps to the fork's out port, and a step's in
	 * port whose predecessor is a join maps to the join's in port. The new edge then attaches to
	 * the branching point instead of the step. Any other port is returned unchanged.
	 */
	private Object getActualPort(Object originalPort) {
		ISFCVertex vertex = (ISFCVertex) graphModel.getVertex(originalPort);
		if (SFCGraphUtil.isStep(vertex)) {
			boolean isForSuccessoringNode = (vertex.getOutPort() == originalPort); //isOutPort
			if (isForSuccessoringNode) {
				ISFCVertex successor = GraphUtil.getSuccessor(graphModel, vertex);
				if (SFCGraphUtil.isFork(successor)) {
					return successor.getOutPort();
				}
			}
			else {
				ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, vertex);
				if (SFCGraphUtil.isJoin(predecessor)) {
					return predecessor.getInPort();
				}
			}
		}
		return originalPort;
	}
	
	
	private boolean canStartSingleEdgeConnection(Object startPort) {
		ISFCVertex vertex = (ISFCVertex) graphModel.getVertex(startPort);
		boolean isOutPort = (vertex.getOutPort() == startPort);
		boolean isInPort = (vertex.getInPort() == startPort);
		if (isOutPort) {
			return graphBuilder.canStartWorkflowEdge(vertex);
		}
		else if (isInPort) {
			return graphBuilder.canEndWorkflowEdge(vertex);
		}
		else {
			// Reached only for a port that is neither the vertex's in port nor its out port.
			return GraphConstantsEx.isConnectable(graphModel, vertex);
		}
	}
	
	
	@Override
	public boolean canInsertNewEdgeConnection(Object sourcePort, Object targetPort) {
		return checkAndInsert(sourcePort, targetPort, false);
	}
	
	@Override
	public boolean insertNewEdgeConnection(Object sourcePort, Object targetPort) {
		return checkAndInsert(sourcePort, targetPort, true);
	}
	
	
	/**
	 * Returns the live list, not a copy; the next check or insert clears it.
	 */
	public List<ISFCVertex> getInsertedVertices() {
		return insertedVertices;
	}

	
	private boolean checkAndInsert(Object sourcePort, Object targetPort, boolean performInsert) {
	
		// Cleared on every call, including check-only ones, so getInsertedVertices only reflects
		// the most recent call and is empty after a check that inserts nothing.
		insertedVertices.clear();
		
		if (sourcePort == null || targetPort == null) return false;
		
		//-- Resolve the actual source port and target port.
		//	 A port of a step next to a branching point is translated into the branching point's port on the step side.
		sourcePort = getActualPort(sourcePort);
		targetPort = getActualPort(targetPort);
		
		//-- Check if the source and target ports can be connectable.
		//   Within SFCVertexPair, the source and target are ordered by TOP to BOTTOM direction. 
		SFCVertexPair sourceAndTarget = getSourceAndTargetVertex(sourcePort, targetPort);
		if (sourceAndTarget == null) return false;
		
		ISFCVertex sourceVertex = sourceAndTarget.getFirst();
		ISFCVertex targetVertex = sourceAndTarget.getSecond();
		
		//-- 1. Try single edge insertion.
		boolean inserted = checkAndInsertConnectionWithSingleEdge(performInsert, sourceVertex, targetVertex);
		if (!inserted) {
			//-- 2. Try transition insertion between non-transition ISFCVertexes.
			inserted = checkAndInsertConnectionWithTransition(sourceVertex, targetVertex, performInsert);	
		}
		if (!inserted) {
			//-- 3. Try branching point insertion between non-branching points.
			inserted = checkAndInsertConnectionWithBranchingPoint(sourceVertex, targetVertex, performInsert);
		}
		return inserted;
	}
	
	
	
	/**
	 * Returns the two vertices ordered top to bottom, or null if no direction can be derived. When
	 * exactly one vertex is a branching point, the other vertex's port decides the direction: an
	 * out port puts it on top, any other port puts it below.
	 */
	private SFCVertexPair getSourceAndTargetVertex(Object sourcePort, Object targetPort) {
		ISFCVertex sourceVertex = (ISFCVertex) graphModel.getVertex(sourcePort);
		ISFCVertex targetVertex = (ISFCVertex) graphModel.getVertex(targetPort);
		if (SFCGraphUtil.isNonBranchingPoint(sourceVertex) && SFCGraphUtil.isBranchingPoint(targetVertex)) {
			//-- Source port can be not only out port but also in port.
			if (sourceVertex.getOutPort() == sourcePort) {
				return new SFCVertexPair(sourceVertex, targetVertex);
			} else {
				return new SFCVertexPair(targetVertex, sourceVertex);
			}
		}
		else if (SFCGraphUtil.isNonBranchingPoint(targetVertex) && SFCGraphUtil.isBranchingPoint(sourceVertex)) {
			//-- Target port can be not only in port but also out port.
			if (targetVertex.getOutPort() == targetPort) {
				return new SFCVertexPair(targetVertex, sourceVertex);
			} else {
				return new SFCVertexPair(sourceVertex, targetVertex);
			}
		}
		else if (sourceVertex.getOutPort() == sourcePort && targetVertex.getInPort() == targetPort) {
			return new SFCVertexPair(sourceVertex, targetVertex);
		}
		else if (targetVertex.getOutPort() == targetPort && sourceVertex.getInPort() == sourcePort) {
			return new SFCVertexPair(targetVertex, sourceVertex);
		}
		else if (SFCGraphUtil.isNonBranchingPoint(sourceVertex) && SFCGraphUtil.isNonBranchingPoint(targetVertex)) {
			//-- Two non-branching points can only be connected from an out port to an in port.
			return null;
		}
		else {
			// Two branching points are ordered by position and must be strictly separated. For
			// example, a source with maxY 40 and a target with minY 60 puts the source on top. If
			// source minY is 50 and target maxY is 55, they overlap and the result is null.
			Rectangle2D sourceBounds = graphModel.getBounds(sourceVertex);
			Rectangle2D targetBounds = graphModel.getBounds(targetVertex);
			if (sourceBounds.getMaxY() < targetBounds.getMinY()) {
				//-- Source vertex is on the upper side.
				return new SFCVertexPair(sourceVertex, targetVertex);
			} else if (targetBounds.getMaxY() < sourceBounds.getMinY()){
				//-- Target vertex is on the upper side.
				return new SFCVertexPair(targetVertex, sourceVertex);
			}
		}
		//-- The vertexes overlap vertically.
		return null;
	}

	
	private boolean checkAndInsertConnectionWithSingleEdge(boolean performInsert, ISFCVertex sourceVertex, ISFCVertex targetVertex) {
		if (graphBuilder.canCreateWorkflowEdge(sourceVertex, targetVertex)) {
			if (performInsert) {
				graphBuilder.createWorkflowEdge(sourceVertex, targetVertex);
			}
			return true;
		} else {
			return false;
		}
	}
		
	
	private boolean checkAndInsertConnectionWithTransition(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		// Never added to the model; it only lets the builder answer whether a transition could sit
		// on each side.
		SFCTransition dummyTransition = new SFCTransition();
		if (graphBuilder.canCreateWorkflowEdge(sourceVertex, dummyTransition) && graphBuilder.canCreateWorkflowEdge(dummyTransition, targetVertex)) {
			if (performInsert) {
				//-- Place a new transition in between.
				try (IGraphBuilderModification tx = graphBuilder.newModification()) {
					ISFCTransition insertedTransition = graphBuilder.createTransition(null, null);
					insertedVertices.add(insertedTransition);
					graphBuilder.placeConnectedChainBetween(sourceVertex, targetVertex, Collections.singletonList(insertedTransition));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	
	private boolean checkAndInsertConnectionWithBranchingPoint(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		boolean insertable = checkAndInsertConnectionWithSelectionBranchingPoint(sourceVertex, targetVertex, performInsert);
		if (!insertable) {
			insertable = checkAndInsertConnectionWithSimultaneousBranchingPoint(sourceVertex, targetVertex, performInsert);
		}
		return insertable;
	}
	
	
	private boolean checkAndInsertConnectionWithSelectionBranchingPoint(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		// Two transitions are never connected through a selection branch.
		if (SFCGraphUtil.isTransition(sourceVertex) && SFCGraphUtil.isTransition(targetVertex)) {
			return false;
		}
		
		SFCTransition dummyTransition = new SFCTransition();
	
		//-- Check the source side:
		//	 forkable: the source can be connected directly (a transition with a free out port, or a vertex accepting a transition below).
		//	 needsFork: the source is a step whose successor is already a transition, so a forking point is required.
		boolean forkable = (SFCGraphUtil.isTransition(sourceVertex) && graphBuilder.canStartWorkflowEdge(sourceVertex))
				|| graphBuilder.canCreateWorkflowEdge(sourceVertex, dummyTransition);
		ISFCVertex successor = GraphUtil.getSuccessor(graphModel, sourceVertex);
		// If the source is also forkable, no fork is created, because only !forkable is passed on.
		boolean needsFork = graphBuilder.isAcceptableSourcePort(sourceVertex.getOutPort()) && SFCGraphUtil.isStep(sourceVertex) && SFCGraphUtil.isTransition(successor);
		if(!forkable && !needsFork) return false;
		
		//-- Check the target side:
		//	 joinable: the target can be connected directly (a transition with a free in port, or a vertex accepting a transition above).
		//	 needsJoin: the target is a step whose predecessor is already a transition, so a joining point is required.
		boolean joinable = (SFCGraphUtil.isTransition(targetVertex) && graphBuilder.canEndWorkflowEdge(targetVertex))
				|| graphBuilder.canCreateWorkflowEdge(dummyTransition, targetVertex);
		ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, targetVertex);
		boolean needsJoin = graphBuilder.isAcceptableTargetPort(targetVertex.getInPort()) && SFCGraphUtil.isStep(targetVertex) && SFCGraphUtil.isTransition(predecessor);
		if(!joinable && !needsJoin) return false;
		
		//Insertion is possible.
		if (performInsert) {
			try (IGraphBuilderModification tx = graphBuilder.newModification()) {
				// A fork or join is created only when the direct connection is not possible, even
				// if needsFork or needsJoin is true.
				doInsertConnectionWithSelectionBranchingPoint(sourceVertex, targetVertex, !forkable, !joinable);
			}
		}
		return true;
	}
	
	
	private void doInsertConnectionWithSelectionBranchingPoint(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean needsSelectionFork, boolean needsSelectionJoin) {
		
		//-- Create a forking point.
		ISFCVertex elem1 = sourceVertex;
		if (needsSelectionFork) {
			//Create a forking point between source and the successor.
			ISFCSelectionBranchingPoint forkNode = graphBuilder.createSelectionBranchingPoint(BranchingPointKind.FORK, null);
			insertedVertices.add(forkNode);
			// Placing the fork below the source puts it between the source and its existing
			// successor.
			graphBuilder.placeConnectedChainBelow(sourceVertex, Collections.singletonList(forkNode));
			elem1 = forkNode;
		}
		
		//-- Create a transition between source and target if needed.
		ISFCVertex elem2 = targetVertex;
		ISFCTransition insertedTransition = null;
		// A transition is added only when neither end is one. If either end is already a
		// transition, the ends are joined by a plain edge.
		if (!SFCGraphUtil.isTransition(sourceVertex) && !SFCGraphUtil.isTransition(targetVertex)) {
			insertedTransition = graphBuilder.createTransition(null, null);
			insertedVertices.add(insertedTransition);
		}
		
		//-- Create a joining point.
		if (needsSelectionJoin) {
			//Create a join point between target and the predecessor.
			ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, targetVertex);
			ISFCSelectionBranchingPoint joinNode = graphBuilder.createSelectionBranchingPoint(BranchingPointKind.JOIN, null);
			insertedVertices.add(joinNode);
			graphBuilder.placeConnectedChainBelow(predecessor, Collections.singletonList(joinNode));
			elem2 = joinNode;
		}
		
		// elem1 and elem2 are the fork and join when those were created, otherwise the original
		// source and target.
		if (insertedTransition != null) {
			graphBuilder.placeConnectedChainBetween(elem1, elem2, Collections.singletonList(insertedTransition));
		} else {
			graphBuilder.createWorkflowEdge(elem1, elem2);
		}
	}
	
	
	private boolean checkAndInsertConnectionWithSimultaneousBranchingPoint(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		
		// A simultaneous fork needs a transition followed by a step as source and a step as
		// target. A simultaneous join is the mirror case. Anything else yields false.
		if (SFCGraphUtil.isTransition(sourceVertex) && SFCGraphUtil.isStep(GraphUtil.getSuccessor(graphModel, sourceVertex)) && SFCGraphUtil.isStep(targetVertex)) {
			return checkAndInsertConnectionWithSimultaneousFork(sourceVertex, targetVertex, performInsert);
		}
		
		if (SFCGraphUtil.isTransition(targetVertex) && SFCGraphUtil.isStep(GraphUtil.getPredecessor(graphModel, targetVertex)) && SFCGraphUtil.isStep(sourceVertex)) {
			return checkAndInsertConnectionWithSimultaneousJoin(sourceVertex, targetVertex, performInsert);
		}
		
		return false;
	}
	
	
	private boolean checkAndInsertConnectionWithSimultaneousFork(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		
		// -- A simultaneous forking point is placed between source and its successor.
		boolean insertable = graphBuilder.isAcceptableSourcePort(sourceVertex.getOutPort()) && graphBuilder.canEndWorkflowEdge(targetVertex);
		if (insertable && performInsert) {
			try (IGraphBuilderModification tx = graphBuilder.newModification()) {
				ISFCSimultaneousBranchingPoint forkNode = graphBuilder.createSimultaneousBranchingPoint(BranchingPointKind.FORK, null);
				insertedVertices.add(forkNode);
				graphBuilder.placeConnectedChainBelow(sourceVertex, Collections.singletonList(forkNode));
				// An empty chain only connects and places the fork and the target.
				graphBuilder.placeConnectedChainBetween(forkNode, targetVertex, Collections.emptyList());
			}
		}
		return insertable;
	}
	
	
	private boolean checkAndInsertConnectionWithSimultaneousJoin(ISFCVertex sourceVertex, ISFCVertex targetVertex, boolean performInsert) {
		
		// -- A simultaneous joining point is placed between target and its predecessor.
		boolean insertable = graphBuilder.canStartWorkflowEdge(sourceVertex) && graphBuilder.isAcceptableTargetPort(targetVertex.getInPort());
		if (insertable && performInsert) {
			try (IGraphBuilderModification tx = graphBuilder.newModification()) {
				// Captured before the join is placed below it, since the join then becomes the
				// target's predecessor.
				ISFCVertex predecessor = GraphUtil.getPredecessor(graphModel, targetVertex);
				ISFCSimultaneousBranchingPoint joinNode = graphBuilder.createSimultaneousBranchingPoint(BranchingPointKind.JOIN, null);
				insertedVertices.add(joinNode);
				graphBuilder.placeConnectedChainBelow(predecessor, Collections.singletonList(joinNode));
				// Both of the join's incoming edges exist before placeAlreadyConnectedChainBetween
				// lays them out.
				graphBuilder.createWorkflowEdge(sourceVertex, joinNode);
				graphBuilder.placeAlreadyConnectedChainBetween(sourceVertex, targetVertex, Collections.singletonList(joinNode), false);
			}
		}
		return insertable;
	}
	
}
