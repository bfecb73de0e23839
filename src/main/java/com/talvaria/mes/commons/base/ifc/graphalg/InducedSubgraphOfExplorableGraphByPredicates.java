package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Representation of type {@link IExplorableGraphModel} as a
 * certain induced graph by a vertex predicate on a given original
 * {@link IExplorableGraphModel}<br>
 * further restricted by an edge predicate.
 * The restriction for edges is, that both ends of the edge need to be present within
 * the vertex set, which defines the induced graph.<br>
 * <p/>
 * <h1> Hints </h1>
 * <p/>
 * The subgraph is a view: vertices and incidentEdges are filtered from
 * the original model on each call.
 */
public class InducedSubgraphOfExplorableGraphByPredicates<V, E> implements IExplorableGraphModel<V, E> {

	/**
	 * A predicate which always matches everything
	 */
	private static final IteratorWithFilterPredicate.IPredicate MATCH_EVERYTHING =
			new IteratorWithFilterPredicate.IPredicate() {
				@Override
				public boolean matches(Object object) {
					return true;
				}
			};

	private final IExplorableGraphModel<V, E> originalModel;

	/**
	 * A predicate which specifies the vertices
	 * that are part of the subgraph
	 */
	private final IteratorWithFilterPredicate.IPredicate<V> vertexPredicate;

	/**
	 * A predicate which specifies the edges
	 * that may be part of the subgraph
	 */
	private final IteratorWithFilterPredicate.IPredicate<E> edgePredicate;

	/**
	 * A null predicate matches everything.
	 * An edge is part of the subgraph, if it matches the edge predicate
	 * and its source and target vertices match the vertex predicate.
	 */
	public InducedSubgraphOfExplorableGraphByPredicates(
			IExplorableGraphModel<V, E> model,
			IteratorWithFilterPredicate.IPredicate<V> vertexPred,
			IteratorWithFilterPredicate.IPredicate<E> edgePred) {
		this.originalModel = model;
		// A null predicate is replaced by the match-all one, so matches is never called on null.
		this.vertexPredicate = (vertexPred != null) ? vertexPred : MATCH_EVERYTHING;
		this.edgePredicate = (edgePred != null) ? edgePred : MATCH_EVERYTHING;
	}

	public InducedSubgraphOfExplorableGraphByPredicates(
			IExplorableGraphModel<V, E> model,
			IteratorWithFilterPredicate.IPredicate<V> vertexPred
	) {
		// With only a vertex predicate, an edge is kept exactly when both of its ends match it.
		this(model, vertexPred, MATCH_EVERYTHING);
	}

	protected IExplorableGraphModel<V, E> getOriginalModel() {
		return originalModel;
	}

	@Override
	public Iterator<V> vertices() {
		// Filtered lazily on every call, so a predicate whose answer changes is seen by the next
		// iteration.
		return new IteratorWithFilterPredicate<V>(originalModel.vertices(),
				vertexPredicate);
	}

	/**
	 * @param vertex - the input vertex is not checked for inclusion in the vertex collection.
	 * 		in the calling situation its presence should have been checked already
	 */
	@Override
	public Iterator<E> incidentEdges(V vertex) {
		return new IteratorWithFilterPredicate<E>(originalModel.incidentEdges(vertex),
				new IteratorWithFilterPredicate.IPredicate<E>() {
					@Override
					public boolean matches(E edge) {
						// The vertex predicate is only consulted for edges that pass the edge
						// predicate.
						if (edgePredicate.matches(edge)) {
							V source = ExplorableGraphUtil.getSourceVertex(
									InducedSubgraphOfExplorableGraphByPredicates.this, edge);
							V target = ExplorableGraphUtil.getTargetVertex(
									InducedSubgraphOfExplorableGraphByPredicates.this, edge);
							// Both ends must match, so an edge that leaves the subgraph is hidden
							// from either end.
							return vertexPredicate.matches(source)
									&& vertexPredicate.matches(target);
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
		// Looks for the first matching vertex only, but may scan the whole original model to find
		// none.
		return !this.vertices().hasNext();
	}

	/**
	 * @param vertices - the vertices, which should be in the subgraph
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static IExplorableGraphModel createSubGraphInducedByVertices(
			IExplorableGraphModel model, Collection vertices) {
		// The vertices are copied into a HashSet, giving hashed lookups. Later changes to the
		// passed collection are not seen.
		return new InducedSubgraphOfExplorableGraphByPredicates(model,
				new HashSet<Object>(vertices)::contains);
	}

	/**
	 * The original model's vertices will be scanned once, the vertices to be removed
	 * will be removed from the list of vertices.
	 *
	 * @param verticesToRemove - the vertices, which should be removed (subgraph = model - these)
	 * @return a new Model induced by the remaining vertices
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static IExplorableGraphModel createSubGraphInducedByVertexRemovals(
			IExplorableGraphModel model, Collection verticesToRemove) {
		// The original vertices are read once when the view is created, so vertices added to the
		// model later are never part of it. For vertices a, b, c with b removed, the view has a
		// and c and only the edges between them.
		List vertices = ExplorableGraphUtil.getVertices(model);
		vertices.removeAll(verticesToRemove);
		return createSubGraphInducedByVertices(model, vertices);
	}

}
