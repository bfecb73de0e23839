package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping;

import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Mapping between two graph models. The mapping can be sparse and only a subset can be mapped.
 * @param <GraphModelType> The graph model type.
 * @param <VertexType> The derived vertex type.
 * @param <EdgeType> The derived edge type.
 */
public class GraphModelToGraphModelMapping<GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
  implements IEditableGraphModelMapping<GraphModelType, VertexType, EdgeType>
{
  /** The source graph. */
  private final GraphModelType source;

  /** The target graph. */
  private final GraphModelType target;

  /**
   * All cells can be mapped. Based on the interface it must be assured that
   * the mapped model is the same model type as the current model.
   */
  private final Map<Object, Object> mapSourceCellToTargetCell = new HashMap<>();

  /**
   * Constructor for a graph model to graph model mapping.
   * @param sourceGraph The source graph model.
   * @param targetGraph The target graph model.
   */
  public GraphModelToGraphModelMapping(GraphModelType sourceGraph, GraphModelType targetGraph)
  {
    // Both graphs are kept by reference.
    source = sourceGraph;
    target = targetGraph;
  }

  /**
   * Copy constructor for a graph model to graph model mapping.
   * The items are copied from the given {@code mapping}.
   * The assigned source and target graph are ensured to be the same
   * as in {@code mapping}.
   * @param mapping The mapping to be copied.
   */
  public GraphModelToGraphModelMapping(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    source = mapping.getSourceGraph();
    target = mapping.getTargetGraph();
    // Only the entries are copied. The two graphs are shared with the given mapping.
    for (Object cellInSourceGraph : mapping.getMappedSourceCells())
    {
      // put is final, so this call from the constructor cannot reach a subclass override on a
      // partly built object.
      put(cellInSourceGraph, mapping.getMappedCell(cellInSourceGraph));
    }
  }

  /**
   * Returns a reference to the source graph model.
   * @return a reference to the source graph model.
   */
  @Override
  public GraphModelType getSourceGraph()
  {
    return source;
  }

  /**
   * Returns a reference to the target graph model.
   * @return A reference to the target graph model.
   */
  @Override
  public GraphModelType getTargetGraph()
  {
    return target;
  }

  /**
   * Returns the cell in the target graph which corresponds to {@code cellInSourceGraph}.
   * Will be {@code null} if the cell cannot be mapped.
   * @param cellInSourceGraph The cell in the source graph.
   * @return Returns the cell in the target graph which corresponds to {@code cellInSourceGraph}.
   */
  @Override
  public Object getMappedCell(Object cellInSourceGraph)
  {
    return mapSourceCellToTargetCell.get(cellInSourceGraph);
  }

  /**
   * Returns the cells in the target graph which correspond to the cells in {@code cellInSourceGraph}.
   * Will contain an element which is {@code null} if the cell cannot be mapped.
   * @param cellInSourceGraph The cells in the source graph.
   * @return Returns the cells in the target graph which correspond to the cells in {@code cellInSourceGraph}.
   */
  @Override
  public List<Object> getMappedCells(List<Object> cellInSourceGraph)
  {
    // The result has the input's size and order, with null for every unmapped cell.
    return cellInSourceGraph.stream().map(this::getMappedCell).collect(Collectors.toList());
  }

  /** {@inheritDoc} */
  @Override
  public final void put(Object cellInSourceGraph, Object cellInTargetGraph)
  {
    // No null key or value is ever stored, so a null from getMappedCell always means unmapped.
    if (cellInSourceGraph == null || cellInTargetGraph == null)
    {
      return;// null cells are not mapped
    }

    mapSourceCellToTargetCell.put(cellInSourceGraph, cellInTargetGraph);
  }

  /** {@inheritDoc} */
  @Override
  public Collection<Object> getMappedSourceCells()
  {
    // A live view of the keys: it follows later puts and clear, and removing from it removes the
    // mapping.
    return mapSourceCellToTargetCell.keySet();
  }

  /** Returns the mapped cells in the source model of the given {@code cellType}. */
  @SuppressWarnings("unchecked") // must be garuanteed by the caller
  public <T> Collection<T> getMappedSourceCells(Class<T> cellType)
  {
    return IterationUtility.getAll(mapSourceCellToTargetCell.keySet().iterator(), cellType);
  }

  /** {@inheritDoc} */
  @Override
  public Collection<Object> getMappedTargetCells()
  {
    // A live view. A target cell appears once for each source cell mapped to it.
    return mapSourceCellToTargetCell.values();
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")// we rely here on the interface given via the generics
  public VertexType getMappedVertex(VertexType vertexInSourceGraph)
  {
    // Unchecked cast. Because of erasure there is no runtime check here, so a wrong type fails
    // only where the caller uses the result.
    return (VertexType) getMappedCell(vertexInSourceGraph);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")// we rely here on the interface given via the generics
  public EdgeType getMappedEdge(EdgeType edgeInSourceGraph)
  {
    return (EdgeType) getMappedCell(edgeInSourceGraph);
  }

  /** {@inheritDoc} */
  @Override
  public void clear()
  {
    mapSourceCellToTargetCell.clear();
  }
}
