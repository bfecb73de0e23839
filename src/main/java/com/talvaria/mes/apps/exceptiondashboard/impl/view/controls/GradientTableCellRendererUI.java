/*
 * A single shared label UI that fills the whole component with a vertical gradient and then lets
 * the Windows label UI paint the text over it. createUI returns the same instance for every
 * component, so the colors are read from the component being painted rather than stored here.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.sun.java.swing.plaf.windows.WindowsLabelUI;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The UI for the table cell.
 */
class GradientTableCellRendererUI extends WindowsLabelUI {

    private final static GradientTableCellRendererUI UI = new GradientTableCellRendererUI();

    private GradientTableCellRendererUI() { super(); }

	public static ComponentUI createUI(final JComponent c) {
		return UI;
	}

    private void drawShape(Graphics2D g2, final Rectangle b, final JComponent c) {
        // Subtracting one from width and height keeps the filled area inside the component's last
        // pixel column and row.
        Area area = new Area(new Rectangle2D.Float(b.x, b.y, b.width - 1, b.height - 1));

        // This cast ties the UI to GradientTableCellRenderer, which is the only component that
        // supplies the two fill colors.
        GradientTableCellRenderer gradientButton = (GradientTableCellRenderer) c;

        g2.setPaint(LayoutHelper.verticalGradient(area, gradientButton.getFillFrom(), gradientButton.getFillTo()));

        g2.fill(area);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sun.java.swing.plaf.windows.WindowsLabelUI#paint(java.awt.Graphics,
     * javax.swing.JComponent)
     */
    @Override
    public void paint(final Graphics g, final JComponent c) {
    	Rectangle rect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        // The gradient is drawn before super.paint so the label text ends up on top of the
        // background.
        drawShape((Graphics2D) g, rect, c);
    	super.paint(g, c);
    }
}
