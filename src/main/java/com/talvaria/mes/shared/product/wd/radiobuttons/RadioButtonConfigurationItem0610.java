/*
 * Immutable holder for one button: the identifier used as the button's name, the name given to its
 * JLabel, and the text that label shows.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

public class RadioButtonConfigurationItem0610 {

    private final String label;
    private final String buttonIdentifier;
    private final String labelIdentifier;

    public RadioButtonConfigurationItem0610(final String buttonIdent, final String labelIdent, final String localizedLabel) {
        label = localizedLabel;
        buttonIdentifier = buttonIdent;
        labelIdentifier = labelIdent;
    }

    public String getLocalizedLabel() {
        return label;
    }

    public String getLabelIdentifier() {
        return labelIdentifier;
    }

    public String getButtonIdentifier() {
        return buttonIdentifier;
    }
}
