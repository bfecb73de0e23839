// Stand-in for com.datasweep.compatibility.ui.grid.ColumnEventHandler (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui.grid;

public interface ColumnEventHandler {
	void dispatch(ColumnEvent event);
}
