package com.talvaria.mes.commons.base.ifc.graphalg;

import java.util.Collection;
import java.util.List;

/**
 * Implementation of algorithm of computing the connected components of a graph, i.e. to determine the connected trees of
 * an undirected graph.
 * 
 *
 * @param <V> the vertex type
 * @param <E> the edge type
 */
public class ConnectedComponents<V, E> {

    /**
     * One search instance is reused, so each run replaces the components of the previous run.
     */
    private final BreadthFirstSearch<V, E> bfs = new BreadthFirstSearch<V, E>();

    /**
     * Determines if the undirected graph is connected.
     * 
     * @param graphModel the graph model
     * @return true if graph is connected, i.e. if there is only a single connected tree
     */
    public static <V, E> boolean isConnected(IExplorableGraphModel<V, E> graphModel) {
        ConnectedComponents<V, E> cc = new ConnectedComponents<V, E>();
        cc.run(graphModel);
        return cc.isConnected();
    }

    /**
     * Returns all connected components of the graph.
     * 
     * @param graphModel the graph model
     * @return the connected components
     */
    public static <V, E> Collection<List<V>> getConnectedComponents(IExplorableGraphModel<V, E> graphModel) {
        ConnectedComponents<V, E> cc = new ConnectedComponents<V, E>();
        cc.run(graphModel);
        return cc.getConnectedComponents();
    }

    /**
     * Runs the algorithm to build the connected components of the graph.
     * 
     * @param graphModel the graph model
     */
    public void run(IExplorableGraphModel<V, E> graphModel) {
        // Always undirected, so edge direction never affects the components.
        bfs.runUndirected(graphModel);
    }

    /**
     * Runs the algorithm to build the connected component that includes the given start vertex.
     * 
     * @param graphModel the graph model
     * @param startVertex the start vertex
     */
    public void run(IExplorableGraphModel<V, E> graphModel, V startVertex) {
        // Only the component of the start vertex is built. Other vertices stay unreached, and
        // isConnected then returns true because there is exactly one tree.
        bfs.runUndirected(graphModel, startVertex);
    }

    /**
     * Returns the connected components of the graph
     * 
     * @return the connected components
     */
    public Collection<List<V>> getConnectedComponents() {
        return bfs.getForest();
    }

    /**
     * Determines if the graph is connected, i.e. if there is only a single connected tree.
     * 
     * @return true if graph is connected, else false.
     */
    public boolean isConnected() {
        // An empty graph has no trees and therefore counts as not connected. Two isolated vertices
        // give two trees and also return false.
        return getConnectedComponents().size() == 1;
    }

    /**
     * Returns the connected component which encloses the given vertex.
     * 
     * @param vertex the vertex
     * @return the connected component containing the given vertex, or null if such component does not exist (because the
     *         given vertex was not reached)
     */
    public List<V> getConnectedComponentOfVertex(V vertex) {
        // Returns null for a vertex outside every component of the last run.
        return bfs.getTreeOfVertex(vertex);
    }

    /**
     * Indicates if two vertices are connected, i.e. are contained in the same connected component.
     * 
     * @param vertex1 the first vertex
     * @param vertex2 the second vertex
     * @return True iff both vertices are contained in the same connected component
     */
    public boolean inSameConnectedComponent(V vertex1, V vertex2) {
        return bfs.inSameTree(vertex1, vertex2);
    }

    /**
     * Indicates if the vertices connected by an edge are in the same connected component.
     * 
     * @param edge the edge
     * @return true when the both vertices connected by the edge are in the same connected component
     */
    public boolean connectsVerticesInSameCC(E edge) {
        // After a run over the whole graph, this is true for every edge of the graph. After a
        // single-start run, an edge outside that component gives false.
        return inSameConnectedComponent(ExplorableGraphUtil.getSourceVertex(bfs.getGraph(), edge),
            ExplorableGraphUtil.getTargetVertex(bfs.getGraph(), edge));
    }
}
