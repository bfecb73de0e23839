package com.talvaria.mes.clientfw.grapheditor.ifc.view;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.RepaintManager;
import javax.swing.Scrollable;
import javax.swing.ViewportLayout;

/**
 * The viewport on a possibly infinite screen. It's the viewport for an implementation of {@link IViewOnInfiniteScreen}
 * that doesn't use 'traditional' coordinates for the view coordinates. The coordinates (0, 0) in the <i>view
 * coordinates</i> may be different from (0, 0) in the <i>absolute screen coordinates</i>. In contrast to the
 * {@link JViewport} -- where the view coordinates are aligned with absolute screen coordinates -- this implementation
 * allows to present an view with coordinates in all four quadrants; the coordinates of the logical origin only depend
 * on the view.
 * 
 * 
 * @see UnconstrainedViewport
 */
public class ViewportOnInfiniteScreen extends JViewport {

	/** Generated serial-version UID */
	private static final long serialVersionUID = -1562626512132914279L;

	/**
	 * The static layout manager used for all instances of this class.
	 */
	private static final LayoutManager SHARED_LAYOUT_MANAGER = new ViewportLayoutForInfiniteScreen();

	/**
	 * Custom layout for this class.
	 */
	private static class ViewportLayoutForInfiniteScreen extends ViewportLayout {
		private static final long serialVersionUID = 4087602819320806596L;

		@Override
		@SuppressFBWarnings(value = "BC_UNCONFIRMED_CAST", justification = "parent must be viewport")
		public void layoutContainer(final Container parent) {
			// The cast holds because this layout is only installed by createLayoutManager below.
			// The instance is shared, so it keeps no state.
			final JViewport vp = (JViewport) parent;
			final Component view = vp.getView();
			final Scrollable scrollableView;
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
				if (scrollableView.getScrollableTracksViewportWidth()) {
					viewSize.width = vpSize.width;
				}
				if (scrollableView.getScrollableTracksViewportHeight()) {
					viewSize.height = vpSize.height;
				}
			}
			if (scrollableView == null) {
				final Point vpViewPoint = vp.getViewPosition();
				if ((vpViewPoint.x == 0) && (vpSize.width > viewPrefSize.width)) {
					viewSize.width = vpSize.width;
				}
				if (vpViewPoint.y == 0 && (vpSize.height > viewPrefSize.height)) {
					viewSize.height = vpSize.height;
				}
			}
			// The size is computed as in the unconstrained layout, but the view is then pinned at
			// (0,0). Scrolling only changes the view's translation.
			vp.setViewSize(viewSize);

			// the view component always stays at the origin of the viewport
			view.setLocation(0, 0);
		}
	}

	/**
	 * A view on an infinite screen. The logical viewport's origin <i>may be different from (0, 0)</i> in the
	 * <i>absolute screen coordinates</i>. It allows to present an view with coordinates in all four quadrants; the
	 * coordinates of the logical origin only depend on the view.
	 */
	public interface IViewOnInfiniteScreen {

		/**
		 * Sets the translation from the abs. screen coordinates to the viewport's coordinates.
		 * 
		 * @param xViewport
		 *            x-translation of abs. screen coordinates by x coordinate of viewport
		 * @param yViewport
		 *            y-translation of abs. screen coordinates by y coordinate of viewport
		 */
		public void setTranslationAbsScreenCoordsToViewCoords(int xViewport, int yViewport);

		/**
		 * Sets the bounds of the paint area in viewport's coordinates. The paint area will have to be drawn on this
		 * viewport; outside this area nothing will be drawn.
		 * 
		 * @param paintAreaInViewCoords
		 *            an area in view coordinates to draw the view; outside this area nothing is painted (null is used to
		 *            reset this property and forces to paint an infinite area)
		 */
		public void setPaintAreaBoundsInViewCoords(Rectangle paintAreaInViewCoords);
	}

	/** The current viewport coordinates */
	private Point viewportPosition = new Point(0, 0);

	/**
	 * Creates a new viewport.
	 */
	public ViewportOnInfiniteScreen() {
		super();
		// The view component is never moved, so blitting has nothing to copy. Every scroll
		// repaints the whole visible area instead.
		setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
	}

	@Override
	public void setView(final Component view) {
		// Only IViewOnInfiniteScreen views are accepted; null is allowed to remove the view.
		if (view != null && !(view instanceof IViewOnInfiniteScreen)) {
			throw new IllegalArgumentException("view must implement IViewOnInfiniteScreen");
		}

		// reset the translation of the current view property at IViewOnInfiniteScreen
		if (getView() != null) {
			// The outgoing view is reset to zero translation and an unbounded paint area, so it
			// keeps nothing of this viewport.
			final IViewOnInfiniteScreen currentView = (IViewOnInfiniteScreen) getView();
			currentView.setTranslationAbsScreenCoordsToViewCoords(0, 0);
			currentView.setPaintAreaBoundsInViewCoords(null);
		}

		// The translation and paint area are pushed only after super.setView, because they go to
		// getView(), which must already return the new view.
		super.setView(view);

		// update the translation of abs. screen coordinates to view's coordinate system at
		// IViewOnInfiniteScreen
		updateViewportPositionInView();

		updatePaintAreaInView();
	}

	/**
	 * Sets the viewport position and passes it on to the view.
	 */
	@Override
	public void setViewPosition(final Point positionToSet) {
		final Point oldPos = getViewPosition();
		// A copy is stored, so later changes to the caller's Point do not move the viewport.
		// super.setViewPosition is never called, so the view component stays in place.
		viewportPosition = (Point) positionToSet.clone();

		// update the position in the implementing view of type IViewOnInfiniteScreen
		updateViewportPositionInView();

		// The translation is pushed on every call, but repaint and change listeners fire only when
		// the position really changed.
		if (!oldPos.equals(positionToSet)) {
			repaint();
			fireStateChanged();
		}
	}

	/**
	 * Updates the viewport position in the view in case the view and the viewport position are available.
	 */
	protected void updateViewportPositionInView() {
		final IViewOnInfiniteScreen view = (IViewOnInfiniteScreen) getView();
		if (view != null) {
			// The translation is the negated position. A position of (100, -50) gives (-100, 50).
			view.setTranslationAbsScreenCoordsToViewCoords(-viewportPosition.x, -viewportPosition.y);
		}
	}

	/**
	 * Gets a copy of the view position of this view.
	 * 
	 * @return the logical translation of abs. screen coords. to viewport's coordinates
	 */
	@Override
	public Point getViewPosition() {
		// A copy is returned, so callers cannot change the position through it.
		return (Point) this.viewportPosition.clone();
	}

	/**
	 * Ensures that the given rectangle (if possible) into the viewport, but none of the parent rectangles are affected.
	 * 
	 * @param contentRect
	 *            the content rect in the view's coordinate system (not null)
	 */
	@Override
	public void scrollRectToVisible(final Rectangle contentRect) {
		final Component view = getView();
		if (view == null) {
			return;
		} else if (!view.isValid()) {
			validateView();
		}

		final int dx;
		final int dy;
		// contentRect is in view coordinates. Subtracting the position makes it relative to the
		// visible area. For example, x 250 at position 200 gives 50.
		final int adjustmentX = positionAdjustment(getWidth(), contentRect.width, contentRect.x - viewportPosition.x);
		final int adjustmentY = positionAdjustment(getHeight(), contentRect.height, contentRect.y - viewportPosition.y);
		if (adjustmentX != 0 || adjustmentY != 0) {

			final Point p = getViewPosition();
			p.x -= adjustmentX;
			p.y -= adjustmentY;
			setViewPosition(p);

			scrollUnderway = false;
		}
	}

	/**
	 * Auxiliary method for {@link #scrollRectToVisible(Rectangle)}. Determines the x,y translation needed to get child
	 * 
	 * @param parentWidth
	 *            the width of the parent
	 * @param childWidth
	 *            width of child
	 * @param childAt
	 *            relative (!) x,y location of child in parents coordinate system
	 * 
	 * @return 0 if already visible. Positive change (how far to left/top edge of child is from parent) or negative
	 *         change (how far right/bottom edge of child is from the parent) indicating amount of translation necessary
	 */
	protected int positionAdjustment(final int parentWidth, final int childWidth, final int childAt) {
		// Fully inside or fully covering needs no move; otherwise the near edge is aligned. For
		// example, parent 100 with a child 30 wide at 80 gives -10.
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
	 * Validates the view as specified in {@link #scrollRectToVisible(Rectangle)}. The method is like
	 * {@link JComponent#validate()}, but it will work even if the component is hidden.
	 */
	protected void validateView() {
		validateView(this);
	}

	/**
	 * Validates the view. The method is like {@link JComponent#validate()}, but it will work even if the component is
	 * hidden.
	 * 
	 * @param viewport
	 *            the viewport (not null)
	 */
	static void validateView(final JViewport viewport) {
		Component validationRoot = null;
		// Walks up to the nearest validate root. It gives up inside a CellRendererPane or below an
		// undisplayable ancestor.
		for (Component c = viewport; c != null; c = c.getParent()) {
			if (c instanceof CellRendererPane) {
				return;
			}
			if (!c.isDisplayable()) {
				return;
			}
			if ((c instanceof JComponent) && ((JComponent) c).isValidateRoot()) {
				// we've found the validation root
				validationRoot = c;
				break;
			}
		}

		// no validation root found, nothing to validate
		if (validationRoot == null) {
			return;
		}

		Container rootAncestor = null;
		// Validation goes ahead only if every ancestor up to a Window or Applet is displayable.
		for (Component c = validationRoot; c != null; c = c.getParent()) {
			if (!c.isDisplayable()) {
				return;
			}
			if ((c instanceof Window) || (c instanceof Applet)) {
				rootAncestor = (Container) c;
				break;
			}
		}

		if (rootAncestor == null) {
			return;
		}

		// Validates right away, even while the component is hidden.
		validationRoot.validate();

		// The root was just validated, so it is taken off the repaint manager's pending list and
		// not validated again. The cast holds because the root was found as a JComponent.
		final RepaintManager rescueRm = RepaintManager.currentManager(viewport);
		if (rescueRm != null) {
			rescueRm.removeInvalidComponent((JComponent) validationRoot);
		}
	}

	/**
	 * Called after the component's bounds have properly been set.
	 * 
	 * This method has been overridden to update the view's paint area when the viewport's size changes.
	 */
	@Override
	public void reshape(int x, int y, int w, int h) {
		// The old size is captured before super.reshape, so a resize can be detected.
		int oldWidth = getWidth();
		int oldHeight = getHeight();
		super.reshape(x, y, w, h);
		// update view's paint area property
		if (w != oldWidth || h != oldHeight) {
			// Only a size change alters the paint area; a pure move does not.
			updatePaintAreaInView();
		}
	}

	/**
	 * Updates the paint area in the view in case the view and the paint area is available.
	 */
	protected void updatePaintAreaInView() {
		// The paint area is the extent at (0,0), e.g. (0,0,800,600) for an 800x600 viewport. The
		// view stays at the origin and scrolling is handled by the translation.
		final IViewOnInfiniteScreen view = (IViewOnInfiniteScreen) getView();
		if (view != null) {
			// set the view's paint area bounds
			view.setPaintAreaBoundsInViewCoords(new Rectangle(getExtentSize()));
		}
	}

	@Override
	protected LayoutManager createLayoutManager() {
		// Every instance gets the same stateless layout.
		return SHARED_LAYOUT_MANAGER;
	}
}
