/*
 * Binds the F4 key, with no modifiers, to a component's openPopup callback while that component
 * has keyboard focus, and removes that binding again. It also builds a synthetic single
 * left-button press event that callers can dispatch to a component.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Action listener opening the popup of a component when F4 is pressed.
 */
public class OpenPopupKeyListener implements ActionListener {
    /**
     * Shared by register and unregister so the removal matches the exact keystroke that was bound.
     */
    private static final KeyStroke F4_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0);

    private IComponentWithPopup component = null;

    private OpenPopupKeyListener(final IComponentWithPopup comp) {
        this.component = comp;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.component.openPopup();
    }

    /**
     * The component must also be a JComponent, since the cast fails otherwise; WHEN_FOCUSED limits
     * F4 to when it owns focus.
     */
    static public void registerOpenKeyListener(final IComponentWithPopup component) {
        final OpenPopupKeyListener listener = new OpenPopupKeyListener(component);
        ((JComponent)component).registerKeyboardAction(listener, F4_KEY, JComponent.WHEN_FOCUSED);

    } // end of registerOpenKeyListener(IComponentWithPopup)

    static public void unregisterOpenKeyListener(final JComponent component) {
        component.unregisterKeyboardAction(F4_KEY);
    } // end of unregisterOpenKeyListener(JComponent)

    /**
     * Stamped with the current time, button 1 down, click count 1 and no popup trigger.
     */
    static public MouseEvent createMousePressedEvent(final JComponent onJComp) {
        final long currentTimeMillis = System.currentTimeMillis();
        return new MouseEvent(onJComp,
            /*ID*/ MouseEvent.MOUSE_PRESSED,
            /*when*/ currentTimeMillis,
            /*modifiers*/ MouseEvent.BUTTON1_DOWN_MASK,
            /*x*/ onJComp.getX(),
            /*y*/ onJComp.getY(),
            /*clickCount*/ 1,
            /*popuptrigger*/ false,
            /*button*/ MouseEvent.BUTTON1);
    } // end of createMousePressedEvent(JComponent)

    public interface IComponentWithPopup {
        void openPopup();
    }

}
