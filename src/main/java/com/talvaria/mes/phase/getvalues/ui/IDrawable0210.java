package com.talvaria.mes.phase.getvalues.ui;

import javax.swing.JComponent;

/**
 * The {@link IDrawable0210} interface defines a model on how to draw something. This is used to be able, for example,
 * to draw a limit the same way as it is drawed for a process parameter in general.
 * 
 */
public interface IDrawable0210 {
	/**
	 * Constant for null value.
	 */
	String NULL_VALUE = "";

	/**
	 * Gets the string which is used to visualize the drawable.
	 * 
	 * @return the string
	 */
	String getDrawString();

	/**
	 * Gets the string which is used to visualize the drawable in full format.
	 * 
	 * @return the string
	 */
	default String getDrawStringInFullFormat() {
		// By default the full format is the same as the general one, which matches
		// isFullFormatDifferent returning false. Override both together.
		return getDrawString();
	}

	/**
	 * Gets a boolean indicating that presentation of the field differs in full format and in general.
	 * 
	 * @return true if full format string and general format string differs
	 */
	default boolean isFullFormatDifferent() {
		// True only when getDrawStringInFullFormat is overridden to differ.
		return false;
	}

	/**
	 * Gets full format pattern used for getDrawStringInFullFormat
	 * 
	 * @return the full format pattern
	 */
	default String getFullFormatPattern() {
		// Empty unless an implementation has its own full format.
		return "";
	}

	/**
	 * Gets the panel which visualizes this drawable component in the UI.
	 * 
	 * @param iPreferredWidth
	 *            the preferred width for the panel
	 * @param maxTextLength
	 *            the max length of the text
	 * @return the panel
	 */
	JComponent getUIComponent(int iPreferredWidth, int maxTextLength);

	/**
	 * Gets the panel which visualizes this drawable component in the UI.
	 * 
	 * @param iPreferredWidth
	 *            the preferred with for the panel
	 * @return the panel
	 */
	JComponent getUIComponent(int iPreferredWidth);

}
