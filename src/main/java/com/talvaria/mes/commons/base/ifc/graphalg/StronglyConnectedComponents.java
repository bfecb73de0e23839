package com.talvaria.mes.commons.base.ifc.graphalg;

import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An object for computing the strongly connected components of a graph.
 * Uses Kosaraju's algorithm.
 *
 * @param <V> Vertex class
 * @param <E> Edge class used in the graph model 
 */
public class StronglyConnectedComponents<V, E> {

    public static class SCC<V> implements Iterable<V> {
        
        /**
         * All vertices in the SCC.
         */
        private final List<V> vertices;
        
        /**
         * The list is kept as given, not copied.
         */
        public SCC(List<V> vertices) {
            this.vertices = vertices;
        }

        public List<V> getVertices() {
            return vertices;
        }
        
        public int getSize() {
            return vertices.size();
        }

        public boolean isSingleton() {
            return vertices.size() == 1;
        }
        
        
        @Override
        public Iterator<V> iterator() {
            return vertices.iterator();
        }
        
        @Override
        public String toString() {
            return "SCC: " + vertices.toString();
        }
    }
    
    
    /**
     * The input graph model.
     */
    private IExplorableGraphModel<V, E> graph;

    
    /**
     * The list of all SCCs.
     */
    private Collection<SCC<V>> allSCCs = new ArrayList<SCC<V>>();
    
    /**
     * Map that stores for each vertex the SCC that it is contained in.
     */
    private Map<V, SCC<V>> stronglyConnectedComponentOfVertex =
        new HashMap<V, SCC<V>>();

    
    
    /**
     * Constructs a new instance.
     */
    public StronglyConnectedComponents() {
        
    }
    
    
    /**
     * Computes the strongly connected components of a given graph model.
     * @param graphModel the graph model
     * @return the SCCs
     */
    public Collection<SCC<V>> run(IExplorableGraphModel<V, E> graphModel) {
        
        // init clears earlier results, so an instance can be reused. Collections returned by an
        // earlier run are cleared as well.
        init(graphModel);
        Iterable<V> verticesInDescendingCompletionTimeOfDFS = firstPass();
        secondPass(verticesInDescendingCompletionTimeOfDFS);
        return getSCCSs();
    }
    
    
    /**
     * Returns the determined SCCs.
     * @return the SCCs
     */
    public Collection<SCC<V>> getSCCSs() {
        // This is the live internal collection; it is emptied by the next run().
        return allSCCs;
    }
    
    
    /**
     * Returns whether v1 and v2 are contained in the same SCC
     * @param v1 first vertex
     * @param v2 second vertex
     * @return <code>true</code> if v1 and v2 are contained in the same SCC, <code>false</code> otherwise
     */
    public boolean inSameSCC(V v1, V v2) {
        return ObjectUtilsEx.isSame(getSCCOfVertex(v1), getSCCOfVertex(v2));
    }

    
    /**
     * Returns whether an edge connects nodes in the same SCC.
     * The input edge needs to be contained in the original model. 
     * @param edge the edge
     * @return <code>true</code> if the edge connects vertices in the same SCC, <code>false</code> otherwise
     */
    public boolean connectsVerticesInSameSCC(E edge) {
        V source = ExplorableGraphUtil.getSourceVertex(graph, edge);
        V target = ExplorableGraphUtil.getTargetVertex(graph, edge);
        return inSameSCC(source, target);
    }
    
    /**
     * Returns the SCC that contains the given vertex.
     * @param vertex the vertex
     * @return the SCC
     */
    public SCC<V> getSCCOfVertex(V vertex) {
        // Returns null for a vertex outside the graph, or before run() has been called.
        return stronglyConnectedComponentOfVertex.get(vertex);
    }
    
    
    private void init(IExplorableGraphModel<V, E> graphModel) {
        graph = graphModel;
        allSCCs.clear();
        stronglyConnectedComponentOfVertex.clear();
    }
    
    private Iterable<V> firstPass() {
        
        DepthFirstSearch<V, E> dfs = new DepthFirstSearch<V, E>();
        dfs.run(graph);
        // The second pass uses this as decreasing completion time.
        return dfs.getVerticesSortedByCompletionTime(false);
    }
    
    
    private void secondPass(Iterable<V> verticesSortedByDecreasingCompletionTimeInDFS) {
        
        DepthFirstSearchWithForest<V, E> dfs = new DepthFirstSearchWithForest<V, E>();
        // This is Kosaraju's second pass: a DFS on the reversed graph, taking roots in decreasing
        // finish time of the first pass. Each tree in the resulting forest is exactly one SCC.
        dfs.run(new ReversalOfExplorableGraph<V, E>(graph), verticesSortedByDecreasingCompletionTimeInDFS);
        
        for (List<V> verticesInTree : dfs.getForest()) {
            SCC<V> scc = new SCC<V>(verticesInTree);
            allSCCs.add(scc);
            
            for (V vertex: verticesInTree) {
            	// Every vertex lies in exactly one tree, so it gets exactly one SCC.
            	stronglyConnectedComponentOfVertex.put(vertex, scc);
            }
        }
        
    }
    
}
