// Stand-in for com.datasweep.compatibility.ui.EventHandler (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public interface EventHandler {
	void dispatch(Object source, java.util.EventObject event);
}
