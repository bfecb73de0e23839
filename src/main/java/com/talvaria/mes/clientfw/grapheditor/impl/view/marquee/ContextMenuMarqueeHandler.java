package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.AbstractMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.IPopupComponentFactory;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.popup.PopupUtil;
import com.talvaria.mes.clientfw.grapheditor.impl.view.GraphBase;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * The ContextMenuMarqueeHandler will be triggered on mouse events for opening the context menu, if
 * a {@link IPopupComponentFactory} is available for the {@link GraphBase}. If any context menu for
 * the clicked position is available is gathered by calling the popup component factory with the
 * cell found by {@link GraphBase#getSelectableCellAt(Class, Point)}.
 */
public class ContextMenuMarqueeHandler extends AbstractMarqueeHandler implements IMarqueeHandler {

  private static final int HORIZONTAL_SPACE = 5;

  private static final int VERTICAL_SPACE = 5;

  @Override
  public boolean previewMousePressedEvent(MouseEvent event) {

    // Claiming right-button presses in preview makes the compound send the press to this handler.
    return isContextMenuTrigger(event);
  }

  private boolean isContextMenuTrigger(MouseEvent event) {

    return SwingUtilities.isRightMouseButton(event);
  }

  @Override
  public void mousePressed(MouseEvent event) {

    if (!isContextMenuTrigger(event)) {
      return;
    }

    GraphBase source = (GraphBase) event.getSource();
    IPopupComponentFactory popupComponentFactory = source.getPopupComponentFactory();
    // Without a factory the event stays unconsumed, so other handlers may still take the press.
    if (popupComponentFactory == null) {
      return;
    }

    Point point = event.getPoint();
    Object cellContextForPosition = getCellContextForPosition(source, point);
    Component componentToPopUp;

    // No cell at the click: the general menu opens at the click point itself.
    if (cellContextForPosition == null) {
      // show general context menu
      componentToPopUp = popupComponentFactory.getContextMenuPopupForEmptyContext(source);

    } else {
      // show context menu beside the cell
      componentToPopUp = popupComponentFactory.getContextMenuPopupForCellContext(
          source, cellContextForPosition);
      // For a cell the click point is replaced by a position beside the cell's bounds. This is
      // null only when the popup is null, which is never shown.
      point = getPopupPositionForCellContext(source, cellContextForPosition, componentToPopUp);
    }

    // Consumed only when a popup is shown; otherwise the compound offers the press to the next
    // handler.
    if (componentToPopUp != null) {
      PopupUtil.showComponentAsPopup(componentToPopUp, source, point);
      event.consume();
    }
  }

  private Object getCellContextForPosition(GraphBase graph, Point pos) {

    return graph.getSelectableCellAt(Object.class, pos);
  }

  /**
   * get the position (coordinates) in the viewport coordinates such that the component is shown at
   * the side of associated cells
   */
  private Point getPopupPositionForCellContext(
      GraphBase graph, Object cell, Component componentToPopUp) {

    if (componentToPopUp == null) {
      return null;
    }
    return getPopupPositionInOwnerCoords(
        new Rectangle(graph.getSize()),
        graph.getCellBoundsInViewCoords(cell),
        componentToPopUp);
  }

  /**
   * The graph rectangle comes from getSize() and so always starts at 0,0. The popup goes right of
   * the cell, or left of it if it would pass the graph's right edge. Example: cell x 200..260,
   * popup width 100, graph width 320: 265 + 100 = 365 > 320, so x = 200 - 5 - 100 = 95.
   */
  private Point getPopupPositionInOwnerCoords(
      Rectangle graphBoundsInScreenCoords,
      Rectangle cellBoundsInScreenCoords,
      Component componentToPopUp) {

    Dimension preferredSize = componentToPopUp.getPreferredSize();

    // x
    int x = (int) cellBoundsInScreenCoords.getMaxX() + HORIZONTAL_SPACE;

    // check x, if popup located at right of the cell is fully shown on the diagram screen
    if (x + preferredSize.width > graphBoundsInScreenCoords.getMaxX()) {
      x = (int) cellBoundsInScreenCoords.getMinX() - HORIZONTAL_SPACE - preferredSize.width;
    }

    // y
    int y = (int) cellBoundsInScreenCoords.getMinY();

    // keep the popup vertically within the diagram screen
    if (y < graphBoundsInScreenCoords.getMinY() + VERTICAL_SPACE) {
      y = (int) graphBoundsInScreenCoords.getMinY() + VERTICAL_SPACE;
    } else if ((y + preferredSize.height + VERTICAL_SPACE) > graphBoundsInScreenCoords.getMaxY()) {
      y = (int) graphBoundsInScreenCoords.getMaxY() - preferredSize.height - VERTICAL_SPACE;
    }

    return new Point(x, y);
  }

  @Override
  public void mouseReleased(MouseEvent event) {

    // Every release reaching this handler is consumed, whatever the button.
    event.consume();
  }
}
