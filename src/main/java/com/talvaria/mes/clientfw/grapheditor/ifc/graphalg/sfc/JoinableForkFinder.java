/*
 * Decides which forks of an SFC graph model are open and which can be joined, using the graph of
 * strongly connected components built by ForkEquivalenceChecker. run works through that component
 * graph in reverse topological order to find the set of sinks each component reaches. It
 * separately collects the components whose forks are not all equivalent. A fork is open when its
 * component reaches more than one sink, and isJoinableFork narrows this further using the
 * collected components and the fork's direct successors. Every query reads state built by run, so
 * run must be called first.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.BranchingPointKind;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter;
import com.talvaria.mes.commons.base.ifc.graphalg.SCCGraphAdapter.SCCGraphAdapterVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.StronglyConnectedComponents.SCC;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JoinableForkFinder {

	private ISFCExplorableGraphModel graphModel;
	private SCCGraphAdapter<Object,Object> sccGraph;
	private final ForkEquivalenceChecker forkEquivalenceChecker = new ForkEquivalenceChecker();
	/**
	 * Maps each vertex of the component graph to the sinks reachable from it. A set here does not
	 * grow beyond two elements, because the only question asked of it is whether it holds more
	 * than one.
	 */
	private Map<SCCGraphAdapterVertex<Object>,VertexSet> mapVertexInSCCGraphToReachableSinks;
	/**
	 * Holds the components that contain at least two forks which ForkEquivalenceChecker does not
	 * consider equivalent.
	 */
	private Set<SCC> sccsWithInequivalentForks;
	
	public void run(ISFCExplorableGraphModel graphModel) {
		this.graphModel = graphModel;
		this.init();
	}
	
	private void init() {
		this.forkEquivalenceChecker.run(this.graphModel);
		// The component graph is taken from the checker after its run, so both classes work on the
		// same component graph.
		this.sccGraph = this.forkEquivalenceChecker.getSCCGraphAdapter();
		
		this.determineReachableSinksForOriginalGraph();
		this.calculateSCCsWithInequivalentForks();
	}
	
	private void determineReachableSinksForOriginalGraph() {
		this.mapVertexInSCCGraphToReachableSinks = new HashMap<SCCGraphAdapterVertex<Object>, VertexSet>();
		// Reverse topological order handles successors before their predecessors, and
		// determineReachableSinksForNonSink relies on this when it reads successor entries from
		// the map.
		for (SCCGraphAdapterVertex<Object> vertexInSCCGraph : getVerticesOfSCCGraphInReverseTopologicalOrder()) {
			VertexSet reachableSinksOfVertex = determineReachableSinksInOriginalGraph(vertexInSCCGraph);
			this.mapVertexInSCCGraphToReachableSinks.put(vertexInSCCGraph, reachableSinksOfVertex);
		}
	}
	
	private Iterable<SCCGraphAdapterVertex<Object>> getVerticesOfSCCGraphInReverseTopologicalOrder() {
		DepthFirstSearch search = new DepthFirstSearch();
		search.run(this.sccGraph);
		return search.getVerticesInReverseTopologicalOrder();
	}
	
	private VertexSet determineReachableSinksInOriginalGraph(SCCGraphAdapterVertex<Object> vertexInSCCGraph) {
		VertexSet reachableSinks;
		if (GraphUtil.isSink(this.sccGraph, vertexInSCCGraph)) {
			reachableSinks = determineReachableSinksForSink(vertexInSCCGraph);
		} else {
			reachableSinks = determineReachableSinksForNonSink(vertexInSCCGraph);
		}
		return reachableSinks;
	}
	
	private VertexSet determineReachableSinksForSink(SCCGraphAdapterVertex<Object> sinkInSCCGraph) {
		SCC correspondingSCCInOriginalModel = this.sccGraph.getCorrespondingSCCInOriginalModel(sinkInSCCGraph);
		// Only a component of exactly one vertex counts as a sink of the original graph. A sink
		// component with several vertices, which is a cycle with no exit, contributes no sink.
		if (correspondingSCCInOriginalModel.isSingleton()) {
			Object vertex = correspondingSCCInOriginalModel.getVertices().get(0);
			return new VertexSet(vertex);
		} 
		else {
			return VertexSet.EMPTY_SET;
		}
	}

	private VertexSet determineReachableSinksForNonSink(SCCGraphAdapterVertex<Object> nonSinkInSCCGraph) {
		// Starts empty and unites the sets of all successors. For example, successors that reach
		// {s1} and {s2} give {s1, s2}, which makes this vertex open.
		VertexSet reachableSinks = VertexSet.EMPTY_SET;
		for (Object adjacentVertex : GraphUtil.getOutAdjacentVertices(this.sccGraph, nonSinkInSCCGraph)) {
			VertexSet reachableSinksOfVertex = this.mapVertexInSCCGraphToReachableSinks.get(adjacentVertex);
			if (reachableSinksOfVertex == null) {
				// This is thrown if a successor was not processed before this vertex, which means
				// the ordering above did not hold.
				throw new RuntimeException("reachableSinksOfVertex must be defined");
			}
			reachableSinks = reachableSinks.uniteWith(reachableSinksOfVertex);
		}
		return reachableSinks;
	}
	
	private void calculateSCCsWithInequivalentForks() {
		this.sccsWithInequivalentForks = new HashSet<SCC>();
		
		for (SCC scc : this.sccGraph.getSCCsOfOriginalModel()) {
			ISFCBranchingPoint referenceFork = null;
			for (ISFCVertex graphVertex : (List<ISFCVertex>) scc.getVertices()) {
				if (isFork(graphVertex)) {
					ISFCBranchingPoint currentFork = (ISFCBranchingPoint) graphVertex;
					if (referenceFork == null) {
						referenceFork = currentFork;
					} else if (!areEquivalent(referenceFork, currentFork)) {
						this.sccsWithInequivalentForks.add(scc);
					}
				}
			}
		}
	}
	
	public boolean isOpenFork(ISFCVertex graphVertex) {
		return isFork(graphVertex) && isOpen(graphVertex);
	}
	
	private static boolean isFork(ISFCVertex graphVertex) {

		if (graphVertex instanceof ISFCBranchingPoint) {
			return ((ISFCBranchingPoint) graphVertex).getKind() == BranchingPointKind.FORK;
		} else {
			return false;
		}
	}
	
	/**
	 * A fork counts as open when its component reaches more than one sink.
	 */
	private boolean isOpen(ISFCVertex graphVertex) {
		SCCGraphAdapterVertex<Object> vertexInSCCGraph = this.sccGraph.getCorrespondingVertexInSCCGraph(graphVertex);
		return isOpenVertexInSCCGraph(vertexInSCCGraph);
	}
	
	private boolean isOpenVertexInSCCGraph(SCCGraphAdapterVertex<Object> vertexInSCCGraph) {
		return this.mapVertexInSCCGraphToReachableSinks.get(vertexInSCCGraph).containsMoreThanOneElement();
	}

	public List<ISFCBranchingPoint> getOpenForks() {
		List<ISFCBranchingPoint> openForks = new ArrayList<ISFCBranchingPoint>();
		for (ISFCBranchingPoint fork : GraphUtil.getVertices(this.graphModel, ISFCBranchingPoint.class)) {
			if (isOpenFork(fork)) {
				openForks.add(fork);
			}
		}
		return openForks;
	}

	/**
	 * A fork is joinable when it is open, when its component contains no fork that differs from
	 * the component's first fork, and when no directly following component is itself open.
	 */
	public boolean isJoinableFork(ISFCVertex graphVertex) {
		
		if (!isOpenFork(graphVertex)) {
			return false;
		}
		
		SCC scc = this.sccGraph.getSCCOfOriginalVertex(graphVertex);
		if (this.sccsWithInequivalentForks.contains(scc)) {
			return false;
		}
		
		SCCGraphAdapterVertex<Object> vertex = this.sccGraph.getCorrespondingVertexInSCCGraph(graphVertex);
		for (SCCGraphAdapterVertex<Object> adjacent : GraphUtil.getOutAdjacentVertices(this.sccGraph, vertex)) {
			if (isOpenVertexInSCCGraph(adjacent)) {
				return false;
			}
		}
		
		return true;
	}	
	
	public List<ISFCBranchingPoint> getJoinableForks() {
		List<ISFCBranchingPoint> joinableForks = new ArrayList<ISFCBranchingPoint>();
		for (ISFCBranchingPoint fork : GraphUtil.getVertices(this.graphModel, ISFCBranchingPoint.class)) {
			if (isJoinableFork(fork)) {
				joinableForks.add(fork);
			}
		}
		return joinableForks;
	}
	
	public boolean areEquivalent(ISFCBranchingPoint branchingPoint1, ISFCBranchingPoint branchingPoint2) {
		return this.forkEquivalenceChecker.areEquivalent(branchingPoint1, branchingPoint2);
	}
	
	/**
	 * Holds a set of reachable sinks that is never modified: union either builds a new set or
	 * returns one of its inputs, and changes neither input.
	 */
	private static class VertexSet {
		public final static VertexSet EMPTY_SET = new VertexSet(Collections.EMPTY_SET);
		
		private final Set<Object> elements;
		
		/**
		 * Example: {a} with {b} gives a new {a, b}, while {a, b} with {c} returns {a, b}
		 * unchanged. EMPTY_SET with {a} returns {a} through the second containment check, so no
		 * new set is allocated.
		 */
		public static VertexSet union(VertexSet vertexSet1, VertexSet vertexSet2) {
			if (vertexSet1.containsMoreThanOneElement()) return vertexSet1;
			if (vertexSet2.containsMoreThanOneElement()) return vertexSet2;
			
			Set<Object> elements1 = vertexSet1.elements;
			Set<Object> elements2 = vertexSet2.elements;
			
			if (elements1.containsAll(elements2)) return vertexSet1;
			if (elements2.containsAll(elements1)) return vertexSet2;
			
			Set<Object> newElements = new ArraySet<Object>();
			newElements.addAll(elements1);
			newElements.addAll(elements2);
			
			return new VertexSet(newElements);
		}
		
		public VertexSet(Object singleElement) { 
			this.elements = Collections.singleton(singleElement);
		}
		
		private VertexSet(Set<Object> elements) { 
			this.elements = elements;
		}
		
		public VertexSet uniteWith(VertexSet otherVertexSet) {
			return union(this, otherVertexSet);
		}
		
		public boolean containsMoreThanOneElement() {
			return this.elements.size() > 1;
		}
	}
}
