package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DFS which gives you also the forest.
 * <p/>
 * If you start with a single vertex you have a search tree. <br>
 * If you have many start vertices the whole graph is a Forest<br>
 */
public class DepthFirstSearchWithForest<V, E> extends DepthFirstSearch<V, E> {

	/**
	 * The forest.
	 * Each List contains the vertices of the tree in the forest,
	 * in the order in which the DFS discovered them.
	 */
	private final List<List<V>> forest = new ArrayList<List<V>>();

	/**
	 *  Contains all V of the tree which is currently worked on
	 */
	private List<V> currentTree;

	/**
	 * The lookup table is only created when necessary.
	 */
	private Map<V, List<V>> treeOfVertex;

	@Override
	protected void init(
			IExplorableGraphModel<V, E> graphModel,
			boolean isDirected) {
		// The base state is reset first; the forest and the lookup table are then cleared so that
		// no tree from an earlier run is reported for this one.
		super.init(graphModel, isDirected);
		forest.clear();
		// Dropping the table makes getTreeOfVertex rebuild it from the new forest on its first
		// call.
		treeOfVertex = null;
	}

	@Override
	protected void treeStarted(V rootVertex) {
		super.treeStarted(rootVertex);
		// Each tree gets a fresh list, because the previous list is already held by the forest and
		// must not grow further.
		currentTree = new ArrayList<V>();
	}

	@Override
	protected void vertexDiscovered(V discoveredVertex, E exploredEdge,
			V exploredVertex) {
		super.vertexDiscovered(discoveredVertex, exploredEdge, exploredVertex);
		currentTree.add(discoveredVertex);
	}

	@Override
	protected void treeFinished() {
		super.treeFinished();
		// The same list object is shared by the forest and by the lookup table. This lets
		// inSameTree and crossesTrees compare trees via ObjectUtilsEx.isSame.
		forest.add(Collections.unmodifiableList(currentTree));
		currentTree = null; // unsets the reference only
	}

	/**
	 * @return the forest, which is a list of Lists, which contain the vertices of
	 * the tree in the Forest.
	 */
	public Collection<List<V>> getForest() {
		return Collections.unmodifiableList(forest);
	}

	/**
	 * 
	 * @param vertex
	 * @return null if the vertex was not part of the graph, otherwise the list of vertices in its tree
	 */
	public List<V> getTreeOfVertex(V vertex) {
		// a lookup table from each vertex to its tree, built on first use
		if (treeOfVertex == null) {
			// The table reflects the forest at the moment of the first call. A call made before
			// the search ends caches only the trees finished so far, until the next init.
			treeOfVertex = new HashMap<V, List<V>>();
			for (List<V> tree : forest) {
				for (V v : tree)
					treeOfVertex.put(v, tree);
			}//for trees
		}//lazy table setup
		return treeOfVertex.get(vertex);
	}

	/**
	 * @param vertex1
	 * @param vertex2
	 * @return true if the given vertices belong to the same tree.
	 */
	public boolean inSameTree(V vertex1, V vertex2) {
		List<V> tree1 = getTreeOfVertex(vertex1);
		List<V> tree2 = getTreeOfVertex(vertex2);
		// Two vertices that are both outside the forest each yield null, and this check keeps them
		// from counting as the same tree.
		return (tree1 != null)
				&& ObjectUtilsEx.isSame(tree1, tree2);
	}

	/**
	 * An edge crosses trees of the Forest, if its source
	 * and target vertex are in different trees of the forest.
	 *
	 * @return true if source and target vertex of the given edge are both
	 * in the forest, but in different trees.
	 */
	public boolean crossesTrees(E edge) {
		V v1 = ExplorableGraphUtil.getSourceVertex(getGraphModel(), edge);
		V v2 = ExplorableGraphUtil.getTargetVertex(getGraphModel(), edge);
		List<V> tree1 = getTreeOfVertex(v1);
		List<V> tree2 = getTreeOfVertex(v2);
		// Both ends must lie in some tree. An edge with an end outside the forest is not a
		// crossing.
		return (tree1 != null) && (tree2 != null)
				&& !ObjectUtilsEx.isSame(tree1, tree2);
	}


	/**
	 * A Connected Component is a maximal subgraph where there is always a
	 * (undirected) path between any two vertices.
	 * <p/>
	 * Furthermore, each vertex of the given graph must belong to exactly
	 * one connected component.
	 * A connected component "graph" with only one single vertex has no edges,
	 * and is therefore not really a "graph" but a single vertex.
	 * Can only be analyzed with an undirected DFS !!!
	 *
	 * @return the vertices of the connected component of the given vertex,
	 * null if the vertex was not part of the graph
	 * @throws MESRuntimeException in case of a directed graph model exploration
	 */
	public List<V> getConnectedComponentOfVertex(V vertex) {
		// A directed search only follows edge direction, so its trees need not be connected
		// components. For example, with a->b and the search started at b, a and b land in
		// different trees.
		if (isDirected())
			throw new MESRuntimeException(
					"Connected components are only calculated by undirected DFS!");
		return getTreeOfVertex(vertex);
	}


	/**
	 * A Connected Component is a maximal subgraph where there is always a
	 * (undirected) path between any two vertices.
	 * <p/>
	 * Furthermore, each vertex of the given graph must belong to exactly
	 * one connected component.
	 *
	 * @return true if the given vertices belong to the same connected component.
	 * @throws MESRuntimeException in case of a directed graph model exploration
	 */
	public boolean inSameConnectedComponent(V vertex1, V vertex2) {
		if (isDirected())
			throw new MESRuntimeException(
					"Connected components are only calculated by undirected DFS!");
		return inSameTree(vertex1, vertex2);
	}

	/**
	 * A Connected Component is a maximal subgraph where there is always a
	 * (undirected) path between any two vertices.
	 * <p/>
	 * Furthermore, each vertex of the given graph must belong to exactly
	 * one connected component.
	 *
	 * @return true if the given edge connects two vertices which
	 * belong to the same connected component.
	 * @throws MESRuntimeException in case of a directed graph model exploration
	 */
	public boolean connectsVerticesInSameCC(E edge) {
		V v1 = ExplorableGraphUtil.getSourceVertex(getGraphModel(), edge);
		V v2 = ExplorableGraphUtil.getTargetVertex(getGraphModel(), edge);
		return inSameConnectedComponent(v1, v2);
	}

}
