/*
 * Paints an optional image behind the panel's own content and children, using one of three
 * placement modes and an offset that can be changed at any time through the setters. `paint` draws
 * the image first and then lets Swing paint the rest on top. The panel is made non-opaque, so
 * where no image is drawn the parent's background shows through.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class BackgroundPanel extends JPanel {

    /**
     * FIXED draws the image once at natural size at the offset. TILE repeats it from the offset to
     * the right and bottom edges. SCALE stretches it over the whole panel and ignores the offset.
     */
    public enum ScaleMode {
        FIXED, TILE, SCALE
    }

    private static final long serialVersionUID = 1L;

    private ImageIcon backgroundImage = null;
    private ScaleMode scaleMode = ScaleMode.SCALE;
    /**
     * Default offset used by the shorter constructors.
     */
    public static final Point NO_OFFSET = new Point(0, 0);
    private Point imageOffset = NO_OFFSET;

    public BackgroundPanel() {
        this(null);
    }

    public BackgroundPanel(final ImageIcon image) {
        this(image, ScaleMode.SCALE);
    }

    public BackgroundPanel(final ImageIcon image, final ScaleMode mode) {
        this(image, mode, NO_OFFSET);
    }

    public BackgroundPanel(final ImageIcon image, final ScaleMode mode, final Point offset) {
        this.setBackgroundImage(image);
        this.setScaleMode(mode);
        this.setImageOffset(offset);
        // Non-opaque so that a null image, or a FIXED image smaller than the panel, leaves the
        // parent's background visible.
        setOpaque(false);
    }

    public final void setBackgroundImage(final ImageIcon backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public final void setScaleMode(final ScaleMode mode) {
        this.scaleMode = mode;
    }

    public void setImageOffset(final Point imageOffset) {
        this.imageOffset = imageOffset;
    }

    @Override
    public void paint(Graphics g) {
        // The image must be drawn before super.paint so that borders and child components end up
        // on top of it.
        paintBackgroundImage(g);
        super.paint(g);
    }

    protected void paintBackgroundImage(final Graphics g) {
        if (backgroundImage != null) {
            Dimension size = getSize();

            switch (scaleMode) {
            case FIXED:
                g.drawImage(backgroundImage.getImage(), imageOffset.x, imageOffset.y, null);
                break;
            case TILE:
                // Both loops are do-while, so at least one tile is drawn even for a zero-sized
                // panel; e.g. width 100, icon width 40, offset x 0 gives tiles at x 0, 40 and 80,
                // then x reaches 120 and stops.
                int y = imageOffset.y;

                do {
                    int x = imageOffset.x;

                    do {
                        g.drawImage(backgroundImage.getImage(), x, y, null);
                        x += backgroundImage.getIconWidth();
                    } while (x < size.width);
                    y += backgroundImage.getIconHeight();
                } while (y < size.height);
                break;
            case SCALE:
                // The offset is not applied here; the image is always stretched from the top-left
                // corner to the current size.
                g.drawImage(backgroundImage.getImage(), 0, 0, size.width, size.height, null);
                break;
            default:
                throw new MESRuntimeException("Unsupported scale mode " + scaleMode); // should not occur
            }
        }
    }
}
