package com.talvaria.mes.apps.exceptiondashboard.impl.view.controls;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.ExceptionReviewUIConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.LayoutHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Draws the rounded, gradient-filled background and the border of an {@link AddButton}.
 */
public class AddButtonUI extends MetalButtonUI {

	/**
	 * One instance is shared by all add buttons, so it must hold no state for any single button.
	 */
	private static final AddButtonUI UI = new AddButtonUI();

	private AddButtonUI() {
		// shared singleton instance
	}

	public static ComponentUI createUI() {
		return UI;
	}

	@Override
	protected void paintFocus(final Graphics g, final AbstractButton b, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect) {
		/*
		 * No need to draw focus of the button overwrite this method to avoid the dashed boundary for the disabled button it's drawing all buttons with roundedRect, focus
		 * rectangles will still be straight line
		 */
	}

	@Override
	protected Color getDisabledTextColor() {
		return ExceptionReviewUIConfig.COLOR_ADD_BUTTON_DISABLED_TEXT;
	}

	@Override
	protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
		Graphics2D g2 = (Graphics2D) g;
		// Width and height are reduced by one so the 1-pixel outline stays inside the component.
		// The corner arc is 13 pixels.
		Area fillAndBorderShape = new Area(new RoundRectangle2D.Float(0, 0, b.getWidth() - 1, b.getHeight() - 1, 13f, 13f));
		g2.setColor(ExceptionReviewUIConfig.COLOR_ADD_BUTTON_PRESSED_BORDER);
		// The border is drawn first and the fill is painted over it.
		g2.draw(fillAndBorderShape);
		g2.setPaint(LayoutHelper.verticalGradient(fillAndBorderShape, ExceptionReviewUIConfig.COLOR_ADD_BUTTON_PRESSED_FROM, ExceptionReviewUIConfig.COLOR_ADD_BUTTON_PRESSED_TO));
		g2.fill(fillAndBorderShape);
	}

	@Override
	public void paint(final Graphics g, final JComponent c) {
		drawShape((Graphics2D) g, new Rectangle(0, 0, c.getWidth(), c.getHeight()), c);
		// The shape is drawn before the default painting, so the text appears on top of it.
		super.paint(g, c);
	}

	@Override
	public void update(final Graphics g, final JComponent c) {
		// Calls paint directly, so the default opaque background fill of update is never drawn
		// over the rounded shape.
		paint(g, c);
	}

	private void drawShape(final Graphics2D g2, final Rectangle b, final JComponent c) {
		// button outline
		Area fillAndBorderShape = new Area(new RoundRectangle2D.Float(b.x, b.y, b.width - 1, b.height - 1, 13f, 13f));

		// Only AddButton instances are supported; any other component makes this cast throw.
		AddButton button = (AddButton) c;
		// The foreground is set while painting, so the text color always follows the enabled
		// state.
		button.setForeground(button.getTextColor());

		g2.setPaint(LayoutHelper.verticalGradient(fillAndBorderShape, button.getFillFrom(), button.getFillTo()));
		g2.fill(fillAndBorderShape);

		g2.setColor(button.getBorderColor());
		g2.draw(fillAndBorderShape);
	}

}
