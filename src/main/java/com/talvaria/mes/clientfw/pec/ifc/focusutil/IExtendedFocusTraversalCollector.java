package com.talvaria.mes.clientfw.pec.ifc.focusutil;

import com.datasweep.compatibility.ui.CContainer;

import java.awt.Component;
import java.util.List;

/**
 * PECFocusUtility asks this collector only when a container has no tab-indexed controls of its
 * own.
 */
public interface IExtendedFocusTraversalCollector
{
	/**
	 * Gets the tab ordered controls. 
	 * Use this method to collect components in containers which can be filled dynamically but doesn't fill this collection during initialization.
	 * @param container the container to get the components
	 * @return the collected (focusable) components
	 */
	List<Component> getTabOrderedControls(CContainer container);
}
