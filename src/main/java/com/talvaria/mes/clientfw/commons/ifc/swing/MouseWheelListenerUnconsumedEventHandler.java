package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import javax.swing.SwingUtilities;

/**
 * A Swing MouseWheelListener that bubbles up unconsumed mouse wheel events to its container for
 * e.g. automatic scrolling up and down on parent component even if currently hovering over a child
 * component.
 */
public enum MouseWheelListenerUnconsumedEventHandler implements MouseWheelListener {
  INSTANCE;

  @Override
  public void mouseWheelMoved(final MouseWheelEvent e) {
    if (!e.isConsumed()) {
      Component source = (Component) e.getSource();
      Container container = source.getParent();
      if (container != null) {
        // The event is converted to the parent's coordinates, with the parent as its source, and
        // dispatched to the parent. A parent using this handler forwards it further while it stays
        // unconsumed.
        container.dispatchEvent(SwingUtilities.convertMouseEvent(source, e, container));
      }
    }
  }

  /**
   * Adds this unconsumed mouse wheel event handler to the given component.
   * 
   * @param component The component to add the handler to (must be non-null).
   */
  public static void addToComponent(final Component component) {
    // Removing first means repeated calls leave exactly one registration.
    component.removeMouseWheelListener(INSTANCE);
    component.addMouseWheelListener(INSTANCE);
  }
}
