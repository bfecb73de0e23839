/*
 * Routes each mouse gesture to one owning handler from an ordered, changeable list. A press is
 * first offered through previewMousePressedEvent, where the first handler in list order that
 * claims it becomes the owner. If none claims it, mousePressed offers the press to each handler in
 * turn until one consumes it. Drags go only to the owner. mouseReleased ends the gesture, and the
 * owner and cursor saved at press time carry the gesture state from press to release.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;
import com.talvaria.mes.commons.base.ifc.utility.IterationUtility;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

/**
 * Dispatches marquee events to a list of marquee handlers. Mouse moves and painting are delivered
 * in reverse order so that the "topmost" handler paints its stuff last.
 */
public class CompoundMarqueeHandler implements IMarqueeHandler {

  /**
   * Copy-on-write lets handlers be added or removed while a dispatch loop runs, because each loop
   * iterates over a snapshot.
   */
  private List<IMarqueeHandler> handlers = new CopyOnWriteArrayList<>();

  /**
   * Owner of the running gesture, or null if no handler claimed the press; cleared on every
   * release.
   */
  private IMarqueeHandler currentHandler;

  /**
   * Cursor captured at press and put back on release, so cursors a handler sets during the gesture
   * do not outlive it.
   */
  private Cursor cursorBeforeGesture;

  public CompoundMarqueeHandler() {

    //empty
  }

  public CompoundMarqueeHandler(Collection<IMarqueeHandler> marqueeHandlers) {

    this();
    this.handlers.addAll(marqueeHandlers);
  }

  public void addMarqueeHandler(IMarqueeHandler marqueeHandler) {
    handlers.add(marqueeHandler);
  }

  public void removeMarqueeHandler(IMarqueeHandler marqueeHandler) {
    handlers.remove(marqueeHandler);
  }

  @Override
  public boolean previewMousePressedEvent(MouseEvent event) {

    // Reset first so a press nobody claims cannot inherit the owner of an earlier gesture.
    currentHandler = null;
    for (IMarqueeHandler handler : handlers) {
      if (handler.previewMousePressedEvent(event)) {
        currentHandler = handler;
        break;
      }
    }
    return currentHandler != null;
  }

  @Override
  public void mousePressed(MouseEvent event) {

    cursorBeforeGesture = BasicMarqueeHandler.getGraphForEvent(event).getCursor();
    // Fallback when preview chose no owner: the first handler that consumes the press owns the
    // gesture, and later handlers never see it.
    if (currentHandler == null) {
      for (IMarqueeHandler handler : handlers) {
        handler.mousePressed(event);
        if (event.isConsumed()) {
          currentHandler = handler;
          break;
        }
      }
    } else {
      currentHandler.mousePressed(event);
    }
  }

  @Override
  public void mouseDragged(MouseEvent event) {

    // Drags with no owner are dropped.
    if (currentHandler != null) {
      currentHandler.mouseDragged(event);
    }
  }

  @Override
  public void mouseReleased(MouseEvent event) {

    // The finally block clears the owner and restores the cursor even if the owner's release
    // handling throws.
    try {
      if (currentHandler != null) {
        currentHandler.mouseReleased(event);
      }
    } finally {
      currentHandler = null;
      if (event != null) {
        BasicMarqueeHandler.getGraphForEvent(event).setCursor(cursorBeforeGesture);
      }
      cursorBeforeGesture = null;
    }
  }

  @Override
  public void mouseMoved(MouseEvent event) {

    for (IMarqueeHandler handler : IterationUtility.reverseIterable(handlers)) {
      handler.mouseMoved(event);
    }
  }

  @Override
  public void paint(JGraph graph, Graphics g) {

    for (IMarqueeHandler handler : IterationUtility.reverseIterable(handlers)) {
      handler.paint(graph, g);
    }
  }
}
