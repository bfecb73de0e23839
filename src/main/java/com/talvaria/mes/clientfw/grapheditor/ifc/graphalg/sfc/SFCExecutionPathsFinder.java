package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCExplorableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCSelectionBranchingPoint;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.graphalg.InducedSubgraphOfExplorableGraphByPredicates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * This class can be used to discover execution paths inside an SFC Graph
 * An Execution Path is a list of vertices that would be potentially visited consecutively when executing
 * the SFC
 * The algorithm employed here uses dynamic programming, visiting the graph nodes in reverse topological
 * traversal and determining the execution paths originating at a vertex based on the children execution
 * paths
 *
 */
public class SFCExecutionPathsFinder {

	/**
	 * An ordered run of vertices that one execution of the SFC may visit. Paths built by the
	 * finder list the last-visited vertex first.
	 */
	public interface ISFCExecutionPath extends Iterable<ISFCVertex> {

		public Stream<ISFCVertex> getVisitedVertices();
	}

	private ISFCExplorableGraphModel graphModel;

	private Map<ISFCVertex, SFCExecutionPathBundle> executionPathsStartingAtVertex;

	/**
	 * @param graph the SFC to examine
	 * @return all execution paths in the given SFC
	 * The complexity can be large on complicated SFCs, in order of the product of the number of splits and joins along the two different branches
	 */
	public List<ISFCExecutionPath> findAll(ISFCExplorableGraphModel graph) {
		// Both fields are overwritten on every call, so one instance must not serve two calls at
		// the same time.
		graphModel = graph;
		executionPathsStartingAtVertex = new HashMap<>();
		// With no selection branching point, nothing is optional, so the single path is every
		// vertex of the graph.
		if(GraphUtil.<ISFCSelectionBranchingPoint>getVertices(graphModel, ISFCSelectionBranchingPoint.class).isEmpty()) {
			List<ISFCVertex> visitedVertices = GraphUtil.getVertices(graphModel, ISFCVertex.class);
			return Collections.singletonList(new SFCExecutionPath(visitedVertices));
		}
		discoverExecutionPathsStartingAtEachVertex();
		// An empty map here means the search found a cycle, and no paths are reported.
		if(executionPathsStartingAtVertex.isEmpty())
			return Collections.emptyList();
		// All sources start together, so their bundles are combined pairwise, as for a
		// simultaneous fork.
		return retrieveExecutionPathsBundleForWholeGraph().getExecutionPaths();
	}

	/**
	 * Finds an execution path in the given SFC
	 * The algorithm walks greedily down the first branch when encountering selection branches
	 * @param graph the SFC to examine
	 * @return an execution path in the given SFC
	 */
	public ISFCExecutionPath findAny(ISFCExplorableGraphModel graph) {
		graphModel = graph;
		if(GraphUtil.<ISFCSelectionBranchingPoint>getVertices(graphModel, ISFCSelectionBranchingPoint.class).isEmpty()) {
			List<ISFCVertex> visitedVertices = GraphUtil.getVertices(graphModel, ISFCVertex.class);
			return new SFCExecutionPath(visitedVertices);
		}
		// Keeps every vertex but only the first outgoing edge of each selection fork. Vertices
		// reachable only through the other branches are then never reached.
		InducedSubgraphOfExplorableGraphByPredicates firstSelectionBranchesOnlySubGraph = getFirstSelectionBranchesOnlySubGraph();
		DepthFirstSearch depthFirstSearch = new DepthFirstSearch();
		depthFirstSearch.run(firstSelectionBranchesOnlySubGraph, GraphUtil.getSources(graphModel));
		// The path holds the reached vertices in the order the search reports them, not
		// necessarily in execution order.
		List<ISFCVertex> reachedVertices = new ArrayList<>(depthFirstSearch.getReachedVertices());
		return new SFCExecutionPath(reachedVertices);
	}

	private InducedSubgraphOfExplorableGraphByPredicates getFirstSelectionBranchesOnlySubGraph() {
		// "First" follows the order of GraphUtil.getOutgoingEdges. A fork with no outgoing edge
		// keeps no entry.
		Map<ISFCSelectionBranchingPoint, Object> firstEdgeByForkVertex = new HashMap<>();
		for(ISFCSelectionBranchingPoint v : GraphUtil.<ISFCSelectionBranchingPoint>getVertices(graphModel, ISFCSelectionBranchingPoint.class)) {
			if(SFCGraphUtil.isSelectionFork(v)) {
				List<Object> outgoingEdges = GraphUtil.getOutgoingEdges(graphModel, v);
				if(!outgoingEdges.isEmpty())
					firstEdgeByForkVertex.put(v, outgoingEdges.get(0));
			}
		}
		return new InducedSubgraphOfExplorableGraphByPredicates(graphModel,
				v -> true,
				e -> {
					ISFCVertex source = (ISFCVertex) graphModel.getSourceVertex(e);
					// Edges are compared by identity. Edges leaving any vertex other than a
					// selection fork are always kept.
					return !SFCGraphUtil.isSelectionFork(source) || firstEdgeByForkVertex.get(source) == e;
				});
	}

	private void discoverExecutionPathsStartingAtEachVertex() {
		DepthFirstSearch depthFirstSearch = new DepthFirstSearch();
		depthFirstSearch.run(graphModel);
		if(!depthFirstSearch.isAcyclic())
			return;
		// run the algorithm in reverse topological order, ie. vertex that have no outgoing edges are solved first
		for(ISFCVertex vertex : (List<ISFCVertex>) depthFirstSearch.getVerticesInReverseTopologicalOrder()) {
			SFCExecutionPathBundle executionPathBundleStartingAtVertex = determineExecutionPathsStartingAt(vertex);
			executionPathsStartingAtVertex.put(vertex, executionPathBundleStartingAtVertex);
		}
	}

	private SFCExecutionPathBundle determineExecutionPathsStartingAt(ISFCVertex currentVertex) {
		List<Object> outgoingEdges = GraphUtil.getOutgoingEdges(graphModel, currentVertex);
		if(outgoingEdges.isEmpty())
			return new SFCExecutionPathBundle(currentVertex);
		if(outgoingEdges.size() == 1) {
			// Paths grow by appending, so a chain A->B->C yields the single path [C, B, A].
			return getExecutionPathsStartingAtTargetOfEdge(outgoingEdges.get(0)).extendAllPathsByVertex(currentVertex);
		}
		// consider the vertex is a fork
		return determineExecutionsPathsStartingAtFork(currentVertex, outgoingEdges);
	}

	private SFCExecutionPathBundle getExecutionPathsStartingAtTargetOfEdge(Object outgoingEdge) {
		ISFCVertex target = (ISFCVertex) GraphUtil.getTargetVertex(graphModel, outgoingEdge);
		SFCExecutionPathBundle executionPathBundleStartingAtVertex = executionPathsStartingAtVertex.get(target);
		return executionPathBundleStartingAtVertex;
	}

	/**
	 * For branches with 2 and 3 paths, a simultaneous fork yields 2*3 = 6 merged paths, while a
	 * selection fork yields 2+3 = 5.
	 */
	private SFCExecutionPathBundle determineExecutionsPathsStartingAtFork(ISFCVertex fork, List<Object> outgoingEdges) {
		Stream<SFCExecutionPathBundle> executionPathsBundles = outgoingEdges.stream()
				.map(this::getExecutionPathsStartingAtTargetOfEdge)
				.map(b -> b.extendAllPathsByVertex(fork));
		if(SFCGraphUtil.isSimultaneousFork(fork)) {
			// all paths in different bundles are merged pairwise
			return SFCExecutionPathBundle.mergePathsInDifferentBundlesPairwise(executionPathsBundles);
		}
		else {
			// all bundles are concatenated because each branch is reached independently from the other
			return SFCExecutionPathBundle.concatenateBundles(executionPathsBundles);
		}
	}

	private SFCExecutionPathBundle retrieveExecutionPathsBundleForWholeGraph() {
		Stream<SFCExecutionPathBundle> executionPathBundles = GraphUtil.getSources(graphModel).stream()
				.map(executionPathsStartingAtVertex::get);
		return SFCExecutionPathBundle.mergePathsInDifferentBundlesPairwise(executionPathBundles);
	}

	/*
	 * A bundle of execution paths
	 * Used to compute execution paths originating from a given vertex during the discovery
	 * Its main purpose is to hide the computational complexity of manipulating lists of lists of vertices,
	 * this class provides methods to merge two bundles pairwise, or concatenate all paths inside bundles together
	 */
	private static class SFCExecutionPathBundle implements Iterable<ISFCExecutionPath> {

		private final List<ISFCExecutionPath> executionPaths;

		public SFCExecutionPathBundle(ISFCVertex visitedVertex) {
			executionPaths = Collections.singletonList(SFCExecutionPath.createSingletonPath(visitedVertex));
		}

		private SFCExecutionPathBundle(List<ISFCExecutionPath> paths) {
			executionPaths = Collections.unmodifiableList(paths);
		}

		@Override
		public Iterator<ISFCExecutionPath> iterator() {
			return executionPaths.iterator();
		}

		public List<ISFCExecutionPath> getExecutionPaths() {
			return executionPaths;
		}

		/**
		 * adds a given vertex to each path in the bundle
		 * @param newVertex the vertex to add
		 * @return a new bundle
		 */
		public SFCExecutionPathBundle extendAllPathsByVertex(ISFCVertex newVertex) {
			List<ISFCExecutionPath> result = new ArrayList<>();
			for (ISFCExecutionPath path : this) {
				result.add(SFCExecutionPath.extendPathByVertex(path, newVertex));
			}
			return new SFCExecutionPathBundle(result);
		}

		/**
		 * merges two bundles by merging each of their paths pairwise
		 * @param b1 the first bundle
		 * @param b2 the second bundle
		 * @return a new bundle
		 */
		public static SFCExecutionPathBundle mergePairwise(SFCExecutionPathBundle b1, SFCExecutionPathBundle b2) {
			// The result size is the product of both sizes, which is where the cost of nested
			// simultaneous branches comes from.
			List<ISFCExecutionPath> result = new ArrayList<>();
			for (ISFCExecutionPath path1 : b1) {
				for (ISFCExecutionPath path2 : b2) {
					result.add(SFCExecutionPath.merge(path1, path2));
				}
			}
			return new SFCExecutionPathBundle(result);
		}

		public static SFCExecutionPathBundle concatenateBundles(Stream<SFCExecutionPathBundle> someBundles) {
			List<ISFCExecutionPath> result = new ArrayList<>();
			someBundles.forEachOrdered(b -> result.addAll(b.getExecutionPaths()));
			return new SFCExecutionPathBundle(result);
		}

		public static SFCExecutionPathBundle mergePathsInDifferentBundlesPairwise(Stream<SFCExecutionPathBundle> bundles) {
			// At least one bundle is required. An empty stream gives an empty Optional, and get()
			// then throws NoSuchElementException.
			return bundles.reduce(SFCExecutionPathBundle::mergePairwise).get();
		}
	}


	/*
	 * A list of consecutively visited graph vertices
	 */
	private static class SFCExecutionPath implements ISFCExecutionPath {

		private final List<ISFCVertex> visitedVertices;

		private SFCExecutionPath(ISFCVertex vertex) {
			visitedVertices = Collections.singletonList(vertex);
		}

		private SFCExecutionPath(List<ISFCVertex> visitedVertices) {
			this.visitedVertices = Collections.unmodifiableList(visitedVertices);
		}

		@Override
		public Iterator<ISFCVertex> iterator() {
			return visitedVertices.iterator();
		}

		@Override
		public Stream<ISFCVertex> getVisitedVertices() {
			return StreamSupport.stream(Spliterators.spliterator(iterator(), visitedVertices.size(), Spliterator.ORDERED | Spliterator.DISTINCT | Spliterator.SIZED | Spliterator.IMMUTABLE), false);
		}

		public static ISFCExecutionPath createSingletonPath(ISFCVertex vertex) {
			return new SFCExecutionPath(vertex);
		}

		public static ISFCExecutionPath extendPathByVertex(ISFCExecutionPath path, ISFCVertex newVertex) {
			// The source path is copied, so paths shared by several bundles are never changed.
			List<ISFCVertex> newVertexList = path.getVisitedVertices().collect(Collectors.toList());
			newVertexList.add(newVertex);
			return new SFCExecutionPath(newVertexList);
		}

		public static ISFCExecutionPath merge(ISFCExecutionPath path1, ISFCExecutionPath path2) {
			// Vertices common to both paths, such as the fork itself, are kept once. The result is
			// in hash-set order, so it no longer reflects the visit order.
			Set<ISFCVertex> vertices = new HashSet<>();
			for(ISFCVertex vertex : path1)
				vertices.add(vertex);
			for(ISFCVertex vertex : path2)
				vertices.add(vertex);
			return new SFCExecutionPath(new ArrayList<>(vertices));
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			SFCExecutionPath otherPath = (SFCExecutionPath) o;
			// Order is ignored. Paths holding the same vertices in any sequence compare equal.
			return visitedVertices.size() == otherPath.visitedVertices.size() && visitedVertices.containsAll(otherPath.visitedVertices);
		}

		@Override
		public int hashCode() {
			return visitedVertices.hashCode();
		}
	}


}
