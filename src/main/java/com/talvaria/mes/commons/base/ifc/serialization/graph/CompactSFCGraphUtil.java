/*
 * Static graph queries that work on any ICompactSFCReadableGraphModel. Edge lookups scan the
 * model's full edge list and match endpoints by reference, not by equals. Neighbour lookups map
 * those edges to their other endpoint. Step lookups walk on through non-step neighbours until they
 * reach steps. Each call builds and returns a new list.
 */
package com.talvaria.mes.commons.base.ifc.serialization.graph;

import java.util.ArrayList;
import java.util.List;

public class CompactSFCGraphUtil {

	private CompactSFCGraphUtil() {
		// utility class, not to be instantiated
	}

	/**
	 * Cost grows with the total number of edges, not with the vertex degree. A vertex that is not
	 * in the model yields an empty list.
	 */
	public static <V, E, G> List<E> getIncomingEdges(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<E> result = new ArrayList<>();
		for (E e : graphModel.getEdges()) {
			if (graphModel.getTarget(e) == vertex) {
				result.add(e);
			}
		}
		return result;
	}

	public static <V, E, G> List<V> getInAdjacentVertices(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<V> result = new ArrayList<>();
		for (E e : getIncomingEdges(graphModel, vertex)) {
			result.add(graphModel.getSource(e));
		}
		return result;
	}

	/**
	 * Transitions and branching points are walked through: for S1 -> T -> S2, getInSteps(S2) first
	 * finds T, then recurses on T and returns [S1]. A step reachable over two paths appears once
	 * per path.
	 */
	public static <V, E, G> List<V> getInSteps(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<V> result = new ArrayList<>();
		for (V adjacentVertex : getInAdjacentVertices(graphModel, vertex)) {
			if (graphModel.isStep(adjacentVertex)) {
				result.add(adjacentVertex);
			} else {
				result.addAll(getInSteps(graphModel, adjacentVertex));
			}
		}
		return result;
	}

	public static <V, E, G> List<E> getOutgoingEdges(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<E> result = new ArrayList<>();
		for (E e : graphModel.getEdges()) {
			if (graphModel.getSource(e) == vertex) {
				result.add(e);
			}
		}
		return result;
	}

	public static <V, E, G> List<V> getOutAdjacentVertices(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<V> result = new ArrayList<>();
		for (E e : getOutgoingEdges(graphModel, vertex)) {
			result.add(graphModel.getTarget(e));
		}
		return result;
	}

	/**
	 * Forward counterpart of getInSteps: for S1 -> T -> S2, getOutSteps(S1) returns [S2].
	 */
	public static <V, E, G> List<V> getOutSteps(ICompactSFCReadableGraphModel<V, E, G> graphModel, V vertex) {
		List<V> result = new ArrayList<>();
		for (V adjacentVertex : getOutAdjacentVertices(graphModel, vertex)) {
			if (graphModel.isStep(adjacentVertex)) {
				result.add(adjacentVertex);
			} else {
				result.addAll(getOutSteps(graphModel, adjacentVertex));
			}
		}
		return result;
	}
}
