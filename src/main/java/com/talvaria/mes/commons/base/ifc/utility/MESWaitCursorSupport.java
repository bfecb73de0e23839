package com.talvaria.mes.commons.base.ifc.utility;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import javax.swing.JComponent;

/**
 * Helper to start/stop the method waitcursor.
 * 
 */
public class MESWaitCursorSupport
    {
 
    //Store the component which should get the wait cursor
    //If a component is provided we can suppose that it is started
    private static JComponent component = null;

    /** Private constructor because of utility class */
    private MESWaitCursorSupport()
    {
    }

    /**
     * Starts the waitcursor at the provided component
     * 
     * @param inComponent
     *            component at which the waitcursor should be started
     */
    public static void startWaitCursor(JComponent inComponent)
    {
        // Only one wait cursor is tracked at a time; a second start without a stop throws.
        if(component != null) 
        {
            throw new MESRuntimeException("MESWaitCursorSupport: Tries to start a wait cursor." + 
            		"But a wait cursor is already running ");
        }
        // Stored before begin runs, so isWaitCursorStarted reports true from here on.
        component = inComponent;
        MESWaitCursor.begin(component);
    }

    /**
     * Stops the waitcursor at the provided component
     */
    public static void stopWaitCursor()
    {
        if(component == null) 
        {
            throw new MESRuntimeException("MESWaitCursorSupport: Tries to stop a wait cursor." + 
                                          "But the wait cursor hasn't be started.");
        }
        // Ends the cursor on the same component given to startWaitCursor.
        MESWaitCursor.end(component);
        component = null;
    }

    /**
     * @return <code>true</code> if the wait cursor is started;
     */
    public static boolean isWaitCursorStarted()
    {
        return component != null;
    }

}
