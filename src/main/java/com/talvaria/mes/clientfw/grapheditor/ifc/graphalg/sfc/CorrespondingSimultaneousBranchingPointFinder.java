/*
 * Finds, for a simultaneous branching point, the point of the opposite kind that closes or opens
 * the same block: a fork's join by searching forward, or a join's fork by searching the reversed
 * graph. A depth-first search runs from the focused point, and its discovery and completion
 * callbacks keep a count of unmatched opening points on the current path. A closing point that
 * brings the count to zero is the match. A second, different match sets an error flag, and the
 * result is then null. All state is kept in fields that prepare resets on every call.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSimultaneousBranchingPoint;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.ReversalOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

public class CorrespondingSimultaneousBranchingPointFinder {
	
	private ISFCSimultaneousBranchingPoint focusedBranchingPoint;
	private ISFCSimultaneousBranchingPoint correspondingBranchingPoint;
	private boolean isCorrespondingBranchingPointActive;
	private IExplorableGraphModel forwardGraph; 
	/**
	 * Holds the kind that opens a nested block in the search direction: FORK when searching
	 * forward, JOIN when searching the reversed graph.
	 */
	private BranchingPointKind open;
	private int numberOfUnmatchedOpenBPsOnCurrentPath;
	private boolean errorFound;
	
	public ISFCSimultaneousBranchingPoint findCorrespondingBranchingPoint(ISFCExplorableGraphModel graphModel, ISFCSimultaneousBranchingPoint branchingPoint) {
		prepare(graphModel, branchingPoint);
		
		DfsForCorrespBranchingPointSearch dfsForCorrespBranchingPointSearch = new DfsForCorrespBranchingPointSearch();
		dfsForCorrespBranchingPointSearch.run(this.forwardGraph, branchingPoint);

		return (!this.errorFound) ? this.correspondingBranchingPoint : null;
	}

	private void prepare(ISFCExplorableGraphModel graphModel, ISFCSimultaneousBranchingPoint branchingPoint) {
		this.focusedBranchingPoint = branchingPoint;
		
		if (this.focusedBranchingPoint.getKind() == BranchingPointKind.FORK) { // if we focus on a fork: we look for its corresponding join-BP 
			this.forwardGraph = graphModel;
			this.open = BranchingPointKind.FORK;
		} else {
			// if we focus on a join-BPs: we look for its corresponding fork-BP 
			this.forwardGraph = (IExplorableGraphModel) new ReversalOfExplorableGraph(graphModel);
			this.open = BranchingPointKind.JOIN;
		}
		
		this.correspondingBranchingPoint = null;
		this.isCorrespondingBranchingPointActive = false;
		this.numberOfUnmatchedOpenBPsOnCurrentPath = 0;
		
		this.errorFound = false;
	}

	private void handleDiscoveryOfBranchingPoint(ISFCSimultaneousBranchingPoint branchingPoint) {
		if (branchingPoint.getKind() == this.open) {
			// Example, if the focused fork F is reported as discovered: F makes the count 1, a
			// nested fork G makes it 2, G's join H brings it back to 1, and the join J brings it
			// to 0 and becomes the match.
			++this.numberOfUnmatchedOpenBPsOnCurrentPath;
			
		} else {
			--this.numberOfUnmatchedOpenBPsOnCurrentPath;
			
			// The active flag stops a zero count that is reached while the search is still below
			// the recorded match from being taken as a new match.
			if (this.numberOfUnmatchedOpenBPsOnCurrentPath == 0 && !this.isCorrespondingBranchingPointActive) {
				matchForFocusedBranchingPointFound(branchingPoint);
			}
			
			if (ObjectUtilsEx.isSame(this.correspondingBranchingPoint, branchingPoint)) {
				this.isCorrespondingBranchingPointActive = true;
			}
		}
	}
	
	/**
	 * Completion undoes the change made at discovery, so when the search backs up, the count
	 * covers only the branching points on the path still being explored.
	 */
	private void handleCompletionOfBranchingPoint(ISFCSimultaneousBranchingPoint branchingPoint) {
		if (branchingPoint.getKind() == this.open) {
			--this.numberOfUnmatchedOpenBPsOnCurrentPath;
			
		} else {
			++this.numberOfUnmatchedOpenBPsOnCurrentPath;
			
			if (ObjectUtilsEx.isSame(this.correspondingBranchingPoint, branchingPoint)) {
				this.isCorrespondingBranchingPointActive = false;
			}
		}
	}
	
	/**
	 * Distinct closing points found on different paths from the focused point mean there is no
	 * single corresponding point.
	 */
	private void matchForFocusedBranchingPointFound(ISFCSimultaneousBranchingPoint branchingPoint) {
		if (this.correspondingBranchingPoint == null) {
			this.correspondingBranchingPoint = branchingPoint;
			
		} else if (!ObjectUtilsEx.isSame(this.correspondingBranchingPoint, branchingPoint)) {
			errorFound = true;
		}
	}

	/**
	 * This is an inner class, not a static one, so its callbacks can update the enclosing finder's
	 * fields.
	 */
	private class DfsForCorrespBranchingPointSearch extends DepthFirstSearch {
		
		@Override
		protected void vertexDiscovered(Object vertex, Object exploredEdge, Object exploredVertex) {
			super.vertexDiscovered(vertex, exploredEdge, exploredVertex);
			
			if (vertex instanceof ISFCSimultaneousBranchingPoint) {
				ISFCSimultaneousBranchingPoint branchingPoint = (ISFCSimultaneousBranchingPoint) vertex;
				handleDiscoveryOfBranchingPoint(branchingPoint);
			}
		}
		
		@Override
		protected void vertexCompleted(Object vertex) {
			super.vertexCompleted(vertex);
			
			if (vertex instanceof ISFCSimultaneousBranchingPoint) {
   				ISFCSimultaneousBranchingPoint branchingPoint = (ISFCSimultaneousBranchingPoint) vertex;
				handleCompletionOfBranchingPoint(branchingPoint);   
			}
		}		
	}		
}
