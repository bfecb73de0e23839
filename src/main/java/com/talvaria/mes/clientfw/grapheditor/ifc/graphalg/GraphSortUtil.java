/*
 * Sorts lists of cells or edges in place by where their bounds lie. One comparator orders cells by
 * the y of the bounds' top-left corner, then by x. The other orders them by x, then by y. When
 * both coordinates are equal, the cells are compared by their toString values. EdgeComparator
 * orders edges by source vertex and then target vertex, using whichever vertex comparator it is
 * given. Bounds are read from the model on every comparison, so each compared cell needs bounds,
 * and positions must not change while a sort runs.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEmbeddedGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IExplorableEmbeddedGraphModel;
import com.talvaria.mes.commons.base.ifc.graphalg.IExplorableGraphModel;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GraphSortUtil
{
   public static void sortTopDownLeftToRight(List cells, IEmbeddedGraphModel graphModel)
   {
      Collections.sort(cells, new TopDownLeftToRightComparator(graphModel));
   }

   public static void sortLeftToRightTopDown(List cells, IEmbeddedGraphModel graphModel)
   {
      Collections.sort(cells, new LeftToRightTopDownComparator(graphModel));
   }

   /**
    * Edge sorting needs only endpoints from the model. Any notion of position comes from the
    * supplied vertex comparator.
    */
   public static void sortEdges(List edges, IExplorableGraphModel graphModel, Comparator vertexComparator)
   {
      Collections.sort(edges, new EdgeComparator(graphModel, vertexComparator));
   }

   /**
    * The same model supplies both the edge endpoints and the vertex bounds.
    */
   public static void sortEdgesByComparingVerticesTopDownLeftToRight(List edges, IExplorableEmbeddedGraphModel graphModel)
   {
      sortEdges(edges, graphModel, new TopDownLeftToRightComparator(graphModel));
   }

   public static void sortEdgesByComparingVerticesLeftToRightTopDown(List edges, IExplorableEmbeddedGraphModel graphModel)
   {
      sortEdges(edges, graphModel, new LeftToRightTopDownComparator(graphModel));
   }

   /**
    * The constructor is protected, so the class can be subclassed but not created directly from
    * outside its package.
    */
   protected GraphSortUtil()
   {
   }

   static class EdgeComparator
      implements Comparator<Object>
   {
      private final IExplorableGraphModel graphModel;

      private final Comparator vertexComparator;

      public EdgeComparator(IExplorableGraphModel pModel, Comparator pVertexComparator)
      {
         graphModel = pModel;
         vertexComparator = pVertexComparator;
      }

      @Override
      public int compare(Object arg1, Object arg2)
      {
         int compared;

         Object source1 = GraphUtil.getSourceVertex(graphModel, arg1);
         Object source2 = GraphUtil.getSourceVertex(graphModel, arg2);

         // When the sources are the same, the vertex comparator is skipped. For edges a->c and
         // a->b, the order is then decided by comparing c with b.
         if (!ObjectUtilsEx.isSame(source1, source2) && (compared = vertexComparator.compare(source1, source2)) != 0)
            return compared;

         Object target1 = GraphUtil.getTargetVertex(graphModel, arg1);
         Object target2 = GraphUtil.getTargetVertex(graphModel, arg2);

         // Edges with the same source and target compare as 0, so parallel edges keep their input
         // order, because Collections.sort is stable.
         return ObjectUtilsEx.isSame(target1, target2) ? 0 : vertexComparator.compare(target1, target2);
      }
   }

   static class LeftToRightTopDownComparator
      implements Comparator<Object>
   {
      private IEmbeddedGraphModel graphModel;

      public LeftToRightTopDownComparator(IEmbeddedGraphModel pModel)
      {
         graphModel = pModel;
      }

      @Override
      public int compare(Object cell1, Object cell2)
      {
         // When isSame matches, this returns 0 early, before any bounds are fetched.
         if (ObjectUtilsEx.isSame(cell1, cell2))
         {
            return 0;
         }

         Rectangle2D cell1Bounds = graphModel.getBounds(cell1);
         Rectangle2D cell2Bounds = graphModel.getBounds(cell2);
         int comparisonValue;

         // X is compared first. A cell at (10,50) sorts before one at (20,0) here, but after it in
         // TopDownLeftToRightComparator.
         comparisonValue = Double.compare(cell1Bounds.getX(), cell2Bounds.getX());
         if (comparisonValue != 0)
         {
            return comparisonValue;
         }

         comparisonValue = Double.compare(cell1Bounds.getY(), cell2Bounds.getY());
         if (comparisonValue != 0)
         {
            return comparisonValue;
         }

         /*
          * The positions are equal. Use the string representation of the cells as criterion to get a defined order.
          */
         return ObjectUtilsEx.compare(cell1.toString(), cell2.toString());
      }
   }

   /**
    * This comparator is public, while EdgeComparator and LeftToRightTopDownComparator are visible
    * only inside the package.
    */
   public static class TopDownLeftToRightComparator
      implements Comparator<Object>
   {
      private IEmbeddedGraphModel graphModel;

      public TopDownLeftToRightComparator(IEmbeddedGraphModel pModel)
      {
         graphModel = pModel;
      }

      @Override
      public int compare(Object cell1, Object cell2)
      {
         if (ObjectUtilsEx.isSame(cell1, cell2))
         {
            return 0;
         }

         Rectangle2D cell1Bounds = graphModel.getBounds(cell1);
         Rectangle2D cell2Bounds = graphModel.getBounds(cell2);

         int comparisonValue;

         // Y is compared first, so rows come before columns. Cells at equal y fall through to x,
         // and then to the toString comparison.
         comparisonValue = Double.compare(cell1Bounds.getY(), cell2Bounds.getY());
         if (comparisonValue != 0)
         {
            return comparisonValue;
         }

         comparisonValue = Double.compare(cell1Bounds.getX(), cell2Bounds.getX());
         if (comparisonValue != 0)
         {
            return comparisonValue;
         }

         /*
          * The positions are equal. Use the string representation of the cells as criterion to get a defined order.
          */
         return ObjectUtilsEx.compare(cell1.toString(), cell2.toString());
      }
   }
}
