package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * This panel is used instead of the editor component itself for simple
 * editors to display several additional buttons besides the editor component.
 *
 */
public class EditorComponentPanel extends JPanel {
    private static final long serialVersionUID = 6446386170010943537L;

    /**
     * Applies the foreground color to all child components except buttons.
     */
    @Override
    public void setForeground(final Color fg) {
        // Only children present at call time are recolored, and the panel's own color is left
        // unchanged. Buttons keep their own colors.
        for (int i = 0; i < getComponentCount(); ++i) {
            final Component component = getComponent(i);

            if (!(component instanceof AbstractButton)) {
                component.setForeground(fg);
            }
        }
    }

    /**
     * Applies the background color to all child components except buttons.
     */
    @Override
    public void setBackground(final Color bg) {
        // Same rule as setForeground. Children added later are not recolored until the next call.
        for (int i = 0; i < getComponentCount(); ++i) {
            final Component component = getComponent(i);

            if (!(component instanceof AbstractButton)) {
                component.setBackground(bg);
            }
        }
    }
}
