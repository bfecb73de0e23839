package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;

import java.util.Vector;

/**
 * creates an empty vector, a non-null value, so that the FOLDER subnodes get
 * refreshed properly.
 */
public class FolderNodeWithoutData extends BasicDataHandler {

	@Override
	public Object executeHandler() {
		// Returns a fresh empty Vector on every call and never returns null.
		return new Vector();
	}
}
