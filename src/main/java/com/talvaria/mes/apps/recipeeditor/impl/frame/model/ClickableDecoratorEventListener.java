/*
 * Routes mouse events on graph decorators to renderers that support clicks. A pressed first button
 * fires the click, and mouse movement switches between the hover and default cursor. Events
 * already consumed are skipped. Each handled event is consumed so that later listeners leave it
 * alone. A decorator whose renderer does not support clicks is logged as an error and ignored.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.impl.view.decorator.IClickableDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.DecoratorMouseEvent;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecorator;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorEventListener;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.GraphEditorCursors;

import java.awt.event.MouseEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Observes {@link DecoratorMouseEvent}s. Calls {@link IClickableDecoratorRenderer#decoratorClicked(DecoratorMouseEvent)}
 * when a {@link MouseEvent#MOUSE_PRESSED} with the first button was detected.
 * 
 */
class ClickableDecoratorEventListener implements IDecoratorEventListener {

	private static final Log LOGGER = LogFactory.getLog(ClickableDecoratorEventListener.class);

	public void observeDecoratorMouseEvent(DecoratorMouseEvent mouseEvent) {
		// An earlier listener has already handled this event, so acting on it again would cause a
		// second click or cursor change.
		if(mouseEvent.isConsumed()) {
			return;
		}

		IDecorator decorator = mouseEvent.getDecorator();
		IDecoratorRenderer renderer = decorator.getRenderer();

		// The error suggests a decorator id shared with a renderer of another kind. Returning here
		// avoids the cast below failing.
		if(renderer instanceof IClickableDecoratorRenderer == false) {
			LOGGER.error("decorator " + decorator + " is no clickable decorator renderer, duplicate id?");
			return;
		}

		handleMouseEvents(mouseEvent, (IClickableDecoratorRenderer) renderer);
	}

	/**
	 * Dispatches the event based on mouseEvent.getID: pressed events trigger a click, moved events update the cursor.
	 * 
	 * @param mouseEvent
	 * @param clickableDecoratorRenderer
	 */
	private void handleMouseEvents(final DecoratorMouseEvent mouseEvent,
	        final IClickableDecoratorRenderer clickableDecoratorRenderer) {
		LOGGER.debug("decorator: " + mouseEvent.getDecorator() + " / " + mouseEvent + " / "
		        + mouseEvent.getDecoratedCell());
		// Event ids other than pressed and moved, such as released or dragged, match no case and
		// are left unconsumed for other listeners.
		switch(mouseEvent.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				handleMousePressedEvent(mouseEvent, clickableDecoratorRenderer);
				break;
			case MouseEvent.MOUSE_MOVED:
				handleMouseMovedEvent(mouseEvent, clickableDecoratorRenderer);
				break;
		}
	}

	private void handleMouseMovedEvent(final DecoratorMouseEvent mouseEvent,
	        final IClickableDecoratorRenderer clickableDecoratorRenderer) {
		// The renderer decides whether the pointer is over a clickable spot, so the hover cursor
		// shows only where a click would take effect.
		if(clickableDecoratorRenderer.isDecoratorClickable(mouseEvent)) {
			GraphEditorCursors.setCursor(mouseEvent.getJGraph(), GraphEditorCursors.getHoverOverDecoratorCursor());
		} else {
			GraphEditorCursors.setCursor(mouseEvent.getJGraph(), GraphEditorCursors.getDefaultCursor());
		}
		mouseEvent.consume();
	}

	private void handleMousePressedEvent(final DecoratorMouseEvent mouseEvent,
	        final IClickableDecoratorRenderer clickableDecoratorRenderer) {

		// Presses of other buttons are neither handled nor consumed, so they stay available to
		// other listeners, such as a context menu.
		if(mouseEvent.getRawMouseEvent().getButton() != MouseEvent.BUTTON1)
			return;

		clickableDecoratorRenderer.decoratorClicked(mouseEvent);
		// The event is consumed only after the renderer has handled the click.
		mouseEvent.consume();
	}
}
