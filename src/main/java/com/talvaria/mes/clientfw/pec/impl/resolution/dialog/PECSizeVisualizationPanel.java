/*
 * Draws an outline rectangle that shows how large the PEC window would be at a chosen horizontal
 * and vertical scale, compared with its size at the screen's minimum scale. The constructor fixes
 * a base graph size: the given device size times the minimum scale percentage, divided by the
 * maximum scale factor. setGraphScale turns a chosen scale pair into width and height ratios
 * against that base, plus an x offset, then repaints. paintComponent draws the fixed base
 * rectangle through a translated and scaled Graphics2D copy. Nothing is drawn until setGraphScale
 * has run once, because leftPosition starts at zero.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.dialog;

import com.talvaria.mes.clientfw.pec.impl.resolution.layer.MathUtils;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.PECDeviceProperties;
import com.talvaria.mes.clientfw.pec.impl.resolution.layer.ScreenDevice;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel which visualizes current and new PEC window size after change of scale.
 * Based on the difference of width/height PEC standard device resolution and
 * device resolution where PEC is loaded
 * 
 * 
 */
@SuppressWarnings("PMD.SingularField")
class PECSizeVisualizationPanel extends JPanel {

    /**
     * Default serial ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Device size given at construction; the constructor and setGraphScale both multiply it by
     * scale percentages.
     */
    private final int pecDeviceWidth;
    private final int pecDeviceHeight;
    /**
     * Graph size at the device's minimum scale. It is the divisor for both paint ratios, so a zero
     * here makes setGraphScale throw IllegalArgumentException.
     */
    private final int graphStandardWidth;
    private final int graphStandardHeight;
    /**
     * The rectangle actually drawn, before scaling: the base graph size shrunk by
     * REDUCE_STROKE_RANGE pixels.
     */
    private final int rectangleWidth;
    private final int rectangleHeight;
    /**
     * Ratios applied by paintComponent. At 1.0 the base rectangle is drawn unchanged.
     */
    private double graphicWidthScale = 1.0;
    private double graphicHeightScale = 1.0;
    /**
     * X translation used when painting. Zero means setGraphScale has not run yet, and
     * paintComponent then skips drawing.
     */
    private int leftPosition;
    /**
     * Upper border position
     */
    private static final int UPPER_POSITION = 1;
    /**
     * Reduce stroke range for rectangle draw
     */
    private static final int REDUCE_STROKE_RANGE = 3;
    private final Color borderColor;

    /**
     * Creates new visualization panel which will take care about size of PEC
     * small client for monitor with resolution higher than PEC standard one
     * 
     * @param screenDevice
     *            device on which PEC was launched
     * @param widthOfPecDevice
     *            with of device on which PEC was launched
     * @param heightOfPecDevice
     *            height of device on which PEC was launched
     * @param colorOfBorder
     *            Color for the border of the PEC window layout
     */
    PECSizeVisualizationPanel(ScreenDevice screenDevice, int widthOfPecDevice, int heightOfPecDevice,
            Color colorOfBorder) {
        // calculate maximum width, based on the current device scale
        pecDeviceWidth = widthOfPecDevice;
        pecDeviceHeight = heightOfPecDevice;
        // Example: an 800 px wide device with a minimum horizontal scale of 80 gives 64000, and
        // dividing by 100 below gives a graph width of 640.
        int scaledWidth = pecDeviceWidth * PECDeviceProperties.getHorizontalScaleMin(screenDevice);
        int scaledHeight = pecDeviceHeight * PECDeviceProperties.getVerticalScaleMin(screenDevice);
        int maxScaleFactor = PECDeviceProperties.getMaxScaleFactor();
        graphStandardWidth = MathUtils.devideAndRoundToInt(scaledWidth, maxScaleFactor);
        graphStandardHeight = MathUtils.devideAndRoundToInt(scaledHeight, maxScaleFactor);
        rectangleWidth = graphStandardWidth - REDUCE_STROKE_RANGE;
        rectangleHeight = graphStandardHeight - REDUCE_STROKE_RANGE;
        borderColor = colorOfBorder;
    }

    /**
     * Set horizontal and vertical scale values
     * 
     * @param horizontalScale
     *            horizontal scale
     * @param verticalScale
     *            vertical scale
     */
    void setGraphScale(int horizontalScale, int verticalScale) {
        // calculate scaling
        final int scaledWidth = pecDeviceWidth * horizontalScale;
        final int scaledHeight = pecDeviceHeight * verticalScale;
        int maxScaleFactor = PECDeviceProperties.getMaxScaleFactor();
        final int roundedWidth = MathUtils.devideAndRoundToInt(scaledWidth, maxScaleFactor);
        final int roundedHeight = MathUtils.devideAndRoundToInt(scaledHeight, maxScaleFactor);

        // Continuing the example: scale 90 gives 72000 / 100 = 720, and 720 / 640 = 1.125 (rounded
        // to three decimals), so the rectangle is drawn 12.5% wider than the base.
        graphicWidthScale = MathUtils.devideAndRoundToDouble(roundedWidth, graphStandardWidth);
        graphicHeightScale = MathUtils.devideAndRoundToDouble(roundedHeight, graphStandardHeight);
        ComponentOrientation componentOrientation = getComponentOrientation();
        // for RTL layout adjust position of the graph panel
        int leftOffset = 0;
        if (ComponentOrientation.RIGHT_TO_LEFT.equals(componentOrientation)) {
            // For right-to-left layout the outline is shifted right by the unused share of the
            // width. Scale 90 of 100 gives a complement of 0.1, and with width 800 the offset is
            // round(798 * 0.1) = 80.
            double complement = 1.0 - MathUtils.devideAndRoundToDouble(horizontalScale, maxScaleFactor);
            leftOffset = MathUtils.roundToInt((pecDeviceWidth - 2) * complement);
        }

        leftPosition = UPPER_POSITION + leftOffset;
        // paintComponent reads only the fields set above, so a repaint is needed for the new scale
        // to appear.
        repaint();
    }

    @Override
    public void paintComponent(Graphics graphic) {
        super.paintComponent(graphic);
        // Before the first setGraphScale call, only the background painted by super is shown.
        if (0 == leftPosition) {
            return;
        }

        graphic.setColor(borderColor);
        // The color is set on the original before create so that the copy inherits it. Translate,
        // scale and stroke are applied to the copy only, so they do not leak into the Graphics
        // passed in.
        Graphics2D graph = (Graphics2D) graphic.create();
        // Stroke width 2. The scale below also widens or narrows this stroke and moves the
        // rectangle's origin.
        graph.setStroke(new BasicStroke(UPPER_POSITION + UPPER_POSITION));
        graph.translate(leftPosition, UPPER_POSITION);
        graph.scale(graphicWidthScale, graphicHeightScale);
        graph.drawRect(UPPER_POSITION, UPPER_POSITION, rectangleWidth, rectangleHeight);
        graph.dispose();
    }
}
