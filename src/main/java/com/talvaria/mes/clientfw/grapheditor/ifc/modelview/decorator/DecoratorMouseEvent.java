/*
 * Bundles a raw AWT mouse event with the decorator under the mouse, the graph and the decorated
 * cell, so listeners get the whole context in one object. ID and consumption are not stored here:
 * they delegate to the raw event. Consuming this event therefore marks the underlying AWT event,
 * and any code that checks the raw event afterwards sees it as consumed.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.IGraphBase;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import org.jgraph.JGraph;

/**
 * A mouse event on a decorator of a cell. Consuming it consumes the raw mouse event.
 */
public class DecoratorMouseEvent {

   /**
    * All four references are fixed at construction and are shared with the caller, not copied.
    */
   private final MouseEvent rawMouseEvent;
   private final IDecorator decorator;
   private final IGraphBase graph;
   private final Object decoratedCell;

   /**
    * Ctor.
    * @param theRawMouseEvent the mouse event on the graph
    * @param theDecorator the decorator under the mouse
    * @param theGraph the graph
    * @param theDecoratedCell the cell carrying the decorator
    */
   public DecoratorMouseEvent(final MouseEvent theRawMouseEvent, final IDecorator theDecorator, final IGraphBase theGraph,
      final Object theDecoratedCell) {
      this.rawMouseEvent = theRawMouseEvent;
      this.decorator = theDecorator;
      this.graph = theGraph;
      this.decoratedCell = theDecoratedCell;
   }

   /**
    * @return the mouse event on the graph
    */
   public MouseEvent getRawMouseEvent() {
      return this.rawMouseEvent;
   }

   /**
    * @return the decorator under the mouse
    */
   public IDecorator getDecorator() {
      return this.decorator;
   }

   /**
    * @return the graph
    */
   public IGraphBase getGraph() {
      return this.graph;
   }

   /**
    * @return the graph as JGraph
    */
   public JGraph getJGraph() {
      // Converts on each call through the graph; no JGraph reference is kept in the event.
      return this.graph.toJGraph();
   }

   /**
    * @return the cell carrying the decorator
    */
   public Object getDecoratedCell() {
      return this.decoratedCell;
   }

   /**
    * @return the mouse position relative to the decorator's origin, in model coordinates
    */
   public Point2D getRelativePosition() {
      // Computed on every call rather than stored: the raw event's point, in view coordinates,
      // goes to the graph together with the decorator and the cell, and the graph does the
      // conversion.
      return this.graph.fromViewToRelativeDecoratorCoords(this.rawMouseEvent.getPoint(), this.decorator, this.decoratedCell);
   }

   /**
    * @return the id of the raw mouse event, e.g. MouseEvent.MOUSE_PRESSED
    */
   public int getID() {
      return this.rawMouseEvent.getID();
   }

   /**
    * Consumes the raw mouse event.
    */
   public void consume() {
      // There is no separate consumed flag here, so consuming and isConsumed always agree with the
      // raw event.
      this.rawMouseEvent.consume();
   }

   /**
    * @return whether the raw mouse event is consumed
    */
   public boolean isConsumed() {
      return this.rawMouseEvent.isConsumed();
   }
}
