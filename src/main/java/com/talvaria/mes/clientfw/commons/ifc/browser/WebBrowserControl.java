package com.talvaria.mes.clientfw.commons.ifc.browser;

import com.datasweep.compatibility.ui.Panel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * FTPS Web Browser Control <br/>
 * <br/>
 * This control can be used as external web-based content in the Forms-Runtime.
 *
 */
public class WebBrowserControl extends Panel implements IWebBrowserControl {

	/**
	 * Unique ID for serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The wrapped concrete instance of the WebBrowser.
	 */
	protected IWebBrowser webBrowserPanel = null;

	/**
	 * Creates a new empty web browser control.
	 */
	public WebBrowserControl() {
		// A null URL leaves the browser empty; see WebBrowserPanel for how null is passed on.
		this(null);
	}

	/**
	 * Creates a new web browser control showing the specified URL.
	 *
	 * @param theURL
	 *                  the URL of the Web page.
	 */
	public WebBrowserControl(final String theURL) {

		this.webBrowserPanel = new WebBrowserPanel();

		// getJComponent must return a JPanel, else ClassCastException.
		final JPanel jComponent = (JPanel) getJComponent();
		jComponent.setLayout(new BorderLayout());
		// The cast requires WebBrowserPanel to stay a JPanel subclass.
		jComponent.add((JPanel) this.webBrowserPanel, BorderLayout.CENTER);

		this.webBrowserPanel.setURL(theURL);
	}

	/**
	 * Clears the current URL/Content of the browser.
	 */
	@Override
	public void clear() {

		this.setURL("");
	}

	@Override
	public void setURL(final String theURL) {
		this.webBrowserPanel.setURL(theURL);
	}

	/**
	 * Sets the content.
	 *
	 * @param htmlContent
	 *                    the html to show.
	 */
	public void setContent(final String htmlContent) {
		this.webBrowserPanel.setContent(htmlContent);
	}

	@Override
	public void dispose() {
		// Also the wrapped browser must be disposed.
        if (this.webBrowserPanel != null) {
            // Set to null after disposing, so a second dispose skips it; afterwards setURL,
            // setContent and getBrowserType throw NullPointerException.
            this.webBrowserPanel.dispose();
            this.webBrowserPanel = null;
        }

		super.dispose();
	}

	@Override
	public final String getBrowserType() {
		// Needs the wrapped panel, so valid only before dispose.
		return "(FTPS)BrowserControl (" + this.webBrowserPanel.getBrowserType() + ")";
	}

}
