/*
 * Returns the filter result unconverted, leaving rows as the filter delivered them.
 */
package com.talvaria.mes.clientfw.pmc.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.FilterDataHandler;

/**
 * Execute an at filter
 */
public class ExecuteFilter extends FilterDataHandler {

	@Override
	public Object executeHandler() {
		return super.executeFilter();
	}
}
