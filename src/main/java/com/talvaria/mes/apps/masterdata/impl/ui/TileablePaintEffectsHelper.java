package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.RenderingQualityHelper;
import com.talvaria.mes.clientfw.docking.ifc.ui.RenderingImageCache;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.RoundRectangle2D;

/**
 * Paints highlight effects around a tile component at the tile's position in the view's current
 * layout type.
 */
class TileablePaintEffectsHelper {

	private static final RenderingQualityHelper RENDERING_QUALITY_HELPER = new RenderingQualityHelper();

	private final TileableView theView;

	/**
	 * Image cache for rendered effects.
	 */
	private static final RenderingImageCache EFFECT_IMAGE_CACHE = new RenderingImageCache();

	private static final boolean OPTIMIZED_GLOW_RENDERING = false;

	TileablePaintEffectsHelper(TileableView view) {
		this.theView = view;
	}

	private LayoutType getLayoutType() {
		return theView.getLayoutType();
	}

	/**
	 * Generates an unique cache key for EFFECT_IMAGE_CACHE.
	 */
	private String getCacheKey(String effect, Color color, Dimension size, String subType) {
		// The key combines layout name, effect, size as "WxH" and the ARGB value in hex. For
		// example, a 100x60 tile in opaque red gives "100x60" and "ffff0000", so each size and
		// color gets its own entry.
		return RenderingImageCache.getCacheKey(getLayoutType().name(), effect, size.width + "x" + size.height,
				Integer.toHexString(color.getRGB()), subType);
	}

	/**
	 * Paints a glow effect around a component. This method paints the glow each time it is called again.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that a glow effect is drawn around.
	 * @param color
	 *           Base color for the glow effect.
	 * @param width
	 *           The strength/width of the glow effect.
	 * @param soft
	 *           Whether to paint a soft glow effect. If false the glow is rather thick.
	 */
	public void drawGlow(Graphics2D g2d, AbstractTileableComponent tileableComponent, Color color, final int width, boolean soft) {
		internalDrawGlow(g2d, tileableComponent, color, width, soft);
	}

	private void internalDrawGlow(Graphics2D g2d, AbstractTileableComponent tileableComponent, Color color, final int width, boolean soft) {
		final Dimension tileSize = getLayoutType().getTileSize();
		final Point tilePosition = getLayoutType().getTilePosition();

		int x = tilePosition.x;
		int y = tilePosition.y;

		final Point offset = tileableComponent.getOffset();
		final Point location = tileableComponent.getLocation();

		// The painted tile corner is the layout's tile position plus the component's location plus
		// its offset.
		x += location.x + offset.x;
		y += location.y + offset.y;

		final int arcRadius = tileableComponent.getArcRadius();
		RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double(x, y, tileSize.width, tileSize.height, arcRadius, arcRadius);

		// Strokes are drawn from widest to narrowest in steps of 2, each more opaque, so the glow
		// is strongest near the tile edge. For example, width 3 draws strokes 6, 4, 2 with alpha
		// 35, 45, 55, or 30, 35, 40 when soft. A width of zero or less draws nothing.
		int maxStrokeWidth = 2 * width;
		int alphaStep = 10;
		if (soft) {
			alphaStep = 5;
		}

		// Only the stroke is restored afterwards. The graphics color is left at the last glow
		// color.
		Stroke stroke = g2d.getStroke();

		int alpha = 25;

		for (int strokeWidth = maxStrokeWidth; strokeWidth > 0; strokeWidth -= 2) {
			alpha = Math.min(alpha + alphaStep, 255);
			g2d.setStroke(new BasicStroke(strokeWidth));
			g2d.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
			g2d.draw(roundRect);
		}

		g2d.setStroke(stroke);
	}

	/**
	 * Paints a marking rectangle around a component.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that the rectangle is drawn around.
	 * @param composite
	 *           The composition used for the rectangle's color (alpha/opacity).
	 */
	public void drawRectangle(Graphics2D g2d, AbstractTileableComponent tileableComponent, Composite composite, Composite defaultComposite) {
		drawRectangle(g2d, tileableComponent, Color.BLUE, composite, defaultComposite);
	}

	/**
	 * Paints a marking rectangle around a component.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that the rectangle is drawn around.
	 * @param color
	 *           The color used for the rectangle.
	 * @param composite
	 *           The composition used for the rectangle's color (alpha/opacity).
	 */
	public void drawRectangle(Graphics2D g2d, AbstractTileableComponent tileableComponent, Color color, Composite composite,
			Composite defaultComposite) {

		// The fill uses the given composite. The outline below uses defaultComposite, which
		// remains set on g2d afterwards together with the outline color.
		g2d.setComposite(composite);
		g2d.setColor(color);

		final Dimension tileSize = getLayoutType().getTileSize();
		final Point tilePosition = getLayoutType().getTilePosition();

		final Point offset = tileableComponent.getOffset();
		final Point location = tileableComponent.getLocation();

		int x = location.x + tilePosition.x + offset.x;
		int y = location.y + tilePosition.y + offset.y;

		int arcRadius = tileableComponent.getArcRadius();

		// Grows the rectangle by 3 pixels on each side. For example, a 100x60 tile at (10,10) is
		// filled at (7,7) with size 106x66.
		x -= 3;
		y -= 3;
		int width = tileSize.width + 6;
		int height = tileSize.height + 6;

		g2d.fillRoundRect(x, y, width, height, arcRadius, arcRadius);

		g2d.setComposite(defaultComposite);
		g2d.setColor(MDTThirdPartyAdapter.COLOR_CONTROL_DARK.darker());
		g2d.drawRoundRect(x, y, width, height, arcRadius, arcRadius);
	}

	/**
	 * Paints a border around a component.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that the border is drawn around.
	 * @param strength
	 *           The width of the border.
	 * @param composite
	 *           The composition used for the rectangle's color (alpha/opacity).
	 */
	public void drawBorder(final Graphics2D g2d, final AbstractTileableComponent tileableComponent, final int strength, final Composite composite,
			final Composite defaultComposite) {
		drawBorder(g2d, tileableComponent, Color.GRAY, strength, composite, defaultComposite);
	}

	/**
	 * Paints a border around a component.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that the border is drawn around.
	 * @param color
	 *           The color used for the rectangle.
	 * @param strength
	 *           The width of the border.
	 * @param composite
	 *           The composition used for the rectangle's color (alpha/opacity).
	 */
	public void drawBorder(final Graphics2D g2d, final AbstractTileableComponent tileableComponent, final Color color, final int strength,
			final Composite composite, final Composite defaultComposite) {

		Stroke stroke = g2d.getStroke();
		g2d.setColor(color);
		g2d.setStroke(new BasicStroke(strength));

		// With a null composite the current one is used and nothing is restored afterwards.
		if (composite != null) {
			g2d.setComposite(composite);
		}

		final Dimension tileSize = getLayoutType().getTileSize();
		final Point tilePosition = getLayoutType().getTilePosition();

		final Point offset = tileableComponent.getOffset();
		final Point location = tileableComponent.getLocation();

		int x = location.x + tilePosition.x + offset.x;
		int y = location.y + tilePosition.y + offset.y;

		final int arcRadius = tileableComponent.getArcRadius();
		// The stroke is centered on the outline, so about half of the strength lies outside the
		// tile.
		g2d.drawRoundRect(x, y, tileSize.width, tileSize.height, arcRadius, arcRadius);

		// The stroke is restored, but the color stays as set above.
		g2d.setStroke(stroke);

		if (composite != null) {
			g2d.setComposite(defaultComposite);
		}
	}

	/**
	 * Paints a outer marking border around a component.
	 *
	 * @param g2d
	 *           Graphic to paint on.
	 * @param tileableComponent
	 *           Concrete component that the border is drawn around.
	 * @param color
	 *           The color used for the rectangle.
	 * @param strength
	 *           The base width of the border; the drawn width is twice this value.
	 * @param composite
	 *           The composition used for the rectangle's color (alpha/opacity).
	 * @param defaultComposite
	 *           The default composition to restore for rendering.
	 */
	public void drawOuterBorder(Graphics2D g2d, final AbstractTileableComponent tileableComponent, Color color, final int strength,
			final Composite composite, final Composite defaultComposite) {
		// For example, strength 2 draws a 4 pixel stroke, about 2 pixels of it outside the tile
		// edge.
		drawBorder(g2d, tileableComponent, color, 2 * strength, composite, defaultComposite);
	}
}
