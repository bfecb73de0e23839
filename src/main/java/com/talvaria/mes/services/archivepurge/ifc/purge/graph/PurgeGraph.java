/*
 * Holds a directed graph of purge nodes and orders them for deletion. Nodes live in a map keyed by
 * PurgeNodeKey, so there is at most one node per key. Each edge is kept both in an edge set and in
 * an incidence multimap under each of its two endpoints. addEdge inserts missing endpoints itself,
 * and removeNode drops a node's incident edges before the node, which keeps both structures in
 * step. topologicalSort runs a depth-first search over an adapter view of the graph and rejects
 * cycles, while the dot-format methods render the graph for messages and debug logs.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Graph representation of a hierarchic Purge structure.
 * <p/>
 * Holds nodes stored by their unique keys with additional attributes
 * (identifier, relation, keyAttribute) for SQL conversion.
 */
public class PurgeGraph {

    private static final Log LOGGER = LogFactory.getLog(PurgeGraph.class);

    /**
     * A second node with an equal key is ignored by addNode rather than replacing the first.
     */
    private final Map<PurgeNodeKey, PurgeNode> nodes = new HashMap<>();

    /**
     * Whether an edge added twice is stored once depends on PurgeEdge's equals and hashCode.
     */
    private final Set<PurgeEdge> edges = new HashSet<>();

    // Maps nodes to their incident edges.
    private final MultiMap<PurgeNode, PurgeEdge> incidents = new MultiMap<PurgeNode, PurgeEdge>();

    /**
     * Keeps the first node registered for a key. A caller that needs the stored instance should
     * look it up by key afterwards, since the passed node may not be the one kept.
     */
    public void addNode(final PurgeNode node) {
        if (!this.hasNodeForKey(node.getKey())) {
            this.nodes.put(node.getKey(), node);
        }
    }

    /**
     * Incident edges go first so that neither the edge set nor the incidence map still refers to
     * the node once it leaves the map. Throws IllegalStateException through getIncidentEdges if
     * the node's key is not in the graph.
     */
    public void removeNode(final PurgeNode node) {

        final List<PurgeEdge> edges = this.getIncidentEdges(node);
        for (final PurgeEdge edge : edges) {
            this.removeEdge(edge);
        }
        this.nodes.remove(node.getKey());

    }

    /**
     * Find node by keyed. Performs a lookup in the map of current nodes by the
     * unique key.
     *
     * @param keyed to find the node for
     * @return the node if found, otherwise null
     */
    public PurgeNode getNode(final Keyed keyed) {
        return this.nodes.get(new PurgeNodeKey(keyed));
    }

    /**
     * Find node by MESATObject. Performs a lookup in the map of current nodes
     * by the unique key.
     *
     * @param mesATObject to find the node for
     * @return the node if found, otherwise null
     */
    public PurgeNode getNode(final IMESATObject mesATObject) {
        return nodes.get(new PurgeNodeKey(mesATObject));
    }

    /**
     * Plain map lookup; returns null when no node has this key.
     */
    public PurgeNode getNode(final PurgeNodeKey key) {
        return nodes.get(key);
    }

    /**
     * Lists edges entering and leaving the node, because addEdge records each edge under both
     * endpoints. The node's key must be in the graph, otherwise IllegalStateException is thrown.
     */
    public List<PurgeEdge> getIncidentEdges(final PurgeNode node) {
        assertNodeIsMemberOfGraph(node);
        return incidents.getValuesAsList(node);
    }

    /**
     * Membership is checked by key, so a different node instance with a stored key passes.
     */
    private void assertNodeIsMemberOfGraph(final PurgeNode node) {
        if (!this.nodes.containsKey(node.getKey())) {
            throw new IllegalStateException("Node: " + node
                    + " is not member of graph: " + this + " nodes: "
                    + this.nodes.values());
        }
    }

    public boolean hasNodeForKey(final PurgeNodeKey key) {
        return this.nodes.containsKey(key);
    }

    /**
     * Returns a new list whose order follows HashMap iteration and is not stable between runs.
     */
    public List<PurgeNode> getNodes() {
        return new ArrayList<PurgeNode>(this.nodes.values());
    }

    public void addEdge(final PurgeNode from, final PurgeNode to) {
        addEdge(new PurgeEdge(from, to));
    }

    /**
     * Adding the endpoints first lets callers link nodes not yet in the graph. If a node with the
     * same key already exists, the map keeps that node, while the edge still refers to the passed
     * instance.
     */
    private void addEdge(final PurgeEdge edge) {
        final PurgeNode from = edge.getFrom();
        addNode(from);
        final PurgeNode to = edge.getTo();
        addNode(to);

        this.edges.add(edge);
        this.incidents.addIfAbsent(from, edge);
        this.incidents.addIfAbsent(to, edge);
    }

    /**
     * Leaves both endpoint nodes in the graph, possibly isolated.
     */
    public void removeEdge(final PurgeEdge edge) {
        this.edges.remove(edge);
        this.incidents.remove(edge.getFrom(), edge);
        this.incidents.remove(edge.getTo(), edge);
    }

    /**
     * Sorts the nodes topologically.
     *
     * @return purge sorted list of nodes
     * @throws com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException if graph contains a cycle
     */
    public List<PurgeNode> topologicalSort() {
        // Find topological order.
        final PurgeGraphToExplorableGraphModelAdapter purgeGraphAdapter = new PurgeGraphToExplorableGraphModelAdapter(
                this);
        // Cycle detection and the ordering both come from DepthFirstSearch; the adapter only
        // exposes vertices and incident edges to it.
        final DepthFirstSearch depthFirstSearch = new DepthFirstSearch();
        depthFirstSearch.run(purgeGraphAdapter);

        // A cycle admits no valid purge order, so the whole graph in dot format goes into the
        // exception message.
        if (!depthFirstSearch.isAcyclic()) {
            throw new MESRuntimeException("Cycle detected in graph: " + this
                    + " " + this.toDotString("purge graph with cycle"));
        }

        final List<PurgeNode> sorted = depthFirstSearch.getVerticesInTopologicalOrder();

        // Guarded because building the dot string walks every edge and node.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(toDotStringSorted("PurgeItemCollector.collect", sorted));
        }

        return sorted;
    }

    /**
     * @param name       of the graph in the dot format.
     * @param graphNodes will be printed, all others discarded.
     * @return the graph in the graphviz dot format.
     */
    public String toDotString(final String name, final List<PurgeNode> graphNodes) {
        final StringBuilder sb = new StringBuilder(StringConstants.LINE_BREAK)
                .append(String.format("digraph \"%s\" {", name));
        sb.append(StringConstants.LINE_BREAK);
        // Only edges whose two endpoints are both in graphNodes are drawn. Those endpoints are
        // recorded so they are not listed again as isolated nodes.
        final Set<PurgeNode> nodesWithEdges = new HashSet<PurgeNode>();
        for (final PurgeEdge edge : edges) {
            final PurgeNode from = edge.getFrom();
            final PurgeNode to = edge.getTo();
            if (graphNodes.contains(from) && graphNodes.contains(to)) {
                nodesWithEdges.add(from);
                nodesWithEdges.add(to);
                sb.append(String.format("  \"%s\" -> \"%s\";", from, to))
                        .append(StringConstants.LINE_BREAK);
            }
        }
        sb.append("/* Isolated nodes. */").append(StringConstants.LINE_BREAK);
        for (final PurgeNode node : getNodes()) {
            if (!nodesWithEdges.contains(node)) {
                sb.append(String.format("  \"%s\";", node)).append(
                        StringConstants.LINE_BREAK);
            }
        }

        sb.append("}").append(StringConstants.LINE_BREAK);
        return sb.toString();
    }

    /**
     * Draws every edge, lists nodes that have none, and then chains consecutive entries of the
     * sorted list with red edges, which overlays the purge order on the structure. For example,
     * sorted [A, B, C] adds A -> B and B -> C in red.
     */
    private String toDotStringSorted(final String name, final List<PurgeNode> sorted) {
        final StringBuilder sb = new StringBuilder(StringConstants.LINE_BREAK)
                .append(String.format("digraph \"%s\" {", name));
        sb.append(StringConstants.LINE_BREAK);
        final Set<PurgeNode> nodesWithEdges = new HashSet<PurgeNode>();
        for (final PurgeEdge edge : edges) {
            final PurgeNode from = edge.getFrom();
            final PurgeNode to = edge.getTo();
            nodesWithEdges.add(from);
            nodesWithEdges.add(to);
            sb.append(String.format("  \"%s\" -> \"%s\";", from, to)).append(
                    StringConstants.LINE_BREAK);
        }
        sb.append("/* Isolated nodes. */").append(StringConstants.LINE_BREAK);
        for (final PurgeNode node : getNodes()) {
            if (!nodesWithEdges.contains(node)) {
                sb.append(String.format("  \"%s\";", node)).append(
                        StringConstants.LINE_BREAK);
            }
        }

        sb.append("/* Purge order. */").append(StringConstants.LINE_BREAK);
        // Holds the previous node, so each adjacent pair is linked once and the first node gets no
        // incoming red edge.
        PurgeNode last = null;
        for (final PurgeNode sortedNode : sorted) {
            if (last != null) {
                sb.append(
                        String.format("  \"%s\" -> \"%s\" [color=red];", last,
                                sortedNode)).append(StringConstants.LINE_BREAK);
            }
            last = sortedNode;
        }

        sb.append("}").append(StringConstants.LINE_BREAK);
        return sb.toString();
    }

    /**
     * Passes every node as the filter, so all edges are drawn.
     */
    public String toDotString(final String name) {
        return toDotString(name, getNodes());
    }

    @Override
    public String toString() {
        // Reports only the counts; this string is embedded in the membership and cycle exception
        // messages.
        return "<[ #nodes: " + nodes.size() + ", #edges: " + edges.size()
                + "]>";
    }
}
