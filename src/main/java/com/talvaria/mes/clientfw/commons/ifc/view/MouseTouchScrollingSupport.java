/*
 * Lets the user drag a scroll pane's content with the mouse or touch by listening to mouse and
 * motion events from the whole application rather than from the pane alone. A press inside the
 * pane records a start point in scroll-pane coordinates and shows a hand cursor. Each drag moves
 * the viewport by the cursor's offset from that point, clamped to the scroll range. A release
 * clears that state and restores the default cursor. The constructor registers the listener with
 * the toolkit, and it stays registered until deinitialize is called.
 */
package com.talvaria.mes.clientfw.commons.ifc.view;

import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holding pressed the mouse button and dragging up, down, left or right leads to scrolling up, down or horizontally.
 * Scrolling is limited by scroll pane range.
 * Works with mouse and touchscreen.
 */
public class MouseTouchScrollingSupport implements AWTEventListener {

	private static final Log LOGGER = LogFactory.getLog(MouseTouchScrollingSupport.class);
	/**
	 * Property name for component that has mouse listener.
	 * Internal use only.
	 */
	public static final String PROPERTY_NAME_HAS_MOUSE_LISTENER = "HasMouseListener";

	/**
	 * Button and motion masks together deliver the press, release and drag events; other mouse
	 * event kinds fall to the default branch.
	 */
	private static final long ALL_MOUSE_EVENT_MASK = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK;

	/**
	 * Holder class, so the configuration is read on the first access to the field, which is the
	 * first press, release or drag, and is then kept for the life of the class.
	 */
	private static class FieldHolder {
		private static final boolean CONFIG_STANDARD_SCROLLING_BEHAVIOR = getConfigStandardScrollingBehavior();

		private static boolean getConfigStandardScrollingBehavior() {
			return MESConfiguration.getMESConfiguration().getBoolean(
					"LibraryHolder/clientfw-commons.ifc.jar/StandardMouseTouchScrollingBehavior",
					true, //
					"Standard mouse touch scrolling behavior on phases is that while the mouse button or a touch gesture the content of the scroll pane is moved in the same direction as the cursor. This scrolling mode is marked up by a special cursor. "
							+
							"To enable scrollbars inside a phase panels set config key to false. "
							+
					"Then moving the inner scrollbar with mouse button moves the content of the area inside the inner scrollbar in the opposite direction.");
		}
	}

	private final JScrollPane scrollPane;
	private Point startingPoint = null;
	private boolean didScroll = false;
	private static final int SCROLL_DELTA = 1;

	public MouseTouchScrollingSupport(JScrollPane scrollPaneObj) {
		this.scrollPane = scrollPaneObj;

		// The toolkit listener sees events from every component, so the press handler has to check
		// that the event came from inside this pane.
		Toolkit.getDefaultToolkit().addAWTEventListener(this, ALL_MOUSE_EVENT_MASK);

		if (StringUtils.isEmpty(scrollPaneObj.getName())) {
			scrollPaneObj.setName("ScrollPanelWithMouseTouchScrollingSupport");
		}
		// Lets other code find this support object through the scroll pane's client properties.
		scrollPaneObj.putClientProperty(PROPERTY_NAME_HAS_MOUSE_LISTENER, this);
	}

	public void deinitialize() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
	}

	@Override
	public void eventDispatched(AWTEvent awtEvent) {

		MouseEvent event = (MouseEvent) awtEvent;

		// Events already consumed by a component are left alone, so a handled press does not also
		// start scrolling.
		if (event.isConsumed()) {
			return;
		}

		switch (event.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				if (skipStandardScrollingBehavior(event.getComponent())) {
					return;
				}
				handleMousePressed(event);
				break;
			case MouseEvent.MOUSE_RELEASED:
				if (skipStandardScrollingBehavior(event.getComponent())) {
					return;
				}
				handleMouseReleased(event);
				break;

			case MouseEvent.MOUSE_DRAGGED:
				if (skipStandardScrollingBehavior(event.getComponent())) {
					return;
				}
				handleMouseDragged(event);
				break;
			default:
				break;
		}
	}

	/**
	 * @return True if configured standard scrolling behavior shall not be handled but processed from elsewhere.
	 */
	private boolean skipStandardScrollingBehavior(Component component) {
		// With the default true setting, drags on scroll bars also move the content; only with
		// false are scroll bar events left to the scroll bar itself.
		if (FieldHolder.CONFIG_STANDARD_SCROLLING_BEHAVIOR) {
			return false;
		}
		if (component instanceof JComponent && component instanceof JScrollBar) {
			// All other scrolling events are from panels and shall work.
			return true;
		}
		return false;
	}

	private void handleMousePressed(final MouseEvent event) {
		if (!canScroll()) {
			return;
		}
		Component component = event.getComponent();
		// Scroll-pane coordinates do not move when the view scrolls, so later deltas measure the
		// cursor's travel and not the content's.
		if (SwingUtilities.isDescendingFrom(component, scrollPane)) {
			// Remember point to detect motion change
			startingPoint = SwingUtilities.convertPoint(component, event.getPoint(), scrollPane);
			didScroll = false;

			setHandCursor();
		}
	}

	private void handleMouseReleased(final MouseEvent event) {
		if (didScroll) {
			LOGGER.debug("Releasing mouse click although already scrolled: " + event);
		}

		// Releases are not filtered by component, so a release anywhere ends the drag, and later
		// drags are ignored while startingPoint is null.
		startingPoint = null;
		didScroll = false;

		setNormalCursor();
	}

	private void handleMouseDragged(final MouseEvent event) {

		if (startingPoint != null) {

			Point newPoint = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), scrollPane);
			// Start minus current point: dragging down 20 pixels gives deltaY -20, which lowers
			// the view position by 20, so the content follows the cursor.
			int deltaY = startingPoint.y - newPoint.y;
			int deltaX = startingPoint.x - newPoint.x;

			boolean shouldScroll = false;

			// With SCROLL_DELTA 1, any movement counts; an axis that cannot scroll gets a zero
			// delta.
			if (canScrollVertically() && Math.abs(deltaY) >= SCROLL_DELTA) {
				shouldScroll = true;
			} else {
				deltaY = 0;
			}

			if (canScrollHorizontally() && Math.abs(deltaX) >= SCROLL_DELTA) {
				shouldScroll = true;
			} else {
				deltaX = 0;
			}

			if (shouldScroll) {
				Point viewPosition = this.scrollPane.getViewport().getViewPosition();

				int oldY = viewPosition.y;
				int oldX = viewPosition.x;
				int newY = viewPosition.y + deltaY;
				int newX = viewPosition.x + deltaX;

				Dimension viewSize = this.scrollPane.getViewport().getViewSize();
				Rectangle viewRect = this.scrollPane.getViewport().getViewRect();
				// Example: view height 1000 and visible height 300 give maxScrollY 700, so
				// position 690 plus 20 is clamped to 700. If the view is smaller than the visible
				// area, the maximum is negative and the later max() yields 0.
				int maxScrollX = viewSize.width - viewRect.width;
				int maxScrollY = viewSize.height - viewRect.height;

				int newRestrictedX = newX;
				newRestrictedX = Math.min(newRestrictedX, maxScrollX); // Do not scroll behind visible area
				newRestrictedX = Math.max(newRestrictedX, 0); // Do not scroll behind left upmost

				int newRestrictedY = newY;
				newRestrictedY = Math.min(newRestrictedY, maxScrollY); // Do not scroll behind visible area
				newRestrictedY = Math.max(newRestrictedY, 0); // Do not scroll behind left upmost

				if (newRestrictedX != oldX || newRestrictedY != oldY) {
					viewPosition.y = newRestrictedY;
					viewPosition.x = newRestrictedX;
					this.scrollPane.getViewport().setViewPosition(viewPosition);

					// The start point only moves when the view moved. Past an edge it stays put,
					// so dragging back scrolls again only once the cursor passes the point where
					// movement last happened.
					startingPoint = newPoint;
					didScroll = true;
				}
			}

		}
	}

	private boolean canScrollVertically() {
		return canScroll(scrollPane.getVerticalScrollBar());
	}

	private boolean canScrollHorizontally() {
		return canScroll(scrollPane.getHorizontalScrollBar());
	}

	private boolean canScroll(final JScrollBar scrollBar) {
		return scrollBar != null && scrollBar.isVisible() && scrollBar.isEnabled();
	}

	private boolean canScroll() {
		return canScrollVertically() || canScrollHorizontally();
	}

	private void setNormalCursor() {
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void setHandCursor() {
		setCursor(GUIHelper.createHandCursor());
	}

	private void setCursor(Cursor cursor) {
		// The cursor is set on the frame from GUIHelper.getActiveFrame(), not on the pane, so it
		// shows wherever the pointer goes during the drag.
		GUIHelper.getActiveFrame().setCursor(cursor);
	}
}
