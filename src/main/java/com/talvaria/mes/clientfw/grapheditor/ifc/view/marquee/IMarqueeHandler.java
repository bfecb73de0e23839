package com.talvaria.mes.clientfw.grapheditor.ifc.view.marquee;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.jgraph.JGraph;

/**
 * Interface for handler that deal with marquee selection.
 *
 */


public interface IMarqueeHandler {

	/**
	 * Returns true if the given event is the initial start of a marquee selection, in which
	 * case the mousePressed implementation is expected to start the marquee selection, i.e. begin
	 * drawing the marquee feedback.
	 */
	public boolean previewMousePressedEvent(MouseEvent event);
	
	/**
	 * Called when the user presses the mouse button.
	 */
	public void mousePressed(MouseEvent event);
	
	/**
	 * Called when the user drags the mouse.
	 */
	public void mouseDragged(MouseEvent event);
	
	/**
	 * Called when the user releases the mouse button.
	 */
	public void mouseReleased(MouseEvent event);
	
	/**
	 * Called when the mouse moves over the JGraph's viewport
	 */
	public void mouseMoved(MouseEvent event);
	
	/**
	 * Paints the marquee selection feedback.
	 */
	public void paint(JGraph g, Graphics graphics);
}
