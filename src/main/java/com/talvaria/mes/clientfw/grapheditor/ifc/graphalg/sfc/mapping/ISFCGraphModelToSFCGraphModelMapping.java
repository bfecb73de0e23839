package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.sfc.mapping;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.IGraphModelToGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCEdge;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCGroup;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertexOrGroup;

import java.util.List;

/**
 * default interface for a one-to-one mapping between cells/vertices of SFC graph
 * models.
 */
public interface ISFCGraphModelToSFCGraphModelMapping extends
		IGraphModelToGraphModelMapping<ISFCReadableGraphModel, ISFCVertex, ISFCEdge> {

	/**
	 * @param groupInSourceGraph
	 *            arbitrary group the in source graph
	 * @return group in target graph that is mapped to specified group, or
	 *         <code>null</code> if specified group is <code>null</code> or if
	 *         there is no corresponding group in the target graph
	 */
	ISFCGroup getMappedGroup(ISFCGroup groupInSourceGraph);

	/**
	 * @param vertexOrGroupInSourceGraph
	 *            arbitrary vertex or group the in source graph
	 * @return cell in target graph that is mapped to specified vertex or group,
	 *         or <code>null</code> if specified cell is <code>null</code> or if
	 *         there is no corresponding vertex/group in the target graph
	 */
	ISFCVertexOrGroup getMappedVertexOrGroup(
			ISFCVertexOrGroup vertexOrGroupInSourceGraph);

	/**
	 * @param sfcElementsInSourceGraph
	 *            list of SFC graph elements in source graph for each element of
	 *            which this mapping may contain a one-to-one mapping to an SFC
	 *            graph element in the target graph
	 * @return list of SFC graph elements in target graph to which specified
	 *         elements in source graph are mapped
	 */
	<E extends ISFCElement> List<E> getMappedSFCElements(
			List<E> sfcElementsInSourceGraph);
}
