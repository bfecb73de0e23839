// Stand-in for com.jidesoft.grid.TableSelectionListener (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public interface TableSelectionListener extends java.util.EventListener {
	void valueChanged(TableSelectionEvent e);
}
