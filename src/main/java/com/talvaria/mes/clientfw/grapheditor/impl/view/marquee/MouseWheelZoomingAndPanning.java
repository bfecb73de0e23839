package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.impl.view.GraphBase;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Mouse wheel listener that zooms the graph, or pans it while control is held down (horizontally
 * when shift is held down as well).
 */
public class MouseWheelZoomingAndPanning implements MouseWheelListener {

  /**
   * Example: rotation 1 with scroll amount 3 gives scale 1 - 0.09 = 0.91; rotation -1 gives 1.09.
   * The scale never goes below 0.1.
   */
  private static final double ZOOM_PER_UNIT = 0.03;

  private static final int PAN_PER_WHEEL_ROTATION = 10;

  /**
   * Mouse wheel listener.
   */
  @Override
  public void mouseWheelMoved(final MouseWheelEvent event) {

    if (event.isConsumed()) {
      return;
    }

    // if other modifier than shift or control then quit
    if ((event.getModifiersEx() & ~(MouseEvent.SHIFT_DOWN_MASK
        | MouseEvent.CTRL_DOWN_MASK)) == 0) {
      if (!((GraphBase) event.getSource()).isEnabled()) {
        return;
      }
      // Control pans, vertically on its own and horizontally together with shift.
      if ((event.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) != 0) {
        pan(event);
      } else {
        zoom(event);
      }
    }
  }

  private void pan(MouseWheelEvent event) {

    // The rotation is negated: rotation 2 scrolls by -20 px.
    pan((IGraphBase) event.getSource(), -event.getWheelRotation()
        * PAN_PER_WHEEL_ROTATION, ((event.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) == 0));
    event.consume();
  }

  private static void pan(IGraphBase graph, final int amount, final boolean panUpDown) {

    final int x;
    final int y;
    if (panUpDown) {
      x = 0;
      y = amount;
    } else {
      x = amount;
      y = 0;
    }
    graph.scrollViewportBy(x, y);
  }

  private void zoom(MouseWheelEvent event) {

    IGraphBase graph = (IGraphBase) event.getSource();
    double scale = 1.0 - event.getWheelRotation() * event.getScrollAmount() * ZOOM_PER_UNIT;
    double resultingZoomFactor = Math.max(scale, 0.1);

    // No modifier zooms around the pointer; shift alone zooms with no fixed point. Control never
    // reaches this method.
    if (event.getModifiersEx() == 0) {
      // zoom into the screen position
      graph.zoom(resultingZoomFactor, event.getPoint());
      event.consume();
    } else if ((event.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) != 0) {
      // zoom without a fixed screen position
      graph.zoom(resultingZoomFactor, null);
      event.consume();
    }
  }
}
