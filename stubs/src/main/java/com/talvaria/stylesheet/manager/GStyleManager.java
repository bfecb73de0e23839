// Stand-in for com.talvaria.stylesheet.manager.GStyleManager (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.manager;

import com.talvaria.stylesheet.elements.StyleSheet;

public class GStyleManager {
	public static StyleSheet lastStyleSheet;

	private StyleSheet style;

	public void setStyle(StyleSheet style) {
		this.style = style;
	}
}
