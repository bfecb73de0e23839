package com.talvaria.mes.clientfw.grapheditor.impl.view;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphSelectionModel;
import org.jgraph.graph.GraphModel;

/**
 * Fixes problems with {@link DefaultGraphSelectionModel} of JGraph: cells are removed from the selection
 * starting with the deepest ones.
 */
public class DefaultGraphSelectionModelFixed extends DefaultGraphSelectionModel
{
   //#region Constants

   private static final long serialVersionUID = 1L;

   //#endregion

   //#region Constructors

   public DefaultGraphSelectionModelFixed(JGraph graph)
   {
      super(graph);
   }

   //#endregion

   //#region Methods

   @Override
   public void removeSelectionCells(Object[] cells)
   {
      if(cells == null || cells.length == 0)
         return;

      //cache negativeDepth for each cell, avoids recalc of the same by calling comparator
      Map<Object, Integer> cellsToNegativeDepths = new HashMap<Object, Integer>();
      // Depths are computed once per cell here, not on every comparison during the sort.
      for(Object cell : cells)
      {
         if(cell != null)
            cellsToNegativeDepths.put(cell, Integer.valueOf(getNegativeDepth(cell)));
      }
      // Sorts a copy so the caller's array keeps its order.
      Object[] sortedCells = cells.clone();

      // Ascending negative depth puts the deepest cells first: depths -3, -1, 0 are removed in
      // that order. Cells of equal depth keep their relative order because the sort is stable.
      Arrays.sort(sortedCells, Comparator.comparing(cellsToNegativeDepths::get));

      super.removeSelectionCells(sortedCells);
   }
   //#endregion

   //#region Helpers

   /**
    * Negative depth in the graph, so n levels below root have -depth==-n. Root has
    * 0. I.e. the more negative, the greater the depth.
    * 
    */
   private int getNegativeDepth(Object cell)
   {
      // Counts parent links up to a cell without a parent: such a cell gives 0, a grandchild of
      // one gives -2.
      int n = 0;
      GraphModel graphModel = graph.getModel();
      while(true)
      {
         Object parent = graphModel.getParent(cell);
         if(parent == null)
            break;
         cell = parent;
         n--;
      }
      return n;
   }

   //#endregion
}
