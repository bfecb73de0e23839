/*
 * Finds the open fork that a given vertex lies below by searching backwards from that vertex, and
 * returns none if the backward search meets two distinct open forks. Each findClosestOpenFork call
 * reruns JoinableForkFinder on the model, resets the search state, and runs a depth-first search
 * over the reversed graph starting at the vertex. Both discovery callbacks pass every open fork
 * they see to one decision routine. isJoinableFork answers from the analysis left by the most
 * recent findClosestOpenFork call, so that call has to come first.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.ReversalOfExplorableGraph;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

public class ClosestOpenForkFinder {
	private final ClosestOpenForkDFS closestOpenForkDFS = new ClosestOpenForkDFS();
	
	public ISFCBranchingPoint findClosestOpenFork(ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
		return closestOpenForkDFS.findClosestOpenFork(graphModel, vertex);
	}
	
	public boolean isJoinableFork(ISFCVertex vertex) {
		return closestOpenForkDFS.isJoinableFork(vertex);
	}
	
	private static class ClosestOpenForkDFS extends DepthFirstSearch {
		private JoinableForkFinder joinableForkFinder = new JoinableForkFinder();
		private ISFCBranchingPoint potentialClosestOpenFork;
		private boolean hasFoundTwoIndepentOpenForks;
		
		public ISFCBranchingPoint findClosestOpenFork(ISFCExplorableGraphModel graphModel, ISFCVertex vertex) {
			// This must run before the search, because both callbacks ask this finder whether a
			// vertex is an open fork.
			this.joinableForkFinder.run(graphModel);
			this.hasFoundTwoIndepentOpenForks = false;
			this.potentialClosestOpenFork = null;
			// Reversing the model makes the search walk from the vertex towards its predecessors,
			// so every fork it meets is upstream of the vertex.
			run((IExplorableGraphModel) new ReversalOfExplorableGraph(graphModel), vertex);
			return (this.hasFoundTwoIndepentOpenForks) ? null : this.potentialClosestOpenFork;
		}
		
		@Override
		protected void vertexDiscovered(Object vertex, Object exploredEdge, Object exploredVertex) {
			super.vertexDiscovered(vertex, exploredEdge, exploredVertex);
			if (this.joinableForkFinder.isOpenFork((ISFCVertex) vertex)) {
				handleEncounterOfOpenFork((ISFCBranchingPoint) vertex);
			}
		}
		
		@Override
		protected void reachedVertexEncounteredAgain(Object vertex, Object exploredEdge, Object exploredVertex) {
			super.reachedVertexEncounteredAgain(vertex, exploredEdge, exploredVertex);
			if (this.joinableForkFinder.isOpenFork((ISFCVertex) vertex)) {
				handleEncounterOfOpenFork((ISFCBranchingPoint) vertex);
			}
		}
		
		/**
		 * The first open fork met is kept, and forks met while it is still being explored are
		 * ignored. A different open fork met after the kept fork's exploration has completed lies
		 * on another backward path, for example a vertex reached separately from forks A and C,
		 * and this makes the result null.
		 */
		private void handleEncounterOfOpenFork(ISFCBranchingPoint openFork) {
			if (this.potentialClosestOpenFork == null) {
				this.potentialClosestOpenFork = openFork;
			} else if (isCompleted(this.potentialClosestOpenFork) && !ObjectUtilsEx.isSame(this.potentialClosestOpenFork, openFork)) {
				this.hasFoundTwoIndepentOpenForks = true;
			}
		}
		
		public boolean isJoinableFork(ISFCVertex vertex) {
			return this.joinableForkFinder.isJoinableFork(vertex);
		}
	}
}
