package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for graph mappings.
 */
public final class GraphMappingUtil
{
  /**
   * Returns {@code true} iff the mapping defines an isomorphism.
   * An isomorphism requires that
   * 1) the mapping is a bijection,
   * 2) all vertices must be bijective
   * 3) all edges must be bijective and the source and target must be kept.
   * 4) the mapping must be a homomorphism, i.e., the connections must be kept.
   * Ports are not considered.
   * @param mapping The mapping of graphs.
   * @return Returns {@code true} iff the mapping defines an isomorphism.
   */
  public static <GraphModelType extends IReadableGraphModel, VertexType, EdgeType>
    boolean isIsomorphism(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    return isIsomorphism(mapping, false);
  }

  /**
   * Returns {@code true} iff the mapping defines an isomorphism.
   * An isomorphism requires that
   * 1) the mapping is a bijection,
   * 2) all vertices must be bijective
   * 3) all internal ports must be bijective (only if {@code checkAlsoPorts} is set)
   * 4) all edges must be bijective and the source and target must be kept.
   * 5) the mapping must be a homomorphism, i.e., the connections must be kept.
   * @param mapping The mapping of graphs.
   * @param checkAlsoPorts {@code true} if the ports must be considered
   * @return Returns {@code true} iff the mapping defines an isomorphism.
   */
  public static <GraphModelType extends IReadableGraphModel, VertexType, EdgeType>
    boolean isIsomorphism(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping,
                          boolean checkAlsoPorts)
  {
    // Two absent graphs count as isomorphic. If exactly one is absent, the result is false.
    if (mapping.getSourceGraph() == null)
    {
      return mapping.getTargetGraph() == null;
    }

    if (mapping.getTargetGraph() == null)
    {
      return mapping.getSourceGraph() == null;
    }

    // &= does not short-circuit, so every check runs even after an earlier one has failed.
    boolean result = true;
    result &= isVertexBijection(mapping);
    result &= isEdgeBijection(mapping);
    if (checkAlsoPorts)
    {
      result &= isPortBijection(mapping);
    }

    result &= isHomomorphism(mapping);

    return result;
  }

  /**
   * Returns {@code true} iff the  mapping of vertices is a bijection.
   * @param mapping The mapping of graphs.
   * @return Returns {@code true} iff the  mapping of vertices is a bijection.
   */
  private static <GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
    boolean isVertexBijection(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    // isBijection removes elements from cellsInTarget, so the collection obtained here is changed
    // by that call.
    Collection<?> cellsInSource
     = GraphUtil.getVertices(mapping.getSourceGraph());
    Collection<?> cellsInTarget = GraphUtil.getVertices(mapping.getTargetGraph());

    return isBijection(mapping, cellsInSource, cellsInTarget);
  }

  /**
   * Returns {@code true} iff the  mapping of edges is a bijection.
   * @param mapping The mapping of graphs.
   * @return Returns {@code true} iff the  mapping of edges is a bijection.
   */
  private static <GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
    boolean isEdgeBijection(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    Collection<?> cellsInSource = GraphUtil.getEdges(mapping.getSourceGraph());
    Collection<?> cellsInTarget = GraphUtil.getEdges(mapping.getTargetGraph());

    return isBijection(mapping, cellsInSource, cellsInTarget);
  }

  /**
   * Returns {@code true} iff the  mapping of ports is a bijection.
   * @param mapping The mapping of graphs.
   * @return Returns {@code true} iff the  mapping of ports is a bijection.
   */
  private static <GraphModelType extends IReadableGraphModel, VertexType, EdgeType>
    boolean isPortBijection(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    Collection<?> cellsInSource
                                 = GraphUtil.getPorts(mapping.getSourceGraph());
    Collection<?> cellsInTarget = GraphUtil.getPorts(mapping.getTargetGraph());

    return isBijection(mapping, cellsInSource, cellsInTarget);
  }

  /**
   * Returns {@code true} if the given mapping defines a bijection for the given set of cells.
   *
   * @param mapping The mapping to be checked.
   * @param cellsInSource The cells in the source for which the mapping is checked.
   * @param cellsInTarget The cells in the target of the mapping. This set is used and changed (do not use the original),
   *                      e.g,. pass a copy, if you still need its reference.
   * @return Returns {@code true} if the given mapping defines a bijection for the given set of cells.
   */
  public static <GraphModelType extends IExplorableGraphModel, VertexType, EdgeType>
    boolean isBijection(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping,
                        Collection<?> cellsInSource, Collection<?> cellsInTarget)
  {
    // 1) the mapping must target a value for all elements (no elements must exist in the original which are not mapped).
    // 2) removing from the target then "the mapping" is the reverse function
    for (Object cellInSource : cellsInSource)
    {
      // A null result means the source cell is unmapped, which fails at once.
      Object cellInTarget = mapping.getMappedCell(cellInSource);
      if (cellInTarget == null)
      {
        return false;
      }

      // remove fails when the target cell is not in the target collection or was already taken by
      // an earlier source cell. Example: if sources a and b both map to x, the second removal
      // fails, so the mapping is not injective.
      if (!cellsInTarget.remove(cellInTarget))
      {
        return false; // no mapping possible for the cell in the target as they are already mapped
      }
    }

    // Any target cell left over has no preimage, so the mapping is not onto.
    return cellsInTarget.isEmpty();
  }

  /**
   * Returns {@code true} if the given mapping defines a homomorphism from a source graph and a smaller embedded target
   * graph.
   * @note This   graph homomorphism is a mapping between two graphs that preserves the connectivity.
   *       The embedded graph has less connections. When a connection is kept in the smaller embedded graph then it must
   *       be used in the same way between both original graphs. A homomorphism between two graphs can only exist if the
   *       vertices of the one graph can be connected as the vertices of the other graph.
   *       -> KNOWN problem: not fully correct as edge ports are ignored
   * @param mapping The partial mapping of graphs based on the containment property of the target graph.
   * @return Returns {@code true} if the given mapping defines a homomorphism.
   */
  private static <GraphModelType extends IReadableGraphModel, VertexType, EdgeType>
    boolean isHomomorphism(IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    IReadableGraphModel originalGraph = mapping.getSourceGraph();
    IReadableGraphModel smallerGraph = mapping.getTargetGraph();

    for (Object edgeInOriginalModel : GraphUtil.getEdges(originalGraph))
    {
      // Every source edge must be mapped. The casts are unchecked.
      EdgeType edgeInSmallerModel = mapping.getMappedEdge((EdgeType) edgeInOriginalModel);
      if (edgeInSmallerModel == null)
      {
        return false;
      }

      // determine the port
      Object sourcePortInOriginalModel = originalGraph.getSource(edgeInOriginalModel);
      Object targetPortInOriginalModel = originalGraph.getTarget(edgeInOriginalModel);
      // TODO determine the original vertices behind the original port -> Should be correctly handled in the future
      Object sourceVertexInOriginal = originalGraph.getVertex(sourcePortInOriginalModel);
      Object targetVertexInOriginal = originalGraph.getVertex(targetPortInOriginalModel);

      Object sourcePortInSmallerModel = smallerGraph.getSource(edgeInSmallerModel);
      Object targetPortInSmallerModel = smallerGraph.getTarget(edgeInSmallerModel);
      // TODO determine the new vertices behind the new port -> Should be correctly handled in the future
      Object sourceVertexInSmaller = smallerGraph.getVertex(sourcePortInSmallerModel);
      Object targetVertexInSmaller = smallerGraph.getVertex(targetPortInSmallerModel);

      // Test the source and target vertex (this is not 100% correct test, but a improvement compared to having no test
      // Normally the test can also simply test the ports of the edge
      // TODO test of source and target ports -> should be tested in the future
      Object mappedSourceVertexInOriginal = mapping.getMappedVertex((VertexType) sourceVertexInOriginal);
      Object mappedTargetVertexInOriginal = mapping.getMappedVertex((VertexType) targetVertexInOriginal);
      // Endpoints are compared at vertex level: the mapped endpoint vertices of the original edge
      // must be the endpoint vertices of the mapped edge.
      if (!ObjectUtilsEx.isSame(sourceVertexInSmaller, mappedSourceVertexInOriginal) ||
          !ObjectUtilsEx.isSame(targetVertexInSmaller, mappedTargetVertexInOriginal))
      {
        return false;
      }

      // test the mapped port objects if these are provides (This is not 100% correct test, but a improvement compared
      // to having no test
      Object mappedSourcePortInOriginal = mapping.getMappedCell(sourcePortInOriginalModel);
      Object mappedTargetPortInOriginal = mapping.getMappedCell(targetPortInOriginalModel);
      // A port is checked only when it was mapped itself. Unmapped ports are skipped.
      if (mappedSourcePortInOriginal != null && !ObjectUtilsEx.isSame(sourcePortInSmallerModel, mappedSourcePortInOriginal))
      {
        return false;
      }
      if (mappedTargetPortInOriginal != null && !ObjectUtilsEx.isSame(targetPortInSmallerModel, mappedTargetPortInOriginal))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Create a homomorphism in the form of a mapping between vertices and edges of two explorable embedded graph models.
   * This create a mapping between vertices if their bounds are identical.
   * Edges are mapped based on the mapping of their source and target vertices.
   * @param source The embedded graph
   * @param target The graph to be embedded in {@code source} (the target graph should be smaller than the source).
   * @return Returns the mapping from source to target (containment property of the target model).
   */
  public static <GraphModelType extends IExplorableEmbeddedGraphModel, VertexType, EdgeType>
    IGraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType>
  createHomomorphismFromEmbedding(GraphModelType source, GraphModelType target)
  {
    GraphModelToGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping
      = new GraphModelToGraphModelMapping<>(source, target);
    createHomomorphismFromEmbedding(mapping);
    return mapping;
  }

  /**
   * Create a homomorphism in the form of a mapping between vertices and edges of two explorable embedded graph models.
   * This create a mapping between vertices if their bounds are identical.
   * Edges are mapped based on the mapping of their source and target vertices.
   * @param mapping The mapping to be filled and defining the embedded graph and graph to be embedded.
   */
  public static <GraphModelType extends IExplorableEmbeddedGraphModel, VertexType, EdgeType>
  void createHomomorphismFromEmbedding(IEditableGraphModelMapping<GraphModelType, VertexType, EdgeType> mapping)
  {
    // Clear first so that entries from a previous fill do not survive.
    mapping.clear();

    IExplorableEmbeddedGraphModel source = mapping.getSourceGraph();
    IExplorableEmbeddedGraphModel target = mapping.getTargetGraph();
    if (source == null || target == null)
    {
      return; // nothing can be done
    }

    // Fill the mapping based on the bounds of the vertices
    // Assign if the bounds are identical.
    Map<Rectangle2D, Object> mapBoundsToVertex = new HashMap<>();
    for (Object vertexInTarget : GraphUtil.getVertices(target))
    {
      // Rectangle2D equality compares coordinates, so vertices match only on exactly equal bounds.
      // If two target vertices share bounds, the later one replaces the earlier in this map.
      mapBoundsToVertex.put(target.getBounds(vertexInTarget), vertexInTarget);
    }

    for (Object vertexInOriginal : GraphUtil.getVertices(source))
    {
      Rectangle2D boundsInOriginal = source.getBounds(vertexInOriginal);
      Object vertexInSmaller = mapBoundsToVertex.get(boundsInOriginal);
      // null is no problem, as if the bounds are not found then it is probably a smaller graph
      mapping.put(vertexInOriginal, vertexInSmaller);
    }

    // assign all edges between two mapped vertices to be mapped.
    // The source graph is an embedding of the graph to be embedded, i.e., it is assumed that the same source and
    // target vertices have the same edges in the target graph.
    for (Object edgeInOriginal : GraphUtil.getEdges(source))
    {
      Object sourceVertexInOriginalGraph = GraphUtil.getSourceVertex(source, edgeInOriginal);
      Object targetVertexInOriginalGraph = GraphUtil.getTargetVertex(source, edgeInOriginal);
      Object sourceVertexMapped = mapping.getMappedVertex((VertexType) sourceVertexInOriginalGraph);
      Object targetVertexMapped = mapping.getMappedVertex((VertexType) targetVertexInOriginalGraph);
      // Edges with an unmapped endpoint stay unmapped.
      if (sourceVertexMapped == null ||  targetVertexMapped == null)
      {
        continue; // one of the vertices is not mapped
      }
      Object edgeMapped = GraphUtil.getEdgeBetween(target, sourceVertexMapped, targetVertexMapped);
      // edgeMapped  can be null if there is no edge between the two mapped vertices.
      mapping.put(edgeInOriginal, edgeMapped);
    }
  }

  /** Hidden constructor as this class is a static utility class only providing static methods. */
  private GraphMappingUtil()
  {
    /* only a static utility class */
  }
}
