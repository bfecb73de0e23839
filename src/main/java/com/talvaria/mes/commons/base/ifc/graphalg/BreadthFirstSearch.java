package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Implementation of breadth-first-search graph algorithm. Supports forest exploration, directed as well as undirected
 * edges.
 * 
 */
public class BreadthFirstSearch<V, E> {
    private IExplorableGraphModel<V, E> graph;

    private boolean directed;

    /**
     * Kept in discovery order. isReached searches this list linearly, so a run costs time
     * quadratic in the number of reached vertices.
     */
    private List<V> reachedVertices = new ArrayList<V>();
    /**
     * One list per start vertex that was still unreached when its turn came, so the trees never
     * share a vertex.
     */
    private List<List<V>> forest = new ArrayList<List<V>>();
    /**
     * Not null only while explore runs; vertexDiscovered adds to it, so calling that outside a run
     * fails with NullPointerException.
     */
    private List<V> currentTree;

    /** The queue that holds the vertices to explore. */
    private final Queue<V> verticesToExplore = new LinkedList<V>();


    /**
     * Runs the breadth-first-search from the given vertex. Considers only outgoing edges, i.e. edges that point from the
     * vertex to other vertices.
     * 
     * @param graphModel the graph model
     * @param startVertex the vertex from which the breadth-first-search starts, to explore the graph-model
     */
    public void run(IExplorableGraphModel<V, E> graphModel, V startVertex) {
        // This single-vertex run is directed and follows outgoing edges only.
        run(graphModel, Collections.singletonList(startVertex));
    }

    /**
     * Runs the breadth-first-search in the directed graph model from the given start vertices. A connected tree is
     * built from every start vertex that has not been reached before.
     * <p>
     * For an undirected graph model, use {@link #runUndirected(IExplorableGraphModel, List)} instead.
     * <p>
     * 
     * @param graphModel the graph model
     * @param startVertices the vertices from which to start the breadth-first-search
     */
    public void run(IExplorableGraphModel<V, E> graphModel, List<V> startVertices) {
        run(graphModel, startVertices, true);
    }

    /**
     * Runs the breadth-first-search in the undirected graph model from the given start vertex.
     * 
     * @param graphModel the graph model
     * @param startVertex the vertex from which the breadth-first-search to explore the graph-model starts
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel, V startVertex) {
        runUndirected(graphModel, Collections.singletonList(startVertex));
    }

    /**
     * Runs the breadth-first-search in the undirected graph model from the given start vertices. A connected tree is
     * built from every start vertex that has not been reached before.
     * 
     * @param graphModel the graph model
     * @param startVertices the vertices from which to start the breadth-first-search
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel, List<V> startVertices) {
        run(graphModel, startVertices, false);
    }

    /**
     * Indicates if the current run of the breadth-first-search assumes a directed graph model.
     * 
     * @return true if the breadth-first-search is regarded as directed, else false
     */
    public boolean isDirected() {
        return directed;
    }

    /**
     * Runs the breadth-first-search in the undirected graph model so that the entire graph is explored. The graph is
     * partitioned into connected trees, hence, a vertex belongs to exactly one such tree.
     * 
     * @param graphModel the undirected graph model
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel) {
        // Every vertex is a start vertex, so each one ends up in exactly one tree, and an isolated
        // vertex forms a tree of its own.
        runUndirected(graphModel, IterationUtility.getAll(graphModel.vertices()));
    }

    /**
     * Returns the vertices reached during the last run of the breadth-first-search.
     * 
     * @return the reached vertices
     */
    public Collection<V> getReachedVertices() {
        // This is a live read-only view, so a later run on the same instance changes what the
        // caller sees.
        return Collections.unmodifiableList(reachedVertices);
    }

    /**
     * Returns the vertices that have not been reached during the breadth-first-search.
     * 
     * @return the unreached vertices
     */
    public Collection<V> getUnreachedVertices() {
        // Entries are removed through the iterator, so the list returned by getVertices must be
        // modifiable.
        List<V> unreachedVertices = ExplorableGraphUtil.getVertices(graph);
        for (Iterator<V> iterator = unreachedVertices.iterator(); iterator.hasNext();) {
            V vertex = iterator.next();
            if (isReached(vertex)) {
                iterator.remove();
            }
        }
        return Collections.unmodifiableCollection(unreachedVertices);
    }

    /**
     * Returns the forest of connected trees reached during the breadth-first-search. This can be thought of as an
     * invisible conceptual root vertex for each tree, from which the BFS initiated the exploration.
     * 
     * @return the forest
     */
    public Collection<List<V>> getForest() {
        return Collections.unmodifiableList(forest);
    }

    /**
     * Returns the tree of vertices, in which a vertex is contained.
     * 
     * @param vertex the vertex, whose tree is to be returned
     * @return the tree, or null if no tree exists containing the vertex (i.e. the vertex was not reached).
     */
    public List<V> getTreeOfVertex(V vertex) {
        // Linear search over all trees; returns null when the vertex was not reached.
        for (List<V> tree : forest) {
            if (tree.contains(vertex)) {
                return tree;
            }
        }
        return null;
    }

    /**
     * Indicates if two vertices are contained in the same tree, i.e. are connected by edges other than the conceptual
     * edge to the root vertex of the tree.
     * 
     * @param vertex1 the first vertex
     * @param vertex2 the second vertex
     * @return true if both vertices belong to the same tree, else false
     */
    public boolean inSameTree(V vertex1, V vertex2) {
        List<V> treeOfFirst = getTreeOfVertex(vertex1);
        // Returns false when the first vertex was not reached. A reached vertex compared with
        // itself gives true.
        return treeOfFirst != null && treeOfFirst.contains(vertex2);
    }


    /*--------------------------------------------------------------------------------------------
     * private, helper methods section
     *--------------------------------------------------------------------------------------------*/

    private void validate(IExplorableGraphModel<V, E> graphModel, List<V> vertices) {
        if (graphModel == null) {
            throw new IllegalArgumentException("graphModel must not be null");
        }
        if (vertices == null) {
            throw new IllegalArgumentException("vertices must not be null");
        }
    }

    /**
     * Returns the underlying graph model.
     * 
     * @return the graph model
     */
    protected IExplorableGraphModel<V, E> getGraph() {
        return graph;
    }

    /**
     * Initializes for run. Can be overwritten by subclasses to initialize their fields, however overriding methods
     * MUST call super.init(...) as their first action!
     * 
     * @param graphModel the graph model
     * @param isDirected true if breadth-first-search is run for directed graph
     */
    protected void init(IExplorableGraphModel<V, E> graphModel, boolean isDirected) {
        graph = graphModel;
        directed = isDirected;
        verticesToExplore.clear();
        reachedVertices.clear();
        forest.clear();
    }

    public void run(IExplorableGraphModel<V, E> graphModel, List<V> startVertices, boolean isDirected) {
        // Validation runs before init, so a rejected call leaves the results of the previous run
        // intact.
        validate(graphModel, startVertices);
        init(graphModel, isDirected);
        for (V startVertex : startVertices) {
            // Start vertices already reached by an earlier tree, including duplicates in the list,
            // are skipped, so no empty trees are created.
            if (!isReached(startVertex)) {
                explore(startVertex);
            }
        }
    }

    private void explore(V startVertex) {
        currentTree = new ArrayList<V>();
        verticesToExplore.clear();
        // A null predecessor and a null edge mark the root of the tree; subclasses rely on this,
        // for example to give the root distance 0.
        vertexDiscovered(startVertex, null, null);
        
        while (!verticesToExplore.isEmpty()) {
            // The queue is first in, first out, so vertices are processed in order of discovery.
            // This lets each vertex be discovered from a vertex nearest to the root, which
            // shortest paths depend on.
            V vertex = verticesToExplore.remove();
            List<E> incidentEdges = getIncidentEdgesToExplore(vertex);
            for (E edge : incidentEdges) {
                V opposite = ExplorableGraphUtil.getOppositeVertex(graph, edge, vertex);
                // Vertices are marked reached when they are discovered, not when they are taken
                // from the queue, so each vertex is queued only once.
                if (!isReached(opposite)) {
                    vertexDiscovered(opposite, vertex, edge);
                }
            }
            // Called only after every incident edge of the vertex has been examined.
            vertexCompleted(vertex);
        }
        // The tree is stored as a read-only view, and the field is reset so the finished tree
        // cannot be extended.
        forest.add(Collections.unmodifiableList(currentTree));
        currentTree = null;
    }

    /**
     * Callback that is called when a previously unreached vertex is discovered. The default implementation marks the
     * newly discovered vertex as reached, and prepares it for later exploration.
     * 
     * @param discoveredVertex the newly discovered vertex
     * @param predecessorVertex the vertex from which the new vertex has been discovered, may be null if conceptual root
     *            vertex
     * @param edgeBetweenDiscoveredAndPredVertex the edge by which the predecessor vertex led to the newly discovered
     *            vertex, may be null if discovered vertex is conceptual root vertex
     */
    protected void vertexDiscovered(V discoveredVertex, V predecessorVertex, E edgeBetweenDiscoveredAndPredVertex) {
        // All three steps belong to one discovery; an override must call this method, or the
        // vertex is never marked reached or explored.
        reachedVertices.add(discoveredVertex);
        currentTree.add(discoveredVertex);
        verticesToExplore.add(discoveredVertex);
    }

    /**
     * Callback that is called when exploration of a vertex is completed, i.e. when no more edges can be explored by
     * traversal of some connection from the vertex.
     * <p>
     * This callback is also called each time a conceptual root vertex is completed. The default implementation does
     * nothing.
     * 
     * @param vertex the completed vertex
     */
    protected void vertexCompleted(V vertex) {
        // default: does nothing
    }

    private boolean isReached(V vertex) {
        return reachedVertices.contains(vertex);
    }

    private List<E> getIncidentEdgesToExplore(V vertex) {
        final List<E> edges;
        // A directed run follows outgoing edges only; an undirected run follows edges in both
        // directions.
        if (directed) {
            edges = ExplorableGraphUtil.getOutgoingEdges(graph, vertex);
        } else {
            edges = ExplorableGraphUtil.getIncidentEdges(graph, vertex);
        }
        return edges;
    }


    /*--------------------------------------------------------------------------------------------
     * convenience section
     *--------------------------------------------------------------------------------------------*/

    /**
     * Returns the vertices reachable from the given vertex.
     * 
     * @param graphModel the graph model
     * @param vertex the vertex
     * @return all vertices reachable from the given vertex
     */
    public static <V, E> Collection<V> findReachableVertices(IExplorableGraphModel<V, E> graphModel, V vertex) {
        BreadthFirstSearch<V, E> breadthFirstSearch = new BreadthFirstSearch<V, E>();
        breadthFirstSearch.run(graphModel, vertex);
        return breadthFirstSearch.getReachedVertices();
    }

    /**
     * Determines if there is a path from one vertex to another, i.e. if the second vertex is reachable from the first.
     * 
     * @param graphModel the graph model
     * @param sourceVertex the source vertex
     * @param targetVertex the target vertex
     * @return true if target vertex is reachable from source vertex, else false
     */
    public static <V, E> boolean canReach(IExplorableGraphModel<V, E> graphModel, V sourceVertex, V targetVertex) {
        BreadthFirstSearch<V, E> breadthFirstSearch = new BreadthFirstSearch<V, E>();
        breadthFirstSearch.run(graphModel, sourceVertex);
        // The source vertex is always reached, so a vertex can always reach itself.
        return breadthFirstSearch.getReachedVertices().contains(targetVertex);
    }
}
