// Stand-in for com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.productioncentresupport;

import com.datasweep.compatibility.ui.CControl;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.manager.GStyleManager;

import java.io.Reader;

import javax.swing.JComponent;

public class ProductionCentreStyleUtility {
	private static final GStyleManager productionCenterManager = new GStyleManager();
	private static final GStyleManager swingManager = new GStyleManager();

	public static void style(Reader styleSheet, Object media) {
	}

	public static void style(CControl control) {
	}

	public static void style(JComponent component) {
	}

	public static StyleSheet toStyleSheet(String styleSheet) {
		return new StyleSheet();
	}
}
