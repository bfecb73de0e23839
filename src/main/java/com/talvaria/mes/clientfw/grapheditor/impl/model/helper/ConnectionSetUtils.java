package com.talvaria.mes.clientfw.grapheditor.impl.model.helper;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.tree.TreeNode;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultPort;

/**
 * A static utility class for more complex operations on ConnectionSets.
 */
public final class ConnectionSetUtils
{
    /**
     * Reconstructs the connection set using the new parameters and updating the set of affected edges accordingly.
     *
     * @param connectionSet the connection set to modify
     * @param newConnections the new connections for the given set
     */
    public static void setConnections(ConnectionSet connectionSet, Set<ConnectionSet.Connection> newConnections)
    {
        // Replaces the connections first, then rebuilds the edge set from exactly those
        // connections, so every edge in the set has at least one connection and no edge is left
        // over.
        connectionSet.setConnections(newConnections);
        connectionSet.setEdges(newConnections.stream()
            .map(ConnectionSet.Connection::getEdge)
            .collect(Collectors.toSet()));
    }

    /**
     * Removes the connection that exactly matches the given parameters from the given connection set.
     * If no fully identical connection is present, then no connection is removed.
     *
     * @param connectionSet the connection set to modify
     * @param connectionToRemove the connection to remove (if present) from the given connection set
     * @return {@code true} if an equal connection was removed from the given connection set, {@code false} otherwise
     */
    public static boolean removeConnection(
        ConnectionSet connectionSet,
        ConnectionSet.Connection connectionToRemove)
    {
        // The removal below acts on the set returned here directly; no setConnections call
        // follows.
        Set<ConnectionSet.Connection> connections = connectionSet.getConnections();

        // Connection equality decides whether anything is removed; a connection that differs from
        // every entry leaves the set unchanged.
        boolean removed = connections.remove(connectionToRemove);
        if (removed)
        {
            Object edge = connectionToRemove.getEdge();

            // The edge stays in the edge set while any remaining connection still refers to it,
            // for example the other terminal of the same edge.
            boolean otherConnectionWithEdgeFound = connections.stream()
                .anyMatch(o -> ObjectUtilsEx.isSame(o.getEdge(), edge));

            if (!otherConnectionWithEdgeFound)
            {
                connectionSet.getEdges().remove(edge);
            }
        }

        return removed;
    }

    /**
     * Identical to calling
     *
     *     removeConnection(connectionSet, new ConnectionSet.Connection(edge, null, isSource))
     *
     * @see #removeConnection(ConnectionSet, ConnectionSet.Connection)
     *
     * @param connectionSet the connection set to modify
     * @param edge the edge for which the disconnection to remove its given source/target
     * @param isSource {@code true} to remove a disconnection for the source terminal,
     *                 {@code false} for a disconnection of the target terminal
     * @return {@code true} if an equal connection was removed from the given connection set, {@code false} otherwise
     */
    public static boolean removeDisconnection(
        ConnectionSet connectionSet,
        Object edge,
        boolean isSource)
    {
        // A null port marks a disconnection, so this removes only a disconnection entry and never
        // a real connection of that terminal.
        return removeConnection(connectionSet, new ConnectionSet.Connection(edge, null, isSource));
    }

    /**
     * Merges the second set into the first one.
     * If a connection deviates only in its port value, then the connecting port of the second set is used.
     *
     * @param first the set into which the second one is merged
     * @param second the set to merge into the first one
     */
    public static void mergeSecondIntoFirst(ConnectionSet first, ConnectionSet second)
    {
        // A null or empty second set leaves the first one untouched.
        if (second != null && !second.isEmpty())
        {
            Set connections = first.getConnections();
            // Set.addAll keeps an already present equal element, so equal entries are removed
            // first; this lets the second set's instance, and its port, replace the first set's
            // one.
            connections.removeAll(second.getConnections());
            connections.addAll(second.getConnections());

            // Edges are only added, never removed, so the first set may keep edges whose
            // connections were all replaced.
            Set edges = first.getEdges();
            edges.addAll(second.getEdges());

            // Both sets are written back, so the merge takes effect whether or not the getters
            // return the stored sets.
            first.setConnections(connections);
            first.setEdges(edges);
        }
    }

    /**
     * Looks for a connection in the given connection set that connects the given edge at the given terminal.
     *
     * @param connectionSet the connection set to search for a matching connection
     * @param edge the edge for which a connection or disconnection is to find
     * @param isSource {@code true} to look for a connection or disconnection at the source terminal of the given edge,
     *                 {@code false} otherwise (for the target terminal)
     * @param ignoreDisconnections {@code true} to return {@code null} if the matching entry is a disconnection,
     *                             {@code false} to return disconnections as well
     * @return a matching connection or disconnection for the given edge if present, {@code null} otherwise
     */
    public static ConnectionSet.Connection findMatchingConnection(
        ConnectionSet connectionSet,
        Object edge,
        boolean isSource,
        boolean ignoreDisconnections)
    {
        // Relies on every connection's edge also being listed in the edge set; if it is not, the
        // connection is never found.
        if (!connectionSet.getEdges().contains(edge))
        {
            // early termination if no connection for the given edge is in the set at all
            return null;
        }

        for (ConnectionSet.Connection connection : (Set<ConnectionSet.Connection>) connectionSet.getConnections())
        {
            // Edges are matched by identity, not by equals.
            if ((connection.getEdge() == edge) && (connection.isSource() == isSource))
            {
                // Stops at the first entry for this edge and terminal, so a disconnection hides
                // any later entry for the same terminal.
                if (ignoreDisconnections && (connection.getPort() == null))
                {
                    return null;
                }
                return connection;
            }
        }
        return null;
    }

    /**
     * Looks for all connections in the given connection set that connects the given edge.
     *
     * If ignoreDisconnections is true, disconnections of the given edge are left out.
     *
     * @param connectionSet the connection set to search for a matching connections
     * @param edge the edge for which connections or disconnections are to find
     * @param ignoreDisconnections {@code true} to leave out disconnections of the given edge,
     *                             {@code false} to include them.
     * @return Connection-List
     */
    public static Collection<ConnectionSet.Connection> findMatchingConnection(
        ConnectionSet connectionSet,
        Object edge,
        boolean ignoreDisconnections)
    {

        if (!connectionSet.getEdges().contains(edge))
        {
            // early termination if no connection for the given edge is in the set at all
            return Collections.emptyList();
        }

        ArrayList<ConnectionSet.Connection> result = new ArrayList<>();

        for (ConnectionSet.Connection connection : (Set<ConnectionSet.Connection>) connectionSet.getConnections())
        {
            // Both terminals of the edge are included; disconnections are those with a null port.
            if ((connection.getEdge() == edge) && (!ignoreDisconnections || (connection.getPort() != null)))
            {
                result.add(connection);
            }
        }
        return result;
    }

    /**
     * Creates a ConnectionSet that disconnects the specified objects which can be vertices (causing a disconnection of
     * all incident edges), edges, or ports (causing a disconnection of all incident edges at the ports location).
     *
     * @param graphModel the graph model providing both graph vertices and edges
     * @param objectsToDisconnect the objects for which a disconnection is desired
     * @return the created connection set
     */
    public static ConnectionSet createDisconnectionSet(
        IReadableGraphModel graphModel,
        Object[] objectsToDisconnect)
    {
        // Hash sets collapse duplicates, so an edge given directly and also reached through a
        // vertex is disconnected once.
        Collection edgesToDisconnect = new HashSet<>();
        Collection portsToDisconnect = new HashSet<>();

        for (Object object : objectsToDisconnect)
        {
            // Checked in the order edge, port, vertex; an object that is none of these is ignored.
            if (graphModel.isEdge(object))
            {
                edgesToDisconnect.add(object);
            }
            else if (graphModel.isPort(object))
            {
                portsToDisconnect.add(object);
            }
            else if (graphModel.isVertex(object))
            {
                // A vertex is disconnected through its incident edges, which frees both terminals
                // of each of those edges.
                Collection<Object> incidentEdges = GraphUtil.getIncidentEdges(graphModel, object);
                edgesToDisconnect.addAll(incidentEdges);
            }
        }

        return createDisconnectionSet(graphModel, edgesToDisconnect, portsToDisconnect);
    }

    /**
     * Edges are disconnected at both terminals; for ports, only the terminal at that port is
     * disconnected.
     */
    private static ConnectionSet createDisconnectionSet(
        IReadableGraphModel graphModel,
        Collection edgesToDisconnect,
        Collection portsToDisconnect)
    {
        ConnectionSet disconnectSet = new ConnectionSet();

        for (Object edge : edgesToDisconnect)
        {
            disconnectSet.disconnect(edge);
        }

        for (Object port : portsToDisconnect)
        {
            Iterator edges = graphModel.edges(port);
            while(edges.hasNext())
            {
                Object edge = edges.next();
                // The terminal is chosen by whether this port is the edge's source; otherwise the
                // target side is disconnected.
                disconnectSet.disconnect(edge, port == graphModel.getSource(edge));
            }
        }

        return disconnectSet;
    }

    /**
     * Creates a string representation based on the given connection set.
     *
     * @param connectionSet the connection set for which a string representation is requested
     * @return the created string representation
     */
    public static String toString(ConnectionSet connectionSet)
    {
        // An empty set prints as "{}"; otherwise each entry prints as "
        // [edge,src|tgt,port@parent]" inside "{" and " }".
        if (connectionSet.isEmpty())
        {
            return "{}";
        }

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");

        for (ConnectionSet.Connection connection : (Set<ConnectionSet.Connection>) connectionSet.getConnections())
        {
            stringBuilder.append(" [");
            stringBuilder.append(GraphModelChangeUtil.cellToString(connection.getEdge())).append(",");
            stringBuilder.append(connection.isSource() ? "src" : "tgt").append(",");
            Object port = connection.getPort();
            stringBuilder.append(GraphModelChangeUtil.cellToString(port));

            // Only DefaultPort has a parent here, so other ports print without the "@" suffix.
            if (port instanceof DefaultPort)
            {
                TreeNode parent = ((DefaultPort)port).getParent();
                stringBuilder.append( '@' ).append( GraphModelChangeUtil.cellToString(parent) );
            }

            stringBuilder.append("]");
        }

        stringBuilder.append(" }");

        return stringBuilder.toString();
    }

    /**
     * Utility classes must not be instanced.
     */
    private ConnectionSetUtils() {}
}
