/*
 * Runs StronglyConnectedComponents, DepthFirstSearch and BFSWithShortestPaths on graphs built by
 * graph, where each vertex is a one-letter string and each edge is a two-letter string from source
 * to target. Each algorithm's run method computes the results that its getters read afterwards, so
 * run must come before any query. A second run replaces the earlier results.
 */
package com.talvaria.mes.commons.base.ifc.graphalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Strongly connected components, depth-first topological order and breadth-first shortest paths
 * on small directed graphs.
 */
public class GraphAlgorithmsTest {

    private static SimpleExplorableGraphModel<String> graph(String vertices, String... edges) {
        SimpleExplorableGraphModel<String> g = new SimpleExplorableGraphModel<>();
        for (char v : vertices.toCharArray()) {
            g.addVertex(String.valueOf(v).intern());
        }
        for (String e : edges) {
            // the algorithms tell vertices apart by identity, so edges use the same (interned) objects
            g.addEdge(e.substring(0, 1).intern(), e.substring(1, 2).intern());
        }
        return g;
    }

    @Test
    public void stronglyConnectedComponentsGroupTheCycles() {
        // Cycle a-b-c and cycle d-e are joined only by the one-way edge c-d, and f is isolated,
        // which gives three components; the one-way edge does not merge the two cycles.
        SimpleExplorableGraphModel<String> g = graph("abcdef", "ab", "bc", "ca", "cd", "de", "ed");
        StronglyConnectedComponents<String, Pair<String, String>> scc = new StronglyConnectedComponents<>();
        assertEquals(3, scc.run(g).size());
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), new HashSet<>(scc.getSCCOfVertex("b").getVertices()));
        assertTrue(scc.inSameSCC("d", "e"));
        assertFalse(scc.inSameSCC("c", "d"));
        assertTrue(scc.getSCCOfVertex("f").isSingleton());
    }

    @Test
    public void depthFirstSearchOrdersAcyclicGraphsTopologically() {
        DepthFirstSearch<String, Pair<String, String>> dfs = new DepthFirstSearch<>();
        // The vertices are added in the order dcba, yet a must come first and d last, because a
        // precedes b and c and both of them precede d.
        dfs.run(graph("dcba", "ab", "ac", "bd", "cd"));
        assertTrue(dfs.isAcyclic());
        List<String> order = dfs.getVerticesInTopologicalOrder();
        assertEquals("a", order.get(0));
        assertEquals("d", order.get(3));

        // The added edge d-a closes a cycle, so no topological order exists and the getter returns
        // null.
        dfs.run(graph("abcd", "ab", "ac", "bd", "cd", "da"));
        assertFalse(dfs.isAcyclic());
        assertNull(dfs.getVerticesInTopologicalOrder());
    }

    @Test
    public void breadthFirstSearchFindsShortestPathsFromTheRoot() {
        BFSWithShortestPaths<String, Pair<String, String>> bfs = new BFSWithShortestPaths<>();
        bfs.run(graph("abcde", "ab", "bc", "cd", "ac", "ea"), "a");
        // Path a-c-d has two edges and beats a-b-c-d. Vertex e has only an outgoing edge to a, so
        // it is never reached from root a.
        assertEquals(Integer.valueOf(2), bfs.getDistanceToBFSRoot("d"));
        assertEquals(Arrays.asList("a", "c", "d"), bfs.getShortestPathFromBFSRoot("d").getVertexSequence());
        assertNull(bfs.getDistanceToBFSRoot("e"));
        assertTrue(bfs.getUnreachedVertices().contains("e"));
    }
}
