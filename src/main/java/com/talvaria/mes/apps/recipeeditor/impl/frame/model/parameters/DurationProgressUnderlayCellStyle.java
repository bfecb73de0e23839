/*
 * Paints a horizontal gradient bar under a table cell whose value is a MESDuration, its width
 * proportional to that duration relative to a maximum set on the style. The constructor installs a
 * private painter, setMaxDuration converts the maximum to milliseconds and hands it to that same
 * painter, and the painter divides each cell's milliseconds by it while painting.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.CellPainter;
import com.jidesoft.swing.JideSwingUtilities;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.concurrent.TimeUnit;

import javax.swing.UIManager;

/**
 * Cell-style which paints a progress-bar depending on the (relative) value of the Cell and the maximum duration.
 */
public class DurationProgressUnderlayCellStyle extends MESCellStyle {

    private static final Color DURATION_BAR_MAIN_COLOR = UIManager.getColor("RA.Capability.Duration.ProgressBar.Color");

    private static final Color DURATION_BAR_GRADIENT_COLOR = UIManager.getColor("RA.Capability.Duration.ProgressBar.Gradient.Color");

    public DurationProgressUnderlayCellStyle() {
        setUnderlayCellPainter(new DurationCellPainter());
    }

    /**
     * Relies on the underlay painter still being the DurationCellPainter installed by the
     * constructor, since it casts it. A null maximum is stored as 0, which makes every bar empty.
     */
    public void setMaxDuration(MESDuration maxDuration) {
        double maxDurationMillis;
        if (maxDuration == null) {
            maxDurationMillis = 0;
        } else {
            maxDurationMillis = maxDuration.convertToLong(TimeUnit.MILLISECONDS);
        }
        ((DurationCellPainter)getUnderlayCellPainter()).setMaxDurationAsDouble(maxDurationMillis);
    }

    private static class DurationCellPainter implements CellPainter {

        private double maxDurationAsDouble = 0;

        public void setMaxDurationAsDouble(double doubleValue) {
            maxDurationAsDouble = doubleValue;
        }

        public void paint(Graphics g, Component comp, int row, int column, Rectangle rect, Object value) {

            if ((value != null) && (value instanceof MESDuration)) {
                double valueMillis = ((MESDuration)value).convertToLong(TimeUnit.MILLISECONDS);
                // A zero maximum gives ratio 0 instead of dividing by zero. Example: 30000 ms
                // against a 120000 ms maximum gives 0.25, so in a 200-pixel-wide cell the clip
                // below is 50 pixels wide.
                double ratio = (maxDurationAsDouble != 0.0) ? (valueMillis / maxDurationAsDouble) : 0.0;
                // Zero or negative ratios paint nothing.
                if (ratio > 0.0) {
                    // Clipping a copy keeps the narrowed clip out of the caller's Graphics; the
                    // copy is disposed after painting.
                    Graphics2D graphics = (Graphics2D)g.create();
                    graphics.clip(new Rectangle(rect.x, rect.y, (int)(rect.width * ratio), rect.height));
                    // The gradient spans the whole cell rectangle, so the clip shows only its left
                    // part and the colours do not stretch with the ratio.
                    JideSwingUtilities.fillGradient(graphics, rect, DURATION_BAR_MAIN_COLOR, DURATION_BAR_GRADIENT_COLOR, false);
                    graphics.dispose();
                }
            }

        }
    }

}
