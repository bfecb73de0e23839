package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.VertexView;

/**
 * Vertex view offering handles on infinite screen regions.
 * @category Information_Hiding
 */
public class VertexViewOnInfiniteScreen extends VertexViewBase {
   /** The version id for serialization. */
   private static final long serialVersionUID = -2629733248611320516L;

   /**
    * Ctor.
    */
   public VertexViewOnInfiniteScreen() {
      super();
   }

   /**
    * Ctor.
    * @param cell as defined in the base class documentation.
    */
   public VertexViewOnInfiniteScreen(Object cell) {
      super(cell);
   }

   /** {@inheritDoc} */
   @Override
   public CellHandle getHandle(GraphContext ctx) {
      // A handle exists only if the vertex is sizeable and not auto-sized, and the graph allows
      // sizing. Otherwise there is no handle.
      if (GraphConstants.isSizeable(this.getAllAttributes()) &&
         !GraphConstants.isAutoSize(this.getAllAttributes()) &&
         ctx.getGraph().isSizeable()) {
         return new SizeHandleOnInfiniteScreen(this, ctx);
      }
      return null;
   }

   /**
    * Size handle for an infinite screen region,
    * that means no x or y is required to be bigger than zero
    */
   private static class SizeHandleOnInfiniteScreen extends SizeHandle {
      /** The version id for serialization. */
      private static final long serialVersionUID = -7073715301654270718L;

      /** Index of the top left handle. */
      protected static final int IDX_TOP_LEFT = 0;
      /** Index of the top center handle. */
      protected static final int IDX_TOP_CENTER = 1;
      /** Index of the top right handle. */
      protected static final int IDX_TOP_RIGHT = 2;
      /** Largest index of a top handle. */
      protected static final int IDX_TOP_MAX = IDX_TOP_RIGHT;
      /** Index of the center left handle. */
      protected static final int IDX_CENTER_LEFT = 3;
      /** Index of the center right handle. */
      protected static final int IDX_CENTER_RIGHT = 4;
      /** Index of the bottom left handle. */
      protected static final int IDX_BOTTOM_LEFT = 5;
      /** Index of the bottom center handle. */
      protected static final int IDX_BOTTOM_CENTER = 6;
      /** Index of the bottom right handle. */
      protected static final int IDX_BOTTOM_RIGHT = 7;
      /** Smallest index of a bottom handle. */
      protected static final int IDX_BOTTOM_MIN = IDX_BOTTOM_LEFT;

      /**
       * Constructs a size handle on the given vertex view.
       * @param vertex vertex to create handle
       * @param ctx current graph context
       */
      public SizeHandleOnInfiniteScreen(VertexView vertex, GraphContext ctx) {
         super(vertex, ctx);
      }

      /** {@inheritDoc} */
      @Override
      public void overlay(Graphics g) {
         // The first overlay call paints nothing. The flag is cleared at the end of every call.
         if (!this.firstOverlayInvocation) {
            if (this.cachedBounds != null) {
               g.setColor(Color.black);
               // Cloned so that converting to screen coordinates cannot alter the cached bounds.
               final Rectangle2D rect = this.graph.toScreen((Rectangle2D) this.cachedBounds.clone());
               g.drawRect((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth() - 2, (int) rect.getHeight() - 2);
            } else if (!this.initialBounds.equals(this.vertex.getBounds())) {
               // Paints the View
               Graphics2D g2 = (Graphics2D) g;
               // Saved so the transform can be restored after painting at graph scale.
               AffineTransform transform = g2.getTransform();

               Point offset = new Point(0, 0);
               this.graph.toScreen(offset);
               g.translate(offset.x, offset.y);
               g2.scale(this.graph.getScale(), this.graph.getScale());

               this.graph.getUI().paintCell(g, this.vertex, this.vertex.getBounds(), true);

               if (this.contextViews != null) {
                  for (int i = 0; i < this.contextViews.length; i++) {
                     this.graph.getUI().paintCell(g, this.contextViews[i], this.contextViews[i].getBounds(), true);
                  }
               }

               // Restoring the transform here makes ports paint unscaled. It is restored again
               // below in either case.
               if (!this.graph.isPortsScaled()) {
                  g2.setTransform(transform);
               }

               if (this.portViews != null && this.graph.isPortsVisible()) {
                  this.graph.getUI().paintPorts(g, this.portViews);
               }
               g2.setTransform(transform);
            }
         }
         this.firstOverlayInvocation = false;
      }

      /**
       * Computes the new bounds of the vertex for the given mouse event.
       * @param event mouse event
       * @return new bounds
       */
      protected Rectangle2D computeBounds(MouseEvent event) {
         // w and h hold the right and bottom edge coordinates, not width and height. Example: x =
         // 10 and width 50 give w = 59. The +1 at the end turns this back into a width of 50.
         double x = this.initialBounds.getX();
         double w = this.initialBounds.getX() + this.initialBounds.getWidth() - 1;
         double y = this.initialBounds.getY();
         double h = this.initialBounds.getY() + this.initialBounds.getHeight() - 1;

         Point2D loc = this.graph.fromScreen(this.graph.snap((Point2D) event.getPoint().clone()));
         // Coordinates are clamped only when the graph forbids moving below zero. Otherwise
         // negative positions are allowed.
         if (!this.graph.isMoveBelowZero()) {
            loc.setLocation(Math.max(0, loc.getX()), Math.max(0, loc.getY()));
         }

         // Bottom handles (5 to 7) move the bottom edge and top handles (0 to 2) move the top
         // edge. The center handles 3 and 4 leave the vertical extent unchanged.
         if (this.index >= IDX_BOTTOM_MIN) {
            h = loc.getY();
         } else if (this.index <= IDX_TOP_MAX) {
            y = loc.getY();
         }

         if (this.index == IDX_TOP_LEFT || this.index == IDX_CENTER_LEFT || this.index == IDX_BOTTOM_LEFT) {
            x = loc.getX();
         } else if (this.index == IDX_TOP_RIGHT || this.index == IDX_CENTER_RIGHT || this.index == IDX_BOTTOM_RIGHT) {
            w = loc.getX();
         }

         double dx = w - x;
         double dy = h - y;

         // A constrained resize makes width and height equal. IDX_BOTTOM_MIN equals
         // IDX_BOTTOM_LEFT. In the last branch, used only for the top left handle, y is recomputed
         // from h so the bottom edge stays fixed.
         if (this.isConstrainedSizeEvent(event) || GraphConstants.isConstrained(this.vertex.getAllAttributes())) {
            if (this.index == IDX_CENTER_LEFT || this.index == IDX_CENTER_RIGHT || this.index == IDX_BOTTOM_MIN) {
               dy = dx;
            } else if (this.index == IDX_TOP_CENTER || this.index == IDX_BOTTOM_CENTER || this.index == IDX_TOP_RIGHT || this.index == IDX_BOTTOM_RIGHT) {
               dx = dy;
            } else {
               dy = dx;
               y = h - dy;
            }
         }

         // Dragging past the opposite edge gives a negative extent, and the rectangle is flipped.
         // Example: x = 50 and w = 30 give dx = -20, then x = 30, dx = 20 and a width of 21.
         if (dx < 0) {
            x = x + dx; // Move Left
            dx = Math.abs(dx); // Increase Size
         }

         if (dy < 0) {
            y = y + dy; // Move up
            dy = Math.abs(dy); // Increase Size
         }

         return new Rectangle2D.Double(x, y, dx + 1, dy + 1);
      }
   }
}
