package com.talvaria.mes.shared.product.wd.radiobuttons;

/**
 * Listener for the lock state of one RadioButton0500. The identifier it receives is the button's
 * Swing component name, which RadioButton0500 sets from its button identifier.
 */
public interface INamedEventListener0500
{
	/**
	 * Called if one of the buttons in the button group has been toggled.
	 * 
	 * @param buttonIdentifier
	 *            The name of the button that has been toggled.
	 * @param selected
	 *            The selection state of the button that has been toggled.
	 */
	void statusChanged(String buttonIdentifier, boolean selected);
}
