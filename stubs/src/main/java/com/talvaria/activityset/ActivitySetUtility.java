// Stand-in for com.talvaria.activityset.ActivitySetUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetUtility {

    public static boolean isTerminalState(int state) {
        return false;
    }
}
