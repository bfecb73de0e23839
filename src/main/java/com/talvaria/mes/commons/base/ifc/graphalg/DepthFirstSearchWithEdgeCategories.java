package com.talvaria.mes.commons.base.ifc.graphalg;

import java.util.HashMap;
import java.util.Map;

/**
 * An extension of the standard depth first search algorithm (DFS) that further determines the category of various edges.
 * <p>
 * An {@link EdgeCategory edge category} is assigned to each edge encountered during exploration of a directed graph.
 * Depending on the respective category, the edge can be interpreted as follows:
 * <ul>
 * <li>A tree edge is a part of a tree. I.e. it is the edge that leads to the discovery of an unreached vertex.
 * <li>A backward edge forms a cycle together with a set of tree edges.
 * <li>A forward edge is another edge connecting a vertex with some completed descendent of it.
 * <li>A cross edge is any other edge, e.g. connecting a vertex with another vertex in another tree.
 * </ul>
 * 
 *
 * @param <V> the vertex type
 * @param <E> the edge type
 */
public class DepthFirstSearchWithEdgeCategories<V, E> extends DepthFirstSearch<V, E> {

    /**
     * Category to which a discovered edge is assigned.
     */
    public enum EdgeCategory {
        /** A tree edge is an edge that leads to the discovery of a vertex. */
        TREE,
        /**
         * A forward edge is a non-tree edge that connects a vertex with one of its descendants.
         */
        FORWARD,
        /**
         * A backward edge is a non-tree edge that leads to an active vertex. Backward edges indicate that the
         * connections form a cycle.
         */
        BACKWARD,
        /**
         * A cross edge is any other non-tree edge that leads to a completed (and reached) vertex.
         */
        CROSS
    }

    /**
     * Both maps are created in init, so calling getEdgeCategory before any run throws
     * NullPointerException.
     */
    private Map<E, EdgeCategory> categoryOfEdge;
    private Map<V, E> treeInEdgeOfVertex;

    @Override
    protected void init(IExplorableGraphModel<V, E> graphModel, boolean isDirected) {
        super.init(graphModel, isDirected);
        categoryOfEdge = new HashMap<E, EdgeCategory>();
        treeInEdgeOfVertex = new HashMap<V, E>();
    }

    @Override
    protected void vertexDiscovered(V discoveredVertex, E exploredEdge, V exploredVertex) {
        super.vertexDiscovered(discoveredVertex, exploredEdge, exploredVertex);
        // For a root the edge is null, so the null key ends up mapped to TREE, and the root's
        // tree-in edge is null.
        categoryOfEdge.put(exploredEdge, EdgeCategory.TREE);
        treeInEdgeOfVertex.put(discoveredVertex, exploredEdge);
    }

    @Override
    protected void reachedVertexEncounteredAgain(V reEncounteredVertex, E exploredEdge, V exploredVertex) {
        super.reachedVertexEncounteredAgain(reEncounteredVertex, exploredEdge, exploredVertex);

        // Uses the same condition as the base class, so every edge that clears the acyclic flag is
        // recorded as BACKWARD.
        if (!isCompleted(reEncounteredVertex)) {
            categoryOfEdge.put(exploredEdge, EdgeCategory.BACKWARD);
        } else if (getDiscoveryTime(exploredVertex) < getDiscoveryTime(reEncounteredVertex)) {
            // discovery time of vertex where edge has been explored from is
            // lower than the discovery time of the completed vertex that is
            // currently re-encountered: hence, the re-encountered vertex is a
            // descendant of the explored vertex.
            categoryOfEdge.put(exploredEdge, EdgeCategory.FORWARD);
        } else {
            // The re-encountered vertex is completed and was discovered earlier, so it lies in an
            // earlier subtree or in an earlier tree.
            categoryOfEdge.put(exploredEdge, EdgeCategory.CROSS);
        }
    }

    /**
     * Returns the {@link EdgeCategory edge category} of the edge that has been explored during run of the depth-first
     * search.
     * 
     * @param edge the edge
     * @return the edge category, or null if edge was not discovered during the depth-first search
     */
    public EdgeCategory getEdgeCategory(E edge) {
        return categoryOfEdge.get(edge);
    }

    /**
     * Returns a cycle in the graph, i.e. a path originating and ending at the same vertex. Returns null if the graph
     * is acyclic.
     * <p>
     * This method may only be called if the depth-first-search has been run from all vertices, i.e. the DFS is complete.
     * 
     * @return the cycle, or null if graph is acyclic.
     */
    public PathInGraph<V, E> getCycle() {
        if (!isDirected()) {
            throw new IllegalStateException("undirected graphs not supported yet");
        }
        if (isAcyclic()) {
            return null;
        }
        // Not null here: the acyclic flag was cleared only where a BACKWARD category was recorded
        // for an edge of this graph.
        E backwardEdge = findSomeBackwardEdge();
        PathInGraph<V, E> path = PathInGraph.createFromEdge(getGraphModel(), backwardEdge);
        // prepend tree edges until the path closes to a cycle
        // - note that a backward edge only leads to an ancestor in a tree
        while (!path.isCycle()) {
            // The backward edge leads from u to an ancestor a, so walking up the tree edges from u
            // reaches a and ends the loop. For example, with a to b, b to c and c to a, the path
            // grows from c-a to b-c-a and then to a-b-c-a.
            path = path.prependEdge(treeInEdgeOfVertex.get(path.getStartVertex()));
        }
        return path;
    }

    private E findSomeBackwardEdge() {
        // Linear scan over all edges. The first backward edge in the graph's edge order is used,
        // so that order decides which cycle is returned.
        for (E edge : ExplorableGraphUtil.getEdges(getGraphModel())) {
            if (EdgeCategory.BACKWARD.equals(getEdgeCategory(edge))) {
                return edge;
            }
        }
        return null;
    }
}
