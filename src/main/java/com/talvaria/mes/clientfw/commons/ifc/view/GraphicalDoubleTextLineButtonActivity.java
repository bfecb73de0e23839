package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Version for one hint in the upper line and one hint on the right of the button.
 * Images or 2D barcode may be displayed.
 * 
 */
public class GraphicalDoubleTextLineButtonActivity extends GraphicalButtonActivity {
    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on top of this button.
     */
    public static final String CONFIG_BUTTON_TOP_TEXT = "ButtonHintText";

    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on the right side of this button.
     */
    public static final String CONFIG_BUTTON_RIGHT_HINT_TEXT = "ButtonRightHint";

    /**
     * The top hint comes from hintText. The right hint is a configuration item cast to String, so
     * a value of another type throws a ClassCastException. A null right hint paints none.
     */
    @Override
    protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
            final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage,
            final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText,
            final Integer hintVGap) {
        GraphicalDoubleTextLineButtonUI ui;
        String rightHint = (String) this.getConfigurationItem(CONFIG_BUTTON_RIGHT_HINT_TEXT);
        JButton butt = (JButton) this.getButton().getJComponent();
        // textInsets and hintVGap are passed through; the UI adds the gap to the top and bottom
        // insets itself.
        ui = new GraphicalDoubleTextLineButtonUI(normalImage, focusedImage, pressedImage, disabledImage,
                hintText, isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets, rightHint);
        butt.setUI(ui);
    }

    @Override
    public String getBaseName() {
        // Reports the base activity's name, not this subclass's.
        return GraphicalButtonActivity.class.getSimpleName();
    }

}
