package com.talvaria.mes.clientfw.commons.ifc.browser;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Web browser panel that wraps the configured FTPC or FTPS web browser component.
 *
 */
public class WebBrowserPanel extends AbstractBrowserPanel {

	/**
	 * Unique ID for serialization.
	 */
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(WebBrowserPanel.class);

	/**
	 * Creates an empty web browser panel.
	 */
	public WebBrowserPanel() {
		this(null);
	}

	/**
	 * Creates a new web browser panel with a specified URL.
	 *
	 * @param theURL
	 *                  the URL to show
	 */
	public WebBrowserPanel(final String theURL) {
		super();
		// Any RuntimeException while creating the browser is logged; the panel still exists, and
		// with no browser the inherited methods do nothing.
		try {

			this.setLayout(new BorderLayout());

			// The browser type is fixed per panel at construction; the setting itself is cached.
			if (WebBrowserConfig.useFTPCWebBrowser().booleanValue()) {
				this.webBrowser = new FTPCWebBrowser();
			} else {
				this.webBrowser = new FTPSWebBrowser();
			}

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Using web browser: " + this.getBrowserType());
			}

			// Both implementations are Swing components, so the cast holds.
			this.add((JComponent) this.webBrowser, BorderLayout.CENTER);

			// Calls the implementation directly, bypassing the oldURL check: null reaches it, and
			// oldURL stays null, so a later setURL with the same URL loads it again.
			this.webBrowser.setURL(theURL);

		} catch (RuntimeException e) {
			LOGGER.error("Error while initializing the WebBrowser component", e);
		}
	}
}
