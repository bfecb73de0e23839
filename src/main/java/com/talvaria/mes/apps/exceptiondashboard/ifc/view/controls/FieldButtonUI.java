/*
 * Paints a FieldButton as a rounded rectangle with a horizontal gradient and a fixed grey border,
 * handing the drawing to renderBackground from the base class. One shared instance serves every
 * button, so all colors are read from the button at paint time.
 */
package com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class FieldButtonUI extends AbstractExceptionReviewButtonUI {

	
	private static final FieldButtonUI UI = new FieldButtonUI();
	public static final Color COLOR_BORDER = new Color(140, 140, 140); //8c8c8c
	
	private FieldButtonUI() {
	}

	public static ComponentUI createUI(JComponent c) {
		return UI;
	}
	
	@Override
	protected void drawShape(Graphics2D g2, Rectangle b, JComponent c) {
		// Any component other than a FieldButton throws ClassCastException here.
		FieldButton button = (FieldButton) c;
		
		// Subtracting one from width and height keeps the outline's right and bottom edges inside
		// the bounds.
		Area area = new Area(new RoundRectangle2D.Float(b.x, b.y, b.width - 1, b.height - 1, ExceptionReviewUIConfig.DEFAULT_ARC_WIDTH, ExceptionReviewUIConfig.DEFAULT_ARC_WIDTH));
		GradientPaint paint = horizonalGradient(area, button.getFillFrom(), button.getFillTo());
		Color color = COLOR_BORDER;
		
		renderBackground(g2, area, paint, button.getFillTo(), color, c);
	}
}
