// Stand-in for com.jidesoft.action.DockableBarPopupMenuCustomizer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.action;

public interface DockableBarPopupMenuCustomizer {
	void customizePopupMenu(javax.swing.JPopupMenu menu, DockableBarManager dockableBarManager, java.awt.Component component);
}
