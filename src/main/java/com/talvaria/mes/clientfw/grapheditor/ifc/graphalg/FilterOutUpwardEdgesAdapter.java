/*
 * Wraps an explorable embedded graph model and hides every edge whose source does not lie wholly
 * above its target. Graph searches over it then see only downward edges, which lets the compaction
 * run a depth-first search for a topological order. Vertices, endpoints and bounds come from the
 * wrapped model unchanged. Only incidentEdges is filtered, and this happens lazily through a
 * filtering iterator on each call.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.IteratorWithFilterPredicate;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class FilterOutUpwardEdgesAdapter<V, E>
   implements IExplorableEmbeddedGraphModel<V, E>
{
   private IExplorableEmbeddedGraphModel<V, E> originalModel;

   public FilterOutUpwardEdgesAdapter(IExplorableEmbeddedGraphModel<V, E> pGraph)
   {
      originalModel = pGraph;
   }

   /**
    * The test uses the edge's own source and target, not the vertex being asked about, so a
    * vertex's incoming downward edges also pass the filter.
    */
   private boolean isDownwardEdge(E edge)
   {
      Object sourceVertex = getSourceVertex(edge);
      Object targetVertex = getTargetVertex(edge);
      if (sourceVertex == null || targetVertex == null)
         return false;

      Rectangle2D source = getBounds(sourceVertex);
      Rectangle2D target = getBounds(targetVertex);

      // The test is strict, with y growing downwards: a source bottom of 40 and a target top of 40
      // counts as not downward, so touching or overlapping vertices lose the edge.
      return source.getMaxY() < target.getMinY();
   }

   @Override
   public Iterator<V> vertices()
   {
      return originalModel.vertices();
   }

   @Override
   public Iterator<E> incidentEdges(V vertex)
   {
      IteratorWithFilterPredicate.IPredicate<E> predicate = this::isDownwardEdge;
      return new IteratorWithFilterPredicate(originalModel.incidentEdges(vertex), predicate);
   }

   @Override
   public V getSourceVertex(E edge)
   {
      return originalModel.getSourceVertex(edge);
   }

   @Override
   public V getTargetVertex(E edge)
   {
      return originalModel.getTargetVertex(edge);
   }

   @Override
   public Rectangle2D getBounds(Object cell)
   {
      return originalModel.getBounds(cell);
   }
}
