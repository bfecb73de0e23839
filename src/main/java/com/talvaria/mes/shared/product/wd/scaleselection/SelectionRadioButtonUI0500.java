/*
 * Paints a flat radio-style button. The outline shape depends on the border type, the fill follows
 * selection and selectability, and a red cross and two scale decorator icons are optional. Two
 * centred text lines come from splitting one label. SelectionRadioButton0500 forwards its setters
 * here, and the flags are plain fields read on each paint. paint draws the shape first and then
 * hands over to MetalButtonUI, whose text painting reaches the overridden paintText. Focus and
 * pressed painting are suppressed.
 */
package com.talvaria.mes.shared.product.wd.scaleselection;

import static com.talvaria.mes.shared.product.wd.scaleselection.SelectionRadioButton0500.BORDER_NORMAL;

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

public class SelectionRadioButtonUI0500 extends MetalButtonUI
{

	/**
	 * Width of both the selected border stroke and the red cross lines.
	 */
	private static final int STROKE_WIDTH_SELECTED = 4;

    private static final Color SELECTED_DARK = new Color(252, 243, 164);
    private static final Color SELECTED_LIGHT = new Color(254, 252, 230);

    private static final Color SELECTABLE_DARK = new Color(150, 222, 184);
    private static final Color SELECTABLE_LIGHT = new Color(188, 234, 211);

    private static final Color NOT_SELECTABLE = new Color(148, 150, 148);

	private static final Color COLOR_RED_CROSS = new Color(232, 0, 43);
	private static final BasicStroke STROKE_RED_CROSS = new BasicStroke(STROKE_WIDTH_SELECTED);
	private static final int GAP_RED_CROSS = 8;
	
	/**
	 * Font looked up under the "SelectionRadioButton" style key, with a 30-point plain Arial font
	 * passed as the default.
	 */
	private static final Font FONT = StyleSheetUtility.getConfiguredFont("SelectionRadioButton", null, new Font(
			"Arial", Font.PLAIN, 30));

	/**
	 * Used as both arc width and arc height of the rounded corners.
	 */
	private static final int DEFAULT_ARC_WIDTH = 13;
	
	private static final String LOADED_SCALES_DECORATOR_ICON = "LoadedScalesDecoratorIcon0500";
	private static final String MANUAL_SCALES_DECORATOR_ICON = "ManualScalesDecoratorIcon0500";
	
	/**
	 * Pixel inset of the decorator icons from the top edge and from the left or right edge.
	 */
	private static final int IMAGE_SPACING = 4;

	private boolean isSelectable;
	/**
	 * Only ever set to true here; while set, the text is underlined.
	 */
	private boolean defaultSelected;

	private String textUpper;
	private String textLower;

	private SelectionRadioButton0500.BorderType borderType;
	private boolean doMarkNotReady = false;
	private boolean loadedScales = false;
	private boolean manualScales = false;
	
	public SelectionRadioButtonUI0500(SelectionRadioButton0500.BorderType borderType, String textUpper,
			String textLower)
	{
		this.borderType = borderType;
		this.textUpper = textUpper;
		this.textLower = textLower;

		// split a single text at its first space into an upper and a lower line
		int spacePos = this.textUpper.indexOf(" ");
		// A lone label is split at its first space only when there is no lower text and the space
		// is neither first nor last. For example, "Scale 1 kg" becomes "Scale" and "1 kg".
		// textUpper must not be null, since indexOf runs first.
		if (StringUtils.isEmpty(this.textLower) && spacePos > 0 && spacePos + 1 < this.textUpper.length())
		{
			String upperText = this.textUpper.substring(0, spacePos);
			String lowerText = this.textUpper.substring(spacePos + 1);
			this.textLower = lowerText;
			this.textUpper = upperText;
		}
	}

	public void setSelectable(boolean b)
	{
		this.isSelectable = b;
	}

	public void setDefaultSelected()
	{
		defaultSelected = true;
	}

	/**
	 * Marks the button as not ready by drawing a red cross over it.
	 * 
	 * @param notReady
	 *            Whether the button is not ready.
	 */
	public void markNotReady(boolean notReady)
	{
		this.doMarkNotReady = notReady;
	}

	/*
	 * (non-javadoc)
	 * 
	 * @see javax.swing.plaf.metal.MetalButtonUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	@Override
	public synchronized void paint(Graphics g, JComponent c)
	{
		// The shape must be drawn before super.paint so the text is painted on top of the fill.
		drawShape((Graphics2D) g, c);
		super.paint(g, c);
	}

	private void drawShape(Graphics2D g2, JComponent c)
	{
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		ButtonModel model = ((AbstractButton) c).getModel();
		Rectangle viewRect = new Rectangle(0, 0, c.getWidth(), c.getHeight());

		Shape outlineShape = getOutlineShape(viewRect);
		Paint fill = null;

		Shape border = null;

		// Gradients run dark at the top to light at the bottom. A button that is neither selected
		// nor selectable and has an empty upper text gets no fill, so a place holder shows only
		// its outline.
		if (model.isSelected())
		{
			fill = new GradientPaint(viewRect.x, viewRect.y, SELECTED_DARK, viewRect.x, viewRect.y + viewRect.height,
					SELECTED_LIGHT, true);
			// The thick stroke is set only for the selected case; otherwise the graphics keeps
			// whatever stroke it already had.
			g2.setStroke(new BasicStroke(STROKE_WIDTH_SELECTED, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			// draw border on top of inner selected button
			border = getOutlineShapeFat(viewRect);
		}
		else if (isSelectable)
		{
			fill = new GradientPaint(viewRect.x, viewRect.y, SELECTABLE_DARK, viewRect.x, viewRect.y + viewRect.height,
					SELECTABLE_LIGHT, true);
		}
		else
		{
			if (!StringUtils.isEmpty(textUpper))
			{
				fill = NOT_SELECTABLE;
			}
		}

		if (fill != null)
		{
			g2.setPaint(fill);
			g2.fill(outlineShape);
		}

		// Selected buttons get their border drawn on a shape inset by BORDER_NORMAL instead of the
		// full outline.
		g2.setColor(Color.BLACK);
		if(border != null)
		{
			g2.draw(border);
		}
		else
		{
			g2.draw(outlineShape);
		}

		// Overlays are drawn after the outline so they sit on top of fill and border.
		if (doMarkNotReady)
		{
			drawRedCross(g2, c);
		}
		
		if (loadedScales)
		{
			drawLoadedScalesDecorator(g2);
		}
		
		if (manualScales)
		{
			drawManualScalesDecorator(g2, c);
		}
	}

	private void drawLoadedScalesDecorator(Graphics2D g2)
	{
		// The icon is looked up on every paint, and a null result simply skips the decorator.
		ImageIcon decoratorIcon = PCContext.getFunctions().getImage(LOADED_SCALES_DECORATOR_ICON);
		if (decoratorIcon != null)
		{
			g2.drawImage(decoratorIcon.getImage(), IMAGE_SPACING, IMAGE_SPACING, null);
		}
	}

	private void drawManualScalesDecorator(Graphics2D g2, JComponent c)
	{
		ImageIcon decoratorIcon = PCContext.getFunctions().getImage(MANUAL_SCALES_DECORATOR_ICON);
		if (decoratorIcon != null)
		{
			// Right-aligned: with width 175 and a 24-pixel icon, x is 175 - 24 - 4 = 147.
			g2.drawImage(decoratorIcon.getImage(), c.getWidth() - decoratorIcon.getIconWidth() - IMAGE_SPACING, IMAGE_SPACING, null);
		}
	}

	private void drawRedCross(Graphics2D g2, JComponent c)
	{
		g2.setStroke(STROKE_RED_CROSS);
		int gap = GAP_RED_CROSS;
		g2.setPaint(COLOR_RED_CROSS);
		int x = 0 + gap;
		int y = 0 + gap;
		// The diagonals stop GAP_RED_CROSS pixels short of each edge. The stroke and paint set
		// here stay on the graphics for the decorators drawn afterwards.
		int endX = c.getWidth() - gap;
		int endY = c.getHeight() - gap;
		g2.drawLine(x, y, endX, endY);
		g2.drawLine(x, endY, endX, y);
	}

	private Shape getOutlineShape(Rectangle viewRect)
	{
		switch (borderType)
		{
			case LEFT_BORDER:
				return getOutlineShape(viewRect.x, viewRect.y, viewRect.width, viewRect.height, false);
			case INNER:
				return getOutlineShapeInner(viewRect);
			case RIGHT_BORDER:
				// Right-border buttons are one pixel narrower than left-border ones.
				return getOutlineShape(viewRect.x, viewRect.y, viewRect.width - BORDER_NORMAL, viewRect.height, true);
			default:
				return null;
		}
	}

	private Shape getOutlineShapeFat(Rectangle viewRect)
	{
		switch (borderType)
		{
			case LEFT_BORDER:
				return getOutlineShape(viewRect.x + BORDER_NORMAL, viewRect.y + BORDER_NORMAL, viewRect.width
						- BORDER_NORMAL * 2, viewRect.height - BORDER_NORMAL * 2, false);
			case INNER:
				return getOutlineShapeInner(new Rectangle(viewRect.x + BORDER_NORMAL, viewRect.y + BORDER_NORMAL,
						viewRect.width - BORDER_NORMAL * 2, viewRect.height - BORDER_NORMAL * 2));
			case RIGHT_BORDER:
				// The inset shape loses one pixel on each side plus the one pixel already dropped
				// for right-border buttons, so width - 3.
				return getOutlineShape(viewRect.x + BORDER_NORMAL, viewRect.y + BORDER_NORMAL, viewRect.width
						- BORDER_NORMAL - BORDER_NORMAL * 2, viewRect.height - BORDER_NORMAL * 2, true);
			default:
				return null;
		}
	}

	private Shape getOutlineShapeInner(Rectangle viewRect)
	{
		// Height minus one keeps the bottom edge of the drawn outline inside the component.
		return new Rectangle2D.Float(viewRect.x, viewRect.y, viewRect.width, viewRect.height - 1);
	}

	private Shape getOutlineShape(int xp, int yp, int width, int height, boolean extendedRight)
	{
		RoundRectangle2D.Float rect = new RoundRectangle2D.Float(xp, yp, width, height - 1, DEFAULT_ARC_WIDTH,
		        DEFAULT_ARC_WIDTH);
		Area roundedRectArea = new Area(rect);

		// square off the rounded corners on one side
		int rightBorderX = extendedRight ? 0 : xp + width - 8;
		Area borderArea = new Area(new Rectangle2D.Float(rightBorderX, yp, 8, height - 1));

		roundedRectArea.subtract(borderArea);
		roundedRectArea.add(borderArea);
		return roundedRectArea;
	}

	@Override
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
	{
		g.setColor(Color.BLACK);

		// The fields are painted rather than the text argument, so the split from the constructor
		// decides the lines.
		boolean oneTextLine = StringUtils.isEmpty(textLower);

		paintTextLine(g, c, textUpper, oneTextLine, true);
		if (!oneTextLine)
		{
			paintTextLine(g, c, textLower, false, false);
		}
    }

    private void paintTextLine(Graphics g, JComponent c, String text, boolean oneTextLine, boolean isUpper)
    {
		Font backupFont = g.getFont();
		Font font = FONT;
		g.setFont(font);
    	
		FontMetrics fm = g.getFontMetrics(font);

		int height = c.getSize().height;

		// Vertical centre of the baseline, capped at the height. With height 95, ascent 28 and
		// descent 7 it is (95 + 21) / 2 = 58. Two lines shift this to 38 for the upper and 74 for
		// the lower.
		int centeredY = height + fm.getAscent() - fm.getDescent();
		centeredY = Math.min(height, centeredY / 2);

		// Despite its name, yLoc is the horizontal start. Width 175 and text width 95 give 40, and
		// text wider than the button is clamped to 0.
		int yLoc = Math.max(0, (c.getSize().width - fm.stringWidth(text)) / 2);

		if (oneTextLine == false)
		{
			centeredY += isUpper ? -20 : 16;
		}

		if (defaultSelected)
		{
			// The font attribute is added so the attributed string renders in the same font as the
			// plain branch.
			AttributedString string = new AttributedString(text);
			string.addAttribute(TextAttribute.FONT, font);
			string.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);

			g.drawString(string.getIterator(), yLoc, centeredY);
		}
		else
		{
			g.drawString(text, yLoc, centeredY);
		}

		// Restores the caller's font so later painting on this graphics is unaffected.
		g.setFont(backupFont);
    }

    /**
     * Empty overrides suppress the Metal focus rectangle and pressed-state fill, leaving drawShape
     * as the only visual state.
     */
    @Override
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
	{
	}

	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b)
	{
	}

	public void setLoadedScales(boolean loadedScales)
	{
		this.loadedScales = loadedScales;
	}
	
	public void setManualScales(boolean manualScales)
	{
		this.manualScales = manualScales;
	}
}
