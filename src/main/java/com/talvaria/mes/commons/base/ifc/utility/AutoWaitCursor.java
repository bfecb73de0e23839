package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

/**
 * Helper class to run {@link WaitCursor} using auto closable resource pattern.
 * 
 */
public class AutoWaitCursor implements AutoCloseable {

    private final WaitCursor waitCursor;

    /**
     * Constructor using {@link WaitCursor#getFormComponentForWaitCursor()}.
     * 
     * @see {@link WaitCursor}.
     * 
     */
    public AutoWaitCursor() {
        this(WaitCursor.getFormComponentForWaitCursor());
    }
    
    /**
     * Constructor see {@link WaitCursor}.
     * 
     * @param component the component to get the busy cursor
     * @see {@link WaitCursor}.
     */
    public AutoWaitCursor(final Component component) {
        this(new WaitCursor(component));
    }
	
    /**
     * Constructor see {@link WaitCursor}.
     * 
     * @param component the component to get the busy cursor
     * @param ignoreInputFromFocusOwner if true ignore input from the owner of the current focus
     * @see {@link WaitCursor}.
     */
	public AutoWaitCursor(final Component component, boolean ignoreInputFromFocusOwner) {
		this(new WaitCursor(component,ignoreInputFromFocusOwner));
	}

    public AutoWaitCursor(final Component component, final MouseListener mouseListener) {
        this(new WaitCursor(component, mouseListener));
    }

    public AutoWaitCursor(final Component component, final KeyListener keyListener) {
        this(new WaitCursor(component, keyListener));
    }

    public AutoWaitCursor(final Component component, final MouseListener mouseListener, final KeyListener keyListener) {
        this(new WaitCursor(component, mouseListener, keyListener));
    }
	
    /**
     * Every constructor ends here. The cursor turns busy as soon as the object exists and is
     * restored only by close(), so create it in a try-with-resources header to restore it on
     * exceptions too.
     */
    public AutoWaitCursor(final WaitCursor waitCursor) {
        this.waitCursor = waitCursor;
        this.waitCursor.begin();
    }

    @Override
    public void close() {
        this.waitCursor.end();
    }
}
