package com.talvaria.mes.clientfw.commons.ifc.browser;

/**
 * Interface definition of a web browser component for the Forms system.
 *
 */
public interface IWebBrowser {

	/**
	 * Clears the current URL/Content of the browser.
	 */
	void clear();

	/**
	 * Sets the URL. Empty String "" or null leads to clean browser canvas.
	 *
	 * @param url the url of the web page.
	 */
	public void setURL(String url);

	/**
	 * Sets normal HTML content.
	 *
	 * @param htmlContent
	 *                    the html to set.
	 */
	void setContent(String htmlContent);

	/**
	 * @return the text describing the browser type used.
	 */
	String getBrowserType();

	/**
	 * Call to dispose that web browser.
	 */
	void dispose();
}
