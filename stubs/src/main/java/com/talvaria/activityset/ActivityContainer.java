// Stand-in for com.talvaria.activityset.ActivityContainer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

import com.datasweep.compatibility.pnuts.Environment;

public class ActivityContainer extends com.talvaria.activity.Activity implements com.talvaria.activity.IActivity {
    private Environment environmentGeneral;
    private com.talvaria.activity.Activity activity;

    public com.talvaria.activity.Activity getActivity() {
        return activity;
    }

    public Environment getEnvironmentGeneral() {
        return environmentGeneral;
    }

    private final java.util.List<com.talvaria.activity.ActivityStateChangeEventListener> activityStateChangeEventListeners = new java.util.ArrayList<>();

    public void addActivityStateChangeEventListener(com.talvaria.activity.ActivityStateChangeEventListener listener) {
        activityStateChangeEventListeners.add(listener);
    }

    public void removeActivityStateChangeEventListener(com.talvaria.activity.ActivityStateChangeEventListener listener) {
        activityStateChangeEventListeners.remove(listener);
    }
}
