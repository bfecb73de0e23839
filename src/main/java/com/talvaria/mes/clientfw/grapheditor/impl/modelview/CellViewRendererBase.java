/*
 * Serves as a JGraph cell renderer shared by all views. Each call of getRendererComponent records
 * the view, its selection, focus and preview flags, whether its children are selected, and three
 * colors from the graph, then sets the foreground. Subclasses paint from these fields, so they
 * describe a cell only between getRendererComponent and releaseRendererComponent on this instance.
 * All the state is transient and is lost on serialization.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JComponent;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;

/**
 * Base of renderers that paint a cell themselves. One instance is shared by all views, so the
 * fields describe only the view currently being rendered.
 */
public class CellViewRendererBase extends JComponent implements ICellViewRendererEx {

   private static final long serialVersionUID = 1L;

   /** The view being rendered. */
   protected transient CellView view;

   /** Whether the cell is selected. */
   protected transient boolean selected;

   /** Whether the cell has the focus. */
   protected transient boolean focused;

   /** Whether the cell is painted as preview. */
   protected transient boolean preview;

   /** Whether children of the cell are selected. */
   protected transient boolean childrenSelected;

   /** Color for a selected cell, the graph's highlight color. */
   protected transient Color selectedColor;

   /** Color for a selected and focused cell, the graph's locked handle color. */
   protected transient Color lockedHandleColor;

   /** Color for a cell with selected children, the graph's grid color. */
   protected transient Color childrenSelectedColor;

   /** {@inheritDoc} */
   @Override
   public Component getRendererComponent(final JGraph graph, final CellView theView, final boolean sel, final boolean focus,
      final boolean isPreview) {
      this.view = theView;
      this.selected = sel;
      this.focused = focus;
      this.preview = isPreview;
      // The graph's selection model is asked about the view's cell, so a cell whose children are
      // selected is marked even when the cell itself is not selected.
      this.childrenSelected = graph.getSelectionModel().isChildrenSelected(theView.getCell());
      this.selectedColor = graph.getHighlightColor();
      this.lockedHandleColor = graph.getLockedHandleColor();
      // Colors are read from the graph on every call, so a change to the graph's colors shows at
      // the next render.
      this.childrenSelectedColor = graph.getGridColor();
      final Map attributes = theView.getAllAttributes();
      final Color foreground = GraphConstants.getForeground(attributes);
      // A foreground in the view's attributes wins; otherwise the graph's foreground is set, so a
      // view without its own color never keeps the previous cell's foreground.
      setForeground(foreground != null ? foreground : graph.getForeground());
      return this;
   }

   /** {@inheritDoc} */
   @Override
   public void releaseRendererComponent() {
      // Only the view is cleared; the flags and colors keep their last values until the next
      // getRendererComponent overwrites them.
      this.view = null;
   }
}
