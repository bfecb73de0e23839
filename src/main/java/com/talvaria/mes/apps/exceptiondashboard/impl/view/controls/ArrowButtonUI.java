/*
 * Single shared painter for RtRecipeElementButton instances. The outline is a rounded rectangle;
 * for buttons with an arrow, the end on the arrow side is cut off and replaced by a 19-wide
 * triangle, mirrored in right-to-left layouts. The same outline serves hit testing in contains and
 * the gradient background in drawShape. paint lets the superclass paint first, shifts the graphics
 * by the button's position offset, draws the left and lower-right icons, and shifts back.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.AbstractExceptionReviewButtonUI;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Painter for an arrow button. Enables support for a different background color than the default color.
 */
public class ArrowButtonUI extends AbstractExceptionReviewButtonUI {

	/**
	 * The painter keeps no per-button fields, so this one instance is returned for every
	 * component.
	 */
	private static final ArrowButtonUI UI = new ArrowButtonUI();

	private ArrowButtonUI() {
		// shared singleton instance
	}

	/**
	 * The component argument is not used; every button gets the same instance.
	 */
	public static ComponentUI createUI(final JComponent c) {
		return UI;
	}

	@Override
	public boolean contains(final JComponent c, final int x, final int y) {
		// Negative coordinates are rejected before the shape test, and the outline is rebuilt from
		// the current size on each call; c must be an RtRecipeElementButton.
		return x >= 0 && y >= 0 && getOutlineShape(0, 0, c.getWidth(), c.getHeight(), (RtRecipeElementButton) c).contains(x, y);
	}

	protected void paintIcon(final Graphics g, final RtRecipeElementButton c) {
		int leftIconXOffset = c.getLeftIconXOffset();
		int arrowButtonRightIconXOffset = c.getArrowButtonRightIconXOffset();
		if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
			// In right-to-left layouts the two x offsets swap and each gains 10: left 5 and right
			// 80 become left 90 and right 15.
			int temp = leftIconXOffset;
			leftIconXOffset = arrowButtonRightIconXOffset + 10;
			arrowButtonRightIconXOffset = temp + 10;
		}
		Icon leftIcon = c.getLeftIcon();
		if (leftIcon != null) {
			leftIcon.paintIcon(c, g, leftIconXOffset, c.getLowerIconYOffset());
		}
		Icon arrowButtonRightLowerIcon = c.getArrowButtonRightLowerIcon();
		if (arrowButtonRightLowerIcon != null) {
			arrowButtonRightLowerIcon.paintIcon(c, g, arrowButtonRightIconXOffset, c.getLowerIconYOffset());
		}
	}

	/**
	 * Example, left to right, width 100, height 40, arrowWidth 19: arrowX is 81, the strip from x
	 * 81 to 100 is removed, and the triangle (81,0), (100,20), (81,40) is added back.
	 */
	private static Shape getOutlineShape(final int startX, final int startY, final int width, final int height, final int arrowWidth) {
		RoundRectangle2D.Float f = new RoundRectangle2D.Float(startX, startY, width, height, 13f, 13f);
		Area a = new Area(f);
		// With an arrowWidth of 0 or less, the result is just the rounded rectangle.
		if (arrowWidth > 0) {
			int arrowX;
			int[] arrowXs;
			if (AWTComponentOrientationAdapter.isRightToLeftEnabled()) {
				arrowX = startX;
				arrowXs = new int[] { arrowX + arrowWidth, startX, arrowX + arrowWidth };
			} else {
				arrowX = startX + width - arrowWidth;
				arrowXs = new int[] { arrowX, startX + width, arrowX };
			}
			// remove the rounded part on the arrow side
			a.subtract(new Area(new Rectangle2D.Float(arrowX, startY, arrowWidth, height)));
			// Integer division, so a height of 39 puts the arrow tip at y 19.
			int midY = startY + height / 2;
			int[] arrowYs = new int[] { startY, midY, startY + height };
			// re-add arrow area without rounded corners
			Area arrowArea = new Area(new Polygon(arrowXs, arrowYs, arrowXs.length));
			a.add(arrowArea);
		}
		return a;
	}

	private static Shape getOutlineShape(final int startX, final int startY, final int width, final int height) {
		return new Area(new RoundRectangle2D.Float(startX, startY, width, height, 13f, 13f));
	}

	private static Shape getOutlineShape(final int x, final int y, final int width, final int height, final RtRecipeElementButton c) {
		// The arrow version keeps the full width so the tip reaches the right edge, and the plain
		// version uses width - 1; both use height - 1 so the bottom border stays inside the
		// component.
		return c.isWithArrow() ? getOutlineShape(x, y, width, height - 1, 19) : getOutlineShape(x, y, width - 1, height - 1);
	}

	protected void drawShape(final Graphics2D g2, final Rectangle b, final JComponent c) {
		RtRecipeElementButton button = (RtRecipeElementButton) c;
		// button outline
		Shape outlineShape = getOutlineShape(b.x, b.y, b.width, b.height, button);
		// The gradient is laid over the outline, running from the button's fill-from color to its
		// fill-to color.
		GradientPaint gradientPaint = LayoutHelper.angularGradient(outlineShape, button.getFillFromColor(), button.getFillToColor());

		Color borderColor = button.getBorderColor();

		// renderBackground is inherited; it also gets the fill-to color and the border color.
		renderBackground(g2, outlineShape, gradientPaint, button.getFillToColor(), borderColor, c);
	}

	@Override
	public void paint(final Graphics g, final JComponent c) {
		// The superclass paints first, so the icons are drawn on top of the background.
		super.paint(g, c);
		RtRecipeElementButton abstractExceptionReviewButton = (RtRecipeElementButton) c;
		int positionOffset = ExceptionReviewUIConfig.getPositionOffset(abstractExceptionReviewButton);
		// Icons are shifted by the button's position offset, and the translation is undone
		// afterwards so later painting on g is not moved.
		g.translate(positionOffset, positionOffset);
		paintIcon(g, abstractExceptionReviewButton);
		g.translate(-positionOffset, -positionOffset);
	}

}
