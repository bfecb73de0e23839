// Stand-in for com.jidesoft.docking.PopupMenuCustomizer (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.docking;

public interface PopupMenuCustomizer {
	void customizePopupMenu(javax.swing.JPopupMenu menu, DockingManager dockingManager, DockableFrame dockableFrame, boolean onTab);
}
