package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Layout that allows a component to be displayed OVER another component. Intended to display a small component over a
 * larger component while taking the horizontal scrollbar in the larger component into account for vertical placement.
 * <p>
 * The positioning of the overlayComponent will change when the horizontal scrollbar appears & disappears.
 */
public class OverlayComponentLayout extends OverlayLayout {

	/** Serialization id */
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(OverlayComponentLayout.class);

	private final Component basicComponent;
	private final Component overlayComponent;

	/**
	 * Listener to update the UI when the scrollbar changes visibility (e.g. the horizontal scrollbar appears when the window
	 * is too small).
	 */
	@SuppressWarnings({ "serial", "squid:S1948" })
	private final transient ComponentListener scrollbarUIUpdateComponentListener = new ComponentListener() {

		/** {@inheritDoc} */
		@Override
		public void componentResized(final ComponentEvent e) {
			// nothing to do
		}

		/** {@inheritDoc} */
		@Override
		public void componentMoved(final ComponentEvent e) {
			// nothing to do
		}

		/** {@inheritDoc} */
		@Override
		public void componentShown(final ComponentEvent e) {
			// Showing or hiding either scrollbar changes the space the overlay must keep clear of,
			// so the container is laid out again.
			layoutContainer(getTarget());
		}

		/** {@inheritDoc} */
		@Override
		public void componentHidden(final ComponentEvent e) {
			layoutContainer(getTarget());
		}
	};

	/**
	 * Listener to update the UI when the viewport of the scrollPane is resized
	 */
	@SuppressWarnings({ "serial", "squid:S1948" })
	private final transient ComponentListener viewResizedComponentListener = new ComponentListener() {
		/** {@inheritDoc} */
		@Override
		public void componentResized(final ComponentEvent e) {
			// A resized view can make scrollbars appear or disappear, so the overlay position is
			// recomputed.
			layoutContainer(getTarget());
		}

		/** {@inheritDoc} */
		@Override
		public void componentMoved(final ComponentEvent e) {
			// nothing to do
		}

		/** {@inheritDoc} */
		@Override
		public void componentShown(final ComponentEvent e) {
			// nothing to do
		}

		/** {@inheritDoc} */
		@Override
		public void componentHidden(final ComponentEvent e) {
			// nothing to do
		}
	};

	/**
	 * This stays false while no single scroll pane is found. layoutContainer() then retries
	 * initialize() on every pass until one is found.
	 */
	private boolean initialized = false;

	/**
	 * Constructor
	 *
	 * @param target parent container
	 * @param basic component to display as scrollPane
	 * @param overlay component to display over the scrollPane
	 */
	public OverlayComponentLayout(final Container target, final Component basic, final Component overlay) {
		super(target);
		this.basicComponent = basic;
		this.overlayComponent = overlay;

		// add component listener on the view to overlay the overlayComponent always at the same position
		if (basicComponent instanceof Container) {
			// Listens to the current view, and also to scroll panes added or removed later as
			// direct children, so their views get the resize listener.
			addViewResizedListeners();
			((Container) basicComponent).addContainerListener(new ContainerListener() {
				/** {@inheritDoc} */
				@Override
				public void componentAdded(final ContainerEvent e) {
					final Component affectedComponent = getAffectedComponent(e);
					if (affectedComponent != null) {
						affectedComponent.addComponentListener(viewResizedComponentListener);
					}
				}

				/** {@inheritDoc} */
				@Override
				public void componentRemoved(final ContainerEvent e) {
					final Component affectedComponent = getAffectedComponent(e);
					if (affectedComponent != null) {
						affectedComponent.removeComponentListener(viewResizedComponentListener);
					}
				}

				/**
				 * The view is only of interest for the affected component
				 *
				 * @param e the container event
				 * @return the view of the added or removed scroll pane, or null
				 */
				private Component getAffectedComponent(final ContainerEvent e) {
					final Component affectedComponent = e.getChild();
					return OverlayComponentLayout.this.getAffectedComponent(affectedComponent);
				}
			});
		}

		// listen on changes of the basic component scrollBar to update the overlayComponent position
		initialize();

		// Add the components to the parent
		target.add(overlayComponent);
		target.add(basicComponent);
	}

	/**
	 * Adds the resize listener to the view of the basic component's scroll pane
	 */
	private void addViewResizedListeners() {
		// If no single scroll pane is found, null is passed on and the instanceof check there
		// yields null.
		final Component affectedComponent = getAffectedComponent(getBasicComponentScrollPane());
		if (affectedComponent != null) {
			affectedComponent.addComponentListener(viewResizedComponentListener);
		}
	}

	/**
	 * The view is only of interest for the affected component
	 *
	 * @param component the component to check
	 * @return the view if the component is a scroll pane, otherwise null
	 */
	private Component getAffectedComponent(final Component component) {
		if (component instanceof JScrollPane) {
			// This can be null while the viewport has no view. Callers check for that.
			return ((JScrollPane) component).getViewport().getView();
		}
		return null;
	}

	/**
	 * Add componentListeners to update the UI when the scrollbar change visibility
	 */
	private void initialize() {
		final JScrollPane scrollPane = getBasicComponentScrollPane();
		if (scrollPane != null) {
			// Both bars are needed because the vertical bar changes the overlay width and the
			// horizontal bar changes its y.
			scrollPane.getVerticalScrollBar().addComponentListener(scrollbarUIUpdateComponentListener);
			scrollPane.getHorizontalScrollBar().addComponentListener(scrollbarUIUpdateComponentListener);
			initialized = true;
		}
	}

	/**
	 * Get scrollPane from basicComponent
	 *
	 * @return the scrollpane or null if not found
	 */
	private JScrollPane getBasicComponentScrollPane() {
		final List<JScrollPane> scrollPanes = SwingUtilitiesEx.getDescendants(JScrollPane.class, basicComponent, true);
		final JScrollPane scrollPane;
		// Exactly one scroll pane is required. Zero or several descendants both count as not
		// found.
		if (scrollPanes.size() == 1) {
			scrollPane = scrollPanes.get(0);
		}
		else {
			// This runs on every layout pass, so the message repeats for as long as no single
			// scroll pane exists.
			LOGGER.info("No scroll pane for basicComponent found: " + basicComponent + ", " + scrollPanes);
			scrollPane = null;
		}
		return scrollPane;
	}

	/** {@inheritDoc} */
	@Override
	public void layoutContainer(final Container target) {
		if (!initialized) {
			initialize();
		}
		super.layoutContainer(target);

		// With no children there is no overlay to position.
		if (target.getComponentCount() == 0) {
			return;
		}

		// Add border to bounds
		final Rectangle targetBounds = overlayComponent.getBounds();
		final int overlayWidth = target.getWidth();
		int x = 1; // one px border
		int y = targetBounds.y;
		int height = targetBounds.height;
		// Worked example: a target 400 wide gives x=1 and width 398, leaving one pixel clear on
		// each side.
		int width = overlayWidth - 1 - 1;
		y--; // 1px
		final JScrollPane scrollPane = getBasicComponentScrollPane();
		if (scrollPane != null) {
			final JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
			if (scrollBar.isVisible()) {
				// Subtracts the bar width minus one. For example, a 17 px bar turns width 398 into
				// 382, overlapping the bar by one pixel.
				width -= scrollBar.getWidth() - 1;
			}
			final JScrollBar hScrollBar = scrollPane.getHorizontalScrollBar();
			if (hScrollBar.isVisible()) {
				// Moves the overlay up so the horizontal bar stays uncovered. With a 17 px bar, y
				// ends 18 px above its laid-out value.
				y -= hScrollBar.getHeight();
			}
		}
		overlayComponent.setBounds(x, y, width, height);
	}
}
