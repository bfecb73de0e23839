// Stand-in for com.datasweep.compatibility.ui.xml.ComponentImporter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.xml;

import org.exolab.castor.mapping.Mapping;

public class ComponentImporter {
	public Mapping getMapping(Object source) {
		return new Mapping();
	}

	public void reloadMap(Object[] classNames) {
	}

	public void insertAddOnClassNamesToMap(Object[] classNames) {
	}
}
