/*
 * Replaces the determinate painting of a progress bar. Left-to-right horizontal bars get a
 * gradient between two colors configured in UIManager. Right-to-left and vertical bars get a thick
 * line in the foreground color. The progress string, if enabled, is painted last on top of the
 * fill.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class BulkChangeExecutionProgressBarUI extends BasicProgressBarUI {

    /**
     * Read once when the class loads; if the key is not defined in UIManager the value is null.
     */
    private static final Color PROGRESS_BAR_MAIN_COLOR = UIManager
            .getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Color");
    private static final Color PROGRESS_BAR_GRADIENT_COLOR = UIManager
            .getColor("RA.BulkChange.ActionList.Execution.ProgressBar.Gradient.Color");

    static boolean isLeftToRight(final Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }

    @Override
    protected void paintDeterminate(Graphics g, JComponent c) {
        // The returned insets are not used; the zero insets below make the fill cover the whole
        // component.
        progressBar.getInsets();

        Insets insets = new Insets(0, 0, 0, 0);
        int barRectWidth = progressBar.getWidth() - (insets.right + insets.left);
        int barRectHeight = progressBar.getHeight() - (insets.top + insets.bottom);

        // A zero or negative size paints nothing, including no progress string.
        if ((barRectWidth <= 0) || (barRectHeight <= 0)) {
            return;
        }

        // amount of progress to draw
        int amountFull = getAmountFull(insets, barRectWidth, barRectHeight);

        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(progressBar.getForeground());
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            if (isLeftToRight(c)) {
                // The gradient rectangle spans the full width while the clip limits painting to
                // amountFull, so each pixel keeps the same color as the bar grows.
                Rectangle rect = new Rectangle(insets.left, insets.top, barRectWidth, barRectHeight);
                g2.clip(new Rectangle(insets.left, insets.top, amountFull, barRectHeight));
                JideSwingUtilities.fillGradient(g2, rect, PROGRESS_BAR_MAIN_COLOR, PROGRESS_BAR_GRADIENT_COLOR, false);
                // The clip is cleared before the string is painted.
                g2.setClip(null);
            } else {
                // A stroke as thick as the bar with butt caps turns a line along the middle into a
                // filled rectangle, drawn from the right edge leftwards by amountFull.
                g2.setStroke(new BasicStroke(barRectHeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
                g2.drawLine(barRectWidth + insets.left, barRectHeight / 2 + insets.top, barRectWidth + insets.left
                        - amountFull, barRectHeight / 2 + insets.top);
            }
        } else { // VERTICAL
            g2.setStroke(new BasicStroke(barRectWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
            // Vertical bars fill from the bottom upwards in the same way, with the stroke as wide
            // as the bar.
            g2.drawLine(barRectWidth / 2 + insets.left, insets.top + barRectHeight, barRectWidth / 2 + insets.left,
                    insets.top + barRectHeight - amountFull);
        }

        if (progressBar.isStringPainted()) {
            paintString(g, insets.left, insets.top, barRectWidth, barRectHeight, amountFull, insets);
        }
    }

}
