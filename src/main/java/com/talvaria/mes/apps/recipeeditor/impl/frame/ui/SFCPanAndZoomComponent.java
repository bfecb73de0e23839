package com.talvaria.mes.apps.recipeeditor.impl.frame.ui;

import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.grapheditor.ifc.view.panzoom.PanAndZoomComponentBase;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Pan-and-Zoom component for the SFCEditor. Paints the background with a
 * hierarchy level dependent border.
 */
public class SFCPanAndZoomComponent extends PanAndZoomComponentBase {

    private static final long serialVersionUID = 7068858435356698850L;

    private final HierarchyLevel levelOfObservedGraphs;

    private final SFCBorder border;

    private Color borderColorWhenEnabled;

    private final RenderingQualityHelper renderingQualityHelper = new RenderingQualityHelper();


    public SFCPanAndZoomComponent() {
        this(null);
    }


    public SFCPanAndZoomComponent(final HierarchyLevel hierarchyLevelOfObservedGraphs) {
        this.levelOfObservedGraphs = hierarchyLevelOfObservedGraphs;

        // set "enabled" border color, just as fallback. The concrete color is applied as soon as the component is
        // enabled
        this.borderColorWhenEnabled = SFCRecipeMap.BORDER_COLOR_ENABLED_INACTIVE;

        this.border = new SFCBorder(this.levelOfObservedGraphs, this.borderColorWhenEnabled);

        // The EmptyBorder only reserves the SFCBorder's insets (2 px per side at the default
        // thickness), so content is laid out inside the line. The visible border itself is drawn
        // in paint().
        final Insets borderInsets = this.border.getBorderInsets(null);
        setBorder(new EmptyBorder(borderInsets));
    }


    public HierarchyLevel getLevelOfObservedGraphs() {
        return this.levelOfObservedGraphs;
    }


    public Color getBorderColor() {
        return this.border.getLineColor();
    }


    public Color getBorderColorForEnabledState() {
        return this.borderColorWhenEnabled;
    }


    public void setBorderColorForEnabledState(final Color color) {
        this.borderColorWhenEnabled = color;
        // While disabled, only the stored color changes; setEnabled(true) applies it later.
        // Repainting happens only for a real color change.
        if (isEnabled() && !ObjectUtilsEx.areEqual(getBorderColor(), color)) {
            this.border.setLineColor(color);
            repaint();
        }
    }


    @Override
    public void setEnabled(final boolean enabled) {
        // A repeated call with the same state does nothing, so enabling twice does not reset a
        // color.
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);
            if (enabled) {
                this.border.setLineColor(this.borderColorWhenEnabled);
            } else {
                // disabled: border in a darker shade of the background
                this.border.setLineColor(getBackground().darker());
            }
        }
    }


    @Override
    public void paint(final Graphics g) {

        // paint with high-quality rendering, then draw the border on top

        this.renderingQualityHelper.enableHQRendering((Graphics2D) g);
        super.paint(g);
        // The border is drawn after super.paint so it lies on top of the content. It spans the
        // whole component from 0,0.
        this.border.paintBorder(this, g, 0, 0, this.getWidth(), this.getHeight());
        // Restores rendering after both painting steps, so the high-quality settings apply to the
        // border too.
        this.renderingQualityHelper.restoreDefaultRendering();
    }

    /**
     * This border differs from a simple LineBorder in the display of the corners.
     * 
     */
    private static class SFCBorder extends LineBorder {

        private static final long serialVersionUID = 6329037057232786177L;

        /** default size of the corner, relative to the smaller component dimension */
        private static final double DEFAULT_CORNER_SIZE = 0.25;

        /** default thickness of the border */
        private static final int DEFAULT_BORDER_THICKNESS = 2;

        private static final int CORNER_THICKNESS = 1;

        private static final int POLYGON_POINT_COUNT = 4;

        private static final int FIRST_POINT = 0;
        private static final int SECOND_POINT = 1;
        private static final int THIRD_POINT = 2;
        private static final int FORTH_POINT = 3;

        // arrays reused between drawThickLine() calls
        private int[] xPoints = new int[POLYGON_POINT_COUNT];
        private int[] yPoints = new int[POLYGON_POINT_COUNT];

        private HierarchyLevel level;
        private double cornerSize;

        public SFCBorder(final HierarchyLevel hierarchyLevel, final Color color) {
            this(hierarchyLevel, DEFAULT_CORNER_SIZE, color, DEFAULT_BORDER_THICKNESS);
        }


        public SFCBorder(final HierarchyLevel hierarchyLevel, final double theCornerSize, final Color color, final int thickness) {
            this(hierarchyLevel, theCornerSize, color, thickness, false);
        }


        public SFCBorder(final HierarchyLevel hierarchyLevel, final double theCornerSize, final Color color, final int thickness, final boolean roundedCorners) {
            super(color, thickness, roundedCorners);
            this.level = hierarchyLevel;
            this.cornerSize = theCornerSize;
        }


        /**
         * LineBorder has no setter for its protected lineColor field, so this border writes the
         * field directly.
         */
        public void setLineColor(final Color color) {
            this.lineColor = color;
        }


        /**
         * Delegates standard border painting to super class and additionally draws
         * hierarchy level specific corners.
         *
         * @param c component
         * @param g graphics
         * @param x x coordinate
         * @param y y coordinate
         * @param width component width
         * @param height component height
         */
        @Override
        public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
            // Resets any XOR mode left on the Graphics, so the border overwrites pixels instead of
            // inverting them.
            g.setPaintMode();
            super.paintBorder(c, g, x, y, width, height);

            // With a null level, as from the no-argument constructor, only the plain line is
            // drawn. This also keeps the switch below from receiving null.
            if (this.level != null) {
                // The corner methods use coordinates relative to 0,0. The translation is undone
                // afterwards, so the caller's Graphics origin is unchanged.
                g.translate(x, y);
                paintCornersForLevel(g, width, height);
                g.translate(-x, -y);
            }
        }


        /**
         * Method to visualize the graphs with level specific corners.
         *
         * <p>
         * PHASE: corner NW; OPERATION: corners NW, NE; UNIT_PROCEDURE: corners
         * NW, NE, SE; PROCEDURE: corners NW, NE, SE, SW
         *
         * @param g Graphics context
         * @param width Component width
         * @param height Component height
         */
        @SuppressFBWarnings(value = {
                        "SF_SWITCH_NO_DEFAULT", "SF_SWITCH_FALLTHROUGH"}, justification = "fall-through desired")
        private void paintCornersForLevel(final Graphics g, final int width, final int height) {

            g.setColor(this.getLineColor());

            final int absoluteCornerSize = getAbsoluteCornerSize(width, height);

            // Fall-through is intentional. Each level draws its own corner plus all corners of the
            // levels below it.
            switch (this.level) {
                case PROCEDURE:
                    paintCornerSW(g, absoluteCornerSize, height);

                case UNIT_PROCEDURE:
                    paintCornerSE(g, absoluteCornerSize, width, height);

                case OPERATION:
                    paintCornerNE(g, absoluteCornerSize, width);

                case PHASE:
                    paintCornerNW(g, absoluteCornerSize);
                default:
            }
        }


        /**
         * Draws a diagonal from (0,s) to (s,0) that cuts off the top-left corner. With s = 50, it
         * runs from (0,50) to (50,0).
         */
        private void paintCornerNW(final Graphics g, final int effCornerSize) {
            drawThickLine(g, 0, effCornerSize, effCornerSize, 0, getCornerThickness());
        }


        private void paintCornerNE(final Graphics g, final int effCornerSize, final int width) {
            drawThickLine(g, width - effCornerSize, 0, width, effCornerSize, getCornerThickness());
        }


        private void paintCornerSW(final Graphics g, final int effCornerSize, final int height) {
            drawThickLine(g, 0, height - effCornerSize, effCornerSize, height, getCornerThickness());
        }


        private void paintCornerSE(final Graphics g, final int effCornerSize, final int width, final int height) {
            drawThickLine(g, width - effCornerSize, height, width, height - effCornerSize, getCornerThickness());
        }


        /*
         * Corner thickness is not scaled with the border thickness.
         */
        private int getCornerThickness() {
            // This is always 1, so corners take the plain drawLine path in drawThickLine.
            return CORNER_THICKNESS;
        }


        /**
         * calculate corner size
         *
         * @param width width
         * @param height height
         * @return calculates size of corner
         */
        private int getAbsoluteCornerSize(final int width, final int height) {
            // The result is truncated. For example, 0.25 * min(400, 200) = 50 px, and any side
            // under 4 px gives 0.
            return (int) (this.cornerSize * Math.min(width, height));
        }


        /**
         * Draws a "normal" line if the thickness is 1 or draws a quadrilateral representing a line if the thickness is >1.
         * 
         * @param g the Graphics context
         * @param x1 the x coordinate of the (first) start point
         * @param y1 the y coordinate of the (first) start point
         * @param x2 the x coordinate of the (second) end point
         * @param y2 the y coordinate of the (second) end point
         * @param thickness the thickness > 0
         */
        public void drawThickLine(final Graphics g, final int x1, final int y1, final int x2, final int y2, final int thickness) {

            // LINE DRAWING
            // thickness 1: a plain line is sufficient
            if (thickness == 1) {
                g.drawLine(x1, y1, x2, y2);
                return;
            }

            // QUADRILATERAL
            // direction line start point (x1,y1) -> line end point (x2,y2)
            final int lineDeltaX = x2 - x1;
            final int lineDeltaY = y2 - y1;

            // get length of direction line
            final double lineLength = Math.sqrt((lineDeltaX * lineDeltaX) + (lineDeltaY * lineDeltaY));

            // A zero-length line would divide by zero in the scale below, so nothing is drawn for
            // thickness above 1.
            if (lineLength == 0) {
                return;
            }
            // compute normal vector
            final double normalVectorX = -lineDeltaY;
            final double normalVectorY = lineDeltaX;
            // halfwidth(normal vector) = thickness/2
            final double scale = thickness / (2 * lineLength);
            // scale normal vector to half the thickness
            final int normalVector2X = (int) Math.round(scale * normalVectorX);
            final int normalVector2Y = (int) Math.round(scale * normalVectorY);

            // points 0 and 1 lie on both sides of the start point (x1,y1),
            // points 3 and 2 on both sides of the end point (x2,y2):
            //
            // 0                           3
            // * ------------------------- *
            // 1                           2
            this.xPoints[FIRST_POINT] = x1 + normalVector2X;
            this.yPoints[FIRST_POINT] = y1 + normalVector2Y;

            this.xPoints[SECOND_POINT] = x1 - normalVector2X;
            this.yPoints[SECOND_POINT] = y1 - normalVector2Y;

            this.xPoints[THIRD_POINT] = x2 - normalVector2X;
            this.yPoints[THIRD_POINT] = y2 - normalVector2Y;

            this.xPoints[FORTH_POINT] = x2 + normalVector2X;
            this.yPoints[FORTH_POINT] = y2 + normalVector2Y;

            g.fillPolygon(this.xPoints, this.yPoints, POLYGON_POINT_COUNT);

        }
    }

}
