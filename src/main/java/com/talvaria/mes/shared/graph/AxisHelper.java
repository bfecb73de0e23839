package com.talvaria.mes.shared.graph;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnit;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Static helpers that position axis labels by the axis state's cursor and estimate tick label
 * width for number axes.
 */
public class AxisHelper
{

    /**
     * Draws the axis label.
     *
     * @param axis The axis
     * @param label The label (<code>null</code> permitted).
     * @param g2 The graphics device.
     * @param plotArea The plot area.
     * @param dataArea The data area.
     * @param edge The location of the axis.
     * @param state The axis state (<code>null</code> not permitted).
     *
     * @return The axis state, with the cursor moved by the space used to draw the label.
     */
    public static AxisState drawLabel(Axis axis, String label, Graphics2D g2, Rectangle2D plotArea,
            Rectangle2D dataArea, RectangleEdge edge, AxisState state)
    {

        // it is unlikely that 'state' will be null, but check anyway...
        if (state == null)
        {
            throw new IllegalArgumentException("Null 'state' argument.");
        }

        // A null or empty label draws nothing and leaves the cursor where it was.
        if ((label == null) || (label.equals("")))
        {
            return state;
        }
        Font font = axis.getLabelFont();
        RectangleInsets insets = axis.getLabelInsets();
        g2.setFont(font);
        g2.setPaint(axis.getLabelPaint());
        Rectangle2D labelBounds = TextUtilities.getTextBounds(label, g2, g2.getFontMetrics());
        Rectangle2D labelEnclosure = new Rectangle2D.Double(0, 0, 0, 0);
        if (edge == RectangleEdge.TOP)
        {
            // The enclosure is the bounding box of the rotated text bounds, so a rotated label
            // reserves its true height.
            AffineTransform t = AffineTransform.getRotateInstance(axis.getLabelAngle(), labelBounds.getCenterX(),
                    labelBounds.getCenterY());
            Shape hotspot = t.createTransformedShape(labelBounds);
            labelEnclosure = hotspot.getBounds2D();
            TextUtilities.drawRotatedString(label, g2, (float) dataArea.getCenterX(),
                    (float) ((state.getCursor() - insets.getBottom()) - (labelEnclosure.getHeight() / 2)),
                    TextAnchor.CENTER, axis.getLabelAngle(), TextAnchor.CENTER);
            // Move the cursor past both insets and the label, so the next item is drawn above it.
            state.cursorUp(insets.getTop() + labelEnclosure.getHeight() + insets.getBottom());
        } else if (edge == RectangleEdge.BOTTOM)
        {
            AffineTransform t = AffineTransform.getRotateInstance(axis.getLabelAngle(), labelBounds.getCenterX(),
                    labelBounds.getCenterY());
            Shape hotspot = t.createTransformedShape(labelBounds);
            labelEnclosure = hotspot.getBounds2D();
            TextUtilities.drawRotatedString(label, g2, (float) dataArea.getCenterX(),
                    (float) ((state.getCursor() + insets.getTop()) + (labelEnclosure.getHeight() / 2)),
                    TextAnchor.CENTER, axis.getLabelAngle(), TextAnchor.CENTER);
            state.cursorDown(insets.getTop() + labelEnclosure.getHeight() + insets.getBottom());
        } else if (edge == RectangleEdge.LEFT)
        {
            // A quarter turn is added so that, at a label angle of zero, the text runs along the
            // vertical axis.
            AffineTransform t = AffineTransform.getRotateInstance((axis.getLabelAngle() - (Math.PI / 2)),
                    labelBounds.getCenterX(), labelBounds.getCenterY());
            Shape hotspot = t.createTransformedShape(labelBounds);
            labelEnclosure = hotspot.getBounds2D();
            // This edge casts to NumberAxis, so any other axis type fails here with a
            // ClassCastException.
            double axisTotal = estimateMaximumTickLabelWidth((NumberAxis) axis, g2,
                    ((NumberAxis) axis).getTickUnit());

            // The label is centred half a tick-label width to the right of the cursor and placed
            // below the data area, not beside it. The cursor is not moved for this edge.
            TextUtilities.drawRotatedString(label, g2, (float) (state.getCursor() + (axisTotal / 2)),
                    (float) ((dataArea.getMaxY() + insets.getTop()) + labelEnclosure.getHeight() - 2), TextAnchor.CENTER,
                    axis.getLabelAngle() - (Math.PI / 2), TextAnchor.CENTER);

        } else if (edge == RectangleEdge.RIGHT)
        {
            AffineTransform t = AffineTransform.getRotateInstance((axis.getLabelAngle() + (Math.PI / 2)),
                    labelBounds.getCenterX(), labelBounds.getCenterY());
            Shape hotspot = t.createTransformedShape(labelBounds);
            labelEnclosure = hotspot.getBounds2D();
            TextUtilities.drawRotatedString(label, g2, (float) (state.getCursor() + insets.getLeft()
                    + (labelEnclosure.getWidth() / 2)), (float) (dataArea.getY() + (dataArea.getHeight() / 2)),
                    TextAnchor.CENTER, axis.getLabelAngle() + (Math.PI / 2), TextAnchor.CENTER);
            // Move the cursor right by the label width plus both side insets.
            state.cursorRight(insets.getLeft() + labelEnclosure.getWidth() + insets.getRight());
        }

        return state;

    }

    /**
     * Returns an empty <code>Rectangle2D</code> as label enclosure for the axis.
     *
     * @param axis The axis
     * @param g2 the <code>Graphics2D</code> device.
     * @param edge The location of the axis.
     *
     * @return The rectangle.
     */
    public static Rectangle2D getLabelEnclosure(Axis axis, Graphics2D g2, RectangleEdge edge)
    {
        return new Rectangle2D.Double();
    }

    /**
     * Estimates the maximum tick label width.
     *
     * @param axis The axis
     * @param g2 The graphics device (used to obtain font information).
     * @param unit unit
     *
     * @return The estimated maximum width of the tick labels.
     */
    public static double estimateMaximumTickLabelWidth(NumberAxis axis, Graphics2D g2, TickUnit unit)
    {
        double result;
        RectangleInsets tickLabelInsets = axis.getTickLabelInsets();
        result = tickLabelInsets.getLeft() + tickLabelInsets.getRight();
        // Rotated labels are all as wide as one line of the tick font, whatever their values.
        if (axis.isVerticalTickLabels())
        {
            // all tick labels have the same width (equal to the height of the
            // font)...
            FontRenderContext frc = g2.getFontRenderContext();
            LineMetrics lm = axis.getTickLabelFont().getLineMetrics("0", frc);
            result += lm.getHeight();
        } else
        {

            FontMetrics fm = g2.getFontMetrics(axis.getTickLabelFont());
            double tickLabelWidth = 0.0;

            // estimate the label width for the lower and the upper bound value
            Range range = axis.getRange();
            double lower = range.getLowerBound();
            double upper = range.getUpperBound();
            String lowerStr = "";
            String upperStr = "";
            // An override format takes precedence over the tick unit's own formatting.
            NumberFormat formatter = axis.getNumberFormatOverride();
            if (formatter != null)
            {
                lowerStr = formatter.format(lower);
                upperStr = formatter.format(upper);
            } else
            {
                lowerStr = unit.valueToString(lower);
                upperStr = unit.valueToString(upper);
            }

            tickLabelWidth += Math.max(fm.stringWidth(lowerStr), fm.stringWidth(upperStr));

            result += tickLabelWidth;
        }
        return result;
    }
}
