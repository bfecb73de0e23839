/*
 * Lays out a list of components in one transparent left-to-right row: a zero-width filler first, a
 * fixed 10-pixel gap between each pair of neighbours and a stretchable filler last, which takes up
 * spare width so the components stay packed at the left. FACTORY is the only constant and holds no
 * state.
 */
package com.talvaria.mes.shared.product.wd.buttons;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Helper for creating a group of one or more components.
 */
public enum ComponentGroupCreator0610 {

    FACTORY;

    /**
     * Create combined Button Panel for a collection of buttons.
     */
    public JPanel createComponentGroupPanel(final List<JComponent> componentSet) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        panel.setOpaque(false);

        panel.add(createLeftFiller());
        // A gap follows every component except the last, so n components get n-1 gaps; three
        // components give seven children: filler, c1, gap, c2, gap, c3, end filler. An empty list
        // gives only the two fillers.
        for (int index = 0; index < componentSet.size(); index++) {

            panel.add(componentSet.get(index));

            if (index != componentSet.size() - 1) {
                panel.add(createIntermediateFiller());
            }
        }
        panel.add(createMaxFiller());

        return panel;
    }

    private Box.Filler createLeftFiller() {
        return createFiller(0);
    }

    private Box.Filler createIntermediateFiller() {
        return createFiller(10);
    }

    public Box.Filler createMaxFiller() {
        final Dimension min = new Dimension(Short.MIN_VALUE, Short.MIN_VALUE);
        final Dimension pref = new Dimension(Short.MAX_VALUE, Short.MIN_VALUE);
        final Dimension max = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
        return new Box.Filler(min, pref, max);
    }

    /**
     * Equal minimum, preferred and maximum widths stop BoxLayout from resizing this filler
     * horizontally, while the large maximum height lets it stretch vertically.
     */
    private Box.Filler createFiller(final int width) {
        final Dimension min = new Dimension(width, Short.MIN_VALUE);
        final Dimension pref = new Dimension(width, Short.MIN_VALUE);
        final Dimension max = new Dimension(width, Short.MAX_VALUE);
        return new Box.Filler(min, pref, max);
    }
}
