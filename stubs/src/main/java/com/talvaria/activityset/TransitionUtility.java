// Stand-in for com.talvaria.activityset.TransitionUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class TransitionUtility {
    private String defaultCondition;

    public static TransitionUtility newInstance() {
        return new TransitionUtility();
    }

    public String getDefaultCondition() {
        return defaultCondition;
    }
}
