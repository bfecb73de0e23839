package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.talvaria.mes.clientfw.commons.ifc.view.MouseTouchScrollingSupport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registers scroll panes, each with its own MouseTouchScrollingSupport. Every access to the list
 * is synchronized on the list itself, so registering, removing and scrolling from different
 * threads never interleave.
 */
public class ScrollSupport implements IScrollSupport {

	/**
	 * The Logger instance
	 */
	private static final Log LOGGER = LogFactory.getLog(ScrollSupport.class);

	/**
	 * This array contains the scroll support elements.
	 */
	private List<ScrollSupportElement> listOfScrollSupportElements = new ArrayList<ScrollSupportElement>();

	/**
	 * Unit increment of the vertical scroll bar of a created scroll pane.
	 */
	private static final int UNIT_INCREMENT = 5;

	@Override
	public void initializeScrolling(JScrollPane scrollPane) {
		synchronized (listOfScrollSupportElements) {
			// A pane that is already registered is ignored, so it never gets a second scrolling
			// support.
			if (getIndexScrollSupportElement(scrollPane) < 0) {
				listOfScrollSupportElements.add(new ScrollSupportElement(scrollPane));
			}
		}
	}

	@Override
	public void deinitializeScrolling(JScrollPane scrollPane) {
		synchronized (listOfScrollSupportElements) {
			int indexScrollSupportElement = getIndexScrollSupportElement(scrollPane);
			if (indexScrollSupportElement >= 0)  {
				// The element's support is deinitialized before the element is removed, because
				// the list holds the only reference to it here.
				listOfScrollSupportElements.get(indexScrollSupportElement).deinitialize();
				listOfScrollSupportElements.remove(indexScrollSupportElement);
			}
		}
	}

	/**
	 * Search the index of the given scrollPane in the list of scroll support elements
	 * @param inScrollPane A <code>JScrollPane</code> object
	 * @return The index of the scroll pane.
	 * The return value is -1 if the scroll pane is not in the list
	 */
	private int getIndexScrollSupportElement(JScrollPane inScrollPane) {
		// The index counts list positions, so the result can be passed straight to get and remove.
		// Callers hold the list lock while using it.
		int index = 0;
		for (ScrollSupportElement scrollSupportElement : listOfScrollSupportElements) {
			if (scrollSupportElement.getScrollPane().equals(inScrollPane)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	* Scrolls all scrollpanes up to 
	* 'current-viewable-section' times (blockIncrement)
	*/
	@Override
	public void pageUp() {
		scrollPage(true);
	}

	/**
	* Scrolls all scrollpanes down 'current-viewable-section' times 
	* (blockIncrement)
	*/
	@Override
	public void pageDown() {
		scrollPage(false);
	}

	/**
	* Scrolls down or up
	* @param up true if scrolling up
	*/
	private void scrollPage(boolean up) {
		int direction = (up ? -1 : 1);
		synchronized(listOfScrollSupportElements) {
			for(ScrollSupportElement scrollSupportElement : listOfScrollSupportElements) {
				JScrollBar scrollBar = scrollSupportElement.getScrollBar();
				// Hidden scroll bars are skipped.
				if(scrollBar.isVisible()) {
					// The scroll bar's model clamps the new value to its range. For example, at
					// value 200 with a block increment of 150, paging up gives 50, and a second
					// page up stops at the minimum.
					scrollBar.setValue(scrollBar.getValue() + direction * scrollBar.getBlockIncrement(direction));
				}
			}
		}
	}

	/** 
	 * Creates a scrollable area for the given control.
	 * For the creation a new <code>JScrollPane</code> is created. The
	 * parent child of the control is replaced with the new <code>JScrollPane</code>
	 * @param control A non null control for which a new <code>JScrollPane</code> is created.
	 * @return The new <code>JScrollPane</code>, or the existing one if the control's parent already is one
	 */
	public static JScrollPane createScrollSupport(final CControl control) {
		JComponent jComponent = control.getJComponent();
		Container parent = jComponent.getParent();
		// A control that is already wrapped keeps its pane and layout, so repeated calls return
		// the same pane.
		if (parent instanceof JScrollPane) {
			JScrollPane scrollPane = (JScrollPane)parent;
			return scrollPane;
		} else if ((parent.getComponentCount() == 1)
				&& (control.getDock() == 5)) {
		    // The control moves into the new pane's viewport, so it is taken out of its old parent
		    // first.
		    parent.remove(jComponent);
            JScrollPane scrollPane = new JScrollPane(
					jComponent,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.getVerticalScrollBar().setUnitIncrement(UNIT_INCREMENT);
            // The pane copies the control's size and preferred size, so the parent lays it out
            // with the same footprint the control had.
            scrollPane.setSize(jComponent.getSize());
            scrollPane.setPreferredSize(jComponent.getPreferredSize());
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            // Without a constraint, the pane goes into the BorderLayout center and fills the
            // parent. This is only sound because the parent has no other child.
            parent.setLayout(new BorderLayout());
            parent.add(scrollPane);
            parent.validate();
            return scrollPane;
		} else {
			// The parent must have this control as its only child and dock value 5, which the
			// message calls FILL. Otherwise the control is left in place and the call throws.
			final String errorMessage = "The parent of the control must not have more than one child (Was: "
				+ parent.getComponentCount() + ") and the control must be set to dock FILL(5) (Was: "
                + control.getDock() + ") because otherwise the layout constraints may be lost.";
			LOGGER.error(errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
	}
	
	/**
	 * Calculates the height of the container based on the last visible component.
	 * @param container The container for which the height is to be calculated.
	 * @return The calculated height
	 */
	public static int calculateHeight(final JComponent container) {
		int containerHeight = 0;
        for (int i = 0, componentCount = container.getComponentCount(); i < componentCount; ++i) {
        	// Children are walked from the last index backwards, and the bottom edge of the first
        	// visible one wins. For example, a child at y=120 with height 30 gives 150. With no
        	// children, or none visible, the result is 0.
        	Component component = container.getComponent(componentCount - i - 1);
        	if (component.isVisible()) {        	
            	containerHeight = component.getY() + component.getHeight();
            	break;
        	}
        }
        return containerHeight;
	}

	/**
	 * Sets the preferred height of the component to the calculated height
	 */
	public static void resizeComponentHeight(CComponent component) {
		JComponent jComponent = component.getJComponent();
		// The component is validated first, so the children's bounds reflect the current layout
		// before they are measured.
		jComponent.validate();
		int containerHeight = calculateHeight(jComponent);
		jComponent.setPreferredSize(new Dimension(
				jComponent.getWidth(),
				containerHeight));
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("resizeComponentHeight component(" + component + " returns: " + containerHeight);
		}
		// The component is revalidated so an enclosing pane picks up the new preferred height.
		jComponent.revalidate();
	}

	@Override
	public void scrollToTop() {
		synchronized (listOfScrollSupportElements) {
			for (ScrollSupportElement scrollSupportElement : listOfScrollSupportElements) {
				final JScrollBar scrollBar = scrollSupportElement.getScrollBar();
				if (scrollBar.isVisible()) {
					scrollBar.setValue(0);
				}
			}
		}
	}

/**
 * Small data class for storing all related elements.
 */
	static class ScrollSupportElement {

		private JScrollPane scrollPane;
		private MouseTouchScrollingSupport mouseScrollingSupport;

		/**
		 * Constructor
		 * @param inScrollPane A non null scroll pane.
		 */
		ScrollSupportElement(JScrollPane inScrollPane) {
			this.scrollPane = inScrollPane;
			this.mouseScrollingSupport = new MouseTouchScrollingSupport(scrollPane);
		}

		/**
		 * Deinitialize all elements managed by this class.
		 */
		public void deinitialize() {
			this.mouseScrollingSupport.deinitialize();
		}

		/**
		 * @return the scrollBar
		 */
		public JScrollBar getScrollBar() {
			return scrollPane.getVerticalScrollBar();
		}
		/**
		 * @return the scrollPane
		 */
		public JScrollPane getScrollPane() {
			return this.scrollPane;
		}
		/**
		 * @return the mouseScrollingSupport
		 */
		public MouseTouchScrollingSupport getMouseScrollingSupport() {
			return this.mouseScrollingSupport;
		}

	}
}
