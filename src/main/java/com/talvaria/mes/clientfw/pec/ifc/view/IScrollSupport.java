package com.talvaria.mes.clientfw.pec.ifc.view;

import javax.swing.JScrollPane;

/**
 * Implemented by forms supporting up/down-scrolling the content of a view port.
 */
public interface IScrollSupport {

	/** The key used to access the corresponding {@link Form} property */
	String FORM_PROPERTY_SCROLL_SUPPORT = "ScrollSupport";

	/**
	 * Initializes scrolling.
	 *
	 * @param viewport The viewport scrolled
	 */
	void initializeScrolling(JScrollPane viewport);
	
	/**
	 * Shuts down scrolling.
	 *
	 * @param viewport The viewport scrolled
	 */
	void deinitializeScrolling(JScrollPane viewport);

	/**
	 *	Scrolls the viewport one page "up".
	 */
	void pageUp();

	/**
	 * Scrolls the viewport one page "down".
	 */
	void pageDown();

	/**
	 * Scrolls the viewport to the top position.
	 */
	void scrollToTop();
}
