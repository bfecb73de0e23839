// Stand-in for com.datasweep.plantops.swing.ie.IEJdic (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing.ie;

import org.jdesktop.jdic.browser.WebBrowser;

public class IEJdic extends WebBrowser {
	private static final long serialVersionUID = 1L;

	private static boolean debug;
	private String content;

	public static void setDebug(boolean debug) {
		IEJdic.debug = debug;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
