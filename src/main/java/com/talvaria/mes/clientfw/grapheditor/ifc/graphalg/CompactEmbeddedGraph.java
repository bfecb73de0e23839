package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Point2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Rectangle2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.graphalg.DepthFirstSearch;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compact a given graph vertically such that every vertex with incoming downward edges is moved directly below its in-adjacent
 * vertices. The control points of upward edges are translated along with their vertices; those of all other edges are removed.
 * 
 *
 */
public class CompactEmbeddedGraph<V, E>
{
   /**
    * The model must allow moving vertices and replacing control points; the compaction changes the
    * graph in place.
    */
   public interface ICompactableGraphModel<V, E> extends IExplorableEmbeddedGraphModel<V, E>
   {
      List<Point2D> getControlPointsOfEdge(E edge);

      void setControlPointsOfEdge(E edge, List<Point2D> newControlPoints);

      void moveTo(V vertex, Point2D newLocation);
   }

   private ICompactableGraphModel graph;

   private IExplorableEmbeddedGraphModel graphWithoutUpwardEdges;

   private Map<Object, Point2D> translationOfVertex;

   public void run(ICompactableGraphModel<V, E> graphModel, double pVerticallySpacing)
   {
      graph = graphModel;
      // Upward edges are hidden so that in-adjacency and the topological order follow downward
      // edges only.
      graphWithoutUpwardEdges = new FilterOutUpwardEdgesAdapter(graph);
      translationOfVertex = new HashMap();

      Iterable topologicalOrder = sortVerticesInTopologicalOrder();
      // In-adjacency is taken from the original layout, before any vertex is moved.
      Map<Object, List<Object>> inAdjacentVerticesOfVertex = new HashMap<Object, List<Object>>();
      for (Object vertex : topologicalOrder)
         inAdjacentVerticesOfVertex.put(vertex, GraphUtil.getInAdjacentVertices(graphWithoutUpwardEdges, vertex));

      // In topological order, every in-adjacent vertex is already placed before the vertex below
      // it is moved.
      for (Object vertex : topologicalOrder)
      {
         List<Object> inAdjacentVertices = inAdjacentVerticesOfVertex.get(vertex);

         Point2D translation;
         if (!inAdjacentVertices.isEmpty())
         {
            // place vertex in vertical vicinity of inAdjacent vertices
            Rectangle2D bounds = GraphUtil.getBounds(graphWithoutUpwardEdges, inAdjacentVertices);
            Rectangle2D originalBounds = graph.getBounds(vertex);
            // x stays unchanged. The top goes pVerticallySpacing below the lowest bottom of the
            // in-adjacent vertices: bottoms 40 and 70 with spacing 20 give y = 90.
            Point2DImmutable newPosition = new Point2DImmutable(originalBounds.getX(), bounds.getMaxY() + pVerticallySpacing);
            graph.moveTo(vertex, newPosition);

            // Translation is new location minus old: moving from (10,150) to (10,90) gives
            // (0,-60).
            translation = Point2DImmutable.difference(newPosition, Rectangle2DImmutable.getLocation(originalBounds));
         }
         else
         {
            // A vertex without downward in-edges stays put. A zero translation is still recorded
            // so the edge pass finds an entry for it.
            translation = Point2DImmutable.getOrigin();
         }
         translationOfVertex.put(vertex, translation);
      }
      translateControlPointsOfEdges();
   }

   private Iterable sortVerticesInTopologicalOrder()
   {
      DepthFirstSearch algorithm = new DepthFirstSearch();
      algorithm.run(graphWithoutUpwardEdges);
      List topologicallySorted = algorithm.getVerticesInTopologicalOrder();
      // The search yields null when it detects a cycle.
      if (topologicallySorted == null)
         throw new MESRuntimeException("internal error: graph not acyclic");
      return topologicallySorted;
   }

   private void translateControlPointsOfEdges()
   {
      for (Object edge : GraphUtil.getEdges(graph))
      {
         List controlPoints = graph.getControlPointsOfEdge(edge);
         // Edges without control points are left untouched.
         if (controlPoints.isEmpty())
            continue;
         // Stays null for edges that are not upward, which removes their control points.
         List newControlPointsOfEdge = null;

         Object sourceVertex = GraphUtil.getSourceVertex(graph, edge);
         Object targetVertex = GraphUtil.getTargetVertex(graph, edge);
         // only care for control points of upward edges
         if (GraphUtil.isUpwardEdge(graph, sourceVertex, targetVertex))
         {
            newControlPointsOfEdge = new ArrayList(controlPoints.size());

            // translate first half of control points near first vertex of edge
            Point2D sourceTranslation = translationOfVertex.get(sourceVertex);
            // For an odd count, the target side gets the extra point: with 5 points, the first 2
            // follow the source and the last 3 follow the target.
            int splitIndex = controlPoints.size() / 2;
            for (int i = 0; i < splitIndex; i++)
            {
               newControlPointsOfEdge.add(Point2DImmutable.translate((Point2D) controlPoints.get(i), sourceTranslation));
            }

            // translate second half of control points near second vertex of edge
            Point2D targetTranslation = translationOfVertex.get(targetVertex);
            for (int i = splitIndex; i < controlPoints.size(); i++)
            {
               newControlPointsOfEdge.add(Point2DImmutable.translate((Point2D) controlPoints.get(i), targetTranslation));
            }
         }
         graph.setControlPointsOfEdge(edge, newControlPointsOfEdge);
      }
   }
}
