/*
 * Wraps an explorable embedded graph model and reorders what it iterates. Each call to vertices or
 * incidentEdges collects the wrapped model's iterator into a list, sorts it and returns a
 * read-only iterator over that list. Vertices are ordered by the top edge of their bounds, then
 * the left edge. Edges are ordered by source vertex, then target vertex, comparing those left edge
 * first, then top. Bounds and endpoints are passed straight through, so the sort cost is paid
 * again on every iteration.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.wrapper.IGraphModelWrapper;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Takes an {@link IExplorableEmbeddedGraphModel} and in every iteration produces the vertices sorted from top to bottom, left to
 * right and the incident edges of vertices sorted by their source and target vertices from left to right, top to bottom.
 * 
 */
public class ExplorableEmbeddedGraphModelWithSortedIteration<M extends IExplorableEmbeddedGraphModel> //
   implements IExplorableEmbeddedGraphModel, IGraphModelWrapper<M>
{
   private final M originalModel;

   private final GraphSortUtil.TopDownLeftToRightComparator vertexComparator;

   private final GraphSortUtil.EdgeComparator edgeComparator;

   public ExplorableEmbeddedGraphModelWithSortedIteration(M pModel)
   {
      originalModel = pModel;
      vertexComparator = new GraphSortUtil.TopDownLeftToRightComparator(originalModel);
      // Edges compare their endpoints left-to-right first, unlike the vertex order. For example,
      // an edge from a vertex at (0,100) sorts before one from a vertex at (50,0).
      edgeComparator = new GraphSortUtil.EdgeComparator(originalModel, new GraphSortUtil.LeftToRightTopDownComparator(originalModel));
   }

   @Override
   public M getWrappedModel()
   {
      return originalModel;
   }

   @Override
   public Iterator vertices()
   {
      List vertices = IterationUtility.getAll(originalModel.vertices());

      Collections.sort(vertices, vertexComparator);

      // Wrapping the list makes remove on the returned iterator throw instead of changing the
      // sorted list.
      return Collections.unmodifiableList(vertices).iterator();
   }

   @Override
   public Iterator incidentEdges(Object vertex)
   {
      List edges = IterationUtility.getAll(originalModel.incidentEdges(vertex));

      sortEdges(edges);

      return Collections.unmodifiableList(edges).iterator();
   }

   /**
    * Sorts the given list in place, so a subclass can override this to change the edge order while
    * reusing incidentEdges.
    */
   protected void sortEdges(List<?> edges)
   {
      Collections.sort(edges, edgeComparator);
   }

   @Override
   public Rectangle2D getBounds(Object cell)
   {
      return originalModel.getBounds(cell);
   }

   @Override
   public Object getSourceVertex(Object edge)
   {
      return originalModel.getSourceVertex(edge);
   }

   @Override
   public Object getTargetVertex(Object edge)
   {
      return originalModel.getTargetVertex(edge);
   }
}
