package com.talvaria.mes.clientfw.pec.ifc.scalescontrol;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Stateless UI class for JScalesControl which draws the widget based on the
 * Values object.
 */
class ScalesControlUI extends ComponentUI

{

    /**
     * One instance serves every control, which works only because it keeps no per-component state.
     */
    private static final ComponentUI UI = new ScalesControlUI();

    /**
     * Only the shared instance is created.
     */
    private ScalesControlUI() {
    }

    /**
     * Returns a stateless UI class that can be shared between views on this
     * JScalesControl. Note that the argument is not used.
     */
    public static ComponentUI createUI(JComponent c) {
        return UI;
    }

    /*
     * @see
     * javax.swing.plaf.ComponentUI#paint(java.awt.Graphics,
     * javax.swing.JComponent)
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        // Only installed on JScalesControl, so the cast holds.
        paintScalesControl((Graphics2D) g, (JScalesControl) c);
    }

    /*
     * Delegates painting to the drawing mode of the Values object, if any.
     */
    private void paintScalesControl(Graphics2D g, JScalesControl c)
    {
        // Nothing is drawn until the control has received its first update.
        if (c.values != null) {
            // draw mode specific
            c.values.getDrawingMode().paint(g, c);
        }

    }

}
