package com.talvaria.mes.clientfw.commons.ifc.action;

import javax.swing.Action;

/**
 * Extends <code>javax.swing.Action</code> with a method that supports the updating of an
 * action's state.
 */
public interface IActionWithStateUpdate extends Action {

	/**
	 * Updates the state of this action object. Note that this method might be
	 * called quite frequently on button-pushes. Therefore the implementation
	 * should be as efficient as possible. 
	 */
	void updateState();
}
