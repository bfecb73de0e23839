/*
 * Re-runs the layout of a component whenever it is resized, so any size that depends on its width
 * is computed again.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.filter.controls;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Listener for panels laid out with a wrapping flow layout: when such a panel changes its size,
 * its rows may wrap differently and so its preferred height changes, so the layout is renewed.
 */
public class ResizingComponentListener extends ComponentAdapter
{
    @Override
    public void componentResized(final ComponentEvent e)
    {
        Component component = e.getComponent();
        // Swing components queue the layout through revalidate; other AWT components are
        // invalidated and validated at once.
        if (component instanceof JComponent)
        {
            ((JComponent) component).revalidate();
        }
        else
        {
            component.invalidate();
            component.validate();
        }
    }
}
