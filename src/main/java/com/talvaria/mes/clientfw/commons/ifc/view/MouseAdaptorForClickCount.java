package com.talvaria.mes.clientfw.commons.ifc.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Mouse events are treated as single mouse click event occurred when only a single mouse click with a time gap
 * of 300ms up to the next mouse click is detected.
 * If a second click arrived within the time gap, it is treated as part of a double click event; the first single click is discarded.
 */
public abstract class MouseAdaptorForClickCount extends MouseAdapter {

    /**
     * A Swing Timer fires on the event dispatch thread, so the single click is reported on the
     * same thread as the other mouse events.
     */
    private final Timer clickTimer = new Timer(300, new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
            reportPendingSingleClickEvent();
        }
    });
    private MouseEvent pendingSingleClickEvent;

    /**
     * Create a new instance for with clicks within 300ms are detected as double click. Otherwise on event is reported as a single click.
     */
    public MouseAdaptorForClickCount() {
        // Without this the timer would repeat; the pending click must be reported only once.
        clickTimer.setRepeats(false);
    }

    /**
     * {@inheritDoc}
     * <br/>
     * <ul>
     * <li>A mouse-click event with a click count of 1 is queued and reported after 300ms unless another click arrives before.</li>
     * <li>For a click event with a click count &gt; 1 the pending single click is discarded and the event is reported as a double click.</li>
     * </ul>
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Any count above 1 counts as a double click, so a triple click reports mouseDoubleClicked
        // twice.
        if (e.getClickCount() == 1) {
            queueSingleClickAsPending(e);
        } else {
            discardPendingSingleClick();
            mouseDoubleClicked(e);
        }
    }

    private void queueSingleClickAsPending(MouseEvent e) {
        pendingSingleClickEvent = e;
        // Restarting replaces an older pending click, so only the latest single click is reported,
        // 300 ms after it arrived.
        clickTimer.restart();
    }

    private void discardPendingSingleClick() {
        // Stopping the timer and clearing the event both ensure the first click of a double click
        // is never reported.
        clickTimer.stop();
        pendingSingleClickEvent = null;

    }

    private void reportPendingSingleClickEvent() {
        if (pendingSingleClickEvent != null) {
            mouseSingleClicked(pendingSingleClickEvent);
            // Cleared after reporting so a later timer run cannot report the same event twice.
            pendingSingleClickEvent = null;
        }
    }

    /**
     * Reports an <code>AWTEvent.MOUSE_CLICKED</code> for a single click happened if no second mouse click event arrived within 300ms. This method is called
     * only if no double mouse click event occurred and <code>MouseEvent.getClickCount() == 1</code>.
     * 
     * <b>Note:</b> the whole mouse event processing is delayed by the time span up to the second mouse click.
     * 
     * @param e the mouse event
     */
    protected abstract void mouseSingleClicked(MouseEvent e);

    /**
     * Reports a mouse click event with a click count greater than 1. 
     * 
     * @param e the mouse event
     */
    protected abstract void mouseDoubleClicked(MouseEvent e);
    
    /**
     * Checks if the given mouse event is a trigger for a context menu: a single, not consumed
     * click with the right mouse button (<code>InputEvent.BUTTON3_MASK</code>).
     */
    public static boolean isContextMenuTriggered(MouseEvent e) {
        return isContextMenuTriggerButton(e) && !e.isConsumed() && e.getClickCount() == 1;
    }
    
    /**
     * Checks if the button of the event is a valid context menu trigger button.
     */
    public static boolean isContextMenuTriggerButton(MouseEvent e) {
        // Only the button 3 bit is tested; other modifier bits may be set as well.
        return (e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK;
    }

}
