package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.GraphModelToGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;

import java.util.List;

/**
 * default implementation for a one-to-one mapping between vertices of SFC graph
 * models.
 */
public class SFCGraphModelToSFCGraphModelMapping
		extends
		GraphModelToGraphModelMapping<ISFCReadableGraphModel, ISFCVertex, ISFCEdge>
		implements ISFCGraphModelToSFCGraphModelMapping {

	/**
	 * @param sourceGraph
	 *            the graph that is to be injected into the target graph.
	 * @param targetGraph
	 *            the graph that is to contain the source graph as a sub-graph
	 *            after mapping.
	 */
	public SFCGraphModelToSFCGraphModelMapping(
			ISFCReadableGraphModel sourceGraph,
			ISFCReadableGraphModel targetGraph) {
		super(sourceGraph, targetGraph);
	}

	/**
	 * copy constructor: new mapping will contain copied entries from other
	 * mapping but will not refer to represent same object.
	 * 
	 * @param other
	 *            mapping to be copied in the new instance
	 */
	public SFCGraphModelToSFCGraphModelMapping(
			ISFCGraphModelToSFCGraphModelMapping other) {
		// The new mapping holds copies of the entries, so later puts on either mapping do not
		// affect the other.
		super(other);
	}

	@Override
	public ISFCGroup getMappedGroup(ISFCGroup groupInSourceGraph) {
		// The cast fails with ClassCastException if the mapped cell is not a group.
		return (ISFCGroup) this.getMappedCell(groupInSourceGraph);
	}

	@Override
	public ISFCVertexOrGroup getMappedVertexOrGroup(
			ISFCVertexOrGroup vertexOrGroupInSourceGraph) {
		return (ISFCVertexOrGroup) this.getMappedCell(vertexOrGroupInSourceGraph);
	}

	@Override
	public <E extends ISFCElement> List<E> getMappedSFCElements(
			List<E> sfcElementsInSourceGraph) {
		// The element type is not checked here. A mapped element that is not an E fails only when
		// it is read from the returned list as E.
		return (List<E>) (List) this.getMappedCells((List<Object>) (List) sfcElementsInSourceGraph);
	}
}
