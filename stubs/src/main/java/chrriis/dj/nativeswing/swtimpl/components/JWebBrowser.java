// Stand-in for chrriis.dj.nativeswing.swtimpl.components.JWebBrowser (DJ Native Swing, not served): plain, extends JPanel, only the members the project calls.
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.NSOption;

import javax.swing.JPanel;

public class JWebBrowser extends JPanel {
	private static final long serialVersionUID = 1L;

	private boolean menuBarVisible;
	private boolean locationBarVisible;
	private boolean buttonBarVisible;
	private boolean statusBarVisible;
	private String htmlContent;
	private String location;
	private boolean nativePeerDisposed;

	/**
	 * Options are ignored here, while DJ Native Swing applies them to the new browser.
	 */
	public JWebBrowser(NSOption... options) {
	}

	public static NSOption destroyOnFinalization() {
		return new NSOption();
	}

	public void setMenuBarVisible(boolean menuBarVisible) {
		this.menuBarVisible = menuBarVisible;
	}

	public void setLocationBarVisible(boolean locationBarVisible) {
		this.locationBarVisible = locationBarVisible;
	}

	public void setButtonBarVisible(boolean buttonBarVisible) {
		this.buttonBarVisible = buttonBarVisible;
	}

	public void setStatusBarVisible(boolean statusBarVisible) {
		this.statusBarVisible = statusBarVisible;
	}

	public boolean setHTMLContent(String htmlContent) {
		this.htmlContent = htmlContent;
		return true;
	}

	public boolean navigate(String location) {
		this.location = location;
		return true;
	}

	public boolean isNativePeerDisposed() {
		return nativePeerDisposed;
	}

	public void disposeNativePeer() {
		nativePeerDisposed = true;
	}

	/**
	 * Null here; DJ Native Swing reports the browser engine in use.
	 */
	public String getBrowserType() {
		return null;
	}

	public String getBrowserVersion() {
		return null;
	}
}
