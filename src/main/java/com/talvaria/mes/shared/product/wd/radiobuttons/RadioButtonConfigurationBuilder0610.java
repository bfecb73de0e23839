/*
 * Collects button specifications in insertion order for RadioButtonGroup0610 and refuses a
 * repeated button identifier; addButtonSpecification returns the builder, so calls can be chained.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioButtonConfigurationBuilder0610 {

    private List<RadioButtonConfigurationItem0610> confItems;
    private Set<String> identifiers;

    public RadioButtonConfigurationBuilder0610() {
        confItems = new ArrayList<RadioButtonConfigurationItem0610>();
        identifiers = new HashSet<String>();
    }

    public RadioButtonConfigurationBuilder0610 addButtonSpecification(final String buttonIdentifier, final String labelIdentifier, final String localizedLabel) {

        // Only button identifiers must be unique, while labels may repeat. The check throws before
        // anything is stored, so the set and the list stay in step.
        if (identifiers.contains(buttonIdentifier)) {
            throw new IllegalArgumentException("Button identifier must be unique.");
        }

        identifiers.add(buttonIdentifier);
        confItems.add(new RadioButtonConfigurationItem0610(buttonIdentifier, labelIdentifier, localizedLabel));
        return this;
    }

    public List<RadioButtonConfigurationItem0610> getConfigItems() {
        return confItems;
    }
}
