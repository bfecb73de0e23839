// Stand-in for com.talvaria.compatibility.ui.propertypane.PropertyPaneControl (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.propertypane;

public class PropertyPaneControl extends com.datasweep.compatibility.ui.CControl {
	private static final long serialVersionUID = 1L;
}
