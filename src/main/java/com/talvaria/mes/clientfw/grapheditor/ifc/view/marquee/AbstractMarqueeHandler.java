/*
 * Provides a marquee handler that ignores every event and paints nothing, so concrete handlers
 * override only the mouse phases and painting they need.
 */
package com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.jgraph.JGraph;

/**
 * A marquee handler that ignores every event; subclasses override the events they handle.
 */
public abstract class AbstractMarqueeHandler implements IMarqueeHandler {

	/** Does not claim the press: returns false. */
	@Override
	public boolean previewMousePressedEvent(MouseEvent event) {
		// Returning false declines every press; a subclass that handles presses overrides this
		// method as well as mousePressed.
		return false;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		// nothing to do
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		// nothing to do
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		// nothing to do
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		// nothing to do
	}

	@Override
	public void paint(JGraph g, Graphics graphics) {
		// nothing to paint
	}
}
