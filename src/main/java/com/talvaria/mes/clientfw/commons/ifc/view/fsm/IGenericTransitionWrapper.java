package com.talvaria.mes.clientfw.commons.ifc.view.fsm;

/**
 * Interface for the generics definition for wrapping and unwrapping a transition.
 * 
 */
public interface IGenericTransitionWrapper<T> {

	/**
	 * Get the wrapped transition.
	 * 
	 * @return A transition instance.
	 */
	T getTransition();

	/**
	 * Redeclared so each implementation supplies the text shown for its combo box entry.
	 */
	String toString();

}
