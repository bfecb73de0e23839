/*
 * Paints a selection button as a filled, outlined tile whose fill shows whether it is selected,
 * selectable or inactive, with optional overlays, and draws its caption as one or two centered
 * lines. paint first draws the tile in drawShape, then lets MetalButtonUI continue, which reaches
 * the overridden paintText; the pressed and focus painting is suppressed. The flags set through
 * the public setters are read only while painting, so they take effect on the next repaint. The
 * border type chooses which side of the tile keeps rounded corners.
 */
package com.talvaria.mes.shared.product.wd.scaleselection;

import com.datasweep.compatibility.ui.Color;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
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
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.AttributedString;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

import org.apache.commons.lang3.StringUtils;

public class SelectionRadioButtonUI0610 extends MetalButtonUI {

	private static final int STROKE_WIDTH_SELECTED = 4;
	private static final Color SELECTED_DARK = new Color(252, 243, 164);
	private static final Color SELECTED_LIGHT = new Color(254, 252, 230);
	private static final Color SELECTABLE_DARK = new Color(150, 222, 184);
	private static final Color SELECTABLE_LIGHT = new Color(188, 234, 211);
	private static final Color NOT_SELECTABLE = new Color(148, 150, 148);

	private static final Color COLOR_RED_CROSS = new Color(232, 0, 43);
	private static final BasicStroke STROKE_RED_CROSS = new BasicStroke(4.0f);
	private static final int GAP_RED_CROSS = 8;
	
	private static final Font FONT = StyleSheetUtility.getConfiguredFont(
			"SelectionRadioButton", null, new Font("Arial", Font.PLAIN, 30));

	private static final int DEFAULT_ARC_WIDTH = 13;

	private static final String LOADED_SCALES_DECORATOR_ICON = "LoadedScalesDecoratorIcon0610";

	private static final String MANUAL_SCALES_DECORATOR_ICON = "ManualScalesDecoratorIcon0610";
	
	private static final int IMAGE_SPACING = 4;
	
	private boolean isSelectable;
	private boolean defaultSelected;
	
	private SelectionRadioButton0610.BorderType borderType;
	
	private String textUpper;
	private String textLower;
	
	private boolean doMarkNotReady = false;
	private boolean loadedScales = false;
	private boolean manualScales = false;
	
	public SelectionRadioButtonUI0610(SelectionRadioButton0610.BorderType inBorderType, String upperText,
			String lowerText) {
		
		this.borderType = inBorderType;
		this.textUpper = upperText;
		this.textLower = lowerText;
		
		// Without a lower text, split the upper text at its first space into two lines
		int pos = textUpper.indexOf(" ");
		// upperText must not be null, because indexOf is called on it. For example "Scale 12" with
		// an empty lower text becomes "Scale" and "12", while a leading space (pos 0) or a
		// trailing space (pos + 1 equal to the length) keeps the text on one line.
		if (StringUtils.isEmpty(textLower) && pos > 0 && (pos + 1) < textUpper.length() ) {
			String newUpperText = textUpper.substring(0, pos);
			textLower = textUpper.substring(pos + 1);
			textUpper = newUpperText;
		}
	}
	
	public void setSelectable(boolean selectable) {
		this.isSelectable = selectable;
	}
		
	public void setDefaultSelected() {
		
		this.defaultSelected = true;
	}

	public void markNotReady(boolean notReady) {
		this.doMarkNotReady = notReady;
	}
	
	@Override
	public synchronized void paint(Graphics g, JComponent c) {

		// The tile is drawn before super.paint so that the caption from paintText lands on top of
		// it.
		drawShape((Graphics2D) g, c);
        super.paint(g, c);
	}

	private void drawShape(Graphics2D g2, JComponent comp) {
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		ButtonModel model = ((AbstractButton) comp).getModel();
		Rectangle rect = new Rectangle(0, 0, comp.getWidth(), comp.getHeight());
		Shape shape = getOutlineShape(rect);

		Paint paint = null;
		Shape outlineShapeFat = null;
		// Selected wins over selectable; a button that is not selectable and has an empty upper
		// text gets no fill and shows only its black outline.
		if (model.isSelected()) {
			paint = new GradientPaint(
					rect.x, rect.y, SELECTED_DARK,
					rect.x,	rect.y + rect.height, SELECTED_LIGHT,
					true);

			// In the selected state this 4-pixel stroke draws an outline inset by 1 pixel on every
			// side instead of the normal outline.
			g2.setStroke(new BasicStroke(STROKE_WIDTH_SELECTED,
					BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

			outlineShapeFat = getOutlineShapeFat(rect);
		} else if (isSelectable)  {
			paint = new GradientPaint(
					rect.x, rect.y, SELECTABLE_DARK,
					rect.x,	rect.y + rect.height, SELECTABLE_LIGHT,
					true);
		} else if (!StringUtils.isEmpty(textUpper)) {
			paint = NOT_SELECTABLE;
		}

		if (paint != null) {
			g2.setPaint(paint);
			g2.fill(shape);
		}
		g2.setColor(Color.BLACK);
		if (outlineShapeFat != null) {
			g2.draw(outlineShapeFat);			
		} else {
			g2.draw(shape);
		}

		// Overlays come after the outline, in this order: red cross, loaded-scales icon at the top
		// left, then manual-scales icon at the top right.
		if (doMarkNotReady) {
			drawRedCross(g2, comp);
		}
		
		if(loadedScales) {
			drawLoadedScalesDecorator(g2);
		}

		if(manualScales) {
			drawManualScalesDecorator(g2, comp);
		}
	}
	
	private void drawLoadedScalesDecorator(Graphics2D g2) {
		
		ImageIcon image = PCContext.getFunctions().getImage(
				LOADED_SCALES_DECORATOR_ICON);
		
		// If no image is found under this name, nothing is drawn.
		if (image != null) {
			g2.drawImage(image.getImage(), IMAGE_SPACING, IMAGE_SPACING, null);
		}		
	}
	
	private void drawManualScalesDecorator(Graphics2D g2, JComponent comp) {
		
		ImageIcon image = PCContext.getFunctions().getImage(MANUAL_SCALES_DECORATOR_ICON);
				
		if (image != null) {
			// For example, a 20-pixel icon on a 175-pixel button starts at x = 175 - 20 - 4 = 151,
			// so its right edge sits 4 pixels from the button's edge.
			g2.drawImage(image.getImage(), comp.getWidth() - image.getIconWidth() - IMAGE_SPACING, IMAGE_SPACING, null);
		}		
	}

	private void drawRedCross(Graphics2D g2, JComponent comp) {
		
		g2.setStroke(STROKE_RED_CROSS);
		int gap = GAP_RED_CROSS;
        g2.setPaint(COLOR_RED_CROSS);
        // Two diagonals, each ending 8 pixels in from the corners.
        g2.drawLine(0 + gap, 0 + gap, comp.getWidth() - gap, comp.getHeight() - gap);
        g2.drawLine(0 + gap, comp.getHeight() - gap, comp.getWidth() - gap, 0 + gap);

	}
 
	private Shape getOutlineShape(Rectangle rect) {

		Shape shape = null;
		
		switch (borderType) {
		case LEFT_BORDER:
			shape = getOutlineShape(rect.x, rect.y, rect.width, rect.height, false);
			break;
		case INNER:
			shape = getOutlineShapeInner(rect);
			break;
		case RIGHT_BORDER:
			// Only RIGHT_BORDER is one pixel narrower than the component.
			shape = getOutlineShape(rect.x, rect.y, rect.width - 1, rect.height, true);
			break;
		default:
			break;
		}
		
		return shape;
	}

	private Shape getOutlineShapeFat(Rectangle rect) {

		Shape shape = null;
		
		switch (borderType) {
		case LEFT_BORDER:
			shape = getOutlineShape(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2, false);
			break;
		case INNER:
			shape = getOutlineShapeInner(new Rectangle(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2));
			break;
		case RIGHT_BORDER:
			shape = getOutlineShape(rect.x + 1, rect.y + 1, rect.width - 1 - 2, rect.height - 2, true);
			break;
		default:
			break;
		}
		
		return shape;
	}
	
	private Shape getOutlineShapeInner(Rectangle rect) {
		
		// The height is reduced by 1 so that the bottom edge of the outline lies inside the
		// component.
		Rectangle2D.Float outline = new Rectangle2D.Float(
				rect.x, rect.y, rect.width, rect.height - 1); // without roundings
		
		return outline;
	}

	private Shape getOutlineShape(int startX, int startY, int width, int height, boolean rightBorderRound) {

		// The shape starts as a rectangle rounded at all four corners; an 8-pixel strip on one
		// side is then replaced by a square one.
		RoundRectangle2D.Float outline = new RoundRectangle2D.Float(
				startX, startY, width, height - 1, DEFAULT_ARC_WIDTH, DEFAULT_ARC_WIDTH);
		Area a = new Area(outline);

		// side to square off: left side if the right border stays round, otherwise right side
		int nullPos = rightBorderRound ? 0 : startX + width - GAP_RED_CROSS; 

		// remove the rounded corners of that side
		RoundRectangle2D.Float rectRight = new RoundRectangle2D.Float(
				nullPos, startY, GAP_RED_CROSS, height - 1, 0, 0);
		
		// For LEFT_BORDER at x 0 and width 175 the strip spans x 167 to 175, so the right corners
		// become square; for RIGHT_BORDER the strip always starts at x 0 and squares the left
		// corners.
		Area rArea = new Area(rectRight);
		a.subtract(rArea);

		// add that side back without rounding
		Area rectAdd = new Area(new Rectangle2D.Float(
				nullPos, startY, GAP_RED_CROSS, height - 1));
		a.add(rectAdd);

		return a;
	}


	@Override
	protected void paintText(Graphics g, JComponent c,
			Rectangle textRect, String text) {

		g.setColor(Color.BLACK);
		// The text passed in by MetalButtonUI is ignored; the lines prepared in the constructor
		// are drawn instead.
		boolean singleLineText = StringUtils.isEmpty(textLower);
		paintTextLine(g, c, textUpper, singleLineText, true);
		
		if (!singleLineText) {
			paintTextLine(g, c, textLower, false, false);
		}
	}

	private void paintTextLine(Graphics g, JComponent c, String text, boolean isSingleLineText, boolean isUpperText) {

		Font origFont = g.getFont();
		Font font = FONT;
		g.setFont(font);

		FontMetrics fmsg = g.getFontMetrics(font);

		// Center text horizontally and vertically
		int height = c.getSize().height;
		// This is the baseline that centers the glyphs vertically, capped at the height. For
		// example, with height 95, ascent 28 and descent 6 it is (95 + 28 - 6) / 2 = 58; with two
		// lines it moves to 38 for the upper line and 74 for the lower one.
		int y = Math.min(height, (height + fmsg.getAscent() - fmsg.getDescent()) / 2);

		int textWidth = fmsg.stringWidth(text);
		
		// Text wider than the button starts at x 0 instead of at a negative position.
		int x = Math.max(0, (c.getSize().width - textWidth) / 2);

		if (!isSingleLineText) {
			// two lines: move the upper line up and the lower line down
			int x10 = isUpperText ? -20 : 16;
			y = y + x10;
		}

		// The default choice is underlined; the font is added to the attributed string so that the
		// underlined text uses the same font as plain text.
		if (defaultSelected) {
			AttributedString string = new AttributedString(text);
			string.addAttribute(TextAttribute.FONT, font);
			string.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			g.drawString(string.getIterator(), x, y);
		} else {
			g.drawString(text, x, y);
		}

		g.setFont(origFont);
	}
	
	/**
	 * Left empty so that pressing does not paint the Metal pressed background over the tile.
	 */
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
	}
	
	/**
	 * Left empty so that no focus rectangle is drawn.
	 */
	@Override
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
	}

	/**
	 * This value is read only in drawShape; nothing here asks for a repaint.
	 */
	public void setLoadedScales(boolean value) {
		loadedScales = value;		
	}
	
	public void setManualScales(boolean value) {
		manualScales = value;		
	}
}
