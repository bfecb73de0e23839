package com.talvaria.mes.commons.shared.phase.components.swing;

import java.awt.Dimension;

import javax.swing.JToggleButton;

/**
 * 0201 UI Concept: Toggle button to be used in groups with radio semantic
 * (only one button at a time is selected).
 * In non-selectable state the buttons are gray, selectable buttons are of green
 * and the selected one is of yellow color.
 */
public class SelectionToggleButton0201 extends JToggleButton {

	private static final long serialVersionUID = 1L;
	private static final int INNER_BUTTON_HEIGHT = 93;
	private static final int INNER_BUTTON_WIDTH = 190;
	public static final int BORDER_NORMAL = 1;
	/**
	 * The 190 x 93 inner area plus a 1-pixel border on each side gives 192 x 95.
	 */
	private static final Dimension BUTTON_SIZE = new Dimension(INNER_BUTTON_WIDTH + 2 * BORDER_NORMAL,
		INNER_BUTTON_HEIGHT + 2 * BORDER_NORMAL);

	public SelectionToggleButton0201() {
		this("", "", false);
		// With empty text and not selectable, the UI paints only the outline and no fill.
		setSelectable(false);
	}

	public SelectionToggleButton0201(String textUpper) {
		this(textUpper, "", false);
	}

	public SelectionToggleButton0201(String textUpper, String textLower) {
		this(textUpper, textLower, false);
	}
	
	/** 
	 * Constructor of SelectionToggleButton
	 * @param textUpper the text in the middle of the button (textLower is empty)
	 *   or the text in the upper row (textLower is not empty)
	 * @param textLower the text in the lower row, or empty for a single row
	 * @param selected Status of the toggle button: {@code true} means selected, {@code false} means not selected
	 */
	public SelectionToggleButton0201(String textUpper, String textLower,
		boolean selected) {
		super(textUpper, selected);
		setContentAreaFilled(false);
		setPreferredSize(BUTTON_SIZE); // has direct effect
		// Must precede setSelectable, which casts getUI() to this UI class.
		setUI(new SelectionToggleButtonUI0201(textUpper, textLower));
		setSelectable(true);
		setBorderPainted(false); // avoid the line pattern
	}
	
	public final void setDefaultSelected() {
		((SelectionToggleButtonUI0201) getUI()).setDefaultSelected();
		// The UI flag underlines the text and is never cleared in these classes.
		setSelected(true);
	}
	
	public final void setSelectable(boolean selectable) {
		((SelectionToggleButtonUI0201) getUI()).setSelectable(selectable);
		setEnabled(selectable); // has direct effect, not only visually
	}

	public final void markNotReady(boolean notReady) {
		((SelectionToggleButtonUI0201) getUI()).markNotReady(notReady);
	}
}
