// Stand-in for com.datasweep.core.eventlog.PlantOpsClientLog (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.eventlog;

import java.util.logging.Logger;

public class PlantOpsClientLog {

    public static Logger getLogger() {
        return Logger.getLogger(PlantOpsClientLog.class.getName());
    }

    public static String getLogFolder() {
        return null;
    }
}
