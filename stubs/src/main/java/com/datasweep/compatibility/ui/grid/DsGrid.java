// Stand-in for com.datasweep.compatibility.ui.grid.DsGrid (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

import com.datasweep.compatibility.ui.CControl;

public class DsGrid extends CControl {
	private static final long serialVersionUID = 1L;
}
