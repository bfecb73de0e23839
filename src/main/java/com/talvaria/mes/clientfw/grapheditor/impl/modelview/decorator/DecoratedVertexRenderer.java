/*
 * Paints a vertex and then the decorators registered for its cell's class over it. It also
 * supplies tooltips, where a decorator's text takes precedence over the vertex's own. The
 * decorator manager is read from the graph's layout cache when the renderer component is
 * requested, and it is dropped again on release. Painting therefore only works between those two
 * calls.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorManager;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.impl.modelview.VertexRendererBase;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

/**
 * Renders a graph vertex and decorators for the vertex.
 * @category Information_Hiding
 */
public class DecoratedVertexRenderer extends VertexRendererBase {

   private static final long serialVersionUID = -2977842189487351749L;

   /**
    * Set in getRendererComponent and cleared in releaseRendererComponent; paintDecorators
    * dereferences it, so it must not run outside that window.
    */
   private IDecoratorManager decoratorManager;

   /**
    * @return graph base for this graph.
    */
   protected final IGraphBase getGraphBase() {
      // Assumes the graph this renderer was configured with implements IGraphBase, otherwise the
      // cast fails.
      return (IGraphBase) this.getGraph();
   }

   /** {@inheritDoc} */
   @Override
   public Component getRendererComponent(final JGraph graph, final CellView view, final boolean sel, final boolean focus, final boolean preview) {
      // The layout cache must implement IDecoratorManager; it is stored before the super call so
      // it is ready when the returned component gets painted.
      this.decoratorManager = (IDecoratorManager) graph.getGraphLayoutCache();
      return super.getRendererComponent(graph, view, sel, focus, preview);
   }

   /** {@inheritDoc} */
   @Override
   public void releaseRendererComponent() {
      super.releaseRendererComponent();
      this.decoratorManager = null;
   }

   /** {@inheritDoc} */
   @Override
   public final void paint(final Graphics g) {
      // The vertex is drawn first, so every decorator lands on top of the vertex body.
      this.paintVertex(g);
      this.paintDecorators(g);
   }

   /**
    * Paints the vertex itself.
    * @param g graphics
    */
   protected void paintVertex(final Graphics g) {
      super.paint(g);
   }

   /**
    * Paints the decorators at their predefined positions.
    * @param g graphics
    */
   protected void paintDecorators(final Graphics g) {
      // Preview rendering shows the bare vertex without decorators.
      if (!this.preview) {
         final Graphics2D g2d = (Graphics2D) g;
         final Object decoratedCell = this.view.getCell();
         final List decorators = this.decoratorManager.getDecorators(decoratedCell.getClass());
         // Walks the list from its end, so the decorator at index 0 is painted last and lies above
         // the others.
         for (int i = decorators.size() - 1; i >= 0; --i) {
            final IDecorator decorator = (IDecorator) decorators.get(i);
            final IDecoratorRenderer renderer = decorator.getRenderer();
            renderer.setSize(decorator.getSize());
            renderer.configure(this.getGraph(), decoratedCell, this.selected, this.hasFocus, this.preview);
            // Bounds depend on this component's current size; the translation is undone after each
            // paint so the next decorator's offset starts again from the vertex origin.
            final Rectangle2D decoratorBounds = this.decoratorManager.getDecoratorBounds(decorator, this.getSize());
            g2d.translate(decoratorBounds.getX(), decoratorBounds.getY());
            renderer.paint(g2d);
            g2d.translate(-decoratorBounds.getX(), -decoratorBounds.getY());
            renderer.release();
         }
      }
   }

   /** {@inheritDoc} */
   @Override
   public final String getToolTipText(final MouseEvent mouseEvent) {
      final Object decoratedCell = this.view.getCell();
      final List<IDecorator> decorators = this.getGraphBase().getDecoratorsForCellAt(decoratedCell, mouseEvent.getPoint());
      for (final IDecorator decorator : decorators) {
         final DecoratorMouseEvent decoratorMouseEvent = new DecoratorMouseEvent(mouseEvent, decorator, this.getGraphBase(), decoratedCell);
         final String toolTipText = decorator.getRenderer().getToolTipText(decoratorMouseEvent);
         // The first decorator returning non-null text decides: an empty string yields null, which
         // hides the tooltip without asking the vertex; the vertex is asked only when every
         // decorator returns null.
         if (toolTipText != null) {
            return toolTipText.length() == 0 ? null : toolTipText;
         }
      }
      return this.getToolTipTextForVertex(mouseEvent);
   }

   /**
    * @param mouseEvent mouse event
    * @return The tooltip provided by the vertex.
    */
   protected String getToolTipTextForVertex(final MouseEvent mouseEvent) {
      return super.getToolTipText(mouseEvent);
   }
}
