package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

/**
 * Editable mapping between two explorable graph models.
 * @param <GraphModelType> The graph model type.
 * @param <VertexType> The derived vertex type.
 * @param <EdgeType> The derived edge type.
 */
public interface IEditableGraphModelMapping<GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
extends IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType>
{
  /** Adds a mapping between the cell in the source graph and the corresponding cell in the target graph.  */
  void put(Object cellInSourceGraph, Object cellInTargetGraph);

  /** Removes all mappings. */
  void clear();
}
