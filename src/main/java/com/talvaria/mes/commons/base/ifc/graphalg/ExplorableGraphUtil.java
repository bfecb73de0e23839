package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static utility functions for the {@link IExplorableGraphModel}<br>
 */
public class ExplorableGraphUtil {

	/**
	 * The class only has static methods. The constructor is protected, so it can still be
	 * subclassed.
	 */
	protected ExplorableGraphUtil() {
	}

	public static <V, E> boolean isEmpty(IExplorableGraphModel<V, E> graphModel) {
		// Only the first vertex is requested, so the cost does not depend on the graph size.
		return !graphModel.vertices().hasNext();
	}

	/**
	 * @param graphModel - the model to be used
	 * @return consumes the full iterator. only use for small graphs.
	 */
	public static <V, E> List<V> getVertices(IExplorableGraphModel<V, E> graphModel) {
		return IterationUtility.<V>getAll(graphModel.vertices());
	}

	/**
	 * @param graphModel
	 * @param type - the element type of the returned list
	 * @return the vertices of the model as a list of the given type
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> getVertices(IExplorableGraphModel graphModel, Class<T> type) {
		return IterationUtility.<T>getAll(graphModel.vertices(), type);
	}


	/**
	 * @param graphModel - the model to be used
	 * @return consumes the full vertices iterator and then
	 * 		consumes the full iterator on the incident edges for each found vertex
	 */
	public static <V, E> List<E> getEdges(IExplorableGraphModel<V, E> graphModel) {
		List<E> edges = new ArrayList<E>();
		for (Iterator<V> vit = graphModel.vertices(); vit.hasNext(); ) {
			V v = vit.next();
			edges.addAll(getOutgoingEdges(graphModel, v)); // outgoing only, so each edge is listed once
		}
		return edges;
	}

	/**
	 * a union of {@link #getVertices(IExplorableGraphModel)}
	 * and the {@link #getEdges(IExplorableGraphModel)}<br>
	 */
	@SuppressWarnings("rawtypes")
	public static List getVerticesAndEdges(IExplorableGraphModel graphModel) {
		List cells = getVertices(graphModel);
		cells.addAll(getEdges(graphModel));
		return cells;
	}

	/**
	 * @param graphModel - the model to be used
	 * @param vertex     - the reference vertex
	 * the incident edges are returned as list.
	 * @return an empty list if the vertex is null
	 */
	public static <V, E> List<E> getIncidentEdges(IExplorableGraphModel<V, E> graphModel, V vertex) {
		if (vertex == null) return new ArrayList<E>();
		return IterationUtility.<E>getAll(graphModel.incidentEdges(vertex));
	}

	/**
	 * Self-loop edges contribute no vertex.<br/>
	 * In case you need a special handling for that situation, please make
	 * use of the {@link #getIncidentEdges(IExplorableGraphModel, Object)} method and value the edges + their
	 * source and target vertices differently.<br/>
	 *
	 * @param graphModel
	 * @param vertex     - the reference vertex
	 * @return adjacent vertices (incoming or outgoing), one per incident edge
	 */
	public static <V, E> List<V> getAdjacentVertices(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<V> vertices = new ArrayList<V>();
		// the edges are asked from the graph model
		for (E edge : getIncidentEdges(graphModel, vertex)) {
			V sourceVertex = getSourceVertex(graphModel, edge);
			V destinationVertex = getTargetVertex(graphModel, edge);

			// At most one vertex is added per edge. The source is taken when it differs from the
			// given vertex, otherwise the target. For an edge a->b, asking for b gives a and
			// asking for a gives b. A self-loop adds nothing.
			if ((sourceVertex != null) && !ObjectUtilsEx.isSame(sourceVertex, vertex))
				vertices.add(sourceVertex);
			else if ((destinationVertex != null) && !ObjectUtilsEx.isSame(destinationVertex, vertex))
				vertices.add(destinationVertex);
		}//loop
		return vertices;
	}

	/**
	 * The degree of a vertex is the number of its incident edges.
	 *
	 * @param graphModel
	 * @param vertex     - the reference vertex
	 * @return the number of incident edges
	 */
	public static <V, E> int getDegree(IExplorableGraphModel<V, E> graphModel, V vertex) {
		// Counts every edge delivered by incidentEdges. A null vertex has degree 0, so
		// isIsolated(null) is true.
		return getIncidentEdges(graphModel, vertex).size();
	}

	/**
	 * Isolated Vertices are those with a degree of 0.
	 *
	 * @return true in case the given vertex has no incident edges
	 */
	public static <V, E> boolean isIsolated(IExplorableGraphModel<V, E> graphModel, V vertex) {
		return getDegree(graphModel, vertex) == 0;
	}

	/**
	 * @param graphModel - the model to be used
	 * @param vertex     - the reference vertex
	 * the incoming edges are returned as list.
	 * @return an empty list if the vertex is null
	 */
	public static <V, E> List<E> getIncomingEdges(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<E> inEdges = new ArrayList<E>();
		if (vertex == null) return inEdges;
		// scan incident edges, only store incoming ones
		for (Iterator<E> iterator = graphModel.incidentEdges(vertex); iterator.hasNext(); ) {
			E edge = iterator.next();
			// Compares by reference, so only an edge whose target is this very instance counts as
			// incoming.
			if (getTargetVertex(graphModel, edge) == vertex) {
				inEdges.add(edge);
			}
		}
		return inEdges;
	}

	/**
	 * Get the vertices where an incoming edge leading to the given vertex starts.
	 *
	 * @return - a vertex per incoming edge which has a source vertex
	 */
	public static <V, E> List<V> getInAdjacentVertices(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<V> inVertices = new ArrayList<V>();
		for (E edge : getIncomingEdges(graphModel, vertex)) {
			V sourceVertex = getSourceVertex(graphModel, edge);
			// An edge with a null source is counted by getInDegree but skipped here, so this list
			// can be shorter than the in-degree.
			if (sourceVertex != null) inVertices.add(sourceVertex);
		}
		return inVertices;
	}

	/**
	 * The In Degree of a vertex is the number of its incoming edges.
	 *
	 * @param graphModel
	 * @param vertex     - the reference vertex
	 * @return the number of incoming edges
	 */
	public static <V, E> int getInDegree(IExplorableGraphModel<V, E> graphModel, V vertex) {
		return getIncomingEdges(graphModel, vertex).size();
	}

	/**
	 * Sources are the vertices w/o any incoming edge in a Dg
	 */
	public static <V, E> boolean isSource(IExplorableGraphModel<V, E> graphModel, V vertex) {
		// A null vertex has no incoming edges by definition here, so isSource(null) is true.
		return getInDegree(graphModel, vertex) == 0;
	}

	/**
	 * Sources are the vertices w/o any incoming edge in a Dg
	 *
	 * @return A List as we cannot assume that there is only one source node.
	 */
	public static <V, E> List<V> getSources(IExplorableGraphModel<V, E> graphModel) {
		List<V> sources = new ArrayList<V>();
		// Every vertex's incident edges are scanned, so the cost grows with the number of vertices
		// times their degree.
		for (Iterator<V> iterator = graphModel.vertices(); iterator.hasNext(); ) {
			V vertex = iterator.next();
			if (isSource(graphModel, vertex)) sources.add(vertex);
		}
		return sources;
	}

	/**
	 * @param graphModel - the model to be used
	 * @param vertex     - the reference vertex
	 * the outgoing edges are returned as list
	 * @return an empty list if the vertex is null
	 */
	public static <V, E> List<E> getOutgoingEdges(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<E> outEdges = new ArrayList<E>();
		if (vertex == null) return outEdges;
		// scan incident edges, only store outgoing ones
		for (Iterator<E> iterator = graphModel.incidentEdges(vertex); iterator.hasNext(); ) {
			E edge = iterator.next();
			// Compares by reference, so only an edge whose source is this very instance counts as
			// outgoing.
			if (getSourceVertex(graphModel, edge) == vertex) {
				outEdges.add(edge);
			}
		}
		return outEdges;
	}

	/**
	 * Get the vertices where an outgoing edge leading from the given vertex ends.
	 */
	public static <V, E> List<V> getOutAdjacentVertices(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<V> outVertices = new ArrayList<V>();
		for (E edge : getOutgoingEdges(graphModel, vertex)) {
			V targetVertex = getTargetVertex(graphModel, edge);
			if (targetVertex != null) outVertices.add(targetVertex);
		}
		return outVertices;
	}

	/**
	 * The Out Degree of a vertex is the number of its outgoing edges.
	 *
	 * @param graphModel
	 * @param vertex     - the reference vertex
	 * @return the number of outgoing edges
	 */
	public static <V, E> int getOutDegree(IExplorableGraphModel<V, E> graphModel, V vertex) {
		return getOutgoingEdges(graphModel, vertex).size();
	}

	/**
	 * Sinks are the vertices w/o any outgoing edge in a DG
	 */
	public static <V, E> boolean isSink(IExplorableGraphModel<V, E> graphModel, V vertex) {
		// A null vertex has no outgoing edges here, so isSink(null) is true.
		return getOutDegree(graphModel, vertex) == 0;
	}

	/**
	 * Sinks are the vertices w/o any outgoing edge in a DG
	 *
	 * @return the sinks of the whole directed graph
	 * 			they may contain more than a single vertex in some cases.
	 */
	public static <V, E> List<V> getSinks(IExplorableGraphModel<V, E> graphModel) {
		List<V> sinks = new ArrayList<V>();
		for (Iterator<V> iterator = graphModel.vertices(); iterator.hasNext(); ) {
			V vertex = iterator.next();
			if (isSink(graphModel, vertex)) sinks.add(vertex);
		}
		return sinks;
	}

	/**
	 * Sinks are the vertices w/o any outgoing edge in a DG,
	 * in difference with {@link #getSinks(IExplorableGraphModel)}
	 * here only the sinks reachable by a given source vertex will be returned.
	 *
	 * @return the sinks reachable by a given source vertex
	 * @see DepthFirstSearch
	 */
	public static <V, E> List<V> getReachableSinks(IExplorableGraphModel<V, E> graphModel, V vertex) {
		// Only vertices found by the search from the given vertex are tested, not the whole graph.
		Collection<V> reachableVertices = DepthFirstSearch.findReachableVertices(graphModel, vertex);
		List<V> sinks = new ArrayList<V>();
		for (V v : reachableVertices) {
			if (isSink(graphModel, v)) sinks.add(v);
		}
		return sinks;
	}

	/**
	 * Easy wrapping method just for your comfort ;-)
	 */
	public static <V, E> V getSourceVertex(IExplorableGraphModel<V, E> graphModel, E edge) {
		return graphModel.getSourceVertex(edge);
	}

	/**
	 * Easy wrapping method just for your comfort ;-)
	 */
	public static <V, E> V getTargetVertex(IExplorableGraphModel<V, E> graphModel, E edge) {
		return graphModel.getTargetVertex(edge);
	}

	/**
	 * If there is a pseudo edge, the given vertex is returned
	 *
	 * @param graphModel
	 * @param edge       - the edge to be used
	 * @param vertex     - a vertex / hop on one end of the edge
	 * @return the target vertex of the edge, unless it is the given vertex;
	 *            then the source vertex
	 */
	public static <V, E> V getOppositeVertex(IExplorableGraphModel<V, E> graphModel, E edge, V vertex) {
		V targetVertex = getTargetVertex(graphModel, edge);
		// For a self-loop the target equals the given vertex, so the source is returned, which is
		// that same vertex.
		if (!ObjectUtilsEx.isSame(targetVertex, vertex))
			return targetVertex;
		else
			return getSourceVertex(graphModel, edge);
	}

	/**
	 * @param sourceVertex
	 * @param graphModel - the model to be used
	 * @param targetVertex
	 * outgoing edges of the source vertex are scanned, the first one leading
	 * to the target vertex is returned
	 * @return null in case there is no such edge or a vertex is null
	 */
	public static <V, E> E getEdgeBetween(IExplorableGraphModel<V, E> graphModel, V sourceVertex, V targetVertex) {
		if ((sourceVertex == null) || (targetVertex == null))
			return null;
		for (E edge : getOutgoingEdges(graphModel, sourceVertex)) {
			// Returns the first match in incidentEdges order and ignores any parallel edges after
			// it. The target is compared by reference.
			if (getTargetVertex(graphModel, edge) == targetVertex) {
				return edge;
			}
		}
		return null;
	}

	/**
	 * Tries to find the one and only (single) Predecessor Edge.
	 *
	 * @param graphModel
	 * @param vertex
	 * @return null if there is no or more than 1 predecessor edge
	 */
	public static <V, E> E getPredecessorEdge(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<E> inEdges = getIncomingEdges(graphModel, vertex);
		// Exactly one incoming edge is required, so a merge point with two or more edges yields
		// null, just like a root.
		return (inEdges.size() == 1) ? inEdges.get(0) : null;
	}

	/**
	 * Tries to find the one and only (single) Predecessor.
	 *
	 * @param graphModel
	 * @param vertex
	 * @return null if there is no or more than 1 predecessor edge
	 */
	public static <V, E> V getPredecessor(IExplorableGraphModel<V, E> graphModel, V vertex) {
		E inEdge = getPredecessorEdge(graphModel, vertex);
		return (inEdge != null) ? getSourceVertex(graphModel, inEdge) : null;
	}


	/**
	 * Follows single predecessors the given number of times.
	 *
	 * @return the vertex repeatCount hops behind the given start vertex via
	 *            single predecessors, null if there is no single
	 *            predecessor at any step
	 */
	public static <V, E> V getPredecessor(IExplorableGraphModel<V, E> graphModel, V vertex, int repeatCount) {
		V v = vertex;
		for (int i = 0; i < repeatCount; i++) {
			// A null in the middle of the chain ends the walk with null. A repeatCount of 0 or
			// less returns the start vertex unchanged. For a->b->c, asking from c with 2 gives a.
			if (v == null) return null;
			v = getPredecessor(graphModel, v);
		}
		return v;
	}

	/**
	 * Gets a single SuccessorEdge.
	 *
	 * @param graphModel
	 * @param vertex
	 * @return null if there is no or more than 1 successor edge
	 */
	public static <V, E> E getSuccessorEdge(IExplorableGraphModel<V, E> graphModel, V vertex) {
		List<E> outEdges = getOutgoingEdges(graphModel, vertex);
		return (outEdges.size() == 1) ? outEdges.get(0) : null;
	}

	/**
	 * Gets a single Successor.
	 *
	 * @param graphModel
	 * @param vertex
	 * @return null if there is no or more than 1 successor edge
	 */
	public static <V, E> V getSuccessor(IExplorableGraphModel<V, E> graphModel, V vertex) {
		E outEdge = getSuccessorEdge(graphModel, vertex);
		return (outEdge != null) ? getTargetVertex(graphModel, outEdge) : null;
	}

	/**
	 * Follows single successors the given number of times.
	 *
	 * @return the vertex repeatCount hops ahead via single successors,
	 *            null if there is no single successor at any step
	 */
	public static <V, E> V getSuccessor(IExplorableGraphModel<V, E> graphModel, V vertex, int repeatCount) {
		V v = vertex;
		for (int i = 0; i < repeatCount; i++) {
			// Same walk in the forward direction. For a->b->c, asking from a with 2 gives c, and
			// asking with 3 gives null.
			if (v == null) return null;
			v = getSuccessor(graphModel, v);
		}
		return v;
	}

}
