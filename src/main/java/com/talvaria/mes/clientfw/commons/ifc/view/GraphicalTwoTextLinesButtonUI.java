package com.talvaria.mes.clientfw.commons.ifc.view;

import com.datasweep.compatibility.ui.FlatLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * This UI component extends the graphical button UI by adding additional text to the button
 * It shows the button text in the upper area and the hint text below the middle of the button icon. The word "second" is used to avoid confusion with
 * hintText - two text lines, not two hintTexts.
 *
 */
public class GraphicalTwoTextLinesButtonUI extends GraphicalButtonUI {

    /**
     * Pixels between the top inset and the button text when a second line is shown.
     */
    private final static int VGAP = 2;

    /**
     * the second hint text shown in the lower area of the button icon
     */
    private final String secondText;

    /**
     * constructor which does nothing else than to hand over the bunch of parameters to the base class
     * (requires to have such a constructor)
     *
     * @param normalIcon the icon for normal state of button
     * @param focusedIcon the icon for focused state of button
     * @param pressedIcon the icon for pressed state (current click) of button
     * @param disabledIcon the icon for disabled state (not clickable, greyed) of button
     * @param hint the hint text
     * @param isBarcode flag whether a barcode image should be added
     * @param theBarcodeImg the barcode image
     * @param theDisabledBarcode the disabled barcode image
     * @param hintTextVGap the vertical gap between hint text and the button icon
     * @param insetsForText extra insets for the text
     */
    public GraphicalTwoTextLinesButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon,
            final Icon disabledIcon, final String hint, final Boolean isBarcode, final Image theBarcodeImg, final Image theDisabledBarcode, final Integer hintTextVGap,
            final Insets insetsForText) {
        super(normalIcon, focusedIcon, pressedIcon, disabledIcon, hint, isBarcode, theBarcodeImg, theDisabledBarcode, hintTextVGap,
                insetsForText);
        // The second line is the hint text itself, so a non-empty hint also moves the button text
        // to the top.
        this.secondText = hint;
    }
    
    @Override
    protected void paintText(final Graphics g, final AbstractButton b, final Rectangle textRect, final String dummyText) {
        // The new thing the UI customization consists of : The text is split into several lines separated by space character.
        // The view writes its hint/informational text into button's text property.
        String layoutText = GraphicalButtonUIHelper.layout(this, b, b.getText(), b.getFontMetrics(g.getFont()));
        if (StringUtils.isNotEmpty(layoutText)) {
            Insets inse = getTextInsets();
            // With a second line the button text sits at the top, inset.top + VGAP; without one it
            // is centred.
            if (StringUtils.isNotEmpty(secondText)) {
                super.paintText(g, b, new Rectangle(inse.left, inse.top + VGAP, textRect.width, textRect.height),
                        layoutText);
            } else {
                int height = b.getHeight();
                // Height 80, text 20, top 4 and bottom 4 give (80 - 20 - 8) / 2 + 4 = 30.
                final int y = (height - textRect.height - inse.bottom - inse.top) / 2 + inse.top;
                super.paintText(g, b, new Rectangle(inse.left, y, textRect.width, textRect.height), layoutText);
            }
        }

    }

    /**
     * Calculates the position from the text insets and the component height and prints text on Graphics object.
     * 
     * @param g the Graphics of the gui element to render
     * @param c the component (of type JComponent) to render for
     * @param text hint text
     */
	@Override
	protected void paintHintText(final Graphics g, final JComponent c, final String text) {
        // A null or empty hint paints nothing, and the button text stays centred.
        if (!StringUtils.isEmpty(text)) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        	
            FlatLabel textField = new FlatLabel();
            textField.setFont(textField.getFont().deriveFont(11f));
            textField.setStyle(Font.ITALIC);
            textField.setText(text);
            // Same code set as the edge hints; the trailing comment gives its meaning.
            textField.setTextAlign(17); // middle left
            textField.setPreferredSize(new Dimension(c.getWidth(), 14));

            final Insets inse = getTextInsets();
            // Starts 2 pixels above the middle plus the top inset; top 4 and height 80 give 4 + 40
            // - 2 = 42. The clip height is taken from the inherited textRect.
            final Graphics copyOfGraphics = g.create(inse.left, inse.top + c.getHeight() / 2 - 2, c.getWidth(), textRect.height);
            AbstractButton button = (AbstractButton) c;
            textField.getJComponent().setForeground(button.getForeground());
            // An empty border keeps any default label border from shifting or framing the text.
            textField.getJComponent().setBorder(BorderFactory.createEmptyBorder());
            textField.getJComponent().setOpaque(false);
            textField.getJComponent().paint(copyOfGraphics);
            copyOfGraphics.dispose();
        }
	}
	
	/**
	 * The text is rendered with top and bottom spacing
	 */
	@Override
	protected Insets getTextInsets() {
		// Same gap rule as in the three-line UI: the gap is added at top and bottom, and null base
		// insets become (gap, 0, gap, 0).
		Insets ins = super.getTextInsets();
		int gap = getVerticalGap();
		if (ins != null) {
			return new Insets(ins.top + gap, ins.left, ins.bottom + gap, ins.right);
		}
		return new Insets(gap,0,gap,0);
	}

}
