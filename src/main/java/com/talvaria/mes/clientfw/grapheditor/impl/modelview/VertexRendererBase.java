/*
 * Renders the vertices of a JGraph with one shared instance. getRendererComponent keeps a weak
 * reference to the graph, lets the jgraph VertexRenderer install the view's attributes, reads two
 * extra attributes into fields, and then runs the configurators that the layout cache holds for
 * the cell's class. paint then works from that state in three steps: background, then label and
 * border, then selection outline. The fields must therefore come from the view about to be
 * painted. releaseRendererComponent clears the per-view state, and getToolTipText reads the view
 * field left by the last getRendererComponent call.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.ifc.model.IReadableGraphModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IVertexRendererConfigurator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IVertexRendererConfiguratorManager;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.Map;

import javax.swing.Icon;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.graph.VertexRenderer;

/**
 * Vertex renderer of the graph editor. One instance is shared by all views of a view class, so the
 * fields describe only the view currently being rendered.
 * <p>
 * Painting: the background (gradient or plain background color of an opaque vertex) covers the
 * whole vertex; the label (icon and text) and the selection are painted on top of it. The
 * {@link IVertexRendererConfigurator}s that the graph's layout cache holds for the cell are applied
 * after the attributes of the view are installed.
 */
public class VertexRendererBase extends VertexRenderer implements ICellViewRendererEx {

   private static final long serialVersionUID = 1L;

   /** The graph of the view being rendered; null after release. */
   private transient WeakReference<JGraph> graph;

   /** Width of the selection border from the "selectionBorderWidth" attribute, or null. */
   private transient Float selectionBorderWidth;

   /** Direction of the background gradient from the "gradientDirection" attribute, or null. */
   private transient IReadableGraphModel.GradientDirection gradientDirection;

   /**
    * @param width line width
    * @return a solid stroke of the given width with round caps and joins
    */
   public static BasicStroke createSelectionStroke(final float width) {
      // Builds a new stroke on every call. getSelectionStroke uses it whenever the
      // selectionBorderWidth attribute is set, e.g. 2.5f gives a 2.5-pixel outline.
      return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
   }

   /**
    * @return the graph of the view being rendered, null after release
    */
   protected JGraph getGraph() {
      // Null before the first render, after release, and once the JGraph has been garbage
      // collected, because the weak reference does not keep it reachable.
      return (graph != null) ? graph.get() : null;
   }

   /** {@inheritDoc} */
   @Override
   public Component getRendererComponent(final JGraph theGraph, final CellView theView, final boolean sel, final boolean focus,
      final boolean isPreview) {
      // A weak reference, so the renderer shared across graphs and views never keeps a discarded
      // graph alive.
      this.graph = new WeakReference<JGraph>(theGraph);
      // The superclass installs the view's attributes first. The extra attributes and the
      // configurators come after it, so whatever a configurator changes on this renderer wins over
      // the attributes.
      final Component result = super.getRendererComponent(theGraph, theView, sel, focus, isPreview);
      final Map attributes = theView.getAllAttributes();
      // Both fields are overwritten on every call, so a view without the attribute gets null and
      // the defaults, never the value of the view rendered before. A value of a type other than
      // Float fails with ClassCastException.
      this.selectionBorderWidth = (Float) attributes.get(IReadableGraphModel.ATTRIBUTE_SELECTION_BORDER_WIDTH);
      this.gradientDirection = (IReadableGraphModel.GradientDirection) attributes.get(IReadableGraphModel.ATTRIBUTE_GRADIENT_DIRECTION);
      final Object cell = theView.getCell();
      final GraphLayoutCache graphLayoutCache = theGraph.getGraphLayoutCache();
      // Configurators are looked up by the cell's runtime class, and only when there is a cell and
      // the layout cache is a configurator manager. Otherwise the view renders from its attributes
      // alone.
      if (cell != null && graphLayoutCache instanceof IVertexRendererConfiguratorManager) {
         for (final IVertexRendererConfigurator configurator
            : ((IVertexRendererConfiguratorManager) graphLayoutCache).getVertexRendererConfigurators(cell.getClass())) {
            configurator.configure(this, theGraph, theView, sel, focus, isPreview);
         }
      }
      return result;
   }

   /** {@inheritDoc} */
   @Override
   public void releaseRendererComponent() {
      this.graph = null;
      // view is the superclass field; clearing it together with the graph leaves the shared
      // renderer holding nothing of the last view.
      this.view = null;
      this.selectionBorderWidth = null;
      this.gradientDirection = null;
   }

   /** {@inheritDoc} */
   @Override
   public void paint(final Graphics g) {
      final Graphics2D g2d = (Graphics2D) g;
      // The background comes first, so the label, border and selection are drawn over it.
      paintBackgroundImage(g2d);
      paintContent(g2d);
   }

   /**
    * Fills the whole vertex with its background, a gradient from the background color to the
    * gradient color if one is set, when the vertex is opaque.
    * @param g graphics
    */
   protected void paintBackgroundImage(final Graphics2D g) {
      if (!isOpaque()) {
         return;
      }
      final Dimension d = getSize();
      // setColor also replaces the paint, so restoring the saved paint afterwards undoes either
      // branch.
      final Paint oldPaint = g.getPaint();
      // A preview never gets the gradient, only the plain background color.
      if (gradientColor != null && !preview) {
         g.setPaint(createGradientPaint(d));
      } else {
         g.setColor(getBackground());
      }
      g.fillRect(0, 0, d.width, d.height);
      g.setPaint(oldPaint);
   }

   private GradientPaint createGradientPaint(final Dimension d) {
      // Without the attribute the gradient runs diagonally. For a 100x40 vertex, TOP_DOWN goes
      // from (0,0) to (0,40), LEFT_RIGHT from (0,0) to (100,0), and any other direction from (0,0)
      // to (100,40), with the background color at the start and the gradient color at the end.
      final IReadableGraphModel.GradientDirection direction =
         (gradientDirection != null) ? gradientDirection : IReadableGraphModel.GradientDirection.DIAGONAL;
      switch (direction) {
         case TOP_DOWN:
            return new GradientPaint(0, 0, getBackground(), 0, d.height, gradientColor);
         case LEFT_RIGHT:
            return new GradientPaint(0, 0, getBackground(), d.width, 0, gradientColor);
         default:
            return new GradientPaint(0, 0, getBackground(), d.width, d.height, gradientColor);
      }
   }

   /**
    * Paints the label (icon, text and border) on the background painted before, then the selection.
    * @param g graphics
    */
   protected void paintContent(final Graphics2D g) {
      // Opacity is switched off while the label paints, because an opaque Swing component fills
      // its background first and would cover the gradient. The finally restores it even when
      // painting throws, since the next paintBackgroundImage reads it.
      final boolean opaque = isOpaque();
      // the background is already painted
      setOpaque(false);
      try {
         paintComponent(g);
         paintBorder(g);
      } finally {
         setOpaque(opaque);
      }
      paintSelection(g);
   }

   /**
    * Paints the selection outline of a selected vertex or of a vertex with selected children.
    * @param g graphics
    */
   protected void paintSelection(final Graphics2D g) {
      if (selected || childrenSelected) {
         final Stroke oldStroke = g.getStroke();
         g.setStroke(getSelectionStroke());
         // Selected children take precedence over focus: a focused vertex with selected children
         // still gets gridColor.
         if (childrenSelected) {
            g.setColor(gridColor);
         } else if (hasFocus) {
            g.setColor(lockedHandleColor);
         } else {
            g.setColor(highlightColor);
         }
         final Dimension d = getSize();
         // The rectangle is one pixel smaller so its edges lie on the last row and column; e.g. a
         // 100x40 vertex is outlined from (0,0) to (99,39). A stroke wider than one pixel is
         // centered on those edges, so half of it falls outside them.
         g.drawRect(0, 0, d.width - 1, d.height - 1);
         g.setStroke(oldStroke);
      }
   }

   /**
    * @return the stroke of the selection outline: as wide as the "selectionBorderWidth" attribute,
    *         or the jgraph selection stroke if the attribute is not set
    */
   protected Stroke getSelectionStroke() {
      if (selectionBorderWidth != null) {
         return createSelectionStroke(selectionBorderWidth.floatValue());
      }
      return GraphConstants.SELECTION_STROKE;
   }

   /**
    * @return the image (icon) shown in the vertex, or null
    */
   protected Icon getImage() {
      return getIcon();
   }

   /** {@inheritDoc} */
   @Override
   public String getToolTipText(final MouseEvent e) {
      // The provider attribute comes first, then the static text attribute, then the default.
      final Map attributes = view.getAllAttributes();
      // The attribute values are cast, so a provider that is not an
      // IToolTipTextForCellViewProvider, or a text that is not a String, fails with
      // ClassCastException.
      final IToolTipTextForCellViewProvider toolTipProvider = (IToolTipTextForCellViewProvider) attributes.get(IReadableGraphModel.ATTRIBUTE_TOOL_TIP_PROVIDER);
      if (toolTipProvider != null) {
         // The provider receives getGraph(), which is null once the graph was released or
         // collected.
         return toolTipProvider.getToolTipTextForCellView(getGraph(), view, e);
      }
      final String toolTipText = (String) attributes.get(IReadableGraphModel.ATTRIBUTE_TOOL_TIP_TEXT);
      if (toolTipText != null) {
         return toolTipText;
      }
      // With neither attribute set, the jgraph renderer's own tooltip is used.
      return super.getToolTipText(e);
   }
}
