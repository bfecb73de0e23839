package com.talvaria.mes.apps.ebr.ifc.phase.ui;

import javax.swing.JComponent;

/**
 * Helper class for TAB order handling for Swing components.
 * <p>
 * JComponent objects can be assigned a tab index position. Therefore, SwingTouchFocusTraversalPolicy TAB order handling
 * can be supported
 */
public class PhaseSwingTabOrderSupport {

	/**
	 * the name of the client property with which we store the tab order information on a component
	 */
	public static final String PROPERTY_SWING_TAB_ORDER = "SwingTabOrder";

	/**
	 * Gets the tab index.
	 *
	 * @param component
	 *            the swing component.
	 * @return the registered tab index or null if none registered.
	 */
	public static Integer getTabIndex(final JComponent component) {
		// Returns null when no index was stored. The value must be an Integer, or the cast fails.
		return (Integer) (component.getClientProperty(PROPERTY_SWING_TAB_ORDER));
	}

	/**
	 * Sets the tab order index of a swing component.
	 *
	 * @param component
	 *            The swing component.
	 * @param tabIndex
	 *            the tab index
	 */
	public static void setTabIndex(final JComponent component, final int tabIndex) {
		// The index is stored as a client property on the component itself.
		component.putClientProperty(PROPERTY_SWING_TAB_ORDER, Integer.valueOf(tabIndex));
	}

}
