/*
 * Presents a PurgeGraph to the generic graph algorithms as an IExplorableGraphModel. Each call
 * reads the wrapped graph at that moment, and edge direction comes from the from and to ends of
 * each PurgeEdge.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

import java.util.Iterator;

public class PurgeGraphToExplorableGraphModelAdapter implements IExplorableGraphModel<PurgeNode,PurgeEdge> {
	
	private final PurgeGraph graph;

	public PurgeGraphToExplorableGraphModelAdapter(final PurgeGraph purgeGraph) {
		this.graph = purgeGraph;
	}

    public Iterator<PurgeNode> vertices() {
        // Each call copies the current node list, so the iterator does not reflect later changes.
        return graph.getNodes().iterator();
    }

    @Override
    public Iterator<PurgeEdge> incidentEdges(final PurgeNode vertex) {
        // Includes both incoming and outgoing edges, and throws IllegalStateException for a vertex
        // that is not in the graph.
        return graph.getIncidentEdges(vertex).iterator();
    }

    @Override
    public PurgeNode getSourceVertex(final PurgeEdge edge) {
        return edge.getFrom();
    }

    @Override
    public PurgeNode getTargetVertex(final PurgeEdge edge) {
        return edge.getTo();
    }
}
