/*
 * Immutable name, description, color and stroke for drawing one plot line. A lazily built 32×12
 * icon shows a sample line drawn with that paint and stroke, for display in lists and tables.
 */
package com.talvaria.mes.shared.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * One named renderer configuration: the paint and stroke with which a plot line is drawn.<br>
 * The icon shows a short sample of the line, for lists and tables that offer the configurations.
 */
public class PlotRendererConfiguration
{
    /**
     * Icon size in pixels; the sample line is drawn across its width at half its height.
     */
    private static final int ICON_WIDTH = 32;
    private static final int ICON_HEIGHT = 12;

    private final String name;
    private final String description;
    private final Color color;
    private final BasicStroke stroke;

    /**
     * Built on the first getIcon call and reused afterwards.
     */
    private Icon icon = null;

    public PlotRendererConfiguration(String name, String description, Color color, BasicStroke stroke)
    {
        this.name = name;
        this.description = description;
        this.color = color;
        this.stroke = stroke;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public Color getColor()
    {
        return color;
    }

    public BasicStroke getStroke()
    {
        return stroke;
    }

    /**
     * Returns a sample line drawn with this configuration's paint and stroke.
     *
     * @return the icon, created at the first call
     */
    public synchronized Icon getIcon()
    {
        // The method is synchronized, so concurrent first calls build only one image and all
        // callers share the same icon.
        if (icon == null)
        {
            BufferedImage image = new BufferedImage(ICON_WIDTH, ICON_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            // Antialiasing smooths the edges of wide or dashed strokes at this small size.
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setPaint(color);
            g.setStroke(stroke);
            // Draws from x=2 to x=30 at y=6, leaving a 2-pixel margin at each end so that wide
            // stroke caps are not cut off.
            g.drawLine(2, ICON_HEIGHT / 2, ICON_WIDTH - 2, ICON_HEIGHT / 2);
            // Releases the graphics context; the image keeps what was drawn.
            g.dispose();
            icon = new ImageIcon(image);
        }
        return icon;
    }
}
