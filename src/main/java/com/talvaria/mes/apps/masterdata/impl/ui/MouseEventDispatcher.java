/*
 * Forwards mouse events from child components to one target component, with each event's
 * coordinates converted into the target's space. An instance is added as a listener on the
 * children. MouseAdapter also implements the motion listener interface, but moves and drags arrive
 * only if the instance is added as a motion listener too.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Passes the mouse events of a child component (e.g. a label with its own tooltip) on to a target
 * component, so that the target's mouse listeners (hover, popup menu, tooltip of the tile) also
 * see the events that happen over the child.
 */
class MouseEventDispatcher extends MouseAdapter {

    private final Component target;

    MouseEventDispatcher(final Component theTarget) {
        target = theTarget;
    }

    private void dispatch(final MouseEvent e) {
        // events of the target itself are not passed on, otherwise they would come back here
        if (e.getSource() == target || !(e.getSource() instanceof Component)) {
            return;
        }
        // convertMouseEvent builds a new event whose point is translated from the source to the
        // target, so the target's listeners see positions relative to the target itself.
        target.dispatchEvent(SwingUtilities.convertMouseEvent((Component) e.getSource(), e, target));
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mouseExited(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mouseDragged(final MouseEvent e) {
        dispatch(e);
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        dispatch(e);
    }
}
