package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * This UI component extends the graphical button UI by adding additional text to the button
 * It shows a text on top, one above the lower end, and "normal" text in the middle.
 *
 */
public class GraphicalThreeTextLinesButtonUI extends GraphicalButtonUI {

    /**
     * the second hint text shown in the lower area of the button icon
     */
    private final String bottomText;

    // Font size and/or style to be applied to 2nd and 3rd line.
    // If null, this property is ignored.
    private Float fontSizeOf2ndAnd3rdLine;
    /**
     * Both values may be null; configureGraphicsContext applies only the non-null ones.
     */
    private Integer fontStyleOf2ndAnd3rdLine;

    /**
     * Constructor which does nothing else than to hand over the bunch of parameters to the base class
     * (requires to have such a constructor)
     *
     * @param normalIcon the icon for normal state of button
     * @param focusedIcon the icon for focused state of button
     * @param pressedIcon the icon for pressed state (current click) of button
     * @param disabledIcon the icon for disabled state (not clickable, greyed) of button
     * @param hint the hint text
     * @param aBottomText the text at the bottom position
     * @param isBarcode flag whether a barcode image should be added
     * @param theBarcodeImg the barcode image
     * @param theDisabledBarcode the disabled barcode image
     * @param hintTextVGap the vertical gap between hint text and the button icon
     * @param insetsForText extra insets for the text
	 * @param theFontSizeOf2ndAnd3rdLine optional font size to be applied to second and third line, null for default font size
	 * @param theFontStyleOf2ndAnd3rdLine optional font style to be applied to second and third line, null for default font style
	 *
     */
    public GraphicalThreeTextLinesButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String hint, String aBottomText, final Boolean isBarcode, final Image theBarcodeImg, final Image theDisabledBarcode, final Integer hintTextVGap,
            final Insets insetsForText, final Float theFontSizeOf2ndAnd3rdLine, final Integer theFontStyleOf2ndAnd3rdLine) {
        super(normalIcon, focusedIcon, pressedIcon, disabledIcon, hint, isBarcode, theBarcodeImg, theDisabledBarcode, hintTextVGap,
                insetsForText);
        this.fontSizeOf2ndAnd3rdLine = theFontSizeOf2ndAnd3rdLine;
        this.fontStyleOf2ndAnd3rdLine = theFontStyleOf2ndAnd3rdLine;
        bottomText = aBottomText;
    }
    
    @Override
    public void paint(Graphics g, JComponent c) {
    	// The bottom line is painted after the base paint, so it is drawn over the icon and the
    	// other texts.
    	super.paint(g, c);
        
        paintThirdText(g, c, bottomText);
    }
    
    
    /**
     * Paints text on Graphics object.
     *
     * @param gc the Graphics of the gui element to render
     * @param b the abstract button to render for
     * @param textRect the rectangle (within the component) where the text should be rendered into
     * @param dummyButtonText not used, the button's text is laid out instead
     */
    @Override
    protected void paintText(final Graphics gc, final AbstractButton b, final Rectangle textRect, final String dummyButtonText) {
        // Font is switched before layout so line breaking is measured with the font that is
        // actually drawn.
        final Font gcFont = configureGraphicsContext(gc);

        // The new thing the UI customization consists of : The text is split into several lines separated by line separator.
        // The view writes its hint/informational text into button's text property.
        String layoutText = GraphicalButtonUIHelper.layout(this, b, b.getText(), b.getFontMetrics(gc.getFont()));
        if (StringUtils.isNotEmpty(layoutText)) {
            Insets inse = getTextInsets();
            int height = b.getHeight();
            // Vertical centring inside the insets; height 80, text 20, top 6 and bottom 6 give (80
            // - 20 - 12) / 2 + 6 = 30.
            final int y = (height - textRect.height - inse.bottom - inse.top) / 2 + inse.top;

            // The layout text is rendered vertically centered in the button
            super.paintText(gc, b, new Rectangle(inse.left, y, textRect.width, textRect.height), layoutText);
        }
        // Restores the previous font so later painting on the same Graphics is not affected by the
        // custom size or style.
        gc.setFont(gcFont);
    }
    
	@Override
	protected void paintHintText(final Graphics gc, final JComponent c, final String text) {
		AbstractButton b = (AbstractButton) c;
		// The hint is laid out with the current font of gc, not the custom one, and is placed at
		// the top inset.
		String layoutText = GraphicalButtonUIHelper.layout(this, b, text, b.getFontMetrics(gc.getFont()));
        if (StringUtils.isNotEmpty(layoutText)) {
            Insets inse = getTextInsets();
            // textRect here is the inherited member, not a parameter; its width and height size
            // the hint area.
            super.paintText(gc, b, new Rectangle(inse.left, inse.top, textRect.width, textRect.height), layoutText);
        }
	}

    /**
     * Applies the configured font size and/or style to the graphics context.
     *
     * @param gc the graphics context
     * @return the font the graphics context had before
     */
    private Font configureGraphicsContext(final Graphics gc) {
        // Captured before any change, so callers can restore it even when a custom font is set.
        final Font gcFont = gc.getFont();
        // If a configuration for specific size/style is defined, do it.
        if (fontSizeOf2ndAnd3rdLine != null || fontStyleOf2ndAnd3rdLine != null) {
            Font customFont;
            if ((fontSizeOf2ndAnd3rdLine != null) && (fontStyleOf2ndAnd3rdLine != null)) {
            // The Integer unboxes to int and the Float to float, so deriveFont(int, float) sets
            // both style and size.
            customFont = gc.getFont().deriveFont(fontStyleOf2ndAnd3rdLine,
                    fontSizeOf2ndAnd3rdLine);
            } else if (fontSizeOf2ndAnd3rdLine != null) {
                customFont = gc.getFont().deriveFont(fontSizeOf2ndAnd3rdLine);
            } else {
                // The Integer unboxes to int, which selects deriveFont(int) and is therefore taken
                // as a style, not a size.
                customFont = gc.getFont().deriveFont(fontStyleOf2ndAnd3rdLine);
            }
            gc.setFont(customFont);
        }
        return gcFont;
    }

    /**
     * Paints text on Graphics object.
     *
     * @param g the Graphics of the gui element to render
     * @param c the component (of type JComponent) to render for
     * @param text the text to be rendered
     */
    private void paintThirdText(Graphics g, JComponent c, String text) {
        if (!StringUtils.isEmpty(text)) {
            AbstractButton b = (AbstractButton) c;

            // Only reached for a non-empty text, so the font is set and restored only then.
            final Font gcFont = configureGraphicsContext(g);

            // The new thing the UI customization consists of : The text is split into several lines separated by line separator.
            // The view writes its hint/informational text into button's text property.
            String layoutText = GraphicalButtonUIHelper.layout(this, b, text,
                    b.getFontMetrics(g.getFont()));
            if (StringUtils.isNotEmpty(layoutText)) {
                Insets inse = getTextInsets();
                // Bottom placement: height 80, text 20, bottom inset 6 give y = 80 - 20 - 6 = 54.
                int height = b.getHeight();

                // The text is rendered at the bottom of the button
                super.paintText(g, b, new Rectangle(inse.left, height - textRect.height - inse.bottom, textRect.width, textRect.height),
                        layoutText);
            }
            g.setFont(gcFont);
        }
    }
       
	/**
	 * The text is rendered with top and bottom spacing
	 */
	@Override
	protected Insets getTextInsets() {
		// Adds the vertical gap at top and bottom; base insets (2, 3, 2, 3) with gap 4 become (6,
		// 3, 6, 3), and null base insets become (4, 0, 4, 0).
		Insets ins = super.getTextInsets();
		int gap = getVerticalGap();
		if (ins != null) {
			return new Insets(ins.top + gap, ins.left, ins.bottom + gap, ins.right);
		}
		return new Insets(gap,0,gap,0);
	}

}
