package com.talvaria.mes.commons.base.ifc.graphalg;

import java.util.Iterator;

/**
 * Interface for objects supporting an undirected graph structure.
 * <p>
 * The interface is inspired by JGraphX's IGraphModel (interface
 * for graph model implementations), see https://github.com/jgraph/jgraphx.
 * <p>
 * The class is named "ExplorableGraphModel" instead of "GraphModel" to have
 * clear distinction from JGraphX's class, as both will appear as "GraphModel"
 * eventually finding its way into IDE's code completion.
 * <p>
 * It (shall) be possible to have different, competing graph models giving 
 * alternative view on a certain graph structure (like the GraphModels in JGraphX
 * for "small" and "big" nodes and edges in a graph drawing).
 * <p>
 * The graph algorithms for this library are all written against this interface
 * and/or the adjunct ExplorableGraphUtil methods. 
 * <p>
 * Note I: many "straightforward" methods are implemented by the ExplorableGraphUtil
 * based on the methods declared by this interface.
 * <p>
 * Note II: graph model implementations operate on vertices and edges as "opaque
 * cells" and MUST NOT use hashcode or equality methods for those objects. Therefor
 * it is simple to combine vertices and edges of two or more graph model implementations
 * objects on different basis. For example lists, Sets and/or maps with graph vertices 
 * or edges can be used together with the graph model implementation and/or ther graph 
 * algorithms of this library
 */
public interface IExplorableGraphModel<V, E> {

	/**
	 * returns an iterator to all vertices of the graph.
	 */
	public Iterator<V> vertices();

	/**
	 * returns an iterator to all edges connected to vertex <code>vertex</code>.
	 * <p>
	 * The returned list is never <code>null</code>, even if vertex is
	 * <code>null</code>.
	 */
	public Iterator<E> incidentEdges(V vertex);

	/**
	 * returns the source vertex of edge <code>edge</code> if the edge actually 
	 * is a proper non-loop edge, <code>null</code> otherwise.
	 * <p>
	 * If edges are registered in the graph model then the source vertex MUST
	 * be registered too. The result MUST NOT be <code>null</code>.
	 * <p>
	 * Edges without valid source vertex are "dangling ends", they shall not be
	 * added to the graph model.
	 */
	public V getSourceVertex(E edge);

	/**
	 * returns the target vertex or c edge <code>edge</code> if the edge actually 
	 * is a proper non-loop edge, <code>null</code> otherwise.
	 * <p>
	 * If edges are registered in the graph model then the target vertex MUST
	 * be registered too. The result MUST NOT be <code>null</code>.
	 * <p>
	 * Edges without valid target vertex are "dangling ends", they shall not be
	 * added to the graph model.
	 */
	public V getTargetVertex(E edge);

}
