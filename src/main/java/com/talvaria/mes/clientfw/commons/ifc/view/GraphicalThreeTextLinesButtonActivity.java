package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * GUI activity that displays a button with different graphical representations depending on the state (normal, focused, pressed). The button 
 * is able to show three lines of texts third text is shown at the bottom
 * 
 * Additionally, the size of the font to be displayed at the second and third text line can be configured in additional parameter 
 * named "FontSizeOfSecondAndThirdLine"
 * 
 * Additionally, the style of the  font to be displayed at the second and third text line can be configured in additional parameter 
 * named "FontStyleOfSecondAndThirdLine"
 * 
 */
public class GraphicalThreeTextLinesButtonActivity extends GraphicalButtonActivity {

    /**
	 * Configuration property which holds a small hint text at the top.
	 */
	public static final String CONFIG_BUTTON_TOP_TEXT = "ButtonHintText";

	/**
	 * Configuration property which holds a small hint text at the bottom.
	 */
	public static final String CONFIG_BUTTON_BOTTOM_TEXT = "ButtonBottomText";

	/**
	 * Configuration property which holds the font size of the second and third text line.
	 */
	public static final String CONFIG_SECOND_AND_THIRD_LINE_FONT_SIZE = "FontSizeOfSecondAndThirdLine";

	/**
	 * Configuration property which holds the font style of the second and third text line.
	 */
	public static final String CONFIG_SECOND_AND_THIRD_LINE_FONT_STYLE = "FontStyleOfSecondAndThirdLine";

	
    private final static String DESCRIPTION = "GUI activity that displays a button with different graphical representations depending on the state (normal, focused, pressed). "
            + "The button is able to show three lines of texts."; 

	@Override
	public String getActivityDescription() {
		return DESCRIPTION; 
	}
	
    /**
     * Sets the UI for the button
     *
     * @param normalImage the normal mode image
     * @param focusedImage the focused mode image
     * @param pressedImage the pressed mode image
     * @param disabledImage the disabled mode image
     * @param isBarcode indicates whether a barcode image should be drawn on the button
     * @param theBarcodeImage the barcode image to be added
     * @param theBarcodeImageDisabled den zu verwendenden 5. Zustand für das Barcode-Image;
     *                         (das nur durch das Paint-Command des ButtonHandlers in Erscheinung tritt)
     * @param textInsets the insets for the text or null for auto-calculation
     * @param hintText a small hint text that is rendered on the button
     * @param hintVGap the vertical gap between button icon and hint text
     */
    @Override
    protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
            final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage,
            final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText,
            final Integer hintVGap) {
    	
    	// The cast requires a String, or a null item, which means no third line; any other type
    	// throws ClassCastException.
    	final String bottomText = (String) getConfigurationItem(CONFIG_BUTTON_BOTTOM_TEXT);
    	// A null size or style leaves the base font unchanged for that aspect of the second and
    	// third line.
    	Float fontSize2ndAnd3rdLine = getConfigurationFontSizeFor2ndAnd3rdLine();
    	Integer fontStyle2ndAnd3rdLine = getConfigurationFontStyle2ndAnd3rdLine();
        // The button component must be a JButton, otherwise the cast throws ClassCastException.
        final JButton button = (JButton) getButton().getJComponent();
        button.setUI(new GraphicalThreeTextLinesButtonUI(normalImage, focusedImage, pressedImage, disabledImage,
                hintText, bottomText, isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets, fontSize2ndAnd3rdLine, fontStyle2ndAnd3rdLine));
    }

    /**
     * Reads fontSizeOfSecondAndThirdLine configuration item. Null will also be returned if the configuration item is not set.
     *
     * @return float with fontSizeOfSecondAndThirdLine.
     */
    private Float getConfigurationFontSizeFor2ndAnd3rdLine() {
        Object item = getConfigurationItem(CONFIG_SECOND_AND_THIRD_LINE_FONT_SIZE);
        // A value of another type, for example an Integer 12 for the size, is treated as unset
        // rather than converted.
        if (item == null || !(item instanceof Float)) {
        	return null;
        }
        return (Float) item;
    }

    /**
     * Reads fontStyleOfSecondAndThirdLine configuration item. Null will also be returned if the configuration item is not set.
     *
     * @return integer with fontStyleOfSecondAndThirdLine.
     */
    private Integer getConfigurationFontStyle2ndAnd3rdLine() {
        Object item = getConfigurationItem(CONFIG_SECOND_AND_THIRD_LINE_FONT_STYLE);
        // Same rule as for the size: only an Integer is used as style, anything else counts as
        // unset.
        if (item == null || !(item instanceof Integer)) {
        	return null;
        }
        return (Integer) item;
    }

    /**
     * Gets the base directory name
     * @return the base directory name
     */
    @Override
    public String getBaseName() {
        // Returns the parent's simple name, so this variant uses the same base directory as
        // GraphicalButtonActivity.
        return GraphicalButtonActivity.class.getSimpleName();
    }
}
