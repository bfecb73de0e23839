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

/*
 * This is a UI delegate for a selection toggle button.
 * The button could be state 'selectable' or 'unselectable' along with
 * a "(un)selected" property.
 * Furthermore the button has a layout with two lines of text.
 */
public class SelectionToggleButtonUI0300 extends MetalButtonUI
{

    // Visual constants
    //
    // The colors depend on model state and a flag that indicates if the button
    // might be selected at all.
    private static final int STROKE_WIDTH_SELECTED = 4;
    private static final Color SELECTED_DARK = new Color(252, 243, 164);
    private static final Color SELECTED_LIGHT = new Color(254, 252, 230);
    private static final Color SELECTABLE_DARK = new Color(150, 222, 184);
    private static final Color SELECTABLE_LIGHT = new Color(188, 234, 211);
    private static final Color NOT_SELECTABLE = new Color(148, 150, 148);
    // Cross marks that the button is not ready
    private static final Color COLOR_RED_CROSS = new Color(232, 0, 43);
    private static final BasicStroke STROKE_RED_CROSS = new BasicStroke(4.0f);
    private static final int GAP_RED_CROSS = 8;

    // Defaults
    private static final Font FONT = StyleSheetUtility.getConfiguredFont("SelectionToggleButton", null, new Font("Arial", Font.PLAIN, 18));
    private static final int DEFAULT_ARC_WIDTH = 13;

    // Not a visual constant. Decides whether an unselected button is painted as selectable.
    private boolean isSelectable;

    /**
     * Only set to true and never reset, so once set, every later paint underlines both text lines.
     */
    private boolean defaultSelected;
    private String textUpper;
    private String textLower;
    private boolean doMarkNotReady = false;

    /**
     * text1 must not be null because indexOf is called on it. An empty or null text2 lets the
     * upper text be split into two lines.
     */
    public SelectionToggleButtonUI0300(String text1, String text2)
    {
        textUpper = text1;
        textLower = text2;

        // Without a lower text, the upper text is split at its first space into two lines.
        int i = textUpper.indexOf(" ");
        // The split needs a space that is neither first nor last. "Start Weighing" becomes "Start"
        // and "Weighing"; " Start" and "Start " stay on one line.
        if (StringUtils.isEmpty(textLower) && i > 0 && i + 1 < textUpper.length())
        {
            String upper = textUpper.substring(0, i);
            textLower = textUpper.substring(i + 1);
            textUpper = upper;
        }
    }

    /**
     * Only affects unselected buttons, because the selected state is checked first in drawShape.
     */
    public void setSelectable(boolean isSelectable)
    {
        this.isSelectable = isSelectable;
    }

    public void setDefaultSelected()
    {
        defaultSelected = true;
    }

    // Used to mark the button with a red cross as not ready.
    public void markNotReady(boolean notReady)
    {
        this.doMarkNotReady = notReady;
    }

    @Override
    public synchronized void paint(Graphics g, JComponent c)
    {
        // The background and outline are painted before super.paint, so the text drawn by
        // paintText ends up on top of them.
        drawShape((Graphics2D) g, c);
        super.paint(g, c);
    }

    private void drawShape(Graphics2D g2, JComponent comp)
    {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ButtonModel bmodel = ((AbstractButton) comp).getModel();
        Paint buttonPaint = null;

        Rectangle rect = new Rectangle(0, 0, comp.getWidth(), comp.getHeight());
        Shape lineShape = getOutlineShape(rect);
        // A button may have two distinct shapes in the selected state:
        // its background and its outline.
        Shape outlineShape = null;

        if (bmodel.isSelected())
        {
            // The gradient runs from dark at the top edge to light at the bottom edge. The cyclic
            // flag only matters outside that range.
            buttonPaint = new GradientPaint(
                    rect.x, rect.y, SELECTED_DARK,
                    rect.x, rect.y + rect.height, SELECTED_LIGHT, true);
            g2.setStroke(new BasicStroke(STROKE_WIDTH_SELECTED, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // The 4 px selected stroke is drawn on a shape inset by one more pixel, which keeps
            // the thick line inside the component.
            outlineShape = getOutlineShapeFat(rect);
        }
        else if (isSelectable)
        {
            buttonPaint = new GradientPaint(
                    rect.x, rect.y, SELECTABLE_DARK,
                    rect.x, rect.y + rect.height, SELECTABLE_LIGHT, true);
        }
        else if (!StringUtils.isEmpty(textUpper))
        {
            // Without text, an unselectable unselected button keeps buttonPaint null and gets an
            // outline only.
            buttonPaint = NOT_SELECTABLE;
        }

        // Don't paint background for buttons that are not selected,
        // not selectable and have no text.
        if (buttonPaint != null)
        {
            g2.setPaint(buttonPaint);
            g2.fill(lineShape);
        }
        g2.setColor(Color.BLACK);
        if (outlineShape != null)
        {
            g2.draw(outlineShape);
        }
        else
        {
            g2.draw(lineShape);
        }
        if (doMarkNotReady)
        {
            drawRedCross(g2, comp);
        }
    }

    // Draws two lines from corner to corner.
    private void drawRedCross(Graphics2D g2, JComponent comp)
    {
        g2.setStroke(STROKE_RED_CROSS);
        int gap = GAP_RED_CROSS;
        g2.setPaint(COLOR_RED_CROSS);
        // Both diagonals stop 8 px short of each edge. A 100x40 button gets lines from (8,8) to
        // (92,32) and from (8,32) to (92,8).
        g2.drawLine(0 + gap, 0 + gap, comp.getWidth() - gap, comp.getHeight() - gap);
        g2.drawLine(0 + gap, comp.getHeight() - gap, comp.getWidth() - gap, 0 + gap);
    }

    private Shape getOutlineShape(Rectangle rect)
    {
        return getOutlineShape(rect.x, rect.y, rect.width, rect.height);
    }

    private Shape getOutlineShapeFat(Rectangle rect)
    {
        // For a 100x40 rect this passes (1,1,98,38), which ends up as a rounded rectangle at (2,2)
        // sized 95x35.
        return getOutlineShape(rect.x + 1, rect.y + 1, rect.width - 2, rect.height - 2);
    }

    private Shape getOutlineShape(int x, int y, int w, int h)
    {
        // Insets 1 px at the left and top and 2 px at the right and bottom. For 100x40 this gives
        // (1,1,97,37), so the stroke stays within the component bounds.
        RoundRectangle2D.Float r2d = new RoundRectangle2D.Float(x + 1, y + 1, w - 3, h - 3, DEFAULT_ARC_WIDTH, DEFAULT_ARC_WIDTH);
        // A shape is used in favor of an insets object. Otherwise we would have to paint
        // multiple lines with blanks in between to have solid lines and round corners.
        return new Area(r2d);
    }

    // Paint a string centered in both axis.
    @Override
    protected void paintText(Graphics g, JComponent comp, Rectangle textRect, String text)
    {
        g.setColor(Color.BLACK);
        // A lower line exists only if one was passed or the constructor split the upper text.
        boolean centerVertically = StringUtils.isEmpty(textLower);

        // Paint text in one or two lines, depending on what was passed in the constructor.
        // Always paint the upper line then the lower one.
        paintTextLine(g, comp, textUpper, centerVertically, true);
        if (!centerVertically)
        {
            paintTextLine(g, comp, textLower, false, false);
        }
    }

    private void paintTextLine(Graphics g, JComponent comp, String text, boolean doCenterVertically, boolean isUpperText)
    {
        Font originalFont = g.getFont();
        g.setFont(FONT);
        FontMetrics fm = g.getFontMetrics(FONT);

        // Determine text position in the button shape.
        // Center horizontally
        int h = comp.getSize().height;
        // This baseline centres the glyphs between ascent and descent. With h=60, ascent 17 and
        // descent 4: (60+17-4)/2 = 36. Math.min keeps the baseline within the height.
        int y = Math.min(h, (h + fm.getAscent() - fm.getDescent()) / 2);
        // Text wider than the button starts at x=0 and is cut off on the right, not on both sides.
        int x = Math.max(0, (comp.getSize().width - fm.stringWidth(text)) / 2);

        // Only two lines of text are supported. Text that does not belong to one line must belong to the other.
        if (!doCenterVertically)
        {
            // The two-line offsets are fixed pixels relative to the centred baseline. A baseline
            // of 36 gives 16 for the upper line and 52 for the lower one.
            y = y + (isUpperText ? -20 : 16);
        }

        // To get something that looks like hyperlink item
        // underline the label text.
        if (defaultSelected)
        {
            AttributedString itemName = new AttributedString(text);
            // FONT is set as an attribute so the underlined text uses the same font as the plain
            // branch.
            itemName.addAttribute(TextAttribute.FONT, FONT);
            itemName.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            g.drawString(itemName.getIterator(), x, y);
        }
        else
        {
            g.drawString(text, x, y);
        }
        // Restores the caller's font so painting after this line is not affected by FONT.
        g.setFont(originalFont);
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b)
    {
        // Pressed button does not stand out from other buttons.
        // Therefore simply do nothing here.
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
        // Empty method for the reason described in paintButtonPressed()
    }
}
