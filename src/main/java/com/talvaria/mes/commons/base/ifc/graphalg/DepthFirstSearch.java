package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Implementation of depth-first-search graph algorithm. Supports forest exploration, directed as well as undirected
 * connections.
 * <p>
 * See {@link DepthFirstSearchWithEdgeCategories}
 * <p>
 * Subclasses need to override the hook-methods to track visited (discovered) vertices and traversed (passed or
 * re-encountered) edges.
 * 
 *
 * @param <V> the vertex type
 * @param <E> the edge type
 * @see DepthFirstSearchWithEdgeCategories
 */
public class DepthFirstSearch<V, E> {
    private IExplorableGraphModel<V, E> graph;

    private boolean directed;

    /** Stack of positions of the depth first search. */
    private Stack<ExplorePosition<V, E>> positionsToExplore;

    /** Indicates if the graph model is acyclic. */
    private boolean acyclic;

    /** The time counter for assigning discovery times and completion times to vertices. */
    private int currentTime;

    /** The discovery time for each vertex. */
    private final Map<V, Integer> discoveryTimeOfVertex = new HashMap<V, Integer>();
    /** The completion time for each vertex. */
    private final Map<V, Integer> completionTimeOfVertex = new HashMap<V, Integer>();


    /**
     * Creates a new depth-first-search (DFS) instance.
     */
    public DepthFirstSearch() {
        // The stack is kept for the lifetime of the instance and is cleared by init and at the
        // start of each tree.
        positionsToExplore = new Stack<ExplorePosition<V, E>>();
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
        DepthFirstSearch<V, E> depthFirstSearch = new DepthFirstSearch<V, E>();
        depthFirstSearch.run(graphModel, vertex);
        return depthFirstSearch.getReachedVertices();
    }


    /*--------------------------------------------------------------------------------------------
     * public API section
     *--------------------------------------------------------------------------------------------*/

    /**
     * Determines a DFS in the directed graph model from the given start vertex.
     * 
     * @param graphModel the graph model
     * @param vertex start vertex
     */
    public void run(IExplorableGraphModel<V, E> graphModel, V vertex) {
        run(graphModel, Collections.singletonList(vertex));
    }

    /**
     * Determines the DFS-Forest of the directed graph model, starting at the given iterable of vertices.
     * 
     * @param graphModel the directed graph model
     * @param vertices the start vertices
     */
    public void run(IExplorableGraphModel<V, E> graphModel, Iterable<V> vertices) {
        run(graphModel, vertices, true);
    }

    /**
     * Runs the depth-first-search in the directed graph model so that the entire graph is explored.
     * 
     * @param graphModel the directed graph model
     */
    public void run(IExplorableGraphModel<V, E> graphModel) {
        // Every vertex is a start vertex, so the whole directed graph is covered by the resulting
        // forest.
        run(graphModel, IterationUtility.getAll(graphModel.vertices()), true);
    }

    /**
     * Determines a DFS in the undirected graph model from the given start vertex.
     * A connected tree is built from the specified initial vertex.
     * Contrary to {@link #runUndirected(IExplorableGraphModel)}, not every vertex may be reached.
     * 
     * @param graphModel the undirected graph model
     * @param vertex start vertex
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel, V vertex) {
        run(graphModel, Collections.singletonList(vertex), false);
    }

    /**
     * Runs the depth-first-search in the undirected graph model from the given start vertices. A connected tree is
     * built from every start vertex that has not been reached before.
     * 
     * @param graphModel the undirected graph model
     * @param vertices the start vertices
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel, Iterable<V> vertices) {
        run(graphModel, vertices, false); 
    }

    /**
     * Runs the depth-first-search in the undirected graph model so that the entire graph is explored. The graph is
     * partitioned into connected trees, hence a vertex belongs to exactly one such tree.
     * 
     * @param graphModel the undirected graph model
     */
    public void runUndirected(IExplorableGraphModel<V, E> graphModel) {
        run(graphModel, IterationUtility.getAll(graphModel.vertices()), false); 
    }

    public final boolean isDirected() {
        return directed;
    }

    /**
     * Returns true if the vertex was reached during the run of the DFS.
     * 
     * @param vertex the vertex
     * @return true if the vertex was reached during run of the DFS.
     */
    public boolean hasReached(V vertex) {
        return discoveryTimeOfVertex.containsKey(vertex);
    }

    /**
     * Returns the vertices reached during run of the DFS.
     * 
     * @return the vertices reached during run of the DFS.
     */
    public Collection<V> getReachedVertices() {
        // A live view of the map's keys, so its order is unspecified and a later run changes its
        // contents.
        return Collections.unmodifiableCollection(discoveryTimeOfVertex.keySet());
    }

    /**
     * Returns the vertices that have not been reached during the depth-first-search.
     * 
     * @return the unreached vertices
     */
    public Collection<V> getUnreachedVertices() {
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
     * Returns true, if the graph model is acyclic, i.e. does not contain a cycle.
     * 
     * @return true if graph model is acyclic
     */
    public boolean isAcyclic() {
        return acyclic;
    }


    /**
     * Computes a topological order on the vertices of the directed acyclic graph model.
     * 
     * @return topological order or null, if graph model is cyclic or undirected
     * @see #isAcyclic()
     */
    public List<V> getVerticesInTopologicalOrder() {
        // Both flags describe only what the last run explored. After a run from a subset of
        // vertices, the order covers only the reached vertices.
        if (!directed || !isAcyclic()) {
            return null;
        }
        // In an acyclic directed graph, each edge u to v has v completed before u, so descending
        // completion time puts u first. For example, with an edge a to b, the times are a
        // discovered 0, b discovered 1, b completed 2, a completed 3, which gives the order a, b.
        return getVerticesSortedByCompletionTime(false);
    }

    /**
     * Computes a reverse topological order on the vertices of the directed acyclic graph model.
     * 
     * @return reverse topological order or null, if graph model is cyclic or undirected
     * @see #isAcyclic()
     */
    public List<V> getVerticesInReverseTopologicalOrder() {
        if (!directed || !isAcyclic()) {
            return null;
        }
        return getVerticesSortedByCompletionTime(true);
    }

    /**
     * Returns the vertices in ascending or descending order of completion time.
     *
     * @param ascending true if order should be ascending completion time, false if order should be descending
     * @return the sorted vertices
     */
    public List<V> getVerticesSortedByCompletionTime(boolean ascending) {
        // Every vertex reached is completed by the time run returns, so getCompletionTime never
        // finds a missing time here.
        ArrayList<V> allVertices = new ArrayList<V>(getReachedVertices());
        Comparator<V> comparator = null;
        if (ascending) {
            comparator = new Comparator<V>() {
                @Override
                public int compare(V v1, V v2) {
                    // Each time value is used once, so there are no ties and the sort order is
                    // fully determined.
                    return Integer.compare(getCompletionTime(v1), getCompletionTime(v2));
                }
            };
        } else {
            comparator = new Comparator<V>() {
                @Override
                public int compare(V v1, V v2) {
                    return Integer.compare(getCompletionTime(v2), getCompletionTime(v1));
                }
            };
        }
        Collections.sort(allVertices, comparator);
        return allVertices;
    }

    /*--------------------------------------------------------------------------------------------
     * private, helper methods section
     *--------------------------------------------------------------------------------------------*/

    /**
     * Runs the depth-first-search in the graph model from the given start-vertices. The search can either be executed for
     * a directed or undirected graph model.
     * 
     * @param graphModel the graph model
     * @param startVertices the vertices from which to start the depth-first-search
     * @param isDirected indicates if the graph model should be treated as a directed graph
     */
    public void run(IExplorableGraphModel<V, E> graphModel, Iterable<V> startVertices, boolean isDirected) {
        // Validation runs before init, so a rejected call leaves the previous results intact.
        validate(graphModel, startVertices);

        init(graphModel, isDirected);

        for (V startVertex : startVertices) {
            // Start vertices already reached by an earlier tree, including repeated ones, do not
            // start a new tree.
            if (!isReached(startVertex)) {
                explore(startVertex);
            }
        }
    }

    private void validate(IExplorableGraphModel<V, E> graphModel, Iterable<V> startVertices) {
        if (graphModel == null) {
            throw new IllegalArgumentException("graphModel must not be null");
        }
        if (startVertices == null) {
            throw new IllegalArgumentException("vertices must not be null");
        }
    }

    /**
     * Initializes for run. Can be overwritten by subclasses to initialize their fields, however overriding methods
     * MUST call super.init(...) as their first action!
     * 
     * @param graphModel the graph model
     * @param isDirected true if depth-first-search is run for directed graph
     */
    protected void init(IExplorableGraphModel<V, E> graphModel, boolean isDirected) {
        graph = graphModel;
        directed = isDirected;
        positionsToExplore.clear();
        // Starts as true and is only ever set to false during the run.
        acyclic = true;
        // Each reached vertex takes two ticks, one for discovery and one for completion, so n
        // vertices use times 0 to 2n-1.
        currentTime = 0;
        discoveryTimeOfVertex.clear();
        completionTimeOfVertex.clear();
    }

    /**
     * Explores the graph depth-first from the given start vertex, building one tree of the DFS-Forest.
     * 
     * @param startVertex start vertex
     */
    private void explore(V startVertex) {
        positionsToExplore.clear();
        // treeStarted is called before the root is discovered, as the callback contract promises.
        treeStarted(startVertex);
        vertexDiscovered(startVertex, null, null);

        while (!positionsToExplore.isEmpty()) {
            // peek top of stack (peek, NOT pop)
            ExplorePosition<V, E> position = positionsToExplore.peek();
            final V vertex = position.getVertex();
            // Only one edge is taken per pass. A newly discovered vertex is pushed on top, so the
            // next pass continues from it, which makes the search depth first.
            if (position.hasNextIncEdgeToExplore()) {
                E edge = position.nextIncEdgeToExplore();
                V opposite = ExplorableGraphUtil.getOppositeVertex(graph, edge, vertex);
                if (!isReached(opposite)) {
                    // Unlike the breadth-first search, the arguments here are the new vertex, the
                    // edge, and then the vertex the edge was explored from.
                    vertexDiscovered(opposite, edge, vertex);
                } else {
                    reachedVertexEncounteredAgain(opposite, edge, vertex);
                }
            } else {
                // vertexCompleted must pop the stack, otherwise this loop never ends.
                vertexCompleted(vertex);
            }
        }
        treeFinished();
    }

    /**
     * Callback method that is called when the traversal of a new tree in a DFS-Forest is triggered. The default
     * implementation does nothing.
     * <p>
     * This method is always called <b>before</b> the first call to {@link #vertexDiscovered} for the tree.
     * 
     * @param rootVertex the root vertex of the tree
     */
    protected void treeStarted(V rootVertex) {
        // default implementation: does nothing
    }

    /**
     * Callback method that is called every time a new vertex is discovered for the first time.<br>
     * This method is <b>only</b> called, if the vertex has not been reached before. The default implementation marks the
     * newly discovered vertex as reached.
     * 
     * @param discoveredVertex the newly discovered vertex
     * @param exploredEdge  the edge over that the vertex reached the discovered vertex, may be null if discovered vertex
     *            is a root-vertex
     * @param exploredVertex the vertex where the edge was explored
     */
    protected void vertexDiscovered(V discoveredVertex, E exploredEdge, V exploredVertex) {
        // Post-increment, so the first root of a run gets discovery time 0.
        discoveryTimeOfVertex.put(discoveredVertex, currentTime++);
        // add on a Stack appends at the top, so this is a push.
        positionsToExplore.add(createExplorePosition(discoveredVertex, exploredEdge)); // add new position to explore
    }

    /**
     * Callback method that is called every time the exploration of an edge reaches a vertex that has already been
     * discovered during the run of the depth-first-search, in other words, that has been reached. The default
     * implementation marks the graph model as cyclic if the re-encountered vertex is not yet completed.
     * <p>
     * Subclasses may override, but must call the super-class method - unless you really know what you are doing.
     * 
     * @param reEncounteredVertex a vertex that has been reached already during the search
     * @param exploredEdge the edge that has been explored in order to reach the vertex again
     * @param exploredVertex the vertex from where the edge has been explored
     */
    protected void reachedVertexEncounteredAgain(V reEncounteredVertex, E exploredEdge, V exploredVertex) {
        // A vertex that is not yet completed is still on the stack, so the edge leads back to an
        // ancestor and closes a cycle. A directed self-loop counts as such a cycle.
        if (!isCompleted(reEncounteredVertex)) {
            acyclic = false;
        }
    }

    /**
     * Callback method that is called every time the vertex of the current (i.e. the top) position on the stack has
     * no more edges to explore. The default implementation removes the top element of the stack, so it
     * once again points to the element that triggered discovery of this vertex.
     * 
     * @param vertex the vertex becoming inactive
     */
    protected void vertexCompleted(V vertex) {
        // The pop is what ends exploration of the vertex. An override must call this method, or
        // the search never terminates.
        positionsToExplore.pop(); // remove top of stack
        completionTimeOfVertex.put(vertex, currentTime++);
    }


    /**
     * Callback method that is called when a new tree in a DFS-Forest has been fully traversed. The default
     * implementation does nothing.
     */
    protected void treeFinished() {
        // default implementation: does nothing
    }


    /*--------------------------------------------------------------------------------------------
     * convenience methods to be accessed from subclasses
     * - directly
     * - from inner classes
     *--------------------------------------------------------------------------------------------*/

    /**
     * Returns the underlying graph model.
     * 
     * @return the graph model
     */
    protected final IExplorableGraphModel<V, E> getGraphModel() {
        return graph;
    }

    /**
     * Indicates if the given vertex has been reached yet during traversal of the graph model.
     * 
     * @param vertex the vertex
     * @return true if vertex has been reached, else false
     */
    protected final boolean isReached(V vertex) {
        return discoveryTimeOfVertex.containsKey(vertex);
    }

    /**
     * Indicates if the exploration of the vertex is still in progress (vertex has been reached but not yet completed).
     * 
     * @param vertex the vertex
     * @return true if vertex is still in progress
     */
    protected final boolean isActive(V vertex) {
        return isReached(vertex) && !isCompleted(vertex);
    }

    /**
     * Indicates if exploration of the vertex is completed.
     * 
     * @param vertex the vertex
     * @return true if vertex has been completed
     */
    protected final boolean isCompleted(V vertex) {
        // Completion times are never stored as null, so this works the same as a key lookup.
        return completionTimeOfVertex.get(vertex) != null;
    }

    /**
     * Returns the discovery time of the vertex. Discovery and completion times are taken from the same increasing
     * time counter.
     * <p>
     * It is queried similar to {@link DepthFirstSearch#getCompletionTime(Object)}.
     * </p>
     * 
     * @param vertex the vertex
     * @return the discovery timestamp of the vertex
     */
    protected final int getDiscoveryTime(V vertex) {
        // Throws NullPointerException for a vertex that was not reached.
        return discoveryTimeOfVertex.get(vertex).intValue();
    }
    
    
    /**
     * Returns the completion time of the vertex. Discovery and completion times are taken from the same increasing
     * time counter.
     * <p>
     * Order vertices by decreasing order of completion time for getting a topological order of those vertices.
     * </p>
     * 
     * @param vertex the vertex
     * @return the completion timestamp of the vertex
     */
    protected final int getCompletionTime(V vertex) {
        // Throws NullPointerException for a vertex that is not yet completed.
        return completionTimeOfVertex.get(vertex).intValue();
    }

    private ExplorePosition<V, E> createExplorePosition(V vertex, E exploredEdge) {
        // The edge list is fetched once, when the vertex is discovered, and is then consumed
        // through this iterator.
        return new ExplorePosition<V, E>(vertex, getIncidentEdgesToExplore(vertex, exploredEdge).iterator());
    }

    /**
     * Returns list of in a position of the DFS incident edges that are to be explored. Removes the explored edge, to
     * avoid infinite loop with undirected graphs.
     */
    private List<E> getIncidentEdgesToExplore(V vertex, E exploredEdge) {
        final List<E> edges;
        if (directed) {
            // in case of directed connections: take edges that are outgoing
            edges = ExplorableGraphUtil.getOutgoingEdges(graph, vertex);
        } else {
            // in case of undirected connections: take all incident edges except the edge that has been explored
            edges = ExplorableGraphUtil.getIncidentEdges(graph, vertex);
            // The root has no incoming edge. Only the edge used to arrive is removed, so a second,
            // parallel edge back to the parent is still explored, and it reaches an active vertex,
            // which marks the graph as cyclic.
            if (exploredEdge != null) {
                // The list from getIncidentEdges must be modifiable for this removal to work.
                edges.remove(exploredEdge);
            }
        }
        return edges;
    }

    /** Helper class to have two pieces of information (see sub elements). */
    private static class ExplorePosition<V, E> {

        /** The start node for that the edges must be iterated. */
        private V vertex;
        /**
         * An iterator over the edges of the position that have not yet been explored.
         */
        private Iterator<E> remainingIncidentEdgesToExplore;

        /** Constructor. */
        public ExplorePosition(V vertexToExplore, Iterator<E> incidentEdgesToExplore) {
            this.vertex = vertexToExplore;
            this.remainingIncidentEdgesToExplore = incidentEdgesToExplore;
        }

        /** Returns vertex of this explore position. */
        public V getVertex() {
            return vertex;
        }

        /** Returns true if the incident edges of the vertex to explore has a next stored edge. */
        public boolean hasNextIncEdgeToExplore() {
            return remainingIncidentEdgesToExplore.hasNext();
        }

        /** Returns the next incoming or outgoing edge. */
        public E nextIncEdgeToExplore() {
            return remainingIncidentEdgesToExplore.next();
        }
    }
}
