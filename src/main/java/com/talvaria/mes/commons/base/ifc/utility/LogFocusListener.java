package com.talvaria.mes.commons.base.ifc.utility;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs {@link FocusEvent}s using a logging facility compliant to Apache Commons.
 * The logging is only performed if the {@link Log#isDebugEnabled()} method returns
 * <code>true</code>. Otherwise, nothing happens as fast as possible for performance reasons.
 *
 */
public class LogFocusListener implements FocusListener {
    protected static final Log LOGGER = LogFactory.getLog(LogFocusListener.class);

    private final String ident;

    /**
     * Creates a new <code>LogFocusListener</code> with the given identification string,
     * which is only used to identify the instance.
     * @param identifier value to identify the instance
     */
    public LogFocusListener(String identifier) {
        this.ident = identifier;
    }

    /**
     * Returns a flag whether logging must be performed or not
     * @return <code>true</code> if logging needs to be performed; else <code>false</code>
     */
    public static boolean isActivated() {
        return LOGGER.isDebugEnabled();
    }

    /**
     * Logs a focus gained event, if enabled
     * @param e focus event
     */
    public void focusGained(FocusEvent e) {
        // Checking first avoids building the message when debug logging is off.
        if (isActivated()) {
            String message = createLogMessage(e);
            LOGGER.debug(message);
        }
    }

    /**
     * Logs a focus lost event, if enabled
     * @param e focus event
     */
    public void focusLost(FocusEvent e) {
        if (isActivated()) {
            String message = createLogMessage(e);
            LOGGER.debug(message);
        }
    }

    private String createLogMessage(FocusEvent e) {
        String ownerOfFocusEvent = DebugUtils.getIdentOf(e.getComponent());
        String sourceComponent = getSourceName(e);
        String oppositeComponent = DebugUtils.getIdentOf(e.getOppositeComponent());
        String focusChange;
        String focusFlags;
        // The first comma-separated part is the focus change kind. The second, if any, is shown as
        // flags, with "-" otherwise; further parts are dropped.
        String[] paramStrings = e.paramString().split(",");
        focusChange = paramStrings[0];
        focusFlags = (paramStrings.length > 1) ? paramStrings[1] : "-";
        // %12s pads the focus change to at least 12 characters so log lines align.
        return String.format("<focus> [%s] %12s [%s] - Opposite Component: %s,  Originator: %s, Source: %s",
            this.ident, focusChange, focusFlags, oppositeComponent, ownerOfFocusEvent, sourceComponent);
    }

    private String getSourceName(FocusEvent e) {
        Object source = e.getSource();
        // Placeholder kept when the event has no source.
        String sourceComponent = "-?- (-?-)";
        if (source != null) {
            if (source instanceof Component) {
                sourceComponent = DebugUtils.getIdentOf((Component) source);
            } else {
                // Sources that are not Components are shown by their toString().
                sourceComponent = source.toString();
            }
        }
        return sourceComponent;
    }
}
