// Stand-in for org.jdesktop.jdic.browser.WebBrowser (JDIC, not served): plain, only the members the project calls.
package org.jdesktop.jdic.browser;

import java.awt.Canvas;

/**
 * An empty Canvas that shows no page, unlike JDIC's embedded browser.
 */
public class WebBrowser extends Canvas {
	private static final long serialVersionUID = 1L;
}
