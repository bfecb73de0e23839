package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides a graph model of a graph's strongly connected components.
 * All vertices representing SCCs have type {@link SCCGraphAdapter.SCCGraphAdapterVertex}.
 * The incident edges of a vertex representing a SCC are those edges of the original
 * graph model that connect the component with another component.
 * @param <V> Vertex class
 * @param <E> Edge class
 */
public class SCCGraphAdapter<V, E> implements IExplorableGraphModel<SCCGraphAdapter.SCCGraphAdapterVertex<V>, E> {



    /**
     * Vertex type for vertices in the SCC graph.
     * @param <V> the vertex class in the original graph model
     */
    public static class SCCGraphAdapterVertex<V> {

        
        /**
         * The scc that this vertex represents
         */
        private final StronglyConnectedComponents.SCC<V> scc;
        
        /**
         * Instances are created only by the adapter. Since equals is not overridden, vertices are
         * compared by identity.
         */
        private SCCGraphAdapterVertex(StronglyConnectedComponents.SCC<V> scc) {
            this.scc = scc;
        }
    }

    
    /**
     * The original model.
     */
    private final IExplorableGraphModel<V, E> originalModel;
    
    /**
     * An object that contains the strongly connected components that were 
     * computed for the original model.
     */
    private final StronglyConnectedComponents<V, E> sccsOfOriginalGraph = 
        new StronglyConnectedComponents<V, E>();

    
    /**
     * The vertices of this graph model, i.e., the SCCs of the original graph
     * model represented by {@link #originalModel}.
     */
    private final List<SCCGraphAdapterVertex<V>> verticesOfSCCGraph;

    
    /**
     * Stores for each vertex the vertex in the SCC graph
     * that contains that vertex.
     */
    private final Map<V, SCCGraphAdapterVertex<V>> correspondingVertexInSCCGraph = 
            new HashMap<V, SCCGraphAdapterVertex<V>>();
    
    
    
    
    /**
     * The SCCs are computed once, here. Later changes to the original model are not reflected.
     */
    public SCCGraphAdapter(IExplorableGraphModel<V, E> graphModel) {        
        
        originalModel = graphModel;
        
        // compute the scc graph
        sccsOfOriginalGraph.run(originalModel);
        Collection<StronglyConnectedComponents.SCC<V>> sccs = sccsOfOriginalGraph.getSCCSs();
        List<SCCGraphAdapterVertex<V>> sccVertices = new ArrayList<SCCGraphAdapterVertex<V>>(sccs.size());
        for (StronglyConnectedComponents.SCC<V> scc: sccs) {
            SCCGraphAdapterVertex<V> sccVertex = new SCCGraphAdapterVertex<V>(scc); 
            sccVertices.add(sccVertex);
            for (V containedVertex: scc) {
                // Each original vertex maps to exactly one SCC vertex.
                correspondingVertexInSCCGraph.put(containedVertex, sccVertex);
            }
            
        }
        verticesOfSCCGraph 
            = Collections.unmodifiableList(sccVertices);
    }
    

    /**
     * Returns the graph model this instance is based on.
     * @return the orginal model
     */
    public IExplorableGraphModel<V, E> getOriginalGraphModel() {
        return originalModel;
    }
    
    /**
     * Returns null for a vertex that was not in the model when this adapter was constructed.
     */
    public SCCGraphAdapterVertex<V> getCorrespondingVertexInSCCGraph(V vertex) {
        return correspondingVertexInSCCGraph.get(vertex);
    }
    
    public StronglyConnectedComponents.SCC<V> getCorrespondingSCCInOriginalModel(SCCGraphAdapterVertex<V> vertex) {
        return vertex.scc;
    }
    
    /**
     * Both models use the same edge objects, so the edge is returned unchanged.
     */
    public E getCorrespondingEdgeInOriginalModel(E edge) {
        return edge;
    }
    
    /**
     * Returns null for an edge that lies within one SCC, because such an edge has no counterpart
     * in the SCC graph.
     */
    public E getCorrespondingEdgeInSCCGraph(E edge) {
        if (connectsNodesInSameSCC(edge)) {
            return null;
        } else {
            return edge;
        }
    }
    

    /**
     * Returns the SCC of a vertex in the original model.
     * @param vertex the vertex
     * @return the vertex' SCC
     */
    public StronglyConnectedComponents.SCC<V> getSCCOfOriginalVertex(V vertex) {
        return sccsOfOriginalGraph.getSCCOfVertex(vertex);
    }
    
    /**
     * Returns all SCCs that the original model consists of.
     * @return the SCCs
     */
    public Collection<StronglyConnectedComponents.SCC<V>> getSCCsOfOriginalModel() {
        return sccsOfOriginalGraph.getSCCSs();
    }
    
    /**
     * Returns whether two vertices are contained in the same SCC.
     * @param vertex1 vertex
     * @param vertex2 vertex
     * @return <code>true</code> if vertex1 and vertex2 are contained in the same SCC, <code>false</code> otherwise
     */
    public boolean inSameSCC(V vertex1, V vertex2) {
         return sccsOfOriginalGraph.inSameSCC(vertex1, vertex2);   
    }
    
    
    @Override
    public Iterator<SCCGraphAdapterVertex<V>> vertices() {
        return verticesOfSCCGraph.iterator();
    }

    
    @Override
    public Iterator<E> incidentEdges(SCCGraphAdapterVertex<V> vertex) {
        
        StronglyConnectedComponents.SCC<V> scc = getCorrespondingSCCInOriginalModel(vertex);
        
        List<E> incidentEdges = new ArrayList<E>();
        // Incoming and outgoing edges of every member vertex are collected. An edge between two
        // SCCs therefore appears in the lists of both of its SCC vertices.
        for (V sccVertex: scc.getVertices()) {
            
            for (E edge: IterationUtility.getAll(originalModel.incidentEdges(sccVertex))) {
                // Edges inside the component are dropped, so the SCC graph has no self-loops.
                if (!connectsNodesInSameSCC(edge)) {
                    incidentEdges.add(edge);
                }
            }
        }
        
        return incidentEdges.iterator();
    }
    
    
    private boolean connectsNodesInSameSCC(E edge) {
        V source = ExplorableGraphUtil.getSourceVertex(originalModel, edge);
        V target = ExplorableGraphUtil.getTargetVertex(originalModel, edge);
        if (sccsOfOriginalGraph.inSameSCC(source, target)) {
            return true;
        } else {
            return false;
        }
    }
   
    
    @Override
    public SCCGraphAdapterVertex<V> getSourceVertex(E edge) {
        E correspondingEdge = getCorrespondingEdgeInOriginalModel(edge);
        // The endpoint is looked up in the original model and then mapped to the SCC vertex that
        // contains it.
        return getCorrespondingVertexInSCCGraph(originalModel.getSourceVertex(correspondingEdge));
    }

    @Override
    public SCCGraphAdapterVertex<V> getTargetVertex(E edge) {
        E correspondingEdge = getCorrespondingEdgeInOriginalModel(edge);
        return getCorrespondingVertexInSCCGraph(originalModel.getTargetVertex(correspondingEdge));
    }

}
