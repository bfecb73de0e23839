// Stand-in for com.datasweep.core.eventlog.EventLog (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.eventlog;

public class EventLog {
    public static void dispatchException(Throwable exception, Object source, String context) {
    }

    public static String getLogFolder() {
        return System.getProperty("user.dir");
    }
}
