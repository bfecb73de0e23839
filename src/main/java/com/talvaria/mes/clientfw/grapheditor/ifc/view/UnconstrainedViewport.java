package com.talvaria.mes.clientfw.grapheditor.ifc.view;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.ViewportLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The unconstrained viewport is a customised viewport that overrides several methods of the JViewport. Specifically it
 * overrides the setViewPosition and scrollRectToVisible methods from the viewport to avoid having to have a bounds on
 * the scrolling so that the user will be able to scroll without worrying about getting 'locked' into the region the
 * viewport allows scrolling into.
 * 
 */
public class UnconstrainedViewport extends JViewport {

	/** Logger */
	private static final Log LOGGER = LogFactory.getLog(UnconstrainedViewport.class);

	/** Generated serial-version UID */
	private static final long serialVersionUID = 6380355139028879240L;

	/**
	 * The static layout manager used for all instances of this class.
	 */
	private static final LayoutManager SHARED_LAYOUT_MANAGER = new UnconstrainedViewportLayout();

	/**
	 * Custom layout for this class.
	 */
	private static class UnconstrainedViewportLayout extends ViewportLayout {
		private static final long serialVersionUID = 4087602819320806596L;

		@Override
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "parent must be viewport")
		public void layoutContainer(final Container parent) {
			// The cast holds because this layout is only installed through createLayoutManager of
			// the viewport. The one instance is shared by all viewports, so it must keep no
			// per-viewport state.
			final JViewport vp = (JViewport) parent;
			final Component view = vp.getView();
			final Scrollable scrollableView;
			// Without a view there is nothing to size, and the previous view size stays.
			if (view == null) {
				return;
			}
			if (view instanceof Scrollable) {
				scrollableView = ((Scrollable) view);
			} else {
				scrollableView = null;
			}
			final Dimension viewPrefSize = view.getPreferredSize();
			final Dimension vpSize = vp.getSize();
			final Dimension viewSize = new Dimension(viewPrefSize);
			if (scrollableView != null) {
				// A Scrollable view that tracks the viewport width gets exactly that width. For
				// example, a 400-wide viewport sets the width to 400 whatever the preferred width
				// is.
				if (scrollableView.getScrollableTracksViewportWidth()) {
					viewSize.width = vpSize.width;
				}
				if (scrollableView.getScrollableTracksViewportHeight()) {
					viewSize.height = vpSize.height;
				}
			}
			// A plain view is stretched to fill the viewport only while scrolled to 0 on that
			// axis. For example, with a preferred width of 300 and a viewport of 500, the width is
			// 500 at x 0 but stays 300 at x 20.
			if (scrollableView == null) {
				final Point vpViewPoint = vp.getViewPosition();
				if ((vpViewPoint.x == 0) && (vpSize.width > viewPrefSize.width)) {
					viewSize.width = vpSize.width;
				}
				if (vpViewPoint.y == 0 && (vpSize.height > viewPrefSize.height)) {
					viewSize.height = vpSize.height;
				}
			}
			// Only the size is set here; the location is left to the view position.
			vp.setViewSize(viewSize);
		}
	}

	/**
	 * An inner class, not static, so it can set the cursor of the viewport that owns it.
	 */
	private class CursorChangeListener implements PropertyChangeListener {
		public static final String CURSOR_PROPERTY = "cursor";

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			if (CURSOR_PROPERTY.equals(evt.getPropertyName())) {
				final Cursor newValue = (Cursor) evt.getNewValue();
				// The viewport takes over the view's cursor, so the same cursor shows over the
				// stripes painted around the view.
				UnconstrainedViewport.this.setCursor(newValue);
			}
		}
	}

	/**
	 * Used by {@link UnconstrainedViewport} to paint the area around the view.
	 */
	public interface IAreaAroundViewPainter {
		/**
		 * Paints the area around the view.
		 * 
		 * @param graphics
		 *            graphics object to use for painting (i.e. translate() has been called so that the given component
		 *            located at (0,0))
		 * @param view
		 *            the view component
		 */
		public void paintAreaAroundView(Graphics graphics, Component view);
	}
	/** Used for {@link #paint(Graphics)} to paint the area around the view component inside this viewport */
	private IAreaAroundViewPainter areaAroundViewPainter;

	/**
	 * Listens to changes of the view's cursor property and uses them for the viewport itself.
	 */
	private CursorChangeListener cursorChangeListener = new CursorChangeListener();

	/**
	 * Sets up this viewport.
	 */
	public UnconstrainedViewport() {
		super();
		
		// Enabling these masks makes the process methods below run even when no mouse listener is
		// registered. They then forward every event to the view.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);

		// Backing-store mode is kept because this viewport scrolls by moving the view in the usual
		// way.
		setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
	}
	
	@Override
	public void setView(final Component view) {
		// The listener is removed from the old view first, so a replaced view no longer drives
		// this viewport's cursor.
		final Component oldView = getView();
		if (oldView != null) {
			oldView.removePropertyChangeListener("cursor", cursorChangeListener);
		}
		super.setView(view);
		if (view != null) {
			// to make sure the background between the view and the viewport
			// are equal!!
			setBackground(view.getBackground());
			view.addPropertyChangeListener("cursor", cursorChangeListener);
		}
	}

	/**
	 * Returns the painter used to paint areas around the view component.
	 * 
	 * @return the area around view painter
	 */
	public IAreaAroundViewPainter getAreaAroundViewPainter() {
		return areaAroundViewPainter;
	}

	/**
	 * Sets the painter used to paint areas around the view component.
	 * 
	 * @param areaAroundViewPainter
	 *            an area around view painter (may be null)
	 */
	public void setAreaAroundViewPainter(final IAreaAroundViewPainter areaAroundViewPainter) {
		this.areaAroundViewPainter = areaAroundViewPainter;
	}

	/**
	 * Sets the view position and repaints if it has changed.
	 */
	@Override
	public void setViewPosition(Point newPos) {
		// The old position is read before the super call, so a real change can be detected
		// afterwards.
		final Point oldPos = getViewPosition();
		super.setViewPosition(newPos);
		// Repaint only on an actual move, because the stripes around the view shift with the
		// position.
		if (!oldPos.equals(newPos)) {
			repaint();
		}
	}

	/**
	 * Ensures that the given rectangle (if possible) into the viewport, but none of the parent rectangles are affected.
	 */
	@Override
	public void scrollRectToVisible(final Rectangle contentRect) {
		final Component view = getView();
		if (view == null) {
			return;
		} else {
			// An invalid view is laid out first, so its size is current before the adjustment is
			// computed.
			if (!view.isValid()) {
				validateView();
			}
		}

		final int dx;
		final int dy;
		final int adjustmentX = positionAdjustment(getWidth(), contentRect.width, contentRect.x);
		final int adjustmentY = positionAdjustment(getHeight(), contentRect.height, contentRect.y);
		// The position is only moved when at least one axis needs it.
		if (adjustmentX != 0 || adjustmentY != 0) {

			final Point p = getViewPosition();
			// The adjustment is subtracted. An adjustment of +20 lowers the position's x by 20,
			// which moves the content 20 to the right.
			p.x -= adjustmentX;
			p.y -= adjustmentY;
			setViewPosition(p);

			// Clears the protected JViewport flag after this scroll, as the inherited
			// scrollRectToVisible does.
			scrollUnderway = false;
		}
	}

	/**
	 * Auxiliary method for scrollRectToVisible. Determines the x,y translation needed to get child
	 * 
	 * @param parentWidth
	 *            the width of the parent
	 * @param childWidth
	 *            width of child
	 * @param childAt
	 *            x,y location of child in parents coordinate system
	 * 
	 * @return 0 if already visible. Positive change (how far to left/top edge of child is from parent) or negative
	 *         change (how far right/bottom edge of child is from the parent) indicating amount of translation necessary
	 */
	private int positionAdjustment(final int parentWidth, final int childWidth, final int childAt) {
		// Fully inside (0..parentWidth) or fully covering it needs no move. Otherwise the near
		// edge is aligned. For example, parent 100 with a child 30 wide at 80 gives -10, and a
		// child at -20 gives 20.
		if (childAt >= 0 && (childWidth + childAt <= parentWidth)) {
			return 0;
		} else if (childAt <= 0 && (childWidth + childAt >= parentWidth)) {
			return 0;
		} else if (childAt > 0 && (childWidth <= parentWidth)) {
			return -childAt + parentWidth - childWidth;
		} else if (childAt >= 0 && childWidth >= parentWidth) {
			return -childAt;
		} else if (childAt <= 0 && childWidth <= parentWidth) {
			return -childAt;
		} else if (childAt < 0 && childWidth >= parentWidth) {
			return -childAt + parentWidth - childWidth;
		}
		return 0;
	}

	/**
	 * Ask the view to validate itself.
	 */
	private void validateView() {
		ViewportOnInfiniteScreen.validateView(this);
	}

	@Override
	public void paint(final Graphics g) {
		LOGGER.warn("paint " + g.getClipBounds());
		// The view is painted first, then the painter fills only the clip area the view does not
		// cover.
		super.paint(g);
		paintAreaAroundView(g);
	}

	/**
	 * Paints the area around the view component. This is the area that is visible in the viewport and not covered by the
	 * view.
	 * 
	 * @param g
	 *            Graphics object to use
	 */
	private void paintAreaAroundView(final Graphics g) {
		final Component view = getView();
		if (view == null || getAreaAroundViewPainter() == null) {
			return;
		}

		// Only areas inside the clip are painted. The left and right stripes span the full clip
		// height and the top and bottom ones the full clip width, so corners are painted twice.
		final Rectangle clip = g.getClipBounds();

		// paint left stripe, if any
		if (view.getX() > clip.x) {
			paintStripeAroundView(g, clip.x, clip.y, view.getX() - clip.x, clip.height);
		}

		// paint right stripe, if any
		int right = view.getX() + view.getWidth();
		int clipRight = clip.x + clip.width;
		if (right < clipRight) {
			paintStripeAroundView(g, right, clip.y, clipRight - right, clip.height);
		}

		// paint top stripe, if any
		if (view.getY() > clip.y) {
			paintStripeAroundView(g, clip.x, clip.y, clip.width, view.getY() - clip.y);
		}

		// paint bottom stripe, if any
		final int bottom = view.getY() + view.getHeight();
		final int clipBottom = clip.y + clip.height;
		if (bottom < clipBottom) {
			paintStripeAroundView(g, clip.x, bottom, clip.width, clipBottom - bottom);
		}
	}

	/**
	 * Paints one stripe around the view component. This is the area that is visible in the viewport but not covered by
	 * the view component.
	 * 
	 * @param g
	 *            Graphics object to use
	 * @param x
	 *            x-coordinate of the stripe
	 * @param y
	 *            y-coordinate of the stripe
	 * @param width
	 *            width of the stripe
	 * @param height
	 *            height of the stripe
	 */
	private void paintStripeAroundView(final Graphics g, final int x, final int y, final int width, final int height) {
		// A clipped copy keeps the painter inside the stripe. The copy is disposed even if the
		// painter throws.
		final Graphics copy = g.create(x, y, width, height);
		try {
			final Component view = getView();
			// Translates so the view's top-left corner is (0,0), as IAreaAroundViewPainter
			// promises. For example, a view at (50,20) and a stripe at (0,0) give a translation of
			// (50,20).
			copy.translate(view.getX() - x, view.getY() - y);
			getAreaAroundViewPainter().paintAreaAroundView(copy, view);
		} finally {
			copy.dispose();
		}
	}

	@Override
	protected void processMouseEvent(final MouseEvent e) {
		// super is not called, so the viewport's own mouse listeners never receive these events;
		// only the view does.
		retargetMouseEventToView(e);
	}

	@Override
	protected void processMouseMotionEvent(final MouseEvent e) {
		retargetMouseEventToView(e);
	}
	
	@Override
	protected void processMouseWheelEvent(final MouseWheelEvent e) {
		retargetMouseEventToView(e);		
	}

	/**
	 * Dispatches the given event to the view.
	 * 
	 * @param e
	 *            an event (absolute screen coordinates)
	 */
	private void retargetMouseEventToView(final MouseEvent e) {
		final Component view = getView();
		final int id = e.getID();
		// Enter and exit events are not forwarded.
		if (view == null || id == MouseEvent.MOUSE_ENTERED || id == MouseEvent.MOUSE_EXITED) {
			return;
		}
		final MouseEvent event;
		// Converts to the view's coordinates. An event at (120,40) with the view at (100,10)
		// becomes (20,30).
		final int x = e.getX() - view.getX();
		final int y = e.getY() - view.getY();
		
		// Wheel events are rebuilt as MouseWheelEvent, so scroll type, amount and rotation
		// survive.
		if(e instanceof MouseWheelEvent) {
			event = new MouseWheelEvent(view, id, e.getWhen(), e.getModifiersEx() | e.getModifiers(), x, y,
					e.getClickCount(), e.isPopupTrigger(), ((MouseWheelEvent) e).getScrollType(), ((MouseWheelEvent) e).getScrollAmount(), ((MouseWheelEvent) e).getWheelRotation());
		} else {
			event = new MouseEvent(view, id, e.getWhen(), e.getModifiersEx() | e.getModifiers(), x, y,
					e.getClickCount(), e.isPopupTrigger(), e.getButton());
		}
		
		// Delivered to the view synchronously, before this method returns.
		view.dispatchEvent(event);
	}

	/**
	 * Overridden {@link #createLayoutManager()} method from JViewport. This will return an instance of
	 * {@link UnconstrainedViewportLayout}.
	 */
	@Override
	protected LayoutManager createLayoutManager() {
		// Every instance gets the same stateless layout.
		return SHARED_LAYOUT_MANAGER;
	}
}
