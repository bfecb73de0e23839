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
import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * This UI component extends the graphical button UI by adding hint texts to the upper left, upper right
 * lower left and lower right position of the button icon. The logic for graphical representation is in the 
 * base class. This class only has to handle the rendering of the hint texts.
 * 
 */
public class GraphicalEdgeHintButtonUI extends GraphicalButtonUI {

	/**
	 * the hint text shown in the upper left part of the button icon
	 */
	private final String upperLeftHintText;

	/**
	 * the second hint text shown in the upper right part of the button icon
	 */
	private final String upperRightHintText;

	/**
	 * the third hint text shown in the lower left part of the button icon
	 */
	private final String lowerLeftHintText;

	/**
	 * the fourth hint text shown in the lower right part of the button icon
	 */
	private final String lowerRightHintText;

	/**
	 * the additional horizontal gap for the left aligned hint texts
	 */
	private static final int X_GAP = 5;

	/**
	 * Defines font size for button
	 */
	private static final float FONT_SIZE_OF_HINT = 10f;

	/**
	 * Defines height of the hint label
	 */
	protected static final int HEIGHT_HINT_LABEL = 14;

	/**
	 * Defines vertical gap between the two hint texts of a column (top/bottom)
	 */
	protected static final int VER_HINT_GAP = 6;

	/**
	 * constructor which does nothing else than to hand over the bunch of parameters to the base class
	 * (requires to have such a constructor)
	 * 
	 * @param normalIcon the icon for normal state of button
	 * @param focusedIcon the icon for focused state of button
	 * @param pressedIcon the icon for pressed state (current click) of button
	 * @param disabledIcon the icon for disabled state (not clickable, greyed) of button
	 * @param upperLeftHint the hint text for the upper left position
	 * @param upperRightHint the hint text for the upper right position
	 * @param lowerLeftHint the hint text for the lower left position
	 * @param lowerRightHint the hint text for the lower right position
	 * @param barcode boolean flag whether a barcode image should be added
	 * @param barcodeImg the barcode image or icon
	 * @param disabledBarcode the disabled barcode image
	 * @param hintTextVGap the vertical gap between hint text and the button icon
	 * @param insetsForText extra insets for hint text
	 */
	public GraphicalEdgeHintButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon, final Icon disabledIcon,
			final String upperLeftHint, final String upperRightHint, final String lowerLeftHint,
			final String lowerRightHint, final Boolean barcode, final Image barcodeImg, final Image disabledBarcode, final Integer hintTextVGap,
			final Insets insetsForText) {
		// Only the upper left hint reaches the base class as its hint text; the other three are
		// kept solely in this class and painted by paintAllHintText.
		super(normalIcon, focusedIcon, pressedIcon, disabledIcon, upperLeftHint, barcode, barcodeImg, disabledBarcode, hintTextVGap, insetsForText);
		this.upperLeftHintText = upperLeftHint;
		this.upperRightHintText = upperRightHint;
		this.lowerLeftHintText = lowerLeftHint;
		this.lowerRightHintText = lowerRightHint;
	}

	/**
	 * constructor which does nothing else than to hand over the bunch of parameters to the base class
	 * (requires to have such a constructor)
	 * 
	 * @param normalIcon the icon for normal state of button
	 * @param focusedIcon the icon for focused state of button
	 * @param pressedIcon the icon for pressed state (current click) of button
	 * @param disabledIcon the icon for disabled state (not clickable, greyed) of button
	 * @param upperLeftHint the hint text for the upper left position
	 * @param upperRightHint the hint text for the upper right position
	 * @param lowerLeftHint the hint text for the lower left position
	 * @param lowerRightHint the hint text for the lower right position
	 * @param barcode boolean flag whether a barcode image should be added
	 * @param barcodeImg the barcode image or icon
	 * @param disabledBarcode the disabled barcode image
	 * @param hintTextVGap the vertical gap between hint text and the button icon
	 */
	public GraphicalEdgeHintButtonUI(final Icon normalIcon, final Icon focusedIcon, final Icon pressedIcon, final Icon disabledIcon,
			final String upperLeftHint, final String upperRightHint, final String lowerLeftHint,
			final String lowerRightHint, final Boolean barcode, final Image barcodeImg, final Image disabledBarcode, final Integer hintTextVGap) {
		// Null insets are handed on, so the base class decides the text insets.
		this(normalIcon, focusedIcon, pressedIcon, disabledIcon, upperLeftHint, upperRightHint, lowerLeftHint, lowerRightHint,
				barcode, barcodeImg, disabledBarcode, hintTextVGap, null);
	}

	/**
	 * Calculates the position depending on the text alignment and the vertical gap and prints text on Graphics object.
	 * 
	 * @param g the Graphics of the gui element to render
	 * @param componentToRenderFor the component (of type JComponent) to render for
	 * @param text hint text
	 * @param textAlign plain text alignment
	 */
	private void paintHintText(final Graphics g, final JComponent componentToRenderFor, final String text, final int textAlign) {
		// A null or empty hint paints nothing, so an unused corner leaves no trace on the icon.
		if (!StringUtils.isEmpty(text)) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

			// A fresh label is built on every paint call, so font, style and alignment never carry
			// over between corners.
			FlatLabel textField = new FlatLabel();
			textField.setFont(textField.getFont().deriveFont(FONT_SIZE_OF_HINT));
			textField.setStyle(Font.ITALIC);
			textField.setText(text);
			textField.setTextAlign(textAlign);
			// The label is 20 pixels narrower than the button, a 10 pixel margin on each side; a
			// 120 pixel wide button gives a 100 x 14 label.
			textField.setPreferredSize(new Dimension(componentToRenderFor.getWidth() - 20,
					HEIGHT_HINT_LABEL));
			int paintPositionX;
			// Codes 33 and 65 are the two left corners used in paintAllHintText; they get X_GAP
			// extra, x = 15, while the right corners use x = 10.
			if (textAlign == 33 || textAlign == 65) { // upper left and lower left
				paintPositionX = 10 + X_GAP;
			} else {
				paintPositionX = 10;
			}

			int paintPositionY;
			// Any code other than 33 or 36 counts as lower; with height 80 and verticalGap 4 the
			// lower row starts at 6 + 4 + 40 = 50 and the upper row at 4.
			if (textAlign != 33 && textAlign != 36) { // lower left and lower right
				paintPositionY = VER_HINT_GAP + this.verticalGap + componentToRenderFor.getHeight() / 2;
			} else { // upper left and upper right
				paintPositionY = this.verticalGap;
			}

			// The copy moves the origin to the paint position, so the label paints at its own 0,0;
			// disposing it afterwards leaves the origin and clip of g unchanged.
			final Graphics copyOfGraphics = g.create(paintPositionX, paintPositionY,
					componentToRenderFor.getWidth() - 10, componentToRenderFor.getHeight());
			// The component must be an AbstractButton, otherwise the cast throws
			// ClassCastException.
			AbstractButton button = (AbstractButton) componentToRenderFor;
			textField.getJComponent().setForeground(button.getForeground());
			// Not opaque, so the label does not paint its background over the button icon.
			textField.getJComponent().setOpaque(false);
			textField.getJComponent().paint(copyOfGraphics);
			copyOfGraphics.dispose();
		}
	}

	/**
	 * the text label (button titles) are painted in the center of the button. The logic is responsible for changing the
	 * label amount of text (event based). Since we don't have a hint which part of the image (icon) is best used for text we skip
	 * the super implementation and render the text from the base class directly. We need to adapt the layout function so that the real width of the
	 * hint text is considered in the layout method (to prevent text from running into the border - border is realized by the button icon).
	 * @param g the graphics of the UI element to use for rendering
	 * @param b the abstract button
	 * @param textRect a rectangle containing the space to paint to
	 * @param dummy not used, the button's text is laid out instead
	 */
	@Override
	protected void paintText(final Graphics g, final AbstractButton b, final Rectangle textRect, final String dummy) {
		// The new thing the UI customization consists of : The text is split into several lines separated by space character.
		// The view writes its hint/informational text into button's text property.
		String layoutText = GraphicalButtonUIHelper.layout(this, b, b.getText(), b.getFontMetrics(g.getFont()));
		// If layout returns null or empty, no button text is painted at all.
		if (StringUtils.isNotEmpty(layoutText)) {
			Insets inse = getTextInsets();
			// Centres the text block in the height left after the insets; height 80, text 20, top
			// 5 and bottom 5 give (80 - 20 - 10) / 2 + 5 = 30.
			final int y = (b.getHeight() - textRect.height - inse.bottom - inse.top) / 2 + inse.top;
			super.paintText(g, b, new Rectangle(inse.left, y, textRect.width, textRect.height), layoutText);
		}
	}

	/**
	 * Each corner is painted on its own; a corner whose text is empty is skipped without affecting
	 * the others.
	 */
	@Override
	protected void paintAllHintText(Graphics g, JComponent c) {
		paintHintText(g, c, upperLeftHintText, 33); // upper left
		paintHintText(g, c, upperRightHintText, 36); // upper right
		paintHintText(g, c, lowerLeftHintText, 65); // lower left
		paintHintText(g, c, lowerRightHintText, 68); // lower right
	}
}
