package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Version for hints at the four edges of the button. Images or 2D barcode may be displayed.
 * 
 */
public class GraphicalEdgeHintButtonActivity extends GraphicalButtonActivity {
    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on the upper left side of this button.
     */
    public static final String CONFIG_BUTTON_UPPER_LEFT_HINT = "ButtonUpperLeftHint";

    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on the upper right side of this button.
     */
    public static final String CONFIG_BUTTON_UPPER_RIGHT_HINT = "ButtonUpperRightHint";

    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on the lower left side of this button.
     */
    public static final String CONFIG_BUTTON_LOWER_LEFT_HINT = "ButtonLowerLeftHint";

    /**
     * variable for dynamic configuration of a graphical button (Expert style). 
     * The value of this property is the text which is to be displayed as the hint on the lower right side of this button.
     */
    public static final String CONFIG_BUTTON_LOWER_RIGHT_HINT = "ButtonLowerRightHint";

    @Override
    protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
            final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage,
            final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText,
            final Integer hintVGap) {
        // Each corner text is a configuration item cast to String. It may be null, and a value of
        // another type throws a ClassCastException.
        String upperLeftText = (String) this.getConfigurationItem(CONFIG_BUTTON_UPPER_LEFT_HINT);
        String upperRightText = (String) this.getConfigurationItem(CONFIG_BUTTON_UPPER_RIGHT_HINT);
        String lowerLeftText = (String) this.getConfigurationItem(CONFIG_BUTTON_LOWER_LEFT_HINT);
        String lowerRightText = (String) this.getConfigurationItem(CONFIG_BUTTON_LOWER_RIGHT_HINT);
        GraphicalEdgeHintButtonUI ui;

        JButton butt = (JButton) this.getButton().getJComponent();
        // The corner texts are passed in the order upper left, upper right, lower left, lower
        // right, which has to match the constructor's parameter order.
        ui = new GraphicalEdgeHintButtonUI(normalImage, focusedImage, pressedImage, disabledImage, upperLeftText,
                upperRightText, lowerLeftText, lowerRightText, isBarcode, theBarcodeImage, theBarcodeImageDisabled,
                hintVGap, textInsets);
        butt.setUI(ui);
    }

    @Override
    public String getBaseName() {
        // Reports the base activity's name, not this subclass's.
        return GraphicalButtonActivity.class.getSimpleName();
    }

}
