package com.talvaria.mes.clientfw.commons.ifc.browser;

import com.datasweep.plantops.swing.ie.IEJdic;
import com.datasweep.plantops.swing.ie.JIEPanel;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.jdic.browser.WebBrowser;
import org.jdesktop.jdic.browser.internal.WebBrowserUtil;

/**
 * The FTPC implementation of the web browser component, by using the FTPC
 * JIEPanel control.
 */
class FTPCWebBrowser extends JIEPanel implements IWebBrowser {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(FTPCWebBrowser.class);

	/**
	 * super.removeNotify is not called, so removing the panel from its parent keeps the native
	 * browser and only hides it; native resources go away only through dispose.
	 */
	public void removeNotify() {
		LOGGER.debug("Ignoring 'removeNotify'.");

		// JIEPanel.removeNotify is not called; the WebBrowser canvas is only hidden instead.
		setCanvasVisible(false);
	}

	public FTPCWebBrowser() {
		super();
		// The canvas is shown at creation; removeNotify hides it.
		setCanvasVisible(true);
	}

	/**
	 * Use refelection to access a "private" field of JIEPanel
	 *
	 * @param newCanvas
	 *                  the new field value.
	 */
	private void setCanvas(final IEJdic newCanvas) {
		// Depends on a private JIEPanel field named "canvas"; a different field name fails at
		// runtime, not at compile time.
		ReflectionUtility.setFieldValue(this, "canvas", newCanvas);
	}

	/**
	 * Use refelection to access a "private" field of JIEPanel
	 *
	 * @return the field value.
	 */
	private IEJdic getCanvas() {
		return (IEJdic) ReflectionUtility.getFieldValue(this, "canvas");
	}

	/**
	 * Calls dispose of super class and releases the canvas reference.
	 */
	@Override
	public void dispose() {
		// super.dispose runs first, while the canvas reference is still set.
		super.dispose();

		// Remove the link to the canvas so the browser can be garbage collected.
		setCanvas(null);
	}

	/**
	 * Clears the current URL/Content of the browser.
	 */
	@Override
	public void clear() {

		// null and empty both end up as super.setURL(null).
		setURL(null);
	}

	/**
	 * Sets a URL.<br/>
	 * An empty URL clears the browser.
	 */
	@Override
	public void setURL(final String url) {

		// If empty, pass null to FTPC.
		if (StringUtils.isEmpty(url)) {
			super.setURL(null);
		} else {
			super.setURL(url);
		}
	}

	@Override
	public void setContent(final String htmlContent) {

		// Needs the canvas; after dispose it is null.
		this.getCanvas().setContent(htmlContent);
	}

	@Override
	public String getBrowserType() {

		String browserType = "FTPC-???";

		Object canvas = ReflectionUtility.getFieldValue(this, "canvas");
		// A null canvas, e.g. after dispose, or any other canvas type gives "FTPC-???".
		if (canvas instanceof WebBrowser) {
			browserType = "FTPC-JDIC (" + WebBrowserUtil.getEmbedBinaryName() + ")";
		}

		return browserType;
	}
}
