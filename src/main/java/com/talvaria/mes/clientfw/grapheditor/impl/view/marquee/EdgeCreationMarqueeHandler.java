/*
 * Lets the user draw a new edge by dragging from one port to another. A press is claimed only
 * without shift, on an editable graph, over a port the edge inserter accepts as a start. Drags
 * move a connector line whose end snaps to a fixed port or to the grid. The line is drawn either
 * in XOR mode or by repainting, with a component highlighting the port. Release clears the gesture
 * state and asks the inserter to connect start and end ports. The graph and inserter are re-read
 * from every event, while the fields carry the gesture from press to release.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Geom2DUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserter;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.IEdgeInserterProvider;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.Port;
import org.jgraph.graph.PortView;

/**
 * This class can be registered at the {@link MarqueeAdapter} class of the editor for manual
 * inserting of new edges by drawing them with the mouse between two ports.
 */
public class EdgeCreationMarqueeHandler implements IMarqueeHandler {

  private static final Color CONNECTOR_COLOR = Color.black;

  /**
   * Graph of the latest event, refreshed at the start of each event method before any check uses
   * it.
   */
  private JGraph graph;

  /**
   * Decides which ports may start or end an edge and performs the insertion.
   */
  private IEdgeInserter edgeInserter;

  /**
   * Screen position of the start port; null when no gesture runs, so drags are ignored.
   */
  private Point startPoint;

  /**
   * Last drawn end point, compared on each drag so the connector is redrawn only on change.
   */
  private Point currentPoint;

  /**
   * Non-null exactly while a gesture is in progress.
   */
  private PortView startPortView;

  /**
   * Port under the last drag point, or null; it becomes the edge target on release.
   */
  private PortView currentPortView;

  /**
   * Lazily created transparent bevelled panel placed over the current port in non-XOR mode.
   */
  private JComponent highlight;

  @Override
  public boolean previewMousePressedEvent(MouseEvent event) {

    extractGraphFromEvent(event);

    // Ignore presses with shift held down
    if (event.isShiftDown()) {
      return false;
    }

    return isEventOnTopOfAcceptableStartPortView(event);
  }

  private void extractGraphFromEvent(MouseEvent event) {

    // A null event keeps the previous graph and inserter.
    if (event != null) {
      this.graph = (JGraph) event.getSource();
      if (!(this.graph instanceof IEdgeInserterProvider)) {
        throw new IllegalStateException(
            "graph (source of event) must implement IEdgeInserterProvider");
      }
      this.edgeInserter = ((IEdgeInserterProvider) graph).getEdgeInserter();
    }
  }

  private boolean canInsertEdgesIntoGraph() {

    // Graphs that are not IGraphBase are treated as always editable.
    if (graph instanceof IGraphBase) {
      return ((IGraphBase) graph).isFullyEditable();
    } else {
      return true;
    }
  }

  private boolean isEventOnTopOfAcceptableStartPortView(MouseEvent event) {

    if (!canInsertEdgesIntoGraph()) {
      return false;
    }

    // The start lookup refuses to jump to a default port, so the press must hit a port view
    // itself.
    PortView pv = getStartPortViewAt(event.getPoint());
    return pv != null && edgeInserter.canStartNewEdgeConnection(pv.getCell());
  }

  private boolean isEventOnTopOfAcceptableEndPortView(MouseEvent event) {

    if (!canInsertEdgesIntoGraph()) {
      return false;
    }

    PortView endPortView = getEndPortViewAt(event.getPoint());
    return endPortView != null
        && this.startPortView != null
        && edgeInserter.canInsertNewEdgeConnection(startPortView.getCell(), endPortView.getCell());
  }

  // returns port view, do not jump to default port
  private PortView getStartPortViewAt(Point point) {

    if (!graph.isPortsVisible()) {
      return null;
    }
    // The graph's own setting is restored in finally, even if the lookup throws.
    boolean oldJumpToDefaultPort = graph.isJumpToDefaultPort();
    try {
      graph.setJumpToDefaultPort(false);
      return graph.getPortViewAt(point.getX(), point.getY());
    } finally {
      graph.setJumpToDefaultPort(oldJumpToDefaultPort);
    }
  }

  private PortView getEndPortViewAt(Point point) {

    // Unlike the start lookup, this keeps the graph's jump-to-default-port setting.
    return graph.getPortViewAt(point.getX(), point.getY());
  }

  @Override
  public void mousePressed(final MouseEvent event) {

    extractGraphFromEvent(event);

    startEdgeConnectorAt(event.getPoint());

    updateMouseCursor(event);
  }

  @Override
  public void mouseDragged(MouseEvent event) {

    extractGraphFromEvent(event);

    moveEdgeConnectorTo(event.getPoint());

    updateMouseCursor(event);
  }

  @Override
  public void mouseReleased(MouseEvent event) {

    extractGraphFromEvent(event);

    // The release is consumed only when an edge was inserted; otherwise a repaint erases the
    // connector left on screen.
    if (finishEdgeConnectorAndInsertNewEdge()) {
      event.consume();
    } else {
      graph.repaint();
    }
  }

  @Override
  public void mouseMoved(MouseEvent event) {

    if (event == null || event.isConsumed()) {
      return;
    }

    extractGraphFromEvent(event);

    if (isEventOnTopOfAcceptableStartPortView(event)) {
      GraphEditorCursors.setCursor(graph, GraphEditorCursors.getEdgeCreationValidStartCursor());
      // Consuming the move makes later handlers that skip consumed moves leave this cursor alone.
      event.consume();
    }
  }

  private void startEdgeConnectorAt(final Point start) {

    // A press that misses a port leaves startPortView null, so no gesture starts and the cursor
    // stays unchanged.
    this.startPortView = getStartPortViewAt(start);
    if (startPortView != null) {
      this.startPoint = Geom2DUtil.castToIntCoordinates(
          this.graph.toScreen(startPortView.getLocation()));
    }
  }

  private void updateMouseCursor(MouseEvent event) {

    if (!isInProgress()) {
      return;
    }

    boolean canInsert = false;
    PortView endPortView = getEndPortViewAt(event.getPoint());
    // This only means the pointer is over a port other than the start; whether the inserter
    // accepts it picks the valid or invalid cursor below.
    if (endPortView != null && !ObjectUtilsEx.isSame(endPortView, this.startPortView)) {
      canInsert = true;
    }

    if (canInsert) {
      if (isEventOnTopOfAcceptableEndPortView(event)) {
        GraphEditorCursors.setCursor(graph, GraphEditorCursors.getEdgeCreationValidEndCursor());
      } else {
        GraphEditorCursors.setCursor(graph, GraphEditorCursors.getEdgeCreationInvalidEndCursor());
      }
    } else {
      GraphEditorCursors.setCursor(graph, GraphEditorCursors.getEdgeCreationInProgressCursor());
    }
  }

  private boolean isInProgress() {

    return startPortView != null;
  }

  private void moveEdgeConnectorTo(Point moveTo) {

    if (startPoint == null) {
      return;
    }

    PortView endPortView = getEndPortViewAt(moveTo);
    Point point;
    // Only ports with an offset pin the line end; for floating ports or empty space it follows the
    // pointer snapped to the grid.
    if (endPortView != null && !isFloatingPort(endPortView)) {
      point = Geom2DUtil.castToIntCoordinates(graph.toScreen(endPortView.getLocation()));
    } else {
      point = Geom2DUtil.castToIntCoordinates(graph.snap(moveTo));
    }

    // Hiding runs before the fields change, so the old line is erased while its coordinates are
    // still known.
    if (!point.equals(currentPoint) || !ObjectUtilsEx.isSame(endPortView, currentPortView)) {
      hideEdgeConnector();
      currentPortView = endPortView;
      currentPoint = point;
      showEdgeConnector();
    }
  }

  private boolean isFloatingPort(CellView portView) {

    // A port without an offset attribute counts as floating and is highlighted by its parent
    // cell's bounds.
    return GraphConstants.getOffset(portView.getAllAttributes()) == null;
  }

  private boolean finishEdgeConnectorAndInsertNewEdge() {

    highlightPort(null);
    Port source = (Port) (this.startPortView != null
        ? this.startPortView.getCell() : null);
    Port target = (Port) (this.currentPortView != null
        ? this.currentPortView.getCell() : null);

    // State is cleared before insertion, so the gesture ends whatever the inserter does. For
    // example, releasing over empty space leaves target null and inserts nothing.
    this.startPortView = null;
    this.startPoint = null;
    this.currentPortView = null;
    this.currentPoint = null;

    boolean create = source != null && target != null && canInsertEdgesIntoGraph();

    // Do not connect a port with itself
    if (create && Objects.equals(source, target)) {
      create = false;
    }

    if (create) {
      create = edgeInserter.insertNewEdgeConnection(source, target);
    }
    return create;
  }

  private void showEdgeConnector() {

    // Show and hide swap the same two colors, and an XOR drawing repeated in place restores the
    // pixels, so hide erases what show drew.
    Graphics graphics = graph.getGraphics();
    paintEdgeConnector(graph.getBackground(), CONNECTOR_COLOR, graphics);
  }

  private void hideEdgeConnector() {

    Graphics graphics = graph.getGraphics();
    paintEdgeConnector(CONNECTOR_COLOR, graph.getBackground(), graphics);
  }

  /**
   * Paints the connector line and the highlighted port, either directly in XOR mode or by
   * repainting the affected area of the graph.
   */
  protected void paintEdgeConnector(Color foregroundCol, Color backgroundCol, Graphics g) {

    if (this.graph.isXorEnabled()) {
      g.setColor(foregroundCol);
      g.setXORMode(backgroundCol);
      paintEdgeConnectorLine(g);
      paintPort(g);
    } else {
      // Example: start (10,10) and current (40,25) give a dirty rectangle (10,10,30,15), grown to
      // (9,9,32,17). The repaint then calls paint, which draws the line.
      Rectangle dirty = new Rectangle((int) startPoint.getX(), (int) startPoint.getY(), 1, 1);
      if (currentPoint != null) {
        dirty.add(currentPoint);
      }
      dirty.grow(1, 1);
      this.graph.repaint(dirty);
      highlightPort(currentPortView);
    }
  }

  private void paintEdgeConnectorLine(Graphics g) {

    if (startPoint != null && currentPoint != null) {
      g.drawLine((int) startPoint.getX(), (int) startPoint.getY(), (int) currentPoint.getX(),
          (int) currentPoint.getY());
    }
  }

  private void paintPort(Graphics g) {

    if (currentPortView != null) {
      Rectangle r = getBoundsForHighlightedPortInViewCoords(currentPortView);
      g.drawRect(r.x, r.y, r.width, r.height);
    }
  }

  /**
   * returns the screen coords for highlighting of the port
   */
  private Rectangle getBoundsForHighlightedPortInViewCoords(CellView portView) {

    Rectangle2D parentBounds = isFloatingPort(portView)
        ? portView.getParentView().getBounds() : portView.getBounds();
    // Cloned so converting to screen coordinates leaves the view's own bounds untouched.
    Rectangle2D r = this.graph.toScreen((Rectangle2D) parentBounds.clone());
    // margin around the highlighted bounds
    int s = 3;
    // Example: port bounds (20,30,6,6) at scale 1 become (17,27,12,12) with the 3 pixel margin.
    return new Rectangle((int) (r.getX() - s), (int) (r.getY() - s),
        (int) (r.getWidth() + 2 * s), (int) (r.getHeight() + 2 * s));
  }

  @Override
  public void paint(JGraph theGraph, Graphics g) {

    // In XOR mode the line is drawn directly while dragging, so only repaints in non-XOR mode draw
    // it here.
    if (!theGraph.isXorEnabled()) {
      g.setColor(CONNECTOR_COLOR);
      paintEdgeConnectorLine(g);
    }
  }

  /**
   * @param portView if this parameter is not null, this component is shown at the bounds of this
   *     portview, if this parameter is null, the port component is removed from its parent (if
   *     available)
   */
  private void highlightPort(CellView portView) {

    createHighlightIfNecessary();

    if (portView != null) {
      highlight.setBounds(getBoundsForHighlightedPortInViewCoords(portView));
      // The panel is added once and then only moved on later calls.
      if (highlight.getParent() == null) {
        this.graph.add(highlight);
        highlight.setVisible(true);
      }
    } else if (highlight.getParent() != null) {
      highlight.setVisible(false);
      highlight.getParent().remove(highlight);
    }
  }

  /**
   * creates the high-light component, if necessary
   */
  private void createHighlightIfNecessary() {

    if (this.highlight == null) {
      this.highlight = new JPanel();
      this.highlight.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
      this.highlight.setVisible(false);
      this.highlight.setOpaque(false);
    }
  }
}
