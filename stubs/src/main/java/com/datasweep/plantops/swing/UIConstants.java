// Stand-in for com.datasweep.plantops.swing.UIConstants (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.swing;

import java.util.Locale;

public class UIConstants {
	private static Locale locale;

	public static void init(Locale theLocale) {
		locale = theLocale;
	}

	public static final javax.swing.border.Border dialogBorder = javax.swing.BorderFactory.createEmptyBorder();
	public static final int okButtonMnemonic = 0;
	public static final int cancelButtonMnemonic = 0;
	public static final String okButtonText = "OK";
	public static final String cancelButtonText = "Cancel";
	public static final String yesButtonText = "Yes";
	public static final String noButtonText = "No";
	public static final String ellipsisButtonText = "...";
	public static final javax.swing.border.Border noneBorder = javax.swing.BorderFactory.createEmptyBorder();
	public static final javax.swing.border.Border singleBorder = javax.swing.BorderFactory.createLineBorder(java.awt.Color.BLACK);
	public static final javax.swing.border.Border fixed3dBorder = javax.swing.BorderFactory.createLoweredBevelBorder();
	public static final javax.swing.border.Border raised3dBorder = javax.swing.BorderFactory.createRaisedBevelBorder();
}
