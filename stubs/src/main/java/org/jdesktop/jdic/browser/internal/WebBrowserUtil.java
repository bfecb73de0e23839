// Stand-in for org.jdesktop.jdic.browser.internal.WebBrowserUtil (JDIC, not served): plain, only the members the project calls.
package org.jdesktop.jdic.browser.internal;

public class WebBrowserUtil {
	/**
	 * Null here; JDIC returns the native embed binary's name.
	 */
	public static String getEmbedBinaryName() {
		return null;
	}
}
