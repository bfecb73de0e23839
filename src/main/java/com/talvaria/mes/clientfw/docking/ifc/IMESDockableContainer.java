/*
 * Declares a JIDE bar holder that also exposes its layout persistence and docking manager.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.action.DockableBarHolder;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

public interface IMESDockableContainer extends DockableBarHolder {

	/**
	 * Returned object handles saving and restoring this container's layout.
	 */
	public LayoutPersistence getLayoutPersistence();
	public DockingManager getDockingManager();

}
