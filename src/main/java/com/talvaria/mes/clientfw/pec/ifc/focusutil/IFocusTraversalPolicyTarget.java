package com.talvaria.mes.clientfw.pec.ifc.focusutil;

import java.awt.Component;
import java.util.List;

/**
 * This is an interface to define some basic functionality for all objects which want to serve as a focus traversal policy target
 */
public interface IFocusTraversalPolicyTarget
{
	/**
	 * Gets the tab ordered controls. This returns the controls in it`s true tab sequence
	 * @return the tab ordered controls
	 */
	List<Component> getTabOrderedControls();
	
	/**
	 * Gets the focus fallback component. This returns a component to focus if no focusable control 
	 * could be found.
	 * @return the focus fallback component
	 */
	Component getFocusFallbackComponent();
}
