package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Representation of type {@link IExplorableGraphModel} as a
 * certain induced graph by a certain set of cells of a given original
 * {@link IExplorableGraphModel}.
 * An edge belongs to the subgraph, when it is in the set and
 * both of its ends are inside the set.<br>
 * <p/>
 * <h1> Hints </h1>
 * <p/>
 * <ul>
 * <li> The subgraph is a view: vertices and incident edges are filtered from
 * the original model on each call.
 * </li>
 * </ul>
 *
 * @see InducedSubgraphOfExplorableGraphByPredicates
 */
public class InducedSubgraphOfExplorableGraph<V, E> implements IExplorableGraphModel<V, E> {

	private final IExplorableGraphModel<V, E> originalModel;

	/**
	 * A set of keys from the original model
	 * that form the subgraph
	 */
	private final Set<?> cellsOfSubgraph;

	/**
	 * @param cells - the vertices and edges forming the subgraph
	 */
	public InducedSubgraphOfExplorableGraph(
			IExplorableGraphModel<V, E> model,
			Collection<?> cells
	) {
		// The cells are copied into a private set, so later changes to the caller's collection are
		// not seen. Edges may also be removed from this copy while filtering.
		this.originalModel = model;
		//keys
		this.cellsOfSubgraph = new HashSet<Object>(cells);
	}

	@Override
	public Iterator<V> vertices() {
		return new IteratorWithFilterPredicate<V>(originalModel.vertices(),
				new IteratorWithFilterPredicate.IPredicate<V>() {
					@Override
					public boolean matches(V v) {
						return cellsOfSubgraph.contains(v);
					}
				});
	}

	/**
	 * @param vertex - hint: the subgraph model will not check if the vertex belongs to the subgraph
	 *   Therefore no check here.
	 */
	@Override
	public Iterator<E> incidentEdges(V vertex) {
		return new IteratorWithFilterPredicate<E>(originalModel.incidentEdges(vertex),
				new IteratorWithFilterPredicate.IPredicate<E>() {
					@Override
					public boolean matches(E edge) {
						// The edge must be a listed cell itself. Having both ends in the set is
						// not enough.
						if (cellsOfSubgraph.contains(edge)) {
							Object source = getSourceVertex(edge);
							Object target = getTargetVertex(edge);
							boolean hasOnlyVerticesInSubgraph = cellsOfSubgraph.contains(source)
									&& cellsOfSubgraph.contains(target);
							if (!hasOnlyVerticesInSubgraph)
								// drop the edge, so later checks reject it at once
								cellsOfSubgraph.remove(edge);
							return hasOnlyVerticesInSubgraph;
						}//if
						return false;
					}
				});
	}

	@Override
	public V getSourceVertex(E edge) {
		return originalModel.getSourceVertex(edge);
	}

	@Override
	public V getTargetVertex(E edge) {
		return originalModel.getTargetVertex(edge);
	}

	public boolean isEmpty() {
		// An empty cell set answers at once without scanning. A set holding only edges still gives
		// true, through the vertex scan.
		return cellsOfSubgraph.isEmpty() || !this.vertices().hasNext();
	}

	/**
	 * Delegates to
	 * {@link InducedSubgraphOfExplorableGraphByPredicates#createSubGraphInducedByVertices(IExplorableGraphModel, Collection)}.
	 */
	public static <V, E> IExplorableGraphModel<V, E> createSubGraphInducedByVertices(
			IExplorableGraphModel<V, E> model, Collection vertices) {
		// The returned view is of the predicate-based type, not of this class.
		return InducedSubgraphOfExplorableGraphByPredicates
				.createSubGraphInducedByVertices(model, vertices);
	}

	/**
	 * Delegates to
	 * {@link InducedSubgraphOfExplorableGraphByPredicates#createSubGraphInducedByVertexRemovals(IExplorableGraphModel, Collection)}.
	 */
	public static <V, E> IExplorableGraphModel<V, E> createSubGraphInducedByVertexRemovals(
			IExplorableGraphModel<V, E> model, Collection<V> verticesToRemove) {
		return InducedSubgraphOfExplorableGraphByPredicates.createSubGraphInducedByVertexRemovals(model,
				verticesToRemove);
	}

}
