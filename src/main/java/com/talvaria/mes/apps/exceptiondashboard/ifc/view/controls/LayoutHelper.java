/*
 * Builds transparent, borderless Swing panels laid out along one axis with BoxLayout or JIDE's
 * JideBoxLayout, and makes cyclic gradient paints that span a shape's bounding box. The create
 * methods return a new panel, while the make methods set up a caller's panel in place. The JIDE
 * variant repeats the opacity and border settings itself instead of using makeBoxPanel.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A helper for creating panels with box layout
 */
public class LayoutHelper
{

    /**
     * A single shared empty border, set on every panel built here, which adds no insets.
     */
    public static final Border EMPTY_BORDER =
            BorderFactory.createEmptyBorder();

    private static JPanel createBoxPanel(final int pAxis)
    {

        JPanel panel = new JPanel();
        makeBoxPanel(panel, pAxis);
        return panel;
    }

    public static JPanel createVerticalBoxPanel()
    {
        return createBoxPanel(BoxLayout.PAGE_AXIS);
    }

    public static JPanel createHorizontalBoxPanel()
    {
        return createBoxPanel(BoxLayout.LINE_AXIS);
    }

    private static void makeBoxPanel(final JPanel pPanel, final int pAxis)
    {
        // BoxLayout is bound to the panel it lays out, so it must be built with the same panel it
        // is set on.
        pPanel.setLayout(new BoxLayout(pPanel, pAxis));
        pPanel.setOpaque(false);
        pPanel.setBorder(EMPTY_BORDER);
    }

    public static void makeVerticalBoxPanel(final JPanel pPanel)
    {
        makeBoxPanel(pPanel, BoxLayout.PAGE_AXIS);
    }

    public static void makeHorizontalBoxPanel(final JPanel pPanel)
    {
        makeBoxPanel(pPanel, BoxLayout.LINE_AXIS);
    }

    private static JPanel createJideBoxPanel(final int pAxis)
    {

        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, pAxis));
        panel.setOpaque(false);
        panel.setBorder(EMPTY_BORDER);
        return panel;
    }

    public static JPanel createVerticalJideBoxPanel()
    {
        return createJideBoxPanel(JideBoxLayout.Y_AXIS);
    }

    public static JPanel createHorizontalJideBoxPanel()
    {
        return createJideBoxPanel(JideBoxLayout.X_AXIS);
    }

    public static GradientPaint verticalGradient(Shape pShape, Color pStartColor, Color pEndColor)
    {

        final Rectangle startRect = pShape.getBounds();

        // The gradient runs from the top-left corner straight down to the bottom edge; bounds (10,
        // 20, 100, 50) give points (10, 20) and (10, 70). The final true makes the paint cyclic,
        // so it repeats past those points.
        return new GradientPaint(startRect.x, startRect.y, pStartColor, startRect.x, startRect.y + startRect.height, pEndColor, true);
    }

    public static GradientPaint horizonalGradient(Shape pShape, Color pStartColor, Color pEndColor)
    {
        final Rectangle startRect = pShape.getBounds();

        return new GradientPaint(startRect.x, startRect.y, pStartColor, startRect.x + startRect.width, startRect.y, pEndColor, true);
    }

    public static GradientPaint angularGradient(Shape pShape, Color pStartColor, Color pEndColor)
    {
        final Rectangle startRect = pShape.getBounds();

        // Spans the diagonal of the bounds, from top-left to bottom-right; the same bounds give
        // (10, 20) to (110, 70).
        return new GradientPaint(startRect.x, startRect.y, pStartColor, startRect.x + startRect.width, startRect.y + startRect.height, pEndColor, true);
    }
}
