package com.talvaria.mes.commons.base.ifc.graphalg;

import java.util.Iterator;

/**
 * A graph model whose edges behave like inverse edges of a given graph model.
 * For a given graph model G, this allows to use a graph algorithm with G' = inverse(G) and then
 * apply the result to G.
 * @param <V> Vertex class
 * @param <E> Edge class
 */
public class ReversalOfExplorableGraph<V, E> implements IExplorableGraphModel<V, E> {

    /**
     * Vertices, incident edges and edge objects are shared with this model. Only the direction is
     * swapped, so results apply directly to the original.
     */
    private final IExplorableGraphModel<V, E> originalModel;
    
    
    
    /**
     * Constructs an instance.
     * @param originalModel the model of which to return the reverse graph model
     */
    public ReversalOfExplorableGraph(IExplorableGraphModel<V, E> originalModel) {
        this.originalModel = originalModel;
    }
    
    
    @Override
    public Iterator<V> vertices() {
        return originalModel.vertices();
    }

    @Override
    public Iterator<E> incidentEdges(V vertex) {
        return originalModel.incidentEdges(vertex);
    }

    @Override
    public V getSourceVertex(E edge) {
        // The source and target are exchanged here; the next method does the same in reverse.
        return originalModel.getTargetVertex(edge);
    }

    @Override
    public V getTargetVertex(E edge) {
        return originalModel.getSourceVertex(edge);
    }

}
