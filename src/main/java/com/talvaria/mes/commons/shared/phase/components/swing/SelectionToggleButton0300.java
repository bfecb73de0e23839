package com.talvaria.mes.commons.shared.phase.components.swing;

import java.awt.Dimension;

import javax.swing.JToggleButton;

/**
 * This class represents a 192x95 button with text sections; see {@link SelectionToggleButtonUI0300} for
 * details.
 * 
 * <p>
 * State of this button can be:
 * </p>
 * <ul>
 * <li>pressed - means checked or selected
 * <li>not pressed - means: not selected or checked
 * <li>rollover - pressed or not pressed but mouse is hovering over
 * </ul>
 * 
 *
 * @see SelectionToggleButtonUI0300
 */
public class SelectionToggleButton0300 extends JToggleButton {
    private static final long serialVersionUID = 1L;

    /**
     * With the border added on each side, the button is 192 by 95.
     */
    private final static int INNER_BUTTON_HEIGHT = 93;

    private final static int INNER_BUTTON_WIDTH = 190;

    /**
     * Normal border size.
     */
    public final static int BORDER_NORMAL = 1;

    /**
     * Size of button. It adds {@link #BORDER_NORMAL} for rollover indication.
     */
    private static final Dimension BUTTON_SIZE = new Dimension(INNER_BUTTON_WIDTH + (2 * BORDER_NORMAL), INNER_BUTTON_HEIGHT
            + (2 * BORDER_NORMAL));

    /**
     * Build an empty, non-selectable button
     */
    public SelectionToggleButton0300() {
        // The full constructor makes the button selectable, so disabling must come after it.
        this("", "", false);
        setSelectable(false);
    }

    /**
     * Build one text button
     * 
     * @param textCenter
     *            inner Text to be used
     */
    public SelectionToggleButton0300(final String textCenter) {
        this(textCenter, "", false);
    }

    /**
     * Build a two text button
     * 
     * @param textUpper
     *            upper Text to be used
     * @param textLower
     *            lower Text to be used
     */
    public SelectionToggleButton0300(final String textUpper, final String textLower) {
        this(textUpper, textLower, false);
    }

    /**
     * Build a two text button
     * 
     * @param textUpper
     *            upper Text to be used
     * @param textLower
     *            lower Text to be used
     * @param selected
     *            initial state
     */
    public SelectionToggleButton0300(final String textUpper, final String textLower, final boolean selected) {
        // The button text is textUpper. The UI receives both texts directly.
        super(textUpper, selected);

        setContentAreaFilled(false);
        setPreferredSize(BUTTON_SIZE);
        final SelectionToggleButtonUI0300 defaultUI = new SelectionToggleButtonUI0300(textUpper, textLower);
        // Must precede setSelectable, which casts getUI() to SelectionToggleButtonUI0300.
        setUI(defaultUI);
        setSelectable(true);

        setBorderPainted(false);
    }

    /**
     * Highlights the border of the button as default-selected and selects the button.
     */
    public final void setDefaultSelected() {
        ((SelectionToggleButtonUI0300) getUI()).setDefaultSelected();
        // Marks the UI first, then selects the button through the normal model.
        setSelected(true);
    }

    /**
     * Mark the button as Selectable or not.
     * 
     * @param selectable
     *            if the button is Selectable (i.e. it can be activated).
     * 
     */
    public final void setSelectable(final boolean selectable) {
        ((SelectionToggleButtonUI0300) getUI()).setSelectable(selectable);
        // Ties selectability to the enabled state, so a non-selectable button ignores clicks.
        setEnabled(selectable); // manages button activation
    }

    /**
     * Set the button in a NOT READY mode.
     * 
     * @param notReady
     *            if true, the button is marked as NOT READY
     */
    public final void markNotReady(final boolean notReady) {
        ((SelectionToggleButtonUI0300) getUI()).markNotReady(notReady);
    }
}
