// Stand-in for com.datasweep.core.eventlog.ShopOpsServerLog (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.eventlog;

import java.util.logging.Logger;

public class ShopOpsServerLog {

    public static Logger getLogger() {
        return Logger.getLogger(ShopOpsServerLog.class.getName());
    }

    public static String getLogFolder() {
        return null;
    }
}
