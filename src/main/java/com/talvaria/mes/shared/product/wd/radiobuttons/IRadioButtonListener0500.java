package com.talvaria.mes.shared.product.wd.radiobuttons;

/**
 * Group-level listener. RadioButtonGroup0500 fires it only when a button becomes locked, never for
 * an unlock alone. The previous identifier is an empty string rather than null when nothing was
 * locked before.
 */
public interface IRadioButtonListener0500
{
	/**
	 * Called if a button in the button group has been toggled.
	 * 
	 * @param buttonIdentifier
	 *            The identifier of the button that has been selected.
	 * @param previousButtonIdentifier
	 *            The identifier of the button that has been deselected or an empty string if no button has been selected
	 *            before.
	 */
	void statusChanged(String buttonIdentifier, String previousButtonIdentifier);
}
