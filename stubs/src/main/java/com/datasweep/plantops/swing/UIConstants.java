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
}
