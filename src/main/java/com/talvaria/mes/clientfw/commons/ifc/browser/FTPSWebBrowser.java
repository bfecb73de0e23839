package com.talvaria.mes.clientfw.commons.ifc.browser;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The FTPS implementation of the web browser component, based on the
 * DJ Native Swing <code>JWebBrowser</code>.
 */
class FTPSWebBrowser extends JWebBrowser implements IWebBrowser {

	/**
	 * Unique ID for serialization.
	 */
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(FTPSWebBrowser.class);

	/**
	 * Uses a Singleton pattern approach to make sure, we only open the
	 * NativeInterface once.
	 */
	private static class NativeInterfaceHandler {
		/**
		 * The only instance of this singleton.
		 */
		private static NativeInterfaceHandler theInstance = new NativeInterfaceHandler();

		/**
		 * Here we count, how often .open() was called for a FTPSWebBrowser
		 * without a matching .close().
		 */
		private static int count = 0;

		/**
		 * Static initializer.
		 */
		static {
			// Initnializing NativeInterface prior to use
			LOGGER.debug("Initializing FTPSWebBrowser-NativeInterface.");
			// Runs once, when the handler class is first used, so before the first open.
			NativeInterface.initialize();
		}

		/**
		 * @return the only instance of this singleton.
		 */
		public static NativeInterfaceHandler getInstance() {
			return theInstance;
		}

		/**
		 * This method is an implementation wrapper of the NativeInterface.open()
		 * . Since we can get in a situation, where this method is called twice,
		 * we check the counter before calling.
		 */
		public synchronized void open() {

			// Opens again when the interface was closed elsewhere, even with a count above zero;
			// the count still grows by one on every call.
			if ((count == 0) || (!NativeInterface.isOpen())) {
				// if first time or not opened
				// Opening NativeInterface prior to use
				LOGGER.debug("Opening FTPSWebBrowser-NativeInterface: " + this);
				NativeInterface.open();
			} else {
				LOGGER.debug("(Opening FTPSWebBrowser-NativeInterface: "
						+ this
						+ ")");
			}
			count++;
		}

		/**
		 * This method is an implementation wrapper of the NativeInterface.close()
		 * . Since we can get in a situation, where this method is called twice,
		 * we check the counter before calling.
		 */
		public synchronized void close() {
			// Each close must pair with one open. E.g. two browsers opened, one closed: count is 1
			// and the interface stays open.
			count--;
			if ((count == 0) && (NativeInterface.isOpen())) {
				// only close if all open methods had been called before and
				// interface still opened
				LOGGER.debug("Closing FTPSWebBrowser-NativeInterface: " + this);
				NativeInterface.close();
			} else {
				LOGGER.debug("(Closing FTPSWebBrowser-NativeInterface: "
						+ this
						+ ")");
			}
		}

	}

	public FTPSWebBrowser() {
		super(destroyOnFinalization());

		// Runs after the super constructor; every instance raises the shared count by one, which
		// only its dispose lowers again.
		NativeInterfaceHandler.getInstance().open();

		// Adjusting some UI elements here.
		this.setMenuBarVisible(false);
		this.setLocationBarVisible(false);
		this.setButtonBarVisible(false);
		this.setStatusBarVisible(false);
	}

	/**
	 * Clears the current URL/Content of the browser.
	 */
	@Override
	public void clear() {

		// Empty string shows an empty HTML page instead of navigating.
		this.setURL("");
	}

	/**
	 * Displays a URL.<br/>
	 * An empty URL clears the browser content.
	 * 
	 * @param urlString
	 *                  the url to set.
	 */
	@Override
	public void setURL(final String urlString) {

		// This code has to be executed in EDT.
		if (!SwingUtilities.isEventDispatchThread()) {
			// Off the EDT the call is logged and deferred, so setURL returns before the page
			// changes.
			LOGGER.error("Client is not running in EDT. This might cause UI component issues");
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					setURLorNavigate(urlString);
				}
			});
		} else {
			setURLorNavigate(urlString);
		}
	}

	/**
	 * null and "" both clear the content; any other text is navigated to.
	 */
	private void setURLorNavigate(final String urlString) {
		if (StringUtils.isEmpty(urlString)) {
			this.setHTMLContent("");
		} else {
			this.navigate(urlString);
		}
	}

	@Override
	public void setContent(final String htmlContent) {

		this.setHTMLContent(htmlContent);
	}

	@Override
	public void dispose() {

		LOGGER.debug("Disposing FTPSWebBrowser: " + this);

		// Call dispose once per instance: each call lowers the shared count, and at zero the
		// native interface closes for all browsers.
		NativeInterfaceHandler.getInstance().close();

		// The native peer is released only if it is not released yet.
		if (!this.isNativePeerDisposed()) {
			this.disposeNativePeer();
		}
	}

	@Override
	public String getBrowserType() {

		return "FTPS-DJProject (" + super.getBrowserType() + "; " + getBrowserVersion() + ")";
	}

}
