package com.talvaria.mes.clientfw.pec.ifc.scalescontrol;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * This enum offers the different drawing modes for {@link JScalesControl} component.
 * <p/>
 * Each mode paints the scale for one situation of the current value relative to the tolerances:
 * <ul>
 * <li>{@link #NO_TOLERANCES} draws nothing</li>
 * <li>{@link #NO_CURRENT_VALUE} draws the scale without the current value text</li>
 * <li>{@link #BELOW_TOLERANCE} the current value is below the below tolerance</li>
 * <li>{@link #IN_TOLERANCE} the current value is within the below tolerance and above tolerance</li>
 * <li>{@link #ABOVE_TOLERANCE} the current value is above the above tolerance</li>
 * </ul>
 */
enum DrawingMode {
    /**
     * Draws nothing.
     */
    NO_TOLERANCES {
        @Override
        void paintIntern(Graphics2D g2D, JScalesControl scales) {
            // nothing to do
        }
    },

    /**
     * Draws the scale without the current value text.
     */
    NO_CURRENT_VALUE {
        @Override
        void paintIntern(Graphics2D g2D, JScalesControl scales) {
            paintInternNoCurrentValue(g2D, scales);
        }
    },

    /**
     * Draws the control when the {@link Values#getCurrent() current value} is below
     * {@link Values#getBelowTolerance()}.
     */
    BELOW_TOLERANCE {
        @Override
        void paintIntern(Graphics2D g2D, JScalesControl scales) {
            // The text is drawn before the bars, so bars that overlap it paint over it.
            drawCurrentValueText(g2D, scales.config, scales.values, belowToleranceStartX, currentValueY);
            paintInternNoCurrentValue(g2D, scales);
        }
    },

    /**
     * Draws the control when the {@link Values#getCurrent() current value} is between
     * {@link Values#getBelowTolerance()} and {@link Values#getAboveTolerance()}.
     */
    IN_TOLERANCE {
        @Override
        void paintIntern(Graphics2D g2D, JScalesControl scales) {
            Configuration config = scales.config;
            drawCurrentValueText(g2D, config, scales.values, belowToleranceStartX, currentValueY);
            // Here the below bar uses the fixed 5% margin, because inToleranceStartX was not moved
            // in this mode.
            drawRectangle(g2D,
                    new Rectangle(0, markerNorthY + barHeightOffsetY + 1, belowToleranceStartX,
                            outOfToleranceBarHeight),
                    config.getBelowToleranceSouthColor(), config.getBelowToleranceNorthColor(), true);
            drawIntoleranceRect(g2D, config, inToleranceStartX + OUTLINE_STROKE, markerNorthY + 1,
                    overweighStartX - inToleranceStartX, inToleranceBarHeight);
            // Width overweighWidth - 1 keeps the outline's right edge inside the control, since
            // drawing a rectangle outline covers width + 1 pixels.
            drawRectangle(g2D,
                    new Rectangle(overweighStartX + OUTLINE_STROKE,
                            markerNorthY + barHeightOffsetY + 1,
                            overweighWidth - 1, outOfToleranceBarHeight),
                    scales.getAboveToleranceSouthColor(), scales.getAboveToleranceNorthColor(), false);

            drawNominalValueMarker(g2D, config,
                    scales.xPosIntolerance(belowToleranceWidth, belowToleranceStartX, scales.values.getNominal()));
            // The current value marker reaches markerHeight above and below the in-tolerance bar.
            drawCurrentValueMarker(g2D, config,
                    scales.xPosIntolerance(belowToleranceWidth, belowToleranceStartX, scales.values.getCurrent()),
                    markerNorthY - markerHeight, inToleranceBarHeight + 2 * markerHeight);

            // legend
            drawLegendText(g2D, config, scales.values.getNominalAsString(),
                    scales.xPosIntolerance(belowToleranceWidth, belowToleranceStartX, scales.values.getNominal()),
                    legendNorthY);
            drawTolerances(g2D, scales);
        }
    },

    /**
     * Draws the control when the {@link Values#getCurrent() current value} is above
     * {@link Values#getAboveTolerance()}.
     */
    ABOVE_TOLERANCE {
        @Override
        void paintIntern(Graphics2D g2D, JScalesControl scales) {
            Configuration config = scales.config;
            drawCurrentValueText(g2D, config, scales.values, belowToleranceStartX, currentValueY);
            // A single above tolerance bar spans the whole width. No in-tolerance or below bar is
            // drawn in this mode.
            drawRectangle(g2D,
                    new Rectangle(zeroX, markerNorthY + barHeightOffsetY + 1,
                            controlWidth - zeroX - 1, outOfToleranceBarHeight),
                    config.getAboveToleranceSouthColor(), config.getAboveToleranceNorthColor(), false);

            drawNominalValueMarker(g2D, config,
                    scales.xPosIntolerance(belowToleranceWidth, belowToleranceStartX, scales.values.getNominal()));

            // legend
            drawLegendText(g2D, config, scales.values.getNominalAsString(),
                    scales.xPosIntolerance(belowToleranceWidth, belowToleranceStartX, scales.values.getNominal()),
                    legendNorthY);
            drawTolerances(g2D, scales);
        }
    };

    /**
     * The height of the marker arrows in normal state.
     */
    private int arrowHeight = DEFAULT_ARROW_HEIGHT;

    /**
     * The default arrow height property: {@link Integer}.
     */
    private static final int DEFAULT_ARROW_HEIGHT = 23;

    /**
     * The width of the marker arrows in normal state.
     */
    protected int arrowWidth = DEFAULT_ARROW_WIDTH;

    /**
     * The default arrow width property: {@link Integer}.
     */
    private static final int DEFAULT_ARROW_WIDTH = 46;

    /**
     * The default marker height property: {@link Integer}.
     */
    private static final int DEFAULT_MARKER_HEIGHT = 23;

    /**
     * The height of the value markers in normal state.
     */
    protected static int markerHeight = DEFAULT_MARKER_HEIGHT;

    /**
     * The factor to apply to arrow and marker sizes in order to display the max measured value
     */
    private static final double MAX_VALUE_SCALING_FACTOR = 0.7;

    /**
     * The background color of the control property: {@link Color}.
     */
    private Color bgColor = Color.BLACK;

    /**
     * The height of the legend text lines property: {@link Float}.
     * <p/>
     * <b>Note:</b> Computed on first use and cached.
     */
    private Float legendTextOffset = null;

    /**
     * The x coordinate origin.
     */
    protected final int zeroX = 0;

    /**
     * The y coordinate origin.
     */
    protected final int zeroY = 0;

    /**
     * The control width (getSize().width).
     */
    protected int controlWidth;

    /**
     * The y coordinate of the current value text.
     */
    protected int currentValueY;

    /**
     * The y coordinate of the various markers at the top.
     */
    protected int markerNorthY;

    /**
     * The y coordinate of the north legend.
     * <br><p><b>Note:</b>
     * <li><i>The legend North is located above (vertically) the scales </i>
     * <li><i>This legend is used to display the nominal value </i>
     */
    protected int legendNorthY;

    /**
     * The y coordinate of the south legend.
     * <br><p><b>Note:</b>
     * <li><i>The legend South is located below (vertically) the scales </i>
     * <li><i>This legend is used to display the `below tolerance` and `above tolerance` values <i/>
     */
    protected int legendSouthY;

    /**
     * The y coordinate offset of the rectangles representing the various areas of the scale.
     */
    protected int barHeightOffsetY;

    /**
     * The height of the rectangle representing the 'inTolerance' area.
     */
    protected int inToleranceBarHeight;

    /**
     * The height of the rectangles representing the above and below tolerances area, relative to the height of the
     * 'inTolerance' area.
     */
    private static final double DEFAULT_OUT_OF_TOLERANCE_HEIGHT = 0.7;
    /**
     * Out-of-tolerance bars are 70% of the in-tolerance bar height.
     */
    protected double outOfToleranceHeightFactor = DEFAULT_OUT_OF_TOLERANCE_HEIGHT;

    /**
     * The height of the rectangles representing the above and below tolerances area.
     */
    protected int outOfToleranceBarHeight;

    /**
     * The x coordinate of the end of the below tolerance area.
     */
    protected int belowToleranceStartX;

    /**
     * The x coordinate of the 'inTolerance' area rectangle start.
     */
    protected int inToleranceStartX;

    /**
     * The x coordinate of the start of the above tolerance area.
     */
    protected int overweighStartX;

    /**
     * The the width of the above tolerance area.
     */
    protected int overweighWidth;

    /**
     * The the width of the below tolerance area.
     */
    protected int belowToleranceWidth;

    /**
     * The relative width of the below tolerance area (i.e. ratio compared to the control width): {@link Double}
     */
    private static final double DEFAULT_BELOW_TOLERANCE_AREA = 0.05;

    /**
     * The relative width of the above tolerance area (i.e. ratio compared to the control width): {@link Double}
     */
    private static final double DEFAULT_ABOVE_TOLERANCE_AREA = 0.05;
    private static final double ABOVE_TOLERANCE_AREA = DEFAULT_ABOVE_TOLERANCE_AREA;

    /**
     * OUTLINE_STROKE is added to several x positions and widths, so changing it shifts all bar
     * edges together.
     */
    private static final int OUTLINE_STROKE = 0;
    /**
     * A zero-width BasicStroke draws the thinnest line the device can render.
     */
    private static final Stroke STROKE_FOR_RECTANGLE_OUTLINE = new BasicStroke(OUTLINE_STROKE);

    /**
     * Draws this mode intern.
     */
    abstract void paintIntern(Graphics2D g2D, JScalesControl weightingControl);

    /**
     * Draws the bars, markers and legends of this mode without the current value text.
     */
    void paintInternNoCurrentValue(Graphics2D g2D, JScalesControl scales) {
        // This overwrites the layout value with the below tolerance position. drawTolerances later
        // reads the new value to place the below tolerance text.
        inToleranceStartX = xPosIntolerance(scales);
        belowToleranceWidth = inToleranceStartX - belowToleranceStartX;
        // The width belowToleranceStartX + belowToleranceWidth equals inToleranceStartX, so the
        // below bar runs from 0 to the below tolerance position.
        drawRectangle(g2D,
                new Rectangle(zeroX, markerNorthY + barHeightOffsetY + 1,
                        belowToleranceStartX + belowToleranceWidth, outOfToleranceBarHeight),
                scales.getBelowToleranceSouthColor(), scales.getBelowToleranceNorthColor(), true);
        drawIntoleranceRect(g2D, scales.config, inToleranceStartX + OUTLINE_STROKE, markerNorthY + 1,
                overweighStartX - inToleranceStartX, inToleranceBarHeight);

        drawRectangle(g2D,
                new Rectangle(overweighStartX + OUTLINE_STROKE,
                        markerNorthY + barHeightOffsetY + 1, overweighWidth - 1,
                        outOfToleranceBarHeight), scales.getAboveToleranceSouthColor(),
                scales.getAboveToleranceNorthColor(), false);

        drawMaxValueMarker(g2D, scales.config, scales.values, xPosMaxValue(scales));
        drawNominalValueMarker(g2D, scales.config, xPosNominal(scales));
        // Without a current value, the marker is drawn at the left edge of the in-tolerance area.
        drawCurrentValueMarker(g2D, scales.config, belowToleranceStartX + OUTLINE_STROKE,
                markerNorthY - markerHeight, inToleranceBarHeight + 2 * markerHeight);

        // legend
        drawLegendText(g2D, scales.config, scales.values.getNominalAsString(), xPosNominal(scales), legendNorthY);
        drawTolerances(g2D, scales);
    }

    /**
     * Returns the x coordinate of the below tolerance limit.
     */
    protected int xPosIntolerance(JScalesControl scales) {
        return xPos(scales, scales.values.getBelowTolerance());
    }

    /**
     * Returns the x coordinate of the given value on the scale.
     */
    protected int xPos(JScalesControl scales, double value) {
        Values values = scales.values;
        double current = values.getCurrent();
        double aboveTolerance = values.getAboveTolerance();

        // The nominal here is the midpoint of aboveTolerance and the given value, not
        // Values#getNominal(). Every branch below guards a division that would otherwise hit zero.
        double nominal = (aboveTolerance + value) / 2.0;
        int result;
        // A zero midpoint means aboveTolerance + value is 0. Both factors below divide by that
        // sum, so a separate linear mapping is used instead.
        if (nominal == 0) {
            // Equal current and aboveTolerance would zero the divisor on the next branch, so the
            // value is pinned to the start of the above tolerance area.
            if (current == aboveTolerance) {
                result = overweighStartX;
            } else {
                // Linear interpolation from inToleranceStartX to overweighStartX. During
                // paintInternNoCurrentValue, inToleranceStartX still holds the
                // belowToleranceStartX value set by preparePaintComponent.
                result = (int) (inToleranceStartX + (overweighStartX - inToleranceStartX) *
                        ((value - current) / (aboveTolerance - current)));
            }
        } else {
            double toleranceFactor = Math.abs((aboveTolerance - value) / (aboveTolerance + value));
            double valueFactor = current / nominal;
            // calc is (1 - toleranceFactor - valueFactor) / (1 + getToleranceFactor() *
            // toleranceFactor - getValueFactor() * valueFactor). For example, value =
            // aboveTolerance = 10 and current = 0 gives toleranceFactor 0 and valueFactor 0, so
            // calc = 1 and the result is overweighStartX.
            double calc = 1 + values.getToleranceFactor() * toleranceFactor - values.getValueFactor() * valueFactor;
            // A zero denominator falls back to 1.0, which places the value at overweighStartX.
            if (calc == 0) {
                calc = 1.0;
            } else {
                calc = (1 - toleranceFactor - valueFactor) / calc;
            }
            // Values above the above tolerance are mirrored around 1, so they land to the right of
            // overweighStartX.
            if (value > aboveTolerance) {
                calc = 2 - calc;
            }
            // The int cast truncates toward zero, so negative positions round up, not down.
            result = (int) (belowToleranceStartX + (overweighStartX - belowToleranceStartX) * calc);
        }
        return result;
    }

    /**
     * Returns the x coordinate of the nominal.
     */
    protected int xPosNominal(JScalesControl scales) {
        Values values = scales.values;
        double belowTolerance = values.getBelowTolerance();
        double aboveTolerance = values.getAboveTolerance();
        double nominal = values.getNominal();
        int result;
        if (belowTolerance <= nominal && nominal <= aboveTolerance) {
            if (belowTolerance == aboveTolerance) {
                // Equal tolerances would divide by zero, so the nominal is centred in the
                // in-tolerance area.
                result = (overweighStartX + inToleranceStartX) / 2;
            } else {
                result = (int) (inToleranceStartX + (overweighStartX - inToleranceStartX) *
                        (nominal - belowTolerance) / (aboveTolerance - belowTolerance));
            }
        } else {
            // we are outside tolerances: keep the arrow within the drawable range
            result = xPos(scales, nominal);
            // Half the arrow width (23 px by default) keeps the whole arrow head inside the left
            // edge. The upper bound can lie past controlWidth.
            result = Math.max(arrowWidth / 2, result);
            result = Math.min(overweighStartX + arrowWidth / 2, result);
        }
        return result;
    }

    /**
     * Returns the x coordinate of the max measured value.
     */
    protected int xPosMaxValue(JScalesControl scales) {
        return xPos(scales, scales.values.getMaxValue());
    }

    /**
     * Sets the collaborators to the proper values for this painting.
     */
    private void preparePaintComponent(Graphics2D g2D, JScalesControl scales) {
        // Antialiasing stays on in g2D for the rest of this paint.
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        controlWidth = scales.getSize().width;
        int controlHeight = scales.getSize().height;

        // Non-opaque controls get no background fill, so the parent shows through.
        if (scales.isOpaque()) {
            g2D.setColor(bgColor);
            g2D.fillRect(zeroX, zeroY, controlWidth, controlHeight);
        }

        currentValueY = zeroY;
        int currentValueHeight = Math.round(scales.config.getCurrentValueHeight(g2D));

        legendNorthY = currentValueY + currentValueHeight;
        int legendTextHeight = Math.round(getLegendTextHeight(g2D, scales.config));
        markerNorthY = legendNorthY + legendTextHeight + markerHeight + 5;
        legendSouthY = zeroY + controlHeight - legendTextHeight;

        // The vertical layout from the top is: current value text, north legend, a 5 px gap, the
        // marker band, the bar, a 5 px gap, then the south legend. For a height of 200, text
        // height 30, legend height 15 and markerHeight 23: markerNorthY = 73, legendSouthY = 185,
        // and the bar height is 107.
        inToleranceBarHeight =
                controlHeight - currentValueHeight - legendTextHeight - 5 - markerHeight - 5 - legendTextHeight;

        // Using the numbers above: (int) (107 * 0.7) = 74, then barHeightOffsetY = (107 - 74) / 2
        // = 16. This centres the shorter out-of-tolerance bars on the in-tolerance bar.
        outOfToleranceBarHeight = (int) (inToleranceBarHeight * outOfToleranceHeightFactor);
        barHeightOffsetY = (inToleranceBarHeight - outOfToleranceBarHeight) / 2;

        int fullWidth = controlWidth;
        // Both side margins are 5% of the width. For a width of 200: belowToleranceStartX = 10,
        // overweighStartX = 190, belowToleranceWidth = 180.
        belowToleranceStartX = (int) Math.floor(ABOVE_TOLERANCE_AREA * fullWidth);
        overweighWidth = (int) Math.floor(ABOVE_TOLERANCE_AREA * fullWidth);
        overweighStartX = controlWidth - overweighWidth;
        belowToleranceWidth = overweighStartX - belowToleranceStartX;
        // inToleranceStartX starts equal to belowToleranceStartX. Only paintInternNoCurrentValue
        // moves it, so IN_TOLERANCE and ABOVE_TOLERANCE keep this value.
        inToleranceStartX = belowToleranceStartX;

    }

    /**
     * Draws a filled rectangle in the given location on the control.
     * <br/>The rectangle is filled with 2 colors (gradient) and is always outlined with a black color
     * whatever the color of the rectangle. Optionally the outline width is adjusted by the outline stroke.
     *
     * @param g2D        the drawing context.
     * @param r          the rectangle to fill and outline.
     * @param startColor the start gradient color.
     * @param endColor   the end gradient color.
     * @param adjust     <code>true</code> if the outline width is to be adjusted.
     */
    private static void drawRectangle(Graphics2D g2D, Rectangle r, Color startColor, Color endColor, boolean adjust) {
        JideSwingUtilities.fillGradient(g2D, r, startColor, endColor, true);

        Rectangle oldClip = g2D.getClipBounds();
        // OUTLINE_STROKE is 0, so the adjustment currently adds nothing.
        int xWidth = adjust ? (r.width + OUTLINE_STROKE) : r.width;
        Rectangle adjustedR = new Rectangle(r.x, r.y, xWidth, r.height);
        // This leaves g2D black. Later fills set their own color before drawing.
        g2D.setColor(Color.BLACK);
        g2D.draw(adjustedR);
        g2D.setClip(oldClip);
    }

    /**
     * Draws the "in Tolerance" area rectangle.
     *
     * @param g2D            the drawing context.
     * @param config         config
     * @param xCurrent       the "in tolerance" rectangle x.
     * @param yTop           the "in tolerance" rectangle y.
     * @param barWidth       the "in tolerance" rectangle width.
     * @param barHeight      the "in tolerance" rectangle height.
     */
    protected void drawIntoleranceRect(Graphics2D g2D, Configuration config, int xCurrent, int yTop, int barWidth, int barHeight) {
        DrawingMode.drawRectangle(g2D, new Rectangle(xCurrent, yTop, barWidth, barHeight), config.getInToleranceSouthColor(),
                config.getInToleranceNorthColor(), true);
    }

    /**
     * Draws the value marker (arrow) for the nominal.
     *
     * @param g2D      the drawing context.
     * @param config   config
     * @param markerX  the value marker arrow x.
     */
    protected void drawNominalValueMarker(Graphics2D g2D, Configuration config, int markerX) {
        g2D.setColor(config.getNominalValueMarkerColor());
        drawValueMarker(g2D, config, 1, markerX, markerNorthY, inToleranceBarHeight);
    }

    /**
     * If values.getNominal() > values.getMaxValue() then it draws the max measured value marker (arrow) into the given
     * <code>g2D</code>.
     *
     * @param g2D    the drawing context.
     * @param config config
     * @param values values.
     * @param markerX the marker arrow x.
     */
    protected void drawMaxValueMarker(Graphics2D g2D, Configuration config, Values values, int markerX) {
        // The max value marker is drawn only while the nominal exceeds the max measured value.
        if (values.getNominal() > values.getMaxValue()) {
            g2D.setColor(config.getMaxValueMarkerColor());
            // When the max value lies below the below tolerance, its marker sits on the shorter
            // below tolerance bar, so it is offset and shortened to match.
            if (values.getMaxValue() < values.getBelowTolerance()) {
                drawValueMarker(g2D, config, MAX_VALUE_SCALING_FACTOR, markerX, markerNorthY + barHeightOffsetY,
                        outOfToleranceBarHeight);
            } else {
                drawValueMarker(g2D, config, MAX_VALUE_SCALING_FACTOR, markerX, markerNorthY, inToleranceBarHeight);
            }
        }
    }

    /**
     * This draws with whatever color is current on g2D, so callers must set the color first.
     */
    private void drawValueMarker(Graphics2D g2D, Configuration config, double heightFactor, int markerX, int arrowY,
                                 int markerHeight) {
        drawArrowDown(g2D, config, heightFactor, markerX, arrowY);
        // The stem is 2 px wide, centred on markerX, and starts just under the arrow base.
        g2D.fillRect(markerX - 1, arrowY + 1, 2, markerHeight + 1);
    }

    protected void drawArrowDown(Graphics2D g2D, Configuration config, double heightFactor, int markerX, int markerY) {
        int arrowHt = (int) (heightFactor * arrowHeight);
        // The static markerHeight is named explicitly because drawValueMarker has a parameter of
        // the same name. With the defaults this height is 0, so the arrow tip sits 2 px below
        // markerY.
        int height = DrawingMode.markerHeight - arrowHeight;
        // At full size the arrow is 23 px high and 23 px either side of markerX. At 0.7 it is
        // (int) 16.1 = 16 px for both.
        int w = (int) (heightFactor * arrowWidth / 2.0);
        int[] xs = {markerX, w + markerX, markerX - w, markerX};
        int[] ys = {
                markerY - height + 2,
                markerY - height - arrowHt,
                markerY - height - arrowHt,
                markerY - height + 2
        };
        g2D.fillPolygon(new Polygon(xs, ys, xs.length));
    }

    /**
     * Draws current value marker into the given <code>g2D</code>.
     *
     * @param g2D       the drawing context.
     * @param config    config
     * @param x         the top marker x.
     * @param y         the top marker y.
     * @param itHeight the top marker height.
     */
    protected void drawCurrentValueMarker(Graphics2D g2D, Configuration config, int x, int y, int itHeight) {
        int rectWidth = 1;
        g2D.setColor(config.getCurrentValueMarkerColor());
        // The marker is 3 px wide, from x - 1 to x + 1.
        g2D.fillRect(x - rectWidth, y, 2 * rectWidth + 1, itHeight);
    }

    /**
     * Returns the width of a sample current value text.
     */
    private double getCurrentValueWidth(Graphics2D g2D, Configuration config) {
        FontRenderContext frc = g2D.getFontRenderContext();
        // The width of a fixed sample string sets a constant right edge, so the current value text
        // does not shift as its digit count changes.
        return config.getCurrentValueFont().getStringBounds("-X,XXX.XXX kg", frc).getWidth();

    }

    /**
     * Returns the ascent of the current value text.
     */
    private float getCurrentValueTextOffset(Graphics2D g2D, Configuration config) {
        return getTextAscent(g2D, config.getCurrentValueFont(), "Xg");
    }

    /**
     * Returns the height of the legend text, computed on first use and cached.
     */
    private float getLegendTextHeight(Graphics2D g2D, Configuration config) {
        if (legendTextOffset == null) {
            // The value is computed once per enum constant and reused on every later paint,
            // whatever config or g2D is passed then.
            legendTextOffset = getTextHeight(g2D, config, "Xg");
        }
        return legendTextOffset;
    }

    private float getTextHeight(Graphics2D g2D, Configuration config, String text) {
        FontRenderContext frc = g2D.getFontRenderContext();
        return config.getLegendFont().getLineMetrics(text, frc).getHeight();
    }

    /**
     * Returns the ascent of the legend text.
     */
    private float getLegendTextAscent(Graphics2D g2D, Configuration config) {
        return getTextAscent(g2D, config.getLegendFont(), "Xg");
    }

    private float getTextAscent(Graphics2D g2D, Font font, String text) {
        return font.getLineMetrics(text, g2D.getFontRenderContext()).getAscent();
    }

    /**
     * Draws a String at the specified location.
     *
     * @param g2D      the drawing context.
     * @param text  the String to be drawn at the specified location.
     * @param font  the font to use for drawing at the specified location.
     * @param x,y   the coordinates of the location where the String should be
     *              drawn.
     */
    private void drawText(Graphics2D g2D, String text, Font font, Color color, float x, float y) {
        TextLayout textLayout = new TextLayout(text, font, g2D.getFontRenderContext());
        g2D.setColor(color);
        textLayout.draw(g2D, x, y);
    }

    /**
     * Draws a String at the specified location but with the text end at x.
     *
     * @param g2D      the drawing context.
     * @param text  the String to be drawn at the specified location.
     * @param font  the font to use for drawing at the specified location.
     * @param x, y   the coordinates of the location where the String should be
     *              drawn.
     */
    private void drawRightAlignedText(Graphics2D g2D, String text, Font font, Color color, float x, float y) {
        FontRenderContext frc = g2D.getFontRenderContext();
        Rectangle2D bounds = font.getStringBounds(text, frc);
        float stringWidth = (float) bounds.getWidth();
        float currentXText = (x - stringWidth);
        // The text is clamped into [0, controlWidth - width]. Text wider than the control ends up
        // starting at 0.
        if (currentXText + stringWidth > controlWidth) {
            currentXText = controlWidth - stringWidth;
        }
        if (currentXText < 0) {
            currentXText = 0;
        }
        drawText(g2D, text, font, color, currentXText, y);
    }

    /**
     * Draws the current value text, if configured to be displayed, right aligned within the current value area.
     *
     * @param g2D     the drawing context.
     * @param config  config
     * @param values  values of the control.
     * @param belowToleranceStartX the left x coordinate of the current value area.
     * @param y the top y coordinate of the text.
     */
    protected void drawCurrentValueText(Graphics2D g2D, Configuration config, Values values, int belowToleranceStartX, int y) {
        float rightEdge = (float) (belowToleranceStartX + getCurrentValueWidth(g2D, config));
        if (config.isCurrentValueDisplayed()) {
            // The baseline is y plus the font ascent, so y is the top of the text.
            drawRightAlignedText(g2D, values.getDisplayString(), config.getCurrentValueFont(), config.getCurrentValueColor(), rightEdge,
                    y + getCurrentValueTextOffset(g2D, config));
        }
    }

    /**
     * Draws a legend text centered at the given x.
     *
     * @param g2D   the drawing context.
     * @param config config
     * @param text the text.
     * @param x    x.
     * @param y    y.
     */
    protected void drawLegendText(Graphics2D g2D, Configuration config, String text, int x, int y) {
        drawText(g2D, text, config.getLegendFont(), config.getLegendColor(), getTextStartX(g2D, config, text, x),
                y + getLegendTextAscent(g2D, config));
    }

    /**
     * Return the x coordinate of a text at the position given (the text is centered).
     */
    private float getTextStartX(Graphics2D g2D, Configuration config, String text, int x) {
        FontRenderContext frc = g2D.getFontRenderContext();
        float width = (float) config.getLegendFont().getStringBounds(text, frc).getWidth();
        // The text is centred on x, then clamped into the control the same way as right-aligned
        // text.
        float currentXText = x - (width / 2.0f);
        if (currentXText + width > controlWidth) {
            currentXText = controlWidth - width;
        }
        if (currentXText < 0) {
            currentXText = 0;
        }
        return currentXText;
    }

    /**
     * Check if the value of the below tolerance and the value of the above
     * tolerance would overlap if there were drawn.
     *
     * @param g2D     the drawing context.
     * @param scales  the control.
     * @return <code>true</code> if two values overlap, <code>false</code> otherwise.
     */
    private boolean overlapTolerances(Graphics2D g2D, JScalesControl scales) {
        FontRenderContext frc = g2D.getFontRenderContext();
        Font legendFont = scales.config.getLegendFont();

        String textBelowTolerances = scales.values.getBelowToleranceAsString();
        Rectangle2D belowToleranceSize = legendFont.getStringBounds(textBelowTolerances, frc);

        String textAboveTolerances = scales.values.getAboveToleranceAsString();
        Rectangle2D aboveToleranceSize = legendFont.getStringBounds(textAboveTolerances, frc);

        // This local shadows the field of the same name and holds a text start, not a bar
        // position.
        float belowToleranceStartX = getTextStartX(g2D, scales.config, textBelowTolerances, inToleranceStartX);
        float aboveToleranceStartX = getTextStartX(g2D, scales.config, textAboveTolerances, overweighStartX);

        // This is a horizontal interval-overlap test between the two centred and clamped tolerance
        // texts. If they overlap, neither text is drawn.
        return (belowToleranceStartX <= aboveToleranceStartX && aboveToleranceStartX <=
                (belowToleranceStartX + belowToleranceSize.getWidth())) ||
                (aboveToleranceStartX < belowToleranceStartX &&
                        belowToleranceStartX <= (aboveToleranceStartX + aboveToleranceSize.getWidth()));
    }

    /**
     * Draws the below and above tolerance texts, unless they would overlap
     * (see {@link #overlapTolerances}).
     *
     * @param g2D     the drawing context.
     * @param scales the control.
     */
    protected void drawTolerances(Graphics2D g2D, JScalesControl scales) {
        if (!overlapTolerances(g2D, scales)) {
            drawLegendText(g2D, scales.config, scales.values.getBelowToleranceAsString(), inToleranceStartX,
                    legendSouthY);
            drawLegendText(g2D, scales.config, scales.values.getAboveToleranceAsString(), overweighStartX,
                    legendSouthY);
        }
    }

    /**
     * preparePaintComponent must run first. It recomputes every layout field that paintIntern
     * reads, and these fields belong to the enum constant, not to the control.
     */
    protected void paint(Graphics2D g2D, JScalesControl weightingControl) {
        preparePaintComponent(g2D, weightingControl);
        paintIntern(g2D, weightingControl);
    }
}
