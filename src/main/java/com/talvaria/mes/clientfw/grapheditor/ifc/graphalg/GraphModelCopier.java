package com.talvaria.mes.clientfw.grapheditor.ifc.graphalg;

import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.GraphModelToGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.mapping.IGraphModelToGraphModelMapping;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IEditableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.IGraphModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;

/**
 * Copies cells of a source model into a target model and returns the mapping from original cells
 * to their copies.
 */
public class GraphModelCopier<SourceGraphModelType extends IGraphModel, //
      TargetGraphModelType extends IEditableGraphModel>
{
   /**
    * Copies cell user objects 'as is'. Useful for use in <code>copy(.., pCellValueCopier)</code> if you do not want copies of the cell values.
    */
   public final static ICellValueCopier SHALLOW_VALUE_COPIER = (originalValue, originalCell, copiedCell) -> originalValue;

   /**
    * When false, ports are cloned and mapped, but their values are not passed to the value copier.
    */
   private final boolean copyValuesOfPorts;

   public GraphModelCopier(boolean _copyValuesOfPorts)
   {
      copyValuesOfPorts = _copyValuesOfPorts;
   }

   @SuppressWarnings("unchecked")
   protected GraphModelToGraphModelMapping createEmptyGraphModelMapping(SourceGraphModelType from, TargetGraphModelType to)
   {
      return new GraphModelToGraphModelMapping(from, to);
   }

   @SuppressWarnings("unchecked")
   public IGraphModelToGraphModelMapping copy(SourceGraphModelType from, TargetGraphModelType to)
   {
      // Copied cells share their user objects with the originals.
      return copy(from, to, /*pCellValueCopier:*/SHALLOW_VALUE_COPIER);
   }

   /**
    * Copies all cells of the underlying model to the given target graph model.
    * 
    * @param pCellValueCopier used to copy cell user objects.
    * 
    * @return the graph model mapping, i.e. the mapping between the cells of 'from' and the (copy-)cells of 'to'.
    */
   @SuppressWarnings("unchecked")
   public IGraphModelToGraphModelMapping copy(SourceGraphModelType from, TargetGraphModelType to, //
         ICellValueCopier pCellValueCopier)
   {
      // The target is cleared first, so anything already in it is lost.
      to.clear();
      return copyCells(DefaultGraphModel.getAll(from), from, to, pCellValueCopier);
   }

   @SuppressWarnings("unchecked")
   private IGraphModelToGraphModelMapping copyCells(Object[] fromCellsToCopy, //
         SourceGraphModelType from, TargetGraphModelType to, ICellValueCopier pCellValueCopier)
   {
      // Cloning yields a map from each original cell to its clone. All later steps, including
      // connections, depend on this map.
      Map originalToCopyCellsMap = from.cloneCells(fromCellsToCopy);
      GraphModelToGraphModelMapping mapping = createEmptyGraphModelMapping(from, to);

      // clone all cells and set copied user objects
      for (Map.Entry<Object, Object> originalToCopyCellsPair : ((Map<Object, Object>) originalToCopyCellsMap).entrySet())
      {
         Object originalCell = originalToCopyCellsPair.getKey();
         Object copiedCell = originalToCopyCellsPair.getValue();
         // Every clone is recorded, including ports whose value is skipped below.
         mapping.put(originalCell, copiedCell);

         if (!copyValuesOfPorts && from.isPort(originalCell))
            continue;

         Object copiedValue = pCellValueCopier.copyCellValue(from.getValue(originalCell), originalCell, copiedCell);
         // The user object is set on the clone before insertion. Cells of any other type are
         // rejected here.
         if (copiedCell instanceof DefaultGraphCell)
         {
            ((DefaultGraphCell) copiedCell).setUserObject(copiedValue);
         }
         else
         {
            throw new MESRuntimeException("toCell is not a DefaultGraphCell, maybe we need: to.setValue(toCell, copiedValue) after(!) inserting the cell");
         }
      }

      // clone all connections and insert cells and connections into new model
      ConnectionSet connectionSet = from.cloneConnections(originalToCopyCellsMap);
      // Connections are cloned from the same map, so inserted edges attach to the cloned ports
      // rather than the originals.
      to.insert(originalToCopyCellsMap.values().toArray(),
            /*attributes*/null,
            connectionSet,
            /*parentMap*/null,
            /*order*/null);
      return mapping;
   }

   /**
    * Helper to copy a sub-graph of the graph. That is, the given cells and all their descendants as well as all edges between the
    * copied cells are copied.
    * 
    * @param pCellValueCopier used to copy cell user objects.
    * 
    * @return the graph model mapping, i.e. the mapping between the cells of 'from' and the (copy-)cells of 'to'.
    */
   @SuppressWarnings("unchecked")
   public IGraphModelToGraphModelMapping copySubGraph(SourceGraphModelType from, //
         TargetGraphModelType to, //
         Collection<? extends Object> fromCellsToCopy, //
         ICellValueCopier pCellValueCopier)
   {
      // Contains the given cells and all their descendants.
      List cellsToCopy = DefaultGraphModel.getDescendants(from, fromCellsToCopy.toArray());

      // remove all edges where source or target are not contained in cellsToCopy
      for (Iterator it = cellsToCopy.iterator(); it.hasNext();)
      {
         Object currentCell = it.next();
         if (from.isEdge(currentCell))
         {
            Object source = from.getSource(currentCell);
            Object target = from.getTarget(currentCell);
            // An edge is kept only when both its ends are in the list; an edge with a null end is
            // removed. contains is linear, so this pass is quadratic in the number of cells.
            if ((cellsToCopy.contains(source) && cellsToCopy.contains(target)))
            {
               continue;
            }
            it.remove();
         }
      }
      return copyCells(cellsToCopy.toArray(), from, to, pCellValueCopier);
   }

   /**
    * Helper to copy all cells of the graph but not those specified in 'fromCellsToExclude' and all their offspring.
    * <p>
    * Edges connected to the ports of excluded vertices are not copied.
    * 
    * @param pCellValueCopier used to copy cell user objects.
    * 
    * @return the graph model mapping, i.e. the mapping between the cells of 'from' and the (copy-)cells of 'to'.
    */
   @SuppressWarnings("unchecked")
   public IGraphModelToGraphModelMapping copyAllCellsBut(SourceGraphModelType from, //
         TargetGraphModelType to, //
         Collection<? extends Object> fromCellsToExclude, //
         ICellValueCopier pCellValueCopier)
   {
      Object[] allCells = DefaultGraphModel.getAll(from);
      // Nothing to exclude, so every cell is copied directly.
      if (fromCellsToExclude.isEmpty())
      {
         return copyCells(allCells, from, to, pCellValueCopier);
      }

      // A mutable list is needed because Arrays.asList does not support removal.
      List copiedCells = new ArrayList(Arrays.asList(allCells));

      List cellsToExclude = DefaultGraphModel.getDescendants(from, fromCellsToExclude.toArray());
      // remove excluded cells together with the ports of excluded vertices and the edges connected to them
      for (Object cellToExclude : cellsToExclude)
      {
         copiedCells.remove(cellToExclude);
         if (from.isVertex(cellToExclude))
         {
            for (Iterator ports = from.ports(cellToExclude); ports.hasNext();)
            {
               Object port = ports.next();
               copiedCells.remove(port);
               // Edges on ports of excluded vertices are removed even when not excluded
               // themselves; otherwise their copies would have no port at that end.
               for (Iterator edges = from.edges(port); edges.hasNext();)
               {
                  copiedCells.remove(edges.next());
               }
            }
         }
      }
      return copyCells(copiedCells.toArray(), from, to, pCellValueCopier);
   }

   /**
    * Called once per cloned cell to supply its value. Returning originalValue makes the copy share
    * it.
    */
   public interface ICellValueCopier
   {
      /**
       * Creates a potential copy 'copiedValue' (possibly also the same instance as <code>originalValue</code> if no copy is wanted) for
       * <code>originalValue</code>, possibly using <code>originalCell</code> and <code>copiedCell</code>
       * 
       * @param originalValue the user object that should be copied
       * @param originalCell the original cell
       * @param copiedCell the copied cell
       * @return the copy of the cell value
       */
      Object copyCellValue(Object originalValue, Object originalCell, Object copiedCell);
   }
}
