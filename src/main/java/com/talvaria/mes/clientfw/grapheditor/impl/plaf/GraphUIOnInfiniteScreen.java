/*
 * Variant of the fixed UI for a graph whose origin may sit anywhere on screen: each drawing pass
 * is shifted by the screen position of graph point (0,0). The shift comes in through the prepare
 * hook, clip rectangles are turned into graph coordinates before cells are painted, and the handle
 * it creates commits a move on mouse release and paints its drag preview with the same offset and
 * scale. graph.toScreen and fromScreen supply every conversion, so they must agree with the offset
 * used for painting.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.GraphContext;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.plaf.basic.BasicGraphUI;

public class GraphUIOnInfiniteScreen extends BasicGraphUIFixed {

  private static final long serialVersionUID = -105297342943998596L;

  // shifts the drawing by the screen position of the graph origin
  @Override
  protected void prepareGraphicsForGraphDrawing(Graphics g) {
    // Converting (0,0) gives the screen position of the graph origin; drawGraph restores its saved
    // transform afterwards, which also removes this translation.
    Point p = new Point(0, 0);
    graph.toScreen(p);
    g.translate(p.x, p.y);
  }

  // the clip bounds are converted from screen to graph coordinates before the cells are painted
  @Override
  protected void paintCells(Graphics g, Rectangle2D realClipBounds) {
    Rectangle2D realClipBounds2 = null;
    if (realClipBounds != null) {
      // A new rectangle is converted so the caller's clip is left alone; a null clip stays null
      // and every root is then painted.
      realClipBounds2 = graph.fromScreen(new Rectangle2D.Double(
          realClipBounds.getX(),
          realClipBounds.getY(),
          realClipBounds.getWidth(),
          realClipBounds.getHeight()));
    }
    super.paintCells(g, realClipBounds2);
  }
  
  @Override
  public CellHandle createHandle(GraphContext context) {
    if (context == null || context.isEmpty() || !graph.isEnabled()) {
      return null;
    }
    try {
      // Same guards as the parent; only the handle type differs.
      return new RootHandleEx(context);
    } catch (HeadlessException e) {
      return null;
    } catch (RuntimeException e) {
      throw e;
    }
  }
  
  public class RootHandleEx extends BasicGraphUIFixed.RootHandleFixed {

    private static final long serialVersionUID = -8251603887613382106L;

    public RootHandleEx(GraphContext ctx) {
      super(ctx);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
      // The move is applied here only for an unconsumed release away from the press point while no
      // handle is active; super.mouseReleased runs in every case.
      if (isMoving && event != null && 
          !event.isConsumed() && 
          !event.getPoint().equals(start) && 
          activeHandle == null) {
        moveCellsInContext(event.getPoint());
      }
      // chances are that 'cachedBounds' are reset in the previous method or in the super method
      super.mouseReleased(event);
    }

    private void moveCellsInContext(Point mouseLocationInGraphExView) {
      if (cachedBounds != null) {
        // The new location is the mouse point less _mouseToViewDelta_x and _mouseToViewDelta_y,
        // snapped in screen coordinates, then converted to graph coordinates.
        Point2D snappedNewLocationInScreen =
            new Point2D.Double(mouseLocationInGraphExView.getX() - _mouseToViewDelta_x,
                mouseLocationInGraphExView.getY() - _mouseToViewDelta_y);

        snappedNewLocationInScreen = graph.snap(snappedNewLocationInScreen);
        Point2D newLocationInView = graph.fromScreen(snappedNewLocationInScreen);
        // start and initialLocation are passed as clones, so the conversion cannot alter the
        // handle's own fields.
        Point2D startInView = graph.fromScreen((Point2D) start.clone());

        Point2D originalMouseLocationInView = graph.fromScreen((Point2D) initialLocation.clone());

        double dx = newLocationInView.getX() - startInView.getX();
        double dy = newLocationInView.getY() - startInView.getY();

        // check whether we move below zero and correct the translation if needed
        if (!graph.isMoveBelowZero() && originalMouseLocationInView.getX() + dx < 0.0) {
          dx = (-1) * originalMouseLocationInView.getX();
        }
        if (!graph.isMoveBelowZero() && originalMouseLocationInView.getY() + dy < 0.0) {
          dy = (-1) * originalMouseLocationInView.getY();
        }
        // Views are translated directly and cachedBounds is cleared, so this runs at most once per
        // cached bounds value.
        GraphLayoutCache.translateViews(views, dx, dy);
        cachedBounds = null;
      }
    }


    /**
     * Do the actual paint.
     * 
     * @param g
     *            the graphics to paint with
     */
    @Override
    public void overlay(Graphics g) {
      if (isDragging && !BasicGraphUI.DNDPREVIEW)
        return;
      // With cachedBounds set only a black outline two pixels smaller than the bounds is drawn;
      // otherwise the dragged and context views themselves are painted as a preview.
      if (cachedBounds != null) { // Use only Cached Location
        g.setColor(Color.black);

        g.drawRect((int) cachedBounds.getX(), (int) cachedBounds.getY(),
            (int) cachedBounds.getWidth() - 2, (int) cachedBounds.getHeight() - 2);
      } else { // Image Drag
        // Paint Image
        Graphics2D g2d = (Graphics2D) g;
        AffineTransform oldTransform = g2d.getTransform();

        // Shift drawing by the graph origin offset
        Point offset = new Point(0, 0);
        graph.toScreen(offset);
        g.translate(offset.x, offset.y);
        // Scale drawing by current scale
        g2d.scale(graph.getScale(), graph.getScale());

        if (views != null)
          for (int i = 0; i < views.length; i++){
            paintCell(g, views[i], views[i].getBounds(), true);
          }
       
        if (contextViews != null && isContextVisible)
          for (int i = 0; i < contextViews.length; i++) {
            paintCell(g, contextViews[i], contextViews[i].getBounds(), true);
          }

        // When ports are not scaled the transform is restored first so ports paint in screen
        // coordinates; it is restored again afterwards in both cases.
        if (!graph.isPortsScaled())
          g2d.setTransform(oldTransform);

        if (portViews != null && graph.isPortsVisible())
          paintPorts(g, portViews);

        g2d.setTransform(oldTransform);
      }
      // The target group is highlighted with a fill in the handle colour one pixel larger than its
      // screen bounds, and a raised frame in the marquee colour two pixels larger.
      if (targetGroup != null) {
        Rectangle2D targetGroupRectangle =
            graph.toScreen((Rectangle2D) targetGroup.getBounds().clone());
        g.setColor(graph.getHandleColor());
        g.fillRect((int) targetGroupRectangle.getX() - 1, (int) targetGroupRectangle.getY() - 1,
            (int) targetGroupRectangle.getWidth() + 2,
            (int) targetGroupRectangle.getHeight() + 2);
        g.setColor(graph.getMarqueeColor());
        g.draw3DRect((int) targetGroupRectangle.getX() - 2, (int) targetGroupRectangle.getY() - 2,
            (int) targetGroupRectangle.getWidth() + 3,
            (int) targetGroupRectangle.getHeight() + 3, true);
      }
    }
  }

}
