package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;

import java.util.Collection;
import java.util.List;

/**
 * Interface of a mapping between two graph models.
 * The mapping can be sparse.
 * @param <GraphModelType> The graph model type.
 * @param <VertexType> The derived vertex type.
 * @param <EdgeType> The derived edge type.
 */
public interface IGraphModelToGraphModelMapping<GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
{
  /** Returns a reference to the source graph model. */
  GraphModelType getSourceGraph();

  /** Returns a reference to the target graph model. */
  GraphModelType getTargetGraph();

  /** Returns the cell in the target graph which corresponds to {@code cellInSourceGraph}. */
  Object getMappedCell(Object cellInSourceGraph);

  /** Returns the cells in the target graph which correspond to the cells in {@code cellInSourceGraph}. */
  List<Object> getMappedCells(List<Object> cellInSourceGraph);

  /**
   * Returns the mapped cells in the source model.
   * The mapped source cells can later be used in the {@link #getMappedCell(Object)} getter
   * to access the values.
   */
  Collection<Object> getMappedSourceCells();

  /** Returns all mapped cells in the target graph. */
  Collection<Object> getMappedTargetCells();

  /** Returns the vertex in the target graph which corresponds to {@code vertexInSourceGraph}. */
  VertexType getMappedVertex(VertexType vertexInSourceGraph);

  /** Returns the edge in the target graph which corresponds to {@code edgeInSourceGraph}. */
  EdgeType getMappedEdge(EdgeType edgeInSourceGraph);
}
