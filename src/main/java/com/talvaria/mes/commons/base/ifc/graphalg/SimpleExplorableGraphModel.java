package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A simple implementation of an IExplorableGraphModel without the possibility to delete edges in the model.
 * @param <V> Vertex class
 */
public class SimpleExplorableGraphModel<V> implements IExplorableGraphModel<V, Pair<V, V>> {

    
    /**
     * A list keeps vertices() in insertion order; the duplicate check is linear.
     */
    private final List<V> vertices = new ArrayList<V>();

    private final MultiMap<V, Pair<V, V>> incomingEdgesOfVertex = new MultiMap<V, Pair<V, V>>();
    
    private final MultiMap<V, Pair<V, V>> outgoingEdgesOfVertex = new MultiMap<V, Pair<V, V>>();
    
    
    
    public void addVertex(V vertex) {
        Objects.requireNonNull(vertex);
        
        if (vertices.contains(vertex)) {
            throw new IllegalArgumentException("Vertex " + vertex + " already added");
        }
        this.vertices.add(vertex);
    }
    
    
    /**
     * Removes the vertex and its incoming and outgoing edge lists from the graph model,
     * if the vertex is contained in the model.
     * @param vertex the vertex to remove
     */
    public void removeVertex(V vertex) {
        // Only this vertex's own edge lists are dropped. Its neighbours' lists keep the edges that
        // refer to it.
        if (vertices.remove(vertex)) {
            incomingEdgesOfVertex.remove(vertex);
            outgoingEdgesOfVertex.remove(vertex);
        }        
    }

    
    /**
     * Endpoints are not checked against the vertex list. Every call creates a new edge, so
     * parallel edges are allowed. A self-loop is stored in both lists of one vertex.
     */
    public Pair<V, V> addEdge(V sourceVertex, V targetVertex) {
        Objects.requireNonNull(sourceVertex);
        Objects.requireNonNull(targetVertex);
        
        Pair<V, V> edge = new Pair<V, V>(sourceVertex, targetVertex);
        incomingEdgesOfVertex.add(targetVertex, edge);
        outgoingEdgesOfVertex.add(sourceVertex, edge);
        
        return edge;
    }
    
    
    @Override
    public Iterator<V> vertices() {
        return vertices.iterator();
    }

    @Override
    public Iterator<Pair<V, V>> incidentEdges(V vertex) {
        // Incoming edges are listed first, then outgoing edges.
        return IterationUtility.concatenate(
            incomingEdgesOfVertex.get(vertex),
            outgoingEdgesOfVertex.get(vertex)).iterator();
    }

    
    @Override
    public V getSourceVertex(Pair<V, V> edge) {
        return edge.getFirst();
    }

    @Override
    public V getTargetVertex(Pair<V, V> edge) {
        return edge.getSecond();
    }

    
}
