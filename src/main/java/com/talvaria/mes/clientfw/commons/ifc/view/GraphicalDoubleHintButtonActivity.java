/*
 * Installs a GraphicalDoubleHintButtonUI on the wrapped button after splitting the hint text at
 * newlines into at most two lines, the first and second hint.
 */
package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;

/**
 * Version for two lines of hint text. Images or 2D barcode may be displayed.
 */
public class GraphicalDoubleHintButtonActivity extends GraphicalButtonActivity {

    @Override
    @SuppressWarnings("PMD")
    protected void setUI(final ImageIcon normalImage, final ImageIcon focusedImage, final ImageIcon pressedImage,
            final ImageIcon disabledImage, final Boolean isBarcode, final Image theBarcodeImage,
            final Image theBarcodeImageDisabled, final Insets textInsets, final String hintText,
            final Integer hintVGap) {
        String[] arr;
        // A null or empty hint becomes two empty lines.
        if (StringUtils.isEmpty(hintText)) {
            arr = new String[] {"", ""};
        } else {
            // String.split drops trailing empty strings, so A followed by a newline yields one
            // line.
            arr = hintText.split("\n");
        }

        String hint1 = "";
        String hint2 = "";
        if (arr.length == 1) {
            hint1 = arr[0];
            hint2 = "";
        } else if (arr.length == 2) {
            hint1 = arr[0];
            hint2 = arr[1];
        } else {
            // Three or more lines are rejected, e.g. A, B and C separated by newlines.
            throw new IllegalArgumentException("more than two lines passed to ExtendedGraphicalButton as hint is not supported.");
        }

        //now we have the hints splitted according to separators.
        JButton butt = (JButton) this.getButton().getJComponent();
        GraphicalDoubleHintButtonUI ui = new GraphicalDoubleHintButtonUI(normalImage, focusedImage, pressedImage,
                disabledImage, hint1, hint2, isBarcode, theBarcodeImage, theBarcodeImageDisabled, hintVGap, textInsets);
        butt.setUI(ui);
    }

    /**
     * Reports the parent class's simple name, so this variant shares the base name of
     * GraphicalButtonActivity.
     */
    @Override
    public String getBaseName() {
        return GraphicalButtonActivity.class.getSimpleName();
    }

}
