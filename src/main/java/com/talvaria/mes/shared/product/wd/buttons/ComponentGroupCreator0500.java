/*
 * Builds a horizontal Swing panel that packs the given components to the left. The panel starts
 * with a zero-width filler, puts a fixed 10-pixel filler between neighbouring components, and ends
 * with a filler that takes up all spare width.
 */
package com.talvaria.mes.shared.product.wd.buttons;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public enum ComponentGroupCreator0500 {
    /**
     * The single constant makes this enum a shared factory instance.
     */
    FACTORY;

    /**
     * Note that the returned panel is always LEFT_TO_RIGHT, even if the
     * components in the panel are RIGHT_TO_LEFT
     *
     * @param components
     *            the components to be grouped
     * @return the group panel
     */
    public JPanel createComponentGroupPanel(final List<JComponent> components) {
        JPanel componentGroupPanel = new JPanel();

        componentGroupPanel.setLayout(new BoxLayout(componentGroupPanel, BoxLayout.X_AXIS));
        componentGroupPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        componentGroupPanel.setOpaque(false);

        componentGroupPanel.add(createLeftFiller());

        // No filler follows the last component: three components give left filler, c1, gap, c2,
        // gap, c3, max filler, seven children in all, and an empty list gives only the two end
        // fillers.
        for (int i = 0; i < components.size(); i++) {
            componentGroupPanel.add(components.get(i));

            if (i != components.size() - 1) {
                componentGroupPanel.add(createIntermediateFiller());
            }
        }

        // the max filler takes up the remaining horizontal space
        componentGroupPanel.add(createMaxFiller());

        return componentGroupPanel;
    }

    private Box.Filler createLeftFiller() {
        return createFiller(0);
    }

    private Box.Filler createIntermediateFiller() {
        return createFiller(10);
    }

    public Box.Filler createMaxFiller() {
        Dimension min = new Dimension(Short.MIN_VALUE, Short.MIN_VALUE);
        Dimension pref = new Dimension(Short.MAX_VALUE, Short.MIN_VALUE);
        // A maximum width of Short.MAX_VALUE lets BoxLayout hand this filler all the extra width.
        Dimension max = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
        return new Box.Filler(min, pref, max);
    }

    private Box.Filler createFiller(final int width) {
        // Minimum, preferred and maximum widths are equal, so the gap never stretches or shrinks
        // horizontally, while its height may grow up to Short.MAX_VALUE.
        Dimension min = new Dimension(width, Short.MIN_VALUE);
        Dimension pref = new Dimension(width, Short.MIN_VALUE);
        Dimension max = new Dimension(width, Short.MAX_VALUE);
        return new Box.Filler(min, pref, max);
    }

}
