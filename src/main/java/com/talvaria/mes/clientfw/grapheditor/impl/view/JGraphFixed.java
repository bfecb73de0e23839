/*
 * Adjusts JGraph for the editor: both constructors swap in the depth-ordered selection model, and
 * the look and feel is always the fixed basic UI. While a cell editor is open, key strokes other
 * than the cancel binding and mouse wheel events are consumed. Repaint clips for layout changes
 * are widened to cover the parents of moved cells.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.AttributeMapUtils;
import com.talvaria.mes.clientfw.grapheditor.impl.plaf.BasicGraphUIFixed;

import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

import javax.swing.KeyStroke;

import org.jgraph.JGraph;
import org.jgraph.event.GraphLayoutCacheEvent;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.GraphModel;

/**
 * 
 * Fixes problems with JGraph.
 */
public class JGraphFixed extends JGraph
{
   //#region Constants

   /** Input map key of the cancel editing action. */
   private static final String ACTION_MAP_KEY_CANCEL_EDITING = "cancel";

   private static final long serialVersionUID = -8537503138111278177L;

   //#endregion

   //#region Constructors

   public JGraphFixed(GraphLayoutCache gc)
   {
      super(gc);
      // Runs after the super constructor so the selection model set up there is replaced by the
      // depth-ordered one.
      initialize();
   }

   private void initialize()
   {
      setSelectionModel(new DefaultGraphSelectionModelFixed(this));
   }

   public JGraphFixed(GraphModel model)
   {
      super(model);
      initialize();
   }

   //#endregion

   //#region Methods

   @Override
   public void updateUI()
   {
      // Super is not called, so no other UI delegate is installed first.
      setUI(new BasicGraphUIFixed());
      invalidate();
   }

   @Override
   protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
   {
      // Returning true reports the stroke as handled, so no graph action runs while editing. Only
      // a stroke whose input map entry for this condition is the cancel key still goes to super.
      if(isEditing() && !e.isConsumed() && !Objects.equals(getInputMap(condition).get(ks), ACTION_MAP_KEY_CANCEL_EDITING))
      {
         e.consume();
         return true;
      }
      return super.processKeyBinding(ks, e, condition, pressed);
   }

   @Override
   protected void processMouseWheelEvent(MouseWheelEvent e)
   {
      //Do not scroll while editing a cell
      if(isEditing() && !e.isConsumed())
         e.consume();

      super.processMouseWheelEvent(e);
   }

   /**
    * Compute a clip rectangle for the change.
    * <p/>
    * 
    * @param change the change to compute the clip rectangle for.
    * @return Returns a rectangle for clipping.
    */
   @Override
   public Rectangle2D getClipRectangle(GraphLayoutCacheEvent.GraphLayoutCacheChange change)
   {
      Rectangle2D clip = super.getClipRectangle(change);
      // A null clip means nothing is repainted, so there is nothing to widen.
      if(clip != null)
         addBoundingBoxesOfAncestorsOfMovedCellsToDirtyRegion(change, clip);
      return clip;
   }

   /**
    * Add the bounding boxes of the ancestors of the changed cells, if the changed cells were moved, to the
    * given dirty region.
    */
   private void addBoundingBoxesOfAncestorsOfMovedCellsToDirtyRegion(GraphLayoutCacheEvent.GraphLayoutCacheChange change, final Rectangle2D dirtyRegion)
   {
      Map<?, ?> attributes = change.getAttributes();
      Object[] changedCells = change.getChanged();
      // Without changed cells and their attribute maps no move can be detected.
      if(changedCells == null || changedCells.length == 0 || attributes == null || attributes.isEmpty())
         return;

      List<Object> changedCellsList = Arrays.asList(changedCells);
      // Cells in this set are not added again, so a parent that was itself changed, removed,
      // inserted or used as context is skipped, and each ancestor is added only once.
      Set<Object> addedCellsBounds = new HashSet<Object>(changedCellsList);
      addArrayToSet(change.getRemoved(), addedCellsBounds);
      addArrayToSet(change.getInserted(), addedCellsBounds);
      addArrayToSet(change.getContext(), addedCellsBounds);
      Queue<Object> queue = new ArrayDeque<Object>(changedCellsList);
      Object changedCell;
      // The walk climbs only while the current cell has its own BOUNDS entry. A moved child C
      // inside group G adds G's bounds, but G's grandparent is added only if G's own attributes
      // also contain BOUNDS.
      while((changedCell = queue.poll()) != null)
      {
         Map<?, ?> attributeMap = (Map<?, ?>) attributes.get(changedCell);
         if(attributeMap != null && AttributeMapUtils.containsAttribute((Map<String, Object>) attributeMap, GraphConstants.BOUNDS))
         {
            Object parent = getModel().getParent(changedCell);
            if(parent != null && !addedCellsBounds.contains(parent))
            {
               Rectangle2D parentBounds = getCellBounds(parent);
               if(parentBounds != null)
               {
                  dirtyRegion.add(parentBounds);
               }
               // Marked as visited even when it has no bounds, so it is never looked up again.
               addedCellsBounds.add(parent);
               queue.add(parent);
            }
         }
      }
   }

   private static void addArrayToSet(Object[] cellsToAdd, Set<Object> cells)
   {
      // The change may return null arrays for empty categories.
      if(cellsToAdd != null)
      {
         for(Object cell : cellsToAdd)
         {
            cells.add(cell);
         }
      }
   }

   //#endregion
}
