package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * GUI activity that displays a button with different graphical representations depending on the state (normal, focused, pressed). 
 */
public class GraphicalTwoTextLinesButtonActivity extends GraphicalButtonActivity {

    /**
     * The hint text passed here is shown by the UI as the second text line; no other configuration
     * item is read.
     */
    @Override
    protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
            final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage,
            final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText,
            final Integer hintVGap) {
        final JButton button = (JButton) getButton().getJComponent();
        button.setUI(new GraphicalTwoTextLinesButtonUI(normalImage, focusedImage, pressedImage, disabledImage,
                hintText, isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets));
    }

    /**
     * Gets the base directory name
     * @return the base directory name
     */
    @Override
    public String getBaseName() {
        // Uses the parent's simple name so this variant shares the base directory of
        // GraphicalButtonActivity.
        return GraphicalButtonActivity.class.getSimpleName();
    }
}
