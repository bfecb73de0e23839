package com.talvaria.mes.commons.base.ifc.graphalg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An extension of the standard breadth-first-search (BFS) that determines the shortest paths from a conceptual root
 * vertex to all other vertices reachable from it, where the paths are shortest in number of edges. The conceptual root
 * vertex is the vertex from which the BFS has started.
 * 
 *
 * @param <V> the vertex type
 * @param <E> the edge type
 */
public class BFSWithShortestPaths<V, E> extends BreadthFirstSearch<V, E> {

    private final Map<V, E> predecessorEdge = new HashMap<V, E>();
    private final Map<V, Integer> distanceToRoot = new HashMap<V, Integer>();

    @Override
    protected void init(IExplorableGraphModel<V, E> graphModel, boolean isDirected) {
        // Must come first, as the base class requires, so the base state is reset before these
        // maps are cleared.
        super.init(graphModel, isDirected);
        // Clearing stops a reused instance from keeping distances and edges of vertices that the
        // new run no longer reaches.
        distanceToRoot.clear();
        predecessorEdge.clear();
    }

    @Override
    protected void vertexDiscovered(V discoveredVertex, V predecessorVertex, E edgeBetweenDiscoveredAndPredVertex) {
        super.vertexDiscovered(discoveredVertex, predecessorVertex, edgeBetweenDiscoveredAndPredVertex);
        // The root is stored with a null edge, so getPredecessorEdge returns null both for a root
        // and for an unreached vertex.
        predecessorEdge.put(discoveredVertex, edgeBetweenDiscoveredAndPredVertex);
        if (predecessorVertex == null) {
            distanceToRoot.put(discoveredVertex, 0);
        } else {
            // The predecessor was discovered earlier in the same tree, so its distance is present.
            // For example, root 0, its neighbour 1, that neighbour's neighbour 2.
            int distanceOfPred = distanceToRoot.get(predecessorVertex).intValue();
            distanceToRoot.put(discoveredVertex, distanceOfPred + 1);
        }
    }

    /**
     * Returns the edge by which a vertex was reached from its predecessor during the breadth-first-search
     * (BFS). For every reachable vertex except for the conceptual root vertex of the BFS, there is a predecessor
     * edge. For vertices not reachable during the BFS, null is returned. For the conceptual BFS root vertex, null is
     * returned as well.
     * 
     * @param vertex the vertex
     * @return the predecessor edge, or null
     */
    public E getPredecessorEdge(V vertex) {
        return predecessorEdge.get(vertex);
    }

    /**
     * Returns the shortest path from the conceptual root vertex of the breadth-first-search to the given vertex. The
     * start vertex of the returned path is the conceptual root vertex of the breadth-first-search. <br>
     * Note that the given vertex must have been reachable from the conceptual BFS root vertex, and is also the target
     * vertex of the returned path. Hence, the end vertex of the returned path equals the given vertex.
     * 
     * @param vertex the vertex
     * @return the shortest path
     */
    public PathInGraph<V, E> getShortestPathFromBFSRoot(V vertex) {
        List<E> edges = new ArrayList<E>();
        V vertexOnPath = vertex;
        // Walks back until a root, whose predecessor edge is null. For an unreached vertex the
        // loop does not run, and the path gets the vertex as both start and end with no edges.
        while (getPredecessorEdge(vertexOnPath) != null) {
            E predecessorEdge = getPredecessorEdge(vertexOnPath);
            edges.add(predecessorEdge);
            // The opposite vertex is used rather than the source, because an undirected run may
            // have crossed the edge against its direction.
            vertexOnPath = ExplorableGraphUtil.getOppositeVertex(getGraph(), predecessorEdge, vertexOnPath);
        }
        // Edges were collected from the target back towards the root; reversing them gives the
        // root-to-target order.
        Collections.reverse(edges);
        // After the loop, vertexOnPath is the root of the vertex's tree.
        return PathInGraph.create(getGraph(), vertexOnPath, vertex, edges);
    }

    /**
     * Returns the distance from the conceptual root vertex of the breadth-first-search to the given vertex, in the
     * number of edges of the shortest path that connects them. For the conceptual root vertex itself, 0 is returned. For
     * vertices not reachable from the conceptual root vertex, null is returned.
     * 
     * @param vertex the vertex
     * @return the distance to the conceptual root vertex, or null
     */
    public Integer getDistanceToBFSRoot(V vertex) {
        return distanceToRoot.get(vertex);
    }

}
