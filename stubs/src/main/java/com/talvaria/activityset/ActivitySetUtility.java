// Stand-in for com.talvaria.activityset.ActivitySetUtility (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetUtility {

    public static boolean isTerminalState(int state) {
        return false;
    }

    public static com.talvaria.activity.IActivity createContainer(com.datasweep.compatibility.client.ActivitySetStep step, boolean persistent, int persistentState) throws ClassNotFoundException {
        return new ActivityContainer();
    }

    public static ActivitySetContainer getActivitySetContainer(com.datasweep.compatibility.client.RuntimeActivitySet runtimeActivitySet) {
        return null;
    }

    public static pnuts.lang.Context getPnutsContext() {
        return new pnuts.lang.Context();
    }
}
