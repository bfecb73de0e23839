// Stand-in for com.datasweep.compatibility.ui.Color (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class Color extends java.awt.Color {
	private static final long serialVersionUID = 1L;

	public static final Color WHITE = new Color(255, 255, 255);

	public Color(int r, int g, int b) {
		super(r, g, b);
	}
}
