// Stand-in for com.talvaria.operationalreporting.I18NUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.operationalreporting;

public class I18NUtility {
    public static String getUILabel(com.datasweep.compatibility.manager.ServerImpl server, String labelId) {
        return null;
    }
    public static String getUILabel(com.datasweep.compatibility.manager.ServerImpl server, String labelId, String defaultLabel) {
        return defaultLabel;
    }

    public static String getErrMsg(com.datasweep.compatibility.manager.ServerImpl server, String messageId, String[] params) {
        return null;
    }
}
