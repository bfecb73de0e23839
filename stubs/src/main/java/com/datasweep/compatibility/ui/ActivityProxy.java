// Stand-in for com.datasweep.compatibility.ui.ActivityProxy (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ActivityProxy extends com.talvaria.activityset.ActivityContainer {

    private Form topParent;

    public Form getTopParent() {
        return topParent;
    }
}
