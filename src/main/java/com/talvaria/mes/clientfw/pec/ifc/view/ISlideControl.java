package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.ui.CControl;

/**
 * Abstraction interface of the slide control used to hide/show content.
 */
public interface ISlideControl {

	/** The duration of one frame of the slide animation */
	int FRAME_DURATION = 40;

	/**
	 * Shows the tab header specified by given id.
	 * @param id The requested sliding panels id
	 * @param hideIfShown if true and the requested panel is the one already shown, it is hidden instead
	 * @return <code>true</code> if the tab was executed, otherwise <code>false</code>
	 */
	boolean show(String id, boolean hideIfShown);

	/**
	 * Hides the sliding panel
	 * @param hideIfPinned if true, the panel is hidden even when pinned; otherwise only when not pinned
	 */
	void hide(boolean hideIfPinned);

	/**
	 * Hides the tab header specified by given id.
	 * @param id The requested sliding panels id
	 * @param hideIfPinned if true, the panel is hidden even when pinned; otherwise only when not pinned
	 */
	void hide(String id, boolean hideIfPinned);

	/**
	 * Returns the visible component
	 * @return the visible component
	 */
	CControl getVisibleComponent();

	/**
	 * is sliding result
	 * @return true if a panel is sliding atm.
	 */
	boolean isSliding();

	/**
	 * Toggles the pinned button and updates the tabs visibility to show/hide
	 * buttons and the corresponding panel.
	 */
	void togglePin();

	/**
	 * Updates the tabs sizes.
	 */
	void refreshSizes();

	/**
	 * Returns if the control is visible
	 * @return true if the control is visible
	 */
	boolean isVisible();
}
