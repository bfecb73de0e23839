package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path in an explorable graph.
 * @param <V> Vertex class
 * @param <E> Edge class
 */
public final class PathInGraph<V, E> {

	
	private final IExplorableGraphModel<V, E> graphModel;
	
    private final V startVertex;
    
    private final V endVertex;
    
    private final List<E> edgeSequence;
    
    /**
     * Filled in on the first call to getVertexSequence() and then reused, which is why it is the
     * only field that is not final.
     */
    private List<V> vertexSequence;
    
    
    private PathInGraph(IExplorableGraphModel<V, E> graphModel, V startVertex, V endVertex, List<E> edgeSequence) {
        this.graphModel = graphModel;
        this.startVertex = startVertex;
        this.endVertex = endVertex;
        this.edgeSequence = edgeSequence;
    }

    
    /**
     * Creates a path from a given edge sequence. 
     * @param <V> The vertex  type
     * @param <E> The edge type 
     * @param graphModel the graph model
     * @param startVertex the path start vertex
     * @param endVertex the path end vertex
     * @param edgeSequence the edge sequence
     * @return the path
     */
    public static <V, E> PathInGraph<V, E> create(IExplorableGraphModel<V, E> graphModel, V startVertex, V endVertex, List<E> edgeSequence) {
        // The caller's list is copied before it is wrapped, so later changes to it cannot alter
        // this path.
        return new PathInGraph<V, E>(graphModel, startVertex, endVertex, Collections.unmodifiableList(new ArrayList<E>(edgeSequence)));
    }
    
    /**
     * Creates an empty path starting and ending at the given representative vertex.
     * @param <V> The vertex   type
     * @param <E> The edge type 
     * @param graphModel the graph model
     * @param representativeVertex the start and end vertex of the path
     * @return the path
     */
    public static <V, E> PathInGraph<V, E> createEmptyPath(IExplorableGraphModel<V, E> graphModel, V representativeVertex) {
        // A path with no edges whose start equals its end; isCycle() still returns false for it.
        return new PathInGraph<V, E>(graphModel, representativeVertex, representativeVertex, 
            Collections.<E>emptyList());        
    }
    
    /**
     * Creates a path containing one single edge, which is incident to source and target.
     * @param <V> The vertex   type
     * @param <E> The edge type 
     * @param graphModel the graph model
     * @param edge the edge
     * @return the path
     */
    public static <V, E> PathInGraph<V, E> createFromEdge(IExplorableGraphModel<V, E> graphModel, E edge) {
        // The path follows the edge in the model's direction: it starts at the source and ends at
        // the target.
        V source = ExplorableGraphUtil.getSourceVertex(graphModel, edge);
        V target = ExplorableGraphUtil.getTargetVertex(graphModel, edge);

        return new PathInGraph<V, E>(graphModel, source, target, Collections.singletonList(edge));        
    }
    
    
    /**
     * Returns the  graph model the path is contained in.
     * @return the graph model
     */
    public IExplorableGraphModel<V, E> getGraphModel() {
    	return graphModel;
    }
    
    /**
     * Returns the start vertex of the path.
     * @return the start vertex of the path
     */
    public V getStartVertex() {
        return startVertex;
    }
    
    /**
     * Returns the end vertex of the path.
     * @return the end vertex of the path
     */
    public V getEndVertex() {
        return endVertex;
    }
    
    /**
     * Returns the edge sequence of path. 
     * @return the edge sequence of the path
     */
    public List<E> getEdgeSequence() {
        return edgeSequence;
    }    
    
    
    /**
     * Returns the vertex sequence of path.
     * @return the vertex sequence of the path
     */
    public List<V> getVertexSequence() {
        
        if (vertexSequence == null) {
            // n edges visit n + 1 vertices; for example, 3 edges give 4 vertices, including the
            // start.
            List<V> internalVertexSequence = new ArrayList<V>(edgeSequence.size() + 1);
            V lastVisitedVertex = getStartVertex();
            internalVertexSequence.add(lastVisitedVertex);
            
            for (E edge: getEdgeSequence()) {
                // Each vertex is derived from the one before it, so the result depends on the
                // start vertex and on the edge order.
                V nextVisitedVertex = ExplorableGraphUtil.getOppositeVertex(graphModel, edge, lastVisitedVertex);
                internalVertexSequence.add(nextVisitedVertex);
                lastVisitedVertex = nextVisitedVertex;
            }

            vertexSequence = Collections.unmodifiableList(internalVertexSequence);
            
        }
        return vertexSequence;
    }
    
    /**
     * Returns whether this path is empty.
     * @return <code>true</code> if this path is empty, <code>false</code> otherwise
     */
    public boolean isEmpty() {
        return edgeSequence.isEmpty();
    }
    

    /**
     * Returns the length of this path.
     * @return the length of the path
     */
    public int getLength() {
        return edgeSequence.size();
    }
    
    /**
     * Returns whether this path forms a cycle, i.e., whether it is non empty
     * and starts and ends at the same vertex.
     * @return <code>true</code> if the path forms a cycle, <code>false</code> otherwise
     */
    public boolean isCycle() {
        // The emptiness check keeps a zero-length path from counting as a cycle, even though its
        // start and end are the same.
        return ObjectUtilsEx.isSame(startVertex, endVertex) &&
                !edgeSequence.isEmpty();
    }
    
    
    /**
     * Appends a path to this path; both path have to be contained in the same graph model,
     * and other has to start at the end vertex of this path.
     * @param other the path to be appended
     * @return the new path
     */
    public PathInGraph<V, E> append(PathInGraph<V, E> other) {
        //check preconditions
        if (!ObjectUtilsEx.isSame(getGraphModel(), other.getGraphModel())) {
            // Both checks run before the empty-path shortcuts, so a mismatched path throws even
            // when it has no edges.
            throw new IllegalArgumentException("models must be the same");
        }
        if (!ObjectUtilsEx.isSame(getEndVertex(), other.getStartVertex())) {
            throw new IllegalArgumentException("other must start where this path ends");
        }
        
        // Paths are immutable, so an existing instance can be returned without copying.
        if (other.isEmpty()) {
            return this;
        }
        
        if (isEmpty()) {
            return other;
        }
        
        List<E> edges = new ArrayList<E>(getLength() + other.getLength());
        edges.addAll(getEdgeSequence());
        edges.addAll(other.getEdgeSequence());
        return new PathInGraph<V, E>(graphModel, getStartVertex(), other.getEndVertex(),
            Collections.unmodifiableList(edges));    
        
    }
    
    /**
     * Appends a single edge at the end of the path.
     * @param edge the edge to be appended
     * @return the new path
     */
    public PathInGraph<V, E> appendEdge(E edge) {
        PathInGraph<V, E> pathFromEdge = PathInGraph.createFromEdge(getGraphModel(), edge);
        // If the edge points toward this path's end, it is reversed so that it starts there. If
        // neither endpoint matches, append() throws.
        if (!ObjectUtilsEx.isSame(getEndVertex(), pathFromEdge.getStartVertex())) {
            pathFromEdge = pathFromEdge.reverse(); 
        }
        return this.append(pathFromEdge);
    }

    /**
     * Prepends a single edge at the beginning of the path.
     * @param edge the edge to be prepended
     * @return the new path
     */
    public PathInGraph<V, E> prependEdge(E edge) {
        PathInGraph<V, E> pathFromEdge = PathInGraph.createFromEdge(getGraphModel(), edge);
        // Mirrors appendEdge(): the edge is turned so that it ends at this path's start vertex.
        if (!ObjectUtilsEx.isSame(getStartVertex(), pathFromEdge.getEndVertex())) {
            pathFromEdge = pathFromEdge.reverse(); 
        }        
        return pathFromEdge.append(this);
    }
    
    
    /**
     * Returns the last edge of the path.
     * @return the last edge of the path
     */
    public E getLastEdge(){

        if (isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }
        
        return this.edgeSequence.get(edgeSequence.size() - 1);
        
    }


    /**
     * Removes the last edge of the path.
     * @return the new path
     */
    public PathInGraph<V, E> removeLastEdge() {

        if (isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }

        List<E> edges = new ArrayList<E>(getEdgeSequence());
        
        E lastEdge = edges.remove(edges.size() - 1);
        
        // The new end is the removed edge's other endpoint, taken relative to the current end
        // vertex.
        V newEndVertex = ExplorableGraphUtil.getOppositeVertex(getGraphModel(), lastEdge, getEndVertex()); 
        return new PathInGraph<V, E>(getGraphModel(), getStartVertex(), newEndVertex, 
        		Collections.unmodifiableList(edges));

    }
    
    
    /**
     * Returns a path containing the same edges as this one, but with start and end vertices exchanged.
     * @return the new path
     */
    public PathInGraph<V, E> reverse() {
        
        // The copy is reversed, not the path's own list, so this path is left unchanged.
        List<E> reversedEdgeSequence = new ArrayList<E>(this.getEdgeSequence());
        Collections.reverse(reversedEdgeSequence);
        
        return new PathInGraph<V, E>(graphModel, getEndVertex(), getStartVertex(), 
            Collections.unmodifiableList(reversedEdgeSequence));
    }
    

    /**
     * Split the path at the given vertex, if the path contains that vertex.
     * @param splitVertex the vertex at which to split
     * @return the sub paths, or the path itself if it does not contain the splitVertex
     */
    public List<PathInGraph<V, E>> split(V splitVertex) {
        
        List<PathInGraph<V, E>> pathFractions = new ArrayList<PathInGraph<V, E>>();
        
        V pathFractionStartVertex = getStartVertex();
        V lastVisitedVertex = getStartVertex();
        List<E> currentPathFractionEdges = new ArrayList<E>();
        
        for (E edge: this.getEdgeSequence()) {
            currentPathFractionEdges.add(edge);
            V nextVisitedVertex = ExplorableGraphUtil.getOppositeVertex(getGraphModel(), edge, lastVisitedVertex);
            
            // The path is split after every edge that reaches splitVertex. For example, a-b-c-b-d
            // split at b gives a-b, b-c-b and b-d. A start vertex equal to splitVertex causes no
            // split. An empty path yields an empty list.
            if (ObjectUtilsEx.isSame(nextVisitedVertex, splitVertex)) {
                // finish path fraction
                PathInGraph<V, E> pathFraction = new PathInGraph<V, E>(getGraphModel(), 
                    pathFractionStartVertex, splitVertex, 
                    Collections.unmodifiableList(currentPathFractionEdges));
                pathFractions.add(pathFraction);
                // The next fraction starts at the split vertex.
                pathFractionStartVertex = pathFraction.getEndVertex();
                // A new list is required because the finished fraction still wraps the old one as
                // an unmodifiable view.
                currentPathFractionEdges = new ArrayList<E>();
            }
            
            lastVisitedVertex = nextVisitedVertex;
        }
        
        // When the path ends exactly at splitVertex, no empty trailing fraction is added.
        if (!currentPathFractionEdges.isEmpty()) {
            // path does not end with split vertex
            if (pathFractions.isEmpty()) {
                // vertex to split at not contained in path
                pathFractions.add(this);
            } else {
                // use last path fraction that was determined
                pathFractions.add(new PathInGraph<V, E>(getGraphModel(), pathFractionStartVertex, getEndVertex(), 
                    Collections.unmodifiableList(currentPathFractionEdges)));
            }
        }
        
        return pathFractions;
    }	
    
    
    @Override
    public String toString() {
        
        StringBuilder sb = new StringBuilder();
        // Produces output such as "[ a, e1, b, e2, c ]", alternating vertices and edges.
        V lastVisitedVertex = getStartVertex();
        sb.append("[ ").append(getStartVertex());
        for (E edge: getEdgeSequence()) {
            sb.append(", ").append(edge);
            lastVisitedVertex = ExplorableGraphUtil.getOppositeVertex(graphModel, edge, lastVisitedVertex);
            sb.append(", ").append(lastVisitedVertex);
        }
        sb.append(" ]");
        return sb.toString();    }
	
    
}
