package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import com.jidesoft.swing.ShadowFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.ui.RenderingImageCache;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

import org.jdesktop.swingx.graphics.GraphicsUtilities;

/**
 * draws the button based on the given graphics2D object and shape
 */
public abstract class AbstractExceptionReviewButtonUI extends BasicButtonUI {
    /**
     * The caches are static, so images are shared across all buttons using this UI. Entries are
     * keyed by component class, size and state, not by instance.
     */
    private static final RenderingImageCache SHADOW_IMAGE_CACHE = new RenderingImageCache();
    private static final RenderingImageCache BACKGROUND_IMAGE_CACHE = new RenderingImageCache();

    /**
     * Background rendering calls shadow rendering while its own helper is active, so each step
     * keeps a separate helper.
     */
    private static final RenderingQualityHelper RENDERING_QUALITY_HELPER_BACKGROUND = new RenderingQualityHelper();
    private static final RenderingQualityHelper RENDERING_QUALITY_HELPER_SHADOW = new RenderingQualityHelper();

    /** Empty method to avoid focus painting. */
    @Override
    protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect) {
        // empty
    }

    /** Avoids general button painting when mouse is pressed. */
    @Override
    protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
        // empty
    }

    /**
     * delegates update to paint
     * 
     * {@inheritDoc}
     */
    @Override
    public void update(Graphics g, final JComponent c) {
        // Goes straight to paint, skipping the background fill that update does for opaque
        // components. The shape paints its own background.
        paint(g, c);
    }

    /**
     * render the shape used to paint component
     * 
     * @param g2d the graphics2D object
     * @param shapeArea area, in which the shape should be drawn (dimension of component + position offset)
     * @param c swing component
     */
    protected abstract void drawShape(final Graphics2D g2d, final Rectangle shapeArea, final JComponent c);

    /**
     * renders the background of the shape (Highlighting, shadow ...)
     * 
     * @param g2 the graphics
     * @param shape shape of the component
     * @param fillPaint paint object used to fill shape
     * @param mainFillColor color of shape
     * @param borderColor color of border
     * @param c actual component
     */
    protected void renderBackground(final Graphics2D g2, final Shape shape, final Paint fillPaint, final Color mainFillColor, final Color borderColor, final JComponent c) {
        // Works only for DefaultDashboardControlButton; any other component throws
        // ClassCastException here.
        DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
        List<String> subTypes = new ArrayList<String>();
        // Primary wins over secondary, so at most one highlight subtype goes into the key.
        if (button.isPrimaryHighlight()) {
            subTypes.add("highlight-primary");
        } else if (button.isSecondaryHighlight()) {
            subTypes.add("highlight-secondary");
        }
        if (button.isHovered()) {
            subTypes.add("hover");
        }

        // The key holds class, size, main color and highlight/hover state, but not the shape or
        // fillPaint. Both must follow from those values, or a stale cached image is reused.
        Image image = getBackground(c, shape, fillPaint, mainFillColor, borderColor, RenderingImageCache.getCacheKey(new Object[] {subTypes}));
        // The image covers the whole component and is drawn at its origin.
        g2.drawImage(image, 0, 0, null);
    }

    /**
     * Gets background image from cache, or draws it if not in cache
     *
     * @param c the component
     * @param shape the shape
     * @param fillPaint paint object used to fill shape
     * @param mainFillColor color of shape
     * @param borderColor color of border
     * @param subType the sub type
     * @return background image, no bigger than the component
     */
    private Image getBackground(final JComponent c, final Shape shape, final Paint fillPaint, final Color mainFillColor, final Color borderColor, final String subType) {
        Image image;
        Dimension d = c.getSize();
        final String cacheKey = getBackgroundCacheKey(c, mainFillColor, d, subType);
        if (BACKGROUND_IMAGE_CACHE.hasImage(cacheKey)) {
            image = BACKGROUND_IMAGE_CACHE.getImage(cacheKey);
        } else {
            image = createBackground(c, d, shape, fillPaint, borderColor);
            BACKGROUND_IMAGE_CACHE.addImage(image, cacheKey);
        }
        return image;
    }

    /**
     * Renders the background to an image.
     *
     * @param c
     * @param d
     * @param shape
     * @return image with shadow, no bigger than the component
     */
    private Image createBackground(final JComponent c, final Dimension d, final Shape shape, final Paint fillPaint, final Color borderColor) {
        // Translucent and sized to the component, so everything outside the shape stays
        // transparent over the parent.
        BufferedImage image = GraphicsUtilities.createCompatibleTranslucentImage(d.width, d.height);
        Graphics2D g2d = image.createGraphics();
        RENDERING_QUALITY_HELPER_BACKGROUND.enableHQRendering(g2d);

        // Order matters. Shadow first, then the highlight stroke, then the filled shape. The fill
        // covers the inner half of the centered highlight stroke. A 6 px stroke leaves about 3 px
        // visible outside the shape.
        this.renderShadow(g2d, shape, c);
        this.renderHighlight(g2d, shape, c);
        this.renderShape(g2d, shape, fillPaint, borderColor);

        RENDERING_QUALITY_HELPER_BACKGROUND.restoreDefaultRendering();
        return image;
    }

    /**
     * render the shape (filled and border)
     * 
     * @param g2d the graphics2D object
     * @param shape shape of the component
     * @param fillPaint paint object used to fill shape
     * @param borderColor color of border
     */
    protected void renderShape(final Graphics2D g2d, final Shape shape, final Paint fillPaint, final Color borderColor) {
        g2d.setPaint(fillPaint);
        g2d.fill(shape);
        g2d.setColor(borderColor);
        g2d.draw(shape);
    }

    /**
     * draws shadow of the shape
     * 
     * @param g2 the graphics
     * @param shape the shape
     * @param c the component
     */
    protected void renderShadow(final Graphics2D g2, final Shape shape, final JComponent c) {
        DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
        List<String> subTypes = new ArrayList<String>();
        if (button.isHovered()) {
            subTypes.add("hover");
        }

        // Drawn one pixel down, so the shadow shows mainly below the shape's lower edge.
        g2.drawImage(getShadow(c, shape, RenderingImageCache.getCacheKey(new Object[] {subTypes})), 0, 1, null);
    }

    /**
     * Gets image with shadow from cache, or draws it if not in cache
     *
     * @param c the component
     * @param shape the shape
     * @param subType the sub type
     * @return image with shadow, no bigger than the component
     */
    private Image getShadow(final JComponent c, final Shape shape, final String subType) {
        Image image;
        Dimension d = c.getSize();
        final String cacheKey = getShadowCacheKey(c, d, subType);
        if (SHADOW_IMAGE_CACHE.hasImage(cacheKey)) {
            image = SHADOW_IMAGE_CACHE.getImage(cacheKey);
        } else {
            image = createShadow(c, d, shape);
            SHADOW_IMAGE_CACHE.addImage(image, cacheKey);
        }
        return image;
    }

    /**
     * Renders the shadow figure excerpt to an image.
     *
     * @param c
     * @param d
     * @param shape
     * @return image with shadow
     */
    private Image createShadow(final JComponent c, final Dimension d, final Shape shape) {
        BufferedImage image = GraphicsUtilities.createCompatibleTranslucentImage(d.width, d.height);
        Graphics2D g2d = image.createGraphics();
        RENDERING_QUALITY_HELPER_SHADOW.enableHQRendering(g2d);

        DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
        if (button.isHovered()) {
            // When hovered, the silhouette is shifted 2 px right and down, which enlarges the
            // visible shadow. Hover is part of the shadow cache key, so both variants are cached
            // separately.
            g2d.translate(2, 2);
        }

        // Only the silhouette matters here; the shadow color comes from the factory below.
        renderShape(g2d, shape, Color.BLACK, Color.BLACK);

        if (button.isHovered()) {
            g2d.translate(-2, -2);
        }

        // Blur size 4 at half opacity, in the configured shadow color.
        ShadowFactory sf = new ShadowFactory(4, 0.5f, ExceptionReviewUIConfig.SHADOW_COLOR);
        sf.setRenderingHint("blur_quality", "fast");
        BufferedImage biShadow = sf.createShadow(image);

        RENDERING_QUALITY_HELPER_SHADOW.restoreDefaultRendering();
        return biShadow;
    }

    /**
     * Key to map c to shadow
     *
     * @param c
     * @param subType
     * @return concatenated class name of c, size, and subtypes-list
     */
    private String getShadowCacheKey(final JComponent c, final Dimension d, final String subType) {
        final String componentClassName = c.getClass().getName();
        // The size part reads like "120x40" for a 120 by 40 button. Each distinct size gets its
        // own cache entry.
        return RenderingImageCache.getCacheKey(new String[] {componentClassName, d.width + "x" + d.height, subType});
    }

    /**
     * Key to map c to background
     * 
     * @param c
     * @param mainColor
     *            color used to paint background
     * @param subType
     * @return concatenated class name of c, size, main-background-color and subtypes-list
     */
    private String getBackgroundCacheKey(final JComponent c, final Color mainColor, final Dimension d, final String subType) {
        final String componentClassName = c.getClass().getName();

        // ARGB as hex, including alpha. Opaque white gives "ffffffff", so colors differing only in
        // alpha get separate entries.
        final String colorAsHexString = Integer.toHexString(mainColor.getRGB());
        return RenderingImageCache.getCacheKey(new String[] {componentClassName, d.width + "x" + d.height, colorAsHexString, subType});
    }

    /**
     * draws highlighting of the shape
     * 
     * @param g2 the graphics
     * @param shape the shape
     * @param c the component
     */
    protected void renderHighlight(final Graphics2D g2, final Shape shape, final JComponent c) {
        DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
        // Primary uses a 6 px red stroke, secondary a 5 px dark blue one. If both flags are set,
        // only primary is drawn.
        if (button.isPrimaryHighlight()) {
            this.renderHighlight(g2, shape, Color.RED, 6);
        } else if (button.isSecondaryHighlight()) {
            this.renderHighlight(g2, shape, MESAbstractThirdPartyAdapter.BUTTON_COLOR_DARK_BLUE, 5);
        }
    }

    /**
     * render highlighting of the border (setting the stroke of the graphics2D object)
     *
     * @param g2 the graphics2D object
     * @param shape shape of the component
     * @param color color of the highlighting
     * @param strokeWidth width of the stroke
     */
    private void renderHighlight(final Graphics2D g2, final Shape shape, final Color color, final int strokeWidth) {
        // The old stroke is restored so the border drawn afterwards in renderShape is not widened.
        Stroke oldStroke = g2.getStroke();
        g2.setColor(color);
        g2.setStroke(new BasicStroke(strokeWidth));
        g2.draw(shape);
        g2.setStroke(oldStroke);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(final Graphics g, final JComponent c) {
        DefaultDashboardControlButton button = (DefaultDashboardControlButton) c;
        // Shape size comes from the config, not from the component size.
        Dimension size = ExceptionReviewUIConfig.getShapeSize(c);

        // draw the shape offset so that it does not touch the component's outer border
        final int positionOffset = ExceptionReviewUIConfig.getPositionOffset(button);
        final Rectangle shapeArea = new Rectangle(positionOffset, positionOffset, size.width, size.height);

        // The shape is painted first; super.paint then draws text and icon on top of it.
        drawShape((Graphics2D) g, shapeArea, c);
        super.paint(g, c);
    }

    /**
     * Creates a vertical gradient for the background of the shape.
     * 
     * @param shape the shape
     * @param colorStart color at beginning
     * @param colorEnd color at end
     * @return the paint object with given gradient to be used in graphics2D object
     */
    protected static GradientPaint verticalGradient(final Shape shape, final Color colorStart, final Color colorEnd) {
    	return LayoutHelper.verticalGradient(shape, colorStart, colorEnd);
    }

    /**
     * Draw horizontal gradient of background color.
     *
     * @param shape current shape
     * @param colorStart start of gradient
     * @param colorEnd end of gradient
     * @return the paint object with given gradient to be used in graphics2D object
     */
    protected static GradientPaint horizonalGradient(final Shape shape, final Color colorStart, final Color colorEnd) {
    	return LayoutHelper.horizonalGradient(shape, colorStart, colorEnd);
    }
}
