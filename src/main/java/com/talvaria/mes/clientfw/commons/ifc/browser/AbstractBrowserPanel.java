package com.talvaria.mes.clientfw.commons.ifc.browser;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common functionality for the concrete implementations of a web browser component for the Form environment.
 */
public class AbstractBrowserPanel extends JPanel implements IWebBrowser, IDestructible {

	/**
	 * Unique ID for serialization.
	 */
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(AbstractBrowserPanel.class);

	/**
	 * The wrapped concrete instance of the WebBrowser.
	 */
	protected IWebBrowser webBrowser = null;
	/**
	 * Set by destruct so that path disposes only once; direct dispose() calls are not guarded by
	 * it.
	 */
	protected boolean wasDestroyed = false;
	/**
	 * Last URL handed to the browser; setting the same URL again does not reload the page.
	 */
	protected String oldURL = null;

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public void clear() {
		// Empty string, not null: setURL ignores null, while "" is passed on and clears the
		// browser.
		setURL("");
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public void setURL(final String theURL) {
		try {
			// first check if the url has changed before I set it again
			if (webBrowser != null && theURL != null) {
				// oldURL is updated only after the browser call returns, so a call that threw is
				// retried with the same URL next time.
				if (!theURL.equals(this.oldURL)) {
					webBrowser.setURL(theURL);
					this.oldURL = theURL;
				}
			}
		} catch (RuntimeException e) {
			// Runtime failures of the browser component are logged and not rethrown, so callers
			// never see them.
			LOGGER.error("Error while using the WebBrowser component", e);
		}
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public void setContent(final String htmlContent) {
		try {
			if (webBrowser != null) {
				webBrowser.setContent(htmlContent);
				this.oldURL = null;
			}
		} catch (RuntimeException e) {
			LOGGER.error("Error while using the WebBrowser component", e);
		}
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public void dispose() {
		try {
			if (webBrowser != null) {
				LOGGER.debug("Disposing FTPSBrowserPanel: " + this);
				webBrowser.dispose();
			}
		} catch (RuntimeException e) {
			LOGGER.error("Error while using the WebBrowser component", e);
		}
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final String getBrowserType() {
		// "n/a" when no browser component was created.
		String browserType = "n/a";
		try {
			if (webBrowser != null) {
				browserType = "(FTPS) WebBrowserPanel (" + webBrowser.getBrowserType() + ")";
			}
		} catch (RuntimeException e) {
			LOGGER.error("Error while using the WebBrowser component", e);
		}
		return browserType;
	}

	@Override
	public void destruct() {
		// Prevents a second dispose when destruct is called repeatedly.
		if (!this.wasDestroyed) {
			dispose(); // @todo Never call overrideable methods from destructors -> maybe better remove dispose() call
			this.wasDestroyed = true;
		}
		return;
	}

	public boolean wasDestructed() {
		return this.wasDestroyed;
	}
}
