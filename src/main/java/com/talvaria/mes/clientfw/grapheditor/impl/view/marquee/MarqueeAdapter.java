package com.talvaria.mes.clientfw.grapheditor.impl.view.marquee;

import com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee.IMarqueeHandler;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.List;

import org.jgraph.JGraph;
import org.jgraph.graph.BasicMarqueeHandler;

/**
 * A JGraph marquee handler that forwards all marquee events to a compound of
 * {@link IMarqueeHandler}s.
 */
public class MarqueeAdapter extends BasicMarqueeHandler {

  /**
   * Every JGraph marquee event goes through this one compound.
   */
  private final CompoundMarqueeHandler mouseGestureHandler;

  public MarqueeAdapter() {

    mouseGestureHandler = new CompoundMarqueeHandler();
  }

  /**
   * This constructor accepts already existing mouse gesture handlers as input parameter. This is
   * analogous to the method addMarqueeHandler, but it is more handy when you already have an
   * initial list of handlers.
   *
   * @param mouseGestureHandlers list of MarqueeHandler objects
   */
  public MarqueeAdapter(List<IMarqueeHandler> mouseGestureHandlers) {

    // The handlers are copied into the compound, so later changes to the passed list have no
    // effect.
    mouseGestureHandler = new CompoundMarqueeHandler(mouseGestureHandlers);
  }

  /**
   * Adds the specified MarqueeHandler to the already existing list.
   *
   * @param marqueeHandler the specified MarqueeHandler that should be added.
   */
  public void addMarqueeHandler(IMarqueeHandler marqueeHandler) {

    mouseGestureHandler.addMarqueeHandler(marqueeHandler);
  }

  /**
   * Removes the specified MarqueeHandler from the list.
   *
   * @param marqueeHandler the handler to be removed.
   */
  public void removeMarqueeHandler(IMarqueeHandler marqueeHandler) {

    mouseGestureHandler.removeMarqueeHandler(marqueeHandler);
  }

  /**
   * Determine whether the graphics marquee should be forced to start a-new.
   */
  @Override
  public boolean isForceMarqueeEvent(MouseEvent event) {

    // JGraph asks this on press; true hands the gesture to this marquee handler. It also picks the
    // compound's current handler, so it has to come before mousePressed.
    return mouseGestureHandler.previewMousePressedEvent(event);
  }

  @Override
  public void mousePressed(MouseEvent event) {

    // Super is not called, so BasicMarqueeHandler's own rubber-band selection never runs here.
    mouseGestureHandler.mousePressed(event);
  }

  @Override
  public void mouseDragged(MouseEvent event) {

    mouseGestureHandler.mouseDragged(event);
  }

  @Override
  public void mouseReleased(MouseEvent event) {

    mouseGestureHandler.mouseReleased(event);
  }

  @Override
  public void mouseMoved(MouseEvent event) {

    mouseGestureHandler.mouseMoved(event);
  }

  @Override
  public void paint(JGraph graph, Graphics g) {

    mouseGestureHandler.paint(graph, g);
  }
}
