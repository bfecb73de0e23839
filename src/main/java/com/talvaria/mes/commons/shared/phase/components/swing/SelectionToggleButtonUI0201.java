/*
 * Paints a toggle button as a rounded rectangle filled by state: selected, selectable, or not
 * selectable with non-empty upper text. It draws a black outline, thicker when selected, and an
 * optional red cross, then the text in one or two centered rows, underlined when default-selected.
 * The owning button sets the flags through the setters and they are read only while painting, so a
 * change shows on the next repaint. Default pressed and focus painting are suppressed.
 */
package com.talvaria.mes.commons.shared.phase.components.swing;

import com.datasweep.compatibility.ui.Color;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.text.AttributedString;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

import org.apache.commons.lang3.StringUtils;

public class SelectionToggleButtonUI0201 extends MetalButtonUI {

	private static final int STROKE_WIDTH_SELECTED = 4;
	private static final Color SELECTED_DARK = new Color(252, 243, 164); //#FCF3A4
	private static final Color SELECTED_LIGHT = new Color(254, 252, 230); //#FEFCE6
	private static final Color SELECTABLE_DARK = new Color(150, 222, 184); //#96DEB8
	private static final Color SELECTABLE_LIGHT = new Color(188, 234, 211); //#BCEAD3
	private static final Color NOT_SELECTABLE = new Color(148, 150, 148); //#949694
	private static final Color COLOR_RED_CROSS = new Color(232, 0, 43);
	private static final BasicStroke STROKE_RED_CROSS = new BasicStroke(4);
	private static final int GAP_RED_CROSS = 8;
	/**
	 * Resolved once at class load from the stylesheet, falling back to Arial plain 18, and shared
	 * by every instance.
	 */
	private static final Font FONT = StyleSheetUtility.getConfiguredFont("SelectionToggleButton", null, new Font("Arial", Font.PLAIN, 18));
	private static final int DEFAULT_ARC_WIDTH = 13;

	private boolean isSelectable;
	private boolean defaultSelected;
	private String textUpper;
	private String textLower;
	private boolean doMarkNotReady = false;
	
	/**
	 * Constructor of SelectionToggleButtonUI
	 * @param textUpper the text in the middle of the button (textLower is empty)
	 *   or the text in the upper row (textLower is not empty)
	 * @param textLower the text in the lower row, or empty for a single row
	 */
	public SelectionToggleButtonUI0201(String textUpper, String textLower) {
		// textUpper must be non-null, since indexOf is called on it below.
		this.textUpper = textUpper;
		this.textLower = textLower;
		
		// If textLower is empty but textUpper contains a space, split and use two rows
		int indexSpace = this.textUpper.indexOf(" ");
		// Only the first space splits, and not when it is the first or last character. "Start
		// Mixing" becomes "Start"/"Mixing", "A B C" becomes "A"/"B C", and " A" or "A " stay one
		// row.
		if (StringUtils.isEmpty(this.textLower) && (indexSpace > 0) && (indexSpace+1 < this.textUpper.length())) {
			String upper = this.textUpper.substring(0, indexSpace);
			this.textLower = this.textUpper.substring(indexSpace+1);
			this.textUpper = upper;
		}
	}
	
	public void setSelectable(boolean isSelectable) {
		this.isSelectable = isSelectable;
	}
	
	/**
	 * Nothing here resets this flag, so once set, the underline stays for the life of this UI.
	 */
	public void setDefaultSelected() {
		defaultSelected = true;
	}

	public void markNotReady(boolean notReady) {
		doMarkNotReady = notReady;
	}
	
	@Override
	public synchronized void paint(Graphics graphics, JComponent component) {
		// The shape goes first so that the text painted by super.paint lands on top of it.
		drawShape((Graphics2D) graphics, component);
		super.paint(graphics, component);
	}
	
	private void drawShape(Graphics2D g2d, JComponent component) {
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		ButtonModel buttonModel = ((AbstractButton)component).getModel();
		
		Rectangle rectangle = new Rectangle(0, 0, component.getWidth(), component.getHeight());
		Shape shapeNormal = getOutlineShape(rectangle);
		Paint fillColor = null;
		Shape shapeFat = null;
		// Selected wins over selectable, and only this case widens the stroke used for the
		// outline. A placeholder that is not selectable and has empty upper text gets no fill,
		// only the outline.
		if (buttonModel.isSelected()) {
			fillColor = new GradientPaint(rectangle.x, rectangle.y, SELECTED_DARK,
				rectangle.x, rectangle.y + rectangle.height, SELECTED_LIGHT, true);
			g2d.setStroke(new BasicStroke(STROKE_WIDTH_SELECTED, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			shapeFat = getOutlineShapeFat(rectangle);
		} else if (isSelectable) {
			fillColor = new GradientPaint(rectangle.x, rectangle.y, SELECTABLE_DARK,
				rectangle.x, rectangle.y + rectangle.height, SELECTABLE_LIGHT, true);
		} else if (!StringUtils.isEmpty(this.textUpper)) {
			fillColor = NOT_SELECTABLE;
		}

		if (fillColor != null) {
			g2d.setPaint(fillColor);
			g2d.fill(shapeNormal);
		}
		g2d.setColor(Color.BLACK);
		if (shapeFat != null) {
			g2d.draw(shapeFat);
		} else {
			g2d.draw(shapeNormal);
		}
		
		// The cross is drawn over the fill and the outline, but the text painted afterwards by
		// super.paint still lies over it.
		if (doMarkNotReady) {
			drawRedCross(g2d, component);
		}
	}

	private void drawRedCross(Graphics2D g2d, JComponent component) {
		g2d.setStroke(STROKE_RED_CROSS);
		g2d.setPaint(COLOR_RED_CROSS);
		// For a 192x95 component the lines run from (8,8) to (184,87) and from (8,87) to (184,8).
		g2d.drawLine(GAP_RED_CROSS, GAP_RED_CROSS,
			component.getWidth() - GAP_RED_CROSS, component.getHeight() - GAP_RED_CROSS);
		g2d.drawLine(GAP_RED_CROSS, component.getHeight() - GAP_RED_CROSS,
			component.getWidth() - GAP_RED_CROSS, GAP_RED_CROSS);
	}

	private Shape getOutlineShape(Rectangle rectangle) {
		return getOutlineShape(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	private Shape getOutlineShapeFat(Rectangle rectangle) {
		// Insets one more pixel on each side, so for a 192x95 component the shape is at (2,2) with
		// size 187x90.
		return getOutlineShape(rectangle.x + 1, rectangle.y + 1, rectangle.width - 2, rectangle.height - 2);
	}

	private Shape getOutlineShape(int xCoor, int yCoor, int width, int height) {
		// Offset by 1 and shrunk by 3, so for a 192x95 component the outline is (1,1) with size
		// 189x92, keeping the stroke inside the component.
		Shape shape = new RoundRectangle2D.Float(xCoor + 1, yCoor + 1, width - 3, height - 3, DEFAULT_ARC_WIDTH, DEFAULT_ARC_WIDTH);
		return new Area(shape);
	}

	@Override
	protected void paintText(Graphics g, JComponent component, Rectangle textRect, String text) {
		g.setColor(Color.BLACK);
		// Ignores the text passed in by Swing and draws the stored rows, which may have been split
		// in the constructor.
		boolean oneRow =  StringUtils.isEmpty(this.textLower);

		// Draw the text in either one row (centered in the middle), or two
		paintTextLine(g, component, this.textUpper, oneRow, true);
		if (!oneRow) {
			paintTextLine(g, component, this.textLower, false, false);
		}
	}

	private void paintTextLine(Graphics g, JComponent component, String text, boolean oneRow, boolean UpperOrLower) {
		Font currentFont = g.getFont();
		Font font = FONT;
		g.setFont(font);
		FontMetrics fontMetrics = g.getFontMetrics(font);
		int height = component.getSize().height;
		// The baseline is centered as (height + ascent - descent) / 2 and capped at the height. x
		// is clamped at 0, so text wider than the button starts at the left edge and is cut on the
		// right.
		int yCoor = Math.min(height, (height + fontMetrics.getAscent() - fontMetrics.getDescent()) / 2);
		int width = component.getSize().width;
		int xCoor = Math.max(0, (width - fontMetrics.stringWidth(text)) / 2);
		
		if (!oneRow) {
			// With two rows, the upper baseline moves 20 px up and the lower 16 px down from the
			// centered baseline.
			yCoor = yCoor + (UpperOrLower ? -20 : 16);
		}
		
		if (defaultSelected) {
			// With an attributed iterator the text takes its font from the attributes, so FONT is
			// added next to the underline.
			AttributedString attributedString = new AttributedString(text);
			attributedString.addAttribute(TextAttribute.FONT, font);
			attributedString.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			g.drawString(attributedString.getIterator(), xCoor, yCoor);
		} else {
			g.drawString(text, xCoor, yCoor);
		}
		// Restores the previous font so later painting on this Graphics is not affected.
		g.setFont(currentFont);
	}

	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		// we prevent default behavior for press, as we already in paint something
	}

	@Override
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
		// we prevent default behavior for focus
	}

}
